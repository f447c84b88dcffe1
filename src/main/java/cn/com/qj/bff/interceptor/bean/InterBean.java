/*
 * Plain mutable holder for per-request string attributes, with no logic beyond getters and setters
 * and no validation, so any field may be null. LogLogHandler.makeLog reads its ip, hostname,
 * tenantCode, proappCode, channelCode and oauthEnvCode to fill an operation log record. Because
 * each field is set on its own, a caller has to populate the values that the log path reads before
 * passing the bean on.
 */
package cn.com.qj.bff.interceptor.bean;

public class InterBean {
	private String url;
	/**
	 * Part of both lookup keys in makeLog: it is paired with channelCode for the channel lookup,
	 * and joined as tenantCode + "-" + proappCode for the cached environment fallback.
	 */
	private String tenantCode;
	private String group;
	private String token;
	/**
	 * Copied into the log record, and used as the second half of the fallback cache key
	 * "tenant-proapp".
	 */
	private String proappCode;
	/**
	 * makeLog stores this value in the log record's user-agent field, not in an environment field.
	 */
	private String oauthEnvCode;
	private String oauthEnvLoginconf;
	private String oauthParentEnvCode;
	private String oauthParentEnvLoginconf;
	
	private String tginfoCode;
	private String orgUsercode;
	private String msg;
	private String redurl;
	/**
	 * Copied unchanged into the log record's IP field; nothing here checks its format.
	 */
	private String ip;
	private String hostname;
	
	private String memberCode;
	/**
	 * If BaseInterUtil.getChannelModel finds a channel for this code and tenantCode, makeLog takes
	 * goods class, channel and member details from that channel instead of from the cached
	 * environment.
	 */
	private String channelCode;
	private String proappEnvCode;
	private String goodsClass;
	
	
	public String getOauthEnvLoginconf() {
		return oauthEnvLoginconf;
	}
	public void setOauthEnvLoginconf(String oauthEnvLoginconf) {
		this.oauthEnvLoginconf = oauthEnvLoginconf;
	}
	
	public String getOauthParentEnvCode() {
		return oauthParentEnvCode;
	}
	public void setOauthParentEnvCode(String oauthParentEnvCode) {
		this.oauthParentEnvCode = oauthParentEnvCode;
	}
	public String getOauthParentEnvLoginconf() {
		return oauthParentEnvLoginconf;
	}
	public void setOauthParentEnvLoginconf(String oauthParentEnvLoginconf) {
		this.oauthParentEnvLoginconf = oauthParentEnvLoginconf;
	}
	public String getOrgUsercode() {
		return orgUsercode;
	}
	public void setOrgUsercode(String orgUsercode) {
		this.orgUsercode = orgUsercode;
	}
	public String getTginfoCode() {
		return tginfoCode;
	}
	public void setTginfoCode(String tginfoCode) {
		this.tginfoCode = tginfoCode;
	}
	public String getOauthEnvCode() {
		return oauthEnvCode;
	}
	public void setOauthEnvCode(String oauthEnvCode) {
		this.oauthEnvCode = oauthEnvCode;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getHostname() {
		return hostname;
	}
	public void setHostname(String hostname) {
		this.hostname = hostname;
	}
	public String getRedurl() {
		return redurl;
	}
	public void setRedurl(String redurl) {
		this.redurl = redurl;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
	
	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getProappCode() {
		return proappCode;
	}
	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}
	public String getMemberCode() {
		return memberCode;
	}
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
	public String getProappEnvCode() {
		return proappEnvCode;
	}
	public void setProappEnvCode(String proappEnvCode) {
		this.proappEnvCode = proappEnvCode;
	}
	public String getChannelCode() {
		return channelCode;
	}
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	public String getGoodsClass() {
		return goodsClass;
	}
	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
	}
	
	
}
