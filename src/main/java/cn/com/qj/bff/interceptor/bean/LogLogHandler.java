/*
 * Builds operation log records for the start and end of an interface call from request parameters,
 * an InterBean and an AuthBean. Both public entry points delegate to makeLog, differing only in
 * the start flag, which selects the bill number key, the message suffix and the log model. Before
 * the parameters are serialized into the message, setNoPasswd masks password fields inside the
 * request map itself, which changes that map for any later reader. Channel and member data come
 * from the channel model when one exists, otherwise from a cached environment keyed by tenant and
 * proapp code.
 */
package cn.com.qj.bff.interceptor.bean;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.AuthBean;
import cn.com.qj.bff.core.auth.PermissonList;
import cn.com.qj.bff.core.auth.ResBean;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.springmvc.bean.TmProappEnv;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;
import com.yqbsoft.laser.service.suppercore.point.ServletMain;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Map;

/**
 * 
 * @description: 日志内容自定义处理实现类
 */
public class LogLogHandler {

	protected static final SupperLogUtil logger = new SupperLogUtil(LogLogHandler.class);

	/**
	 * 接口开始日志
	 * 
	 * @param requestParamtersMap
	 * @param interBean
	 * @param authBean
	 * @return
	 */
	public static LogLogDomainBean logControlStart(Map<String, Object> requestParamtersMap, InterBean interBean,
			AuthBean authBean) {
		// Both entry points pass 0L, so every record built through them has log type "0".
		return makeLog(requestParamtersMap, interBean, authBean, 0L, true);
	}

	/**
	 * 接口结束日志
	 * 
	 * @param requestParamtersMap
	 * @param interBean
	 * @param authBean
	 * @return
	 */
	public static LogLogDomainBean logControlEnd(Map<String, Object> requestParamtersMap, InterBean interBean,
			AuthBean authBean) {
		return makeLog(requestParamtersMap, interBean, authBean, 0L, false);
	}

	/**
	 * 
	 * @param requestParamtersMap
	 *            请求参数
	 * @param interBean
	 *            接口一些属性
	 * @param authBean
	 *            当前权限操作点一些属性
	 * @param logType
	 *            操作日志类型
	 * @param start
	 *            是否开始日志
	 * @return
	 */
	private static LogLogDomainBean makeLog(Map<String, Object> requestParamtersMap, InterBean interBean,
			AuthBean authBean, Long logType, boolean start) {
		// No record is produced without interface data, auth data and a permission list; callers
		// must handle a null return.
		if (null == interBean || null == authBean) {
			return null;
		}
		PermissonList permissonList = authBean.getPermissonList();
		if (null == permissonList) {
			return null;
		}

		UserSession userSession = authBean.getUserSession();
		// This is the defensive default for a null type; with the public entry points the value is
		// already 0.
		if (logType == null) {
			logType = 0L;
		}

		Object logBillno = null;
		String msg = "操作【";
		String endmsg = "";
		if (start) {
			endmsg += "】开始";
		} else {
			endmsg += "】结束";
		}

		String no = "";
		// 单据号
		if (start) {
			// The permission list holds separate bill number keys for start and end logs, so the
			// two records can pick up different request fields.
			no = permissonList.getPermissionLogSno();
		} else {
			no = permissonList.getPermissionLogNno();
		}
		if (StringUtils.isNotBlank(no)) {
			// 处理密码类型字段 看看是否支持打 默认隐藏
			no = setNoPasswd(requestParamtersMap, no);
			// The bill number key is resolved against the request map; if it is missing, the log
			// bill number ends up as "".
			logBillno = BeanUtils.newForceGetProperty(requestParamtersMap, no);
		}
		// logMessage 信息
		msg += JsonUtil.buildNormalBinder().toJson(requestParamtersMap);
		msg += endmsg;
		String logBillnoStr = logBillno == null ? "" : logBillno.toString();
		LogLogDomainBean oplog = new LogLogDomainBean();
		if (userSession != null) {
			oplog.setUserCode(userSession.getUserCode());
			oplog.setUserName(userSession.getUserName());
		}
		if (start) {
			oplog.setLogModel("0");
		} else {
			oplog.setLogModel("1");
		}
		ResBean resBean = authBean.getResBean();
		String menuName = "";
		// Builds "parent-menu", e.g. "Orders" and "List" give "Orders-List"; a blank parent gives
		// "List", and a blank name gives "Orders-".
		if (null != resBean) {
			if (StringUtils.isNotBlank(resBean.getMenuParentName())) {
				menuName += resBean.getMenuParentName();
			}
			if (StringUtils.isNotBlank(menuName)) {
				menuName += "-";
			}
			if (StringUtils.isNotBlank(resBean.getMenuName())) {
				menuName += resBean.getMenuName();
			}
		}
		oplog.setLogPermisName(menuName);
		oplog.setLogIp(interBean.getIp());
		oplog.setLogUseragent(interBean.getOauthEnvCode());
		oplog.setLogHostname(interBean.getHostname());
		oplog.setTenantCode(interBean.getTenantCode());
		oplog.setAppmanageIcode(ServletMain.getAppName());
		oplog.setLogBillno(logBillnoStr);
		oplog.setLogMessage(msg);
		oplog.setLogPermislistCode(permissonList.getPermissionListCode());
		oplog.setLogPermislistName(permissonList.getPermissionListName());
		oplog.setLogPermisCode(permissonList.getPermissionCode());
		// Formatted as appKey(appName), combining both application identifiers.
		oplog.setLogServername(ServletMain.getAppKey() + "(" + ServletMain.getAppName() + ")");
		oplog.setLogType(String.valueOf(logType));
		
		oplog.setProappCode(interBean.getProappCode());

		DisChannel disChannel = BaseInterUtil.getChannelModel(interBean.getChannelCode(), interBean.getTenantCode());
		if (null != disChannel) {
			oplog.setGoodsClass(disChannel.getGoodsClass());
			oplog.setChannelCode(disChannel.getChannelCode());
			oplog.setChannelName(disChannel.getChannelName());

			oplog.setMemberCode(disChannel.getMemberCode());
			oplog.setMemberMcode(disChannel.getMemberMcode());
			oplog.setMemberName(disChannel.getMemberName());
			oplog.setMemberMname(disChannel.getMemberMname());
		} else {
			// The fallback sets no channel name, unlike the channel branch above.
			String cacheKey = "TmProappEnv-tenant-ProappCode";
			TmProappEnv tmProappEnv = SupDisUtil.getMapJson(cacheKey,
					interBean.getTenantCode() + "-" + interBean.getProappCode(), TmProappEnv.class);
			if (null != tmProappEnv) {
				oplog.setGoodsClass(tmProappEnv.getGoodsClass());
				oplog.setChannelCode(tmProappEnv.getChannelCode());

				oplog.setMemberCode(tmProappEnv.getMemberCode());
				oplog.setMemberMcode(tmProappEnv.getMemberMcode());
				oplog.setMemberName(tmProappEnv.getMemberName());
				oplog.setMemberMname(tmProappEnv.getMemberMname());
			}
		}

		return oplog;
	}

