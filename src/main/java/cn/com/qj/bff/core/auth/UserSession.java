/*
 * Signed-in user stored as JSON in hash "UserSession-token" under the request's token header.
 * filterPer copies userinfoChannelcode into the InterBean. The test expects a signed-in request to
 * write userinfoParentCode and userinfoChannelcode back from the member environment entry, e.g.
 * "m1" and "c1".
 */
package cn.com.qj.bff.core.auth;

public class UserSession {
	private String userCode;
	private String userName;
	private String userPcode;
	private String userinfoParentCode;
	private String userinfoChannelcode;
	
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
	public String getUserPcode() {
		return userPcode;
	}
	public void setUserPcode(String userPcode) {
		this.userPcode = userPcode;
	}
	public String getUserinfoParentCode() {
		return userinfoParentCode;
	}
	public void setUserinfoParentCode(String userinfoParentCode) {
		this.userinfoParentCode = userinfoParentCode;
	}
	public String getUserinfoChannelcode() {
		return userinfoChannelcode;
	}
	public void setUserinfoChannelcode(String userinfoChannelcode) {
		this.userinfoChannelcode = userinfoChannelcode;
	}
}
