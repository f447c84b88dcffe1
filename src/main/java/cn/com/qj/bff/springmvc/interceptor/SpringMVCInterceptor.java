/*
 * Spring MVC interceptor built on BaseIntercepter that runs the inherited permission filter before
 * each handler and the inherited end processing after it. When the filter passes, preHandle
 * records the resolved service name, context path and servlet path as request attributes. When a
 * session exists, it enriches that session from a cached environment entry and writes it back.
 * afterCompletion only logs any exception raised by the handler.
 */
package cn.com.qj.bff.springmvc.interceptor;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.interceptor.service.BaseIntercepter;
import cn.com.qj.bff.springmvc.bean.TmProappEnv;

import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class SpringMVCInterceptor extends BaseIntercepter implements HandlerInterceptor{
	
	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // The elapsed time logged at debug level covers only the filter and the attribute setup,
        // not the session step further down.
        long startTime = System.currentTimeMillis();
        logger.info("======请求url======",request.getServletPath() + ":" + request.getMethod() + "=" + request.getCharacterEncoding() + "=" + request.getContentType());
        // A false result from the inherited filter stops the request here, so none of the
        // attributes below are set and the session step is skipped.
        boolean flag = filterPer(request,response);
        if(!flag){  		// 拦截
	    	return false;
	    }
        String requestservice = getRequestservice(request, getTenantCode(request));
  		String contextPath = request.getContextPath();
  		String servletPath = request.getServletPath();
  		// Later request code can read these values as request attributes under these three names.
  		request.setAttribute("path_servername", requestservice);
  		request.setAttribute("sysAppContextPath", contextPath);
  		request.setAttribute("requestUrl", servletPath);
  		
  		long endTime = System.currentTimeMillis();
  		logger.debug("====preHandle====",endTime-startTime);
  		
  		logger.info("======请求服务名======",request.getServerName() + ":" + request.getMethod() + "=" + request.getCharacterEncoding() + "=" + request.getContentType());
		
  		//设置指定环境disill
  		UserSession userSession=BaseInterUtil.getSession(request);
  		// Without a session, the request continues unchanged and no domain header is set.
  		if(userSession!=null){
  			Map<String, String> cacheEnvDomain = DisUtil.getMapAll("TmProappEnv-domain");
  			tryPutSession(request,response,userSession,cacheEnvDomain);
  		}
  		
        return true;	
	}
	
	private void tryPutSession(HttpServletRequest request,HttpServletResponse response,UserSession userSession,Map<String, String> cacheEnvDomain) {
		logger.info(".tryPutSession.UserPcode", userSession.getUserPcode());
		// The cache key joins tenant, proapp and the user's parent code, e.g. "T1-P1-U9"; the map
		// name comes from the inherited cacheenvMembercode.
		TmProappEnv tmProappEnv=SupDisUtil.getMapJson(cacheenvMembercode, getTenantCode(request)+"-"+getProappCode(request)+"-"+userSession.getUserPcode(), TmProappEnv.class);
		if(tmProappEnv != null) {
			// When the environment is found, its domain is sent to the client in the header named
			// by BaseInterUtil.Domain.
			response.setHeader(BaseInterUtil.Domain, tmProappEnv.getProappEnvDomain());
			logger.info(".tryPutSession.ProappEnvDomain", tmProappEnv.getProappEnvDomain());
		}
		
		if(tmProappEnv != null) {
			// The session takes its parent member code and channel code from the environment, so
			// later code sees the environment's member and channel.
			userSession.setUserinfoParentCode(tmProappEnv.getMemberCode());
			userSession.setUserinfoChannelcode(tmProappEnv.getChannelCode());
		}
		
		// The session is stored again even when no environment was found, so the write happens on
		// every call that reaches this method.
		BaseInterUtil.putSession(request, response, userSession);
		BaseInterUtil.getSession(request);
	}
	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {
		long startTime = System.currentTimeMillis();
		// End processing is delegated to the inherited filterEnd; postHandle runs only after the
		// handler returns without an exception.
		filterEnd(request,response);
		long endTime = System.currentTimeMillis();
  		logger.debug("====postHandle====",endTime-startTime);
	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {
		if(null != ex){
			logger.error(ex);
		}
	}
	
	/**
	 * 拼请求参数
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unused")
	private String assemblyRequestUrlParams(HttpServletRequest request) {
		// The method builds a "k=v&k2=v2" string and also copies each parameter into a request
		// attribute whose name has the dots removed, e.g. "user.name" becomes "username".
		logger.debug("url:" + request.getRequestURI());
		Map<String, String[]> map = request.getParameterMap();
		Iterator<String> key = map.keySet().iterator();
		StringBuffer sb = new StringBuffer();
		
		while (key.hasNext()) {
			String k = key.next();
			// Parameters with a blank name or a null value array are skipped entirely.
			if(StringUtils.isBlank(k))
				continue;
			String[] value = map.get(k);
			if(null == value)
				continue;
			if (value.length == 1) {
				String temp = "";
				if (!StringUtils.isEmpty(value[0])) {
					temp = value[0];
				}
				sb.append(k).append("=").append(temp).append("&");
				request.setAttribute(k.replace(".", ""), temp);
			} else if (value.length == 0) {
				request.setAttribute(k.replace(".", ""), null);
			} else if (value.length > 1) {
				// Multi-valued parameters append the array's default toString, not the individual
				// values.
				sb.append(k).append("=").append(value).append("&");
				request.setAttribute(k.replace(".", ""), value);
			}
		}
		
		// This drops the trailing "&"; when no parameters are present, it returns "".
		if (sb.length() > 0) {
			return sb.substring(0, sb.length() - 1);
		} else {
			return sb.toString();
		}
	}

}