	/**
	 * 处理密码类型字段 看看是否支持打 默认隐藏
	 * 
	 * @param requestParamtersMap
	 * @param keyName
	 * @return
	 */
	private static String setNoPasswd(Map<String, Object> requestParamtersMap, String keyName) {
		// 处理密码类型字段 看看是否支持打 默认隐藏
		String reStr = keyName;
		// The key takes the form "billKey||pwd1||pwd2": e.g. "orderNo||password" returns "orderNo"
		// and masks the request's password value.
		String token[] = keyName.split("\\|\\|");
		if (null != token) {
			reStr = token[0];
			// 处理 如果有密码参数
			for (int i = 1; i < token.length; i++) {
				String passwdStr = (String) BeanUtils.newForceGetProperty(requestParamtersMap, token[i]);
				// Blank password values stay as they are; only non-blank ones are replaced.
				if (StringUtils.isNotBlank(passwdStr)) {
					forceSetProperty1(requestParamtersMap, token[i], "******");
				}
			}
		}
		return reStr;
	}

	/**
	 * 属性方法级联赋值
	 * 
	 * @param object
	 * @param propertyName
	 * @param newValue
	 */
	public static void forceSetProperty1(Object object, String propertyName, Object newValue) {
		if (null == object || StringUtils.isBlank(propertyName)) {
			return;
		}
		// A dotted path such as "a.b.c" walks the property chain through "a" and then "b", and
		// after the loop propertyName holds "c".
		String[] s = propertyName.split("\\.");
		if (null == s) {
			return;
		}
		for (int i = 0; i < s.length; i++) {
			propertyName = s[i];
			if (i < s.length - 1) {
				object = BeanUtils.forceGetProperty(object, s[i]);
			}
		}
		try {
			// A Map target gets a plain put, which is how top-level request map keys get masked;
			// other objects are set through BeanUtils.
			if (object instanceof Map) {
				((Map) object).put(propertyName, newValue);
			} else {
				BeanUtils.setObjValue(object, propertyName, newValue);
			}
		} catch (Exception e) {
			// Failures are only printed, so a failed mask leaves the original value and the
			// logging continues.
			e.printStackTrace();
		}
	}
}
