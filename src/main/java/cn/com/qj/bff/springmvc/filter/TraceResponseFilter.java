/*
 * Servlet filter, registered as a Spring component and run once per request, that adds the current
 * SkyWalking trace id to the response as a "traceId" header and then always continues the chain.
 */
package cn.com.qj.bff.springmvc.filter;

import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.skywalking.apm.toolkit.trace.TraceContext;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

@Component
public class TraceResponseFilter extends OncePerRequestFilter {
	protected final SupperLogUtil logger = new SupperLogUtil(this.getClass());

	@Override
	protected void doFilterInternal(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, FilterChain filterChain) throws ServletException, IOException {
		// A failure while reading the trace id or adding the header is logged and swallowed, so it
		// never blocks the request.
		try {
			logger.error("===============doFilterInternal=============");
			httpServletResponse.addHeader("traceId", TraceContext.traceId());
			logger.error("===============doFilterInternal。tranceid=============", httpServletResponse.getHeader("traceId"));
		} catch (Exception e) {
			logger.error("TraceResponseFilter.e",e);
		}
		// The header is added before the chain runs, because headers can no longer be changed once
		// downstream code commits the response.
		filterChain.doFilter(httpServletRequest, httpServletResponse);
	}
}
