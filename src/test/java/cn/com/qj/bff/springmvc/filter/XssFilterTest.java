/*
 * Unit tests of XssFilter with the init parameters of the WebConfig registration. filter copies
 * those parameters and can replace excludes. It then runs one POST with a script parameter and a
 * bold parameter. It returns the request the chain received, either the original or the cleaning
 * wrapper.
 */
package cn.com.qj.bff.springmvc.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.com.qj.bff.common.config.WebConfig;

import javax.servlet.Filter;
import javax.servlet.ServletRequest;

import org.junit.jupiter.api.Test;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class XssFilterTest {

	private ServletRequest filter(String servletPath, String excludes) throws Exception {
		FilterRegistrationBean<?> registration = new WebConfig().xssFilterRegistrationBean();
		MockFilterConfig config = new MockFilterConfig();
		// The registered parameters are copied first, so a later excludes parameter replaces the
		// registered one.
		registration.getInitParameters().forEach(config::addInitParameter);
		if (excludes != null) {
			config.addInitParameter("excludes", excludes);
		}
		Filter filter = registration.getFilter();
		filter.init(config);
		MockHttpServletRequest request = new MockHttpServletRequest("POST", servletPath);
		request.setServletPath(servletPath);
		request.addParameter("name", "<script>alert(1)</script>Tom");
		request.addParameter("note", "<b>hi</b>");
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, new MockHttpServletResponse(), chain);
		return chain.getRequest();
	}

	@Test
	void cleansParametersOutsideExcludes() throws Exception {
		// The registration turns rich text on, so the script is dropped but the bold tag is kept.
		ServletRequest cleaned = filter("/web/any/save.json", null);
		assertEquals("Tom", cleaned.getParameter("name"));
		assertEquals("<b>hi</b>", cleaned.getParameterMap().get("note")[0]);
		// The registered excludes cover this path, so both values arrive unchanged.
		ServletRequest excluded = filter("/web/cd/cardp/save.json", null);
		assertEquals("<script>alert(1)</script>Tom", excluded.getParameter("name"));
		// Replacing excludes with one pattern plus blank pieces, or with an empty list, still
		// cleans other paths.
		assertEquals("Tom", filter("/web/any/save.json", "/web/cd/cardp/save*, ,").getParameter("name"));
		assertEquals("Tom", filter("/web/any/save.json", "").getParameter("name"));
	}
}
