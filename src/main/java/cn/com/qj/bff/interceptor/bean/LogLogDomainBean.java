/*
 * Operation-log record that LogLogHandler builds at the start and at the end of a controlled
 * request, and that BaseIntercepter writes to the log as JSON. Every value is a string and stays
 * null unless set. The Jackson mapper of JsonUtil serializes through the getters, so each getter
 * name becomes a key of the logged JSON, and null values are written too; renaming a getter
 * changes the log format.
 */
package cn.com.qj.bff.interceptor.bean;

public class LogLogDomainBean {
	/**
	 * User code of the session, "u1" in the test.
	 */
	private String userCode;
	private String userName;
	/**
	 * The test expects "0" on the record built at the start of a request and "1" on the one built
	 * at its end.
	 */
	private String logModel;
	/**
	 * Parent menu name and menu name joined by "-"; the test turns "Trade" and "Orders" into
	 * "Trade-Orders".
	 */
	private String logPermisName;
	private String logIp;
	private String logUseragent;
	private String logHostname;
	private String tenantCode;
	private String appmanageIcode;
	/**
	 * The test expects the orderNo request parameter here, "A1", the name also held by
	 * permissionLogNno.
	 */
	private String logBillno;
	/**
	 * Request parameters as JSON; the test expects password "secret" to appear only as "******".
	 */
	private String logMessage;
	private String logPermislistCode;
	private String logPermislistName;
	private String logPermisCode;
	private String logServername;
	private String logType;
	private String proappCode;
	private String goodsClass;
	/**
	 * The test expects channel and member data from the cached DisChannel of the request's channel
	 * code. When that code is null it expects them from the "TmProappEnv-tenant-ProappCode" entry
	 * of tenant and app code, so tlog-p1 gives c9 and m9.
	 */
	private String channelCode;
	private String channelName;
	private String memberCode;
	private String memberMcode;
	private String memberName;
	private String memberMname;
	
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getLogModel() {
		return logModel;
	}
	public void setLogModel(String logModel) {
		this.logModel = logModel;
	}
	public String getLogPermisName() {
		return logPermisName;
	}
	public void setLogPermisName(String logPermisName) {
		this.logPermisName = logPermisName;
	}
	public String getLogIp() {
		return logIp;
	}
	public void setLogIp(String logIp) {
		this.logIp = logIp;
	}
	public String getLogUseragent() {
		return logUseragent;
	}
	public void setLogUseragent(String logUseragent) {
		this.logUseragent = logUseragent;
	}
	public String getLogHostname() {
		return logHostname;
	}
	public void setLogHostname(String logHostname) {
		this.logHostname = logHostname;
	}
	public String getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
	public String getAppmanageIcode() {
		return appmanageIcode;
	}
	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}
	public String getLogBillno() {
		return logBillno;
	}
	public void setLogBillno(String logBillno) {
		this.logBillno = logBillno;
	}
	public String getLogMessage() {
		return logMessage;
	}
	public void setLogMessage(String logMessage) {
		this.logMessage = logMessage;
	}
	public String getLogPermislistCode() {
		return logPermislistCode;
	}
	public void setLogPermislistCode(String logPermislistCode) {
		this.logPermislistCode = logPermislistCode;
	}
	public String getLogPermislistName() {
		return logPermislistName;
	}
	public void setLogPermislistName(String logPermislistName) {
		this.logPermislistName = logPermislistName;
	}
	public String getLogPermisCode() {
		return logPermisCode;
	}
	public void setLogPermisCode(String logPermisCode) {
		this.logPermisCode = logPermisCode;
	}
	public String getLogServername() {
		return logServername;
	}
	public void setLogServername(String logServername) {
		this.logServername = logServername;
	}
	public String getLogType() {
		return logType;
	}
	public void setLogType(String logType) {
		this.logType = logType;
	}
	public String getProappCode() {
		return proappCode;
	}
	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}
	public String getGoodsClass() {
		return goodsClass;
	}
	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
	}
	public String getChannelCode() {
		return channelCode;
	}
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public String getMemberCode() {
		return memberCode;
	}
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
	public String getMemberMcode() {
		return memberMcode;
	}
	public void setMemberMcode(String memberMcode) {
		this.memberMcode = memberMcode;
	}
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public String getMemberMname() {
		return memberMname;
	}
	public void setMemberMname(String memberMname) {
		this.memberMname = memberMname;
	}
}
