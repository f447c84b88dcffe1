/*
 * App environment settings stored as JSON in several cache hashes. BaseIntercepter reads
 * tenantCode and proappCode from hash "TmProappEnv-domain", keyed by server host. The test also
 * stores entries in "TmProappEnv-membercode", whose memberCode and channelCode it expects in the
 * session. It stores a third kind in "TmProappEnv-tenant-ProappCode", expected as the log's
 * fallback for channel and member.
 */
package cn.com.qj.bff.springmvc.bean;

public class TmProappEnv {
	private String tenantCode;
	private String proappCode;
	/**
	 * The test expects this value, e.g. "shop.test", in the Domain response header for a signed-in
	 * user.
	 */
	private String proappEnvDomain;
	private String channelCode;
	private String goodsClass;
	private String memberCode;
	private String memberMcode;
	private String memberName;
	private String memberMname;
	
	public String getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
	public String getProappCode() {
		return proappCode;
	}
	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}
	public String getProappEnvDomain() {
		return proappEnvDomain;
	}
	public void setProappEnvDomain(String proappEnvDomain) {
		this.proappEnvDomain = proappEnvDomain;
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
