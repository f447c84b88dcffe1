/*
 * Servlet filter that passes requests unchanged when their servlet path matches an exclude
 * pattern, and wraps all others so every parameter read returns cleaned text. init must run before
 * doFilter, since it fills the exclude list and the rich-text switch that the wrapper keeps.
 */
package cn.com.qj.bff.springmvc.filter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Safelist;
import org.springframework.web.util.HtmlUtils;

/**
 * XSS过滤：除excludes外的请求参数去除脚本
 */
public class XssFilter implements Filter {
	private final List<Pattern> excludes = new ArrayList<>();
	private boolean isIncludeRichText;

	@Override
	public void init(FilterConfig filterConfig) {
		// Comma-separated regexes with blank pieces skipped, so "/a*, ," yields one pattern and a
		// missing parameter yields none.
		String excludeUrl = filterConfig.getInitParameter("excludes");
		if (excludeUrl != null) {
			for (String url : excludeUrl.split(",")) {
				if (!url.trim().isEmpty()) {
					excludes.add(Pattern.compile(url.trim()));
				}
			}
		}
		// A missing value, or any value other than "true", gives false, which means escaping
		// instead of HTML cleaning.
		isIncludeRichText = Boolean.parseBoolean(filterConfig.getInitParameter("isIncludeRichText"));
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest req = (HttpServletRequest) request;
		for (Pattern exclude : excludes) {
			// lookingAt matches from the start without needing the whole path, so
			// "/web/cd/cardp/save*" covers "/web/cd/cardp/save.json".
			if (exclude.matcher(req.getServletPath()).lookingAt()) {
				chain.doFilter(request, response);
				return;
			}
		}
		chain.doFilter(new XssRequestWrapper(req, isIncludeRichText), response);
	}

	private static class XssRequestWrapper extends HttpServletRequestWrapper {
		private final boolean isIncludeRichText;

		XssRequestWrapper(HttpServletRequest request, boolean isIncludeRichText) {
			super(request);
			this.isIncludeRichText = isIncludeRichText;
		}

		private String clean(String value) {
			if (value == null) {
				return null;
			}
			// Rich text keeps the tags of Jsoup's relaxed list and drops script, so
			// "<script>alert(1)</script>Tom" becomes "Tom" while "<b>hi</b>" stays; prettyPrint
			// false stops reformatting. Otherwise all markup is escaped, so "<b>" becomes
			// "&lt;b&gt;".
			return isIncludeRichText ? Jsoup.clean(value, "", Safelist.relaxed(),
					new Document.OutputSettings().prettyPrint(false)) : HtmlUtils.htmlEscape(value);
		}

		private String[] clean(String[] values) {
			if (values == null) {
				return null;
			}
			String[] cleaned = new String[values.length];
			for (int i = 0; i < values.length; i++) {
				cleaned[i] = clean(values[i]);
			}
			return cleaned;
		}

		@Override
		public String getParameter(String name) {
			return clean(super.getParameter(name));
		}

		@Override
		public String[] getParameterValues(String name) {
			return clean(super.getParameterValues(name));
		}

		@Override
		public Map<String, String[]> getParameterMap() {
			// Builds a new map on each call, in the original key order, holding cleaned copies of
			// the values.
			Map<String, String[]> map = new LinkedHashMap<>();
			super.getParameterMap().forEach((k, v) -> map.put(k, clean(v)));
			return map;
		}
	}
}
