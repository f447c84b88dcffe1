/*
 * Reads and writes the signed-in UserSession in a cache hash keyed by the request's token header,
 * and reads a DisChannel by tenant and channel code.
 */
package cn.com.qj.bff.interceptor.service;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 会话、渠道的缓存读取
 */
public class BaseInterUtil {
	/** 用户proapp环境域名的响应头 */
	public static final String Domain = "Domain";
	/**
	 * Hash shared by getSession and putSession, so both see the same session entry.
	 */
	private static final String cacheSessionToken = "UserSession-token";

	public static UserSession getSession(HttpServletRequest request) {
		// A blank or missing token returns null without any cache read.
		String token = request.getHeader("token");
		if (StringUtils.isBlank(token)) {
			return null;
		}
		return SupDisUtil.getMapJson(cacheSessionToken, token, UserSession.class);
	}

	public static void putSession(HttpServletRequest request, HttpServletResponse response, UserSession userSession) {
		SupDisUtil.setMapJson(cacheSessionToken, request.getHeader("token"), userSession);
	}

	public static DisChannel getChannelModel(String channelCode, String tenantCode) {
		// The field is tenant-channel, so "tlog" and "c1" give "tlog-c1", while a null tenant
		// gives "null-c1"; a blank channel code returns null before any read.
		if (StringUtils.isBlank(channelCode)) {
			return null;
		}
		return SupDisUtil.getMapJson("DisChannel-channelCode", tenantCode + "-" + channelCode, DisChannel.class);
	}
}
