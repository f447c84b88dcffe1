/*
 * Plain holder of a sales channel and its member, read as JSON by BaseInterUtil.getChannelModel
 * from hash "DisChannel-channelCode" under field tenant-channel. Fields missing from the cached
 * JSON stay null, and extra JSON keys are ignored by SupDisUtil's mapper. The test expects the log
 * record to take channelName and memberCode from it, e.g. "Main" and "m1".
 */
package cn.com.qj.bff.common.bean;

public class DisChannel {
	private String channelCode;
	private String channelName;
	private String goodsClass;
	private String memberCode;
	private String memberMcode;
	private String memberName;
	private String memberMname;
	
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
