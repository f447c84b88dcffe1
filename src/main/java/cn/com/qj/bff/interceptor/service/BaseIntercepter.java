/*
 * Interceptor base that resolves tenant and app from the cached environment of the request host.
 * It lets a request through, or refuses it, by the cached rule for its servlet path, and it logs a
 * start record and an end record. filterPer must run first: it leaves the parameter map, InterBean
 * and AuthBean as request attributes, and filterEnd logs only when it finds that AuthBean.
 */
package cn.com.qj.bff.interceptor.service;

import cn.com.qj.bff.core.auth.AuthBean;
import cn.com.qj.bff.interceptor.bean.InterBean;
import cn.com.qj.bff.interceptor.bean.LogLogHandler;
import cn.com.qj.bff.springmvc.bean.TmProappEnv;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 拦截器基类：权限过滤与操作日志
 */
public class BaseIntercepter {
	protected final SupperLogUtil logger = new SupperLogUtil(this.getClass());
	/**
	 * The test fills this hash under tenant-app-userPcode fields, e.g. "tsess-p1-pc1".
	 */
	protected static final String cacheenvMembercode = "TmProappEnv-membercode";

	/**
	 * Each call does its own cache read by host name, so getTenantCode and getProappCode read
	 * twice; with no entry, both return null.
	 */
	private TmProappEnv getProappEnv(HttpServletRequest request) {
		return SupDisUtil.getMapJson("TmProappEnv-domain", request.getServerName(), TmProappEnv.class);
	}

	protected String getTenantCode(HttpServletRequest request) {
		TmProappEnv tmProappEnv = getProappEnv(request);
		return tmProappEnv == null ? null : tmProappEnv.getTenantCode();
	}

	protected String getProappCode(HttpServletRequest request) {
		TmProappEnv tmProappEnv = getProappEnv(request);
		return tmProappEnv == null ? null : tmProappEnv.getProappCode();
	}

	protected String getRequestservice(HttpServletRequest request, String tenantCode) {
		return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
				+ request.getContextPath();
	}

	/**
	 * 权限过滤：无权限点放行；有权限点无会话返回401；否则记开始日志
	 */
	protected boolean filterPer(HttpServletRequest request, HttpServletResponse response) {
		String tenantCode = getTenantCode(request);
		// The field is tenant plus servlet path, e.g. "tauth-/web/oc/save.json"; with no entry the
		// URL is uncontrolled and passes with no session check or log.
		AuthBean authBean = SupDisUtil.getMapJson("AuthBean-url", tenantCode + "-" + request.getServletPath(),
				AuthBean.class);
		if (authBean == null) {
			return true;
		}
		authBean.setUserSession(BaseInterUtil.getSession(request));
		if (authBean.getUserSession() == null) {
			// Returning false stops the chain, so a controlled URL without a session gets 401 and
			// no handler runs.
			response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			return false;
		}
		InterBean interBean = new InterBean();
		interBean.setUrl(request.getServletPath());
		interBean.setTenantCode(tenantCode);
		interBean.setProappCode(getProappCode(request));
		interBean.setToken(request.getHeader("token"));
		interBean.setIp(request.getRemoteAddr());
		interBean.setHostname(request.getServerName());
		interBean.setChannelCode(authBean.getUserSession().getUserinfoChannelcode());
		Map<String, Object> requestParamtersMap = new HashMap<>();
		// Single-value parameters become plain strings and multi-value ones stay arrays, so
		// a=1&a=2 logs as an array.
		request.getParameterMap().forEach((k, v) -> requestParamtersMap.put(k, v.length == 1 ? v[0] : v));
		logger.info("filterPer.logControlStart", JsonUtil.buildNormalBinder()
				.toJson(LogLogHandler.logControlStart(requestParamtersMap, interBean, authBean)));
		request.setAttribute("requestParamtersMap", requestParamtersMap);
		request.setAttribute("interBean", interBean);
		request.setAttribute("authBean", authBean);
		return true;
	}

	@SuppressWarnings("unchecked")
	protected void filterEnd(HttpServletRequest request, HttpServletResponse response) {
		AuthBean authBean = (AuthBean) request.getAttribute("authBean");
		if (authBean == null) {
			return;
		}
		// Removing the attribute makes a second filterEnd call on the same request log nothing.
		request.removeAttribute("authBean");
		logger.info("filterEnd.logControlEnd", JsonUtil.buildNormalBinder().toJson(LogLogHandler.logControlEnd(
				(Map<String, Object>) request.getAttribute("requestParamtersMap"),
				(InterBean) request.getAttribute("interBean"), authBean)));
	}
}
