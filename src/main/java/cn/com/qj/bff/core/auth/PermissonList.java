/*
 * Permission part of a cached AuthBean. In the test fixture permissionLogSno holds
 * "orderNo||password" and permissionLogNno holds "orderNo". With that fixture the expected log
 * masks password and takes orderNo as bill number. When the whole list is null,
 * LogLogHandler.logControlStart returns null, so no record is built.
 */
package cn.com.qj.bff.core.auth;

public class PermissonList {
	private String permissionCode;
	private String permissionListCode;
	private String permissionListName;
	private String permissionLogSno;
	private String permissionLogNno;
	
	public String getPermissionCode() {
		return permissionCode;
	}
	public void setPermissionCode(String permissionCode) {
		this.permissionCode = permissionCode;
	}
	public String getPermissionListCode() {
		return permissionListCode;
	}
	public void setPermissionListCode(String permissionListCode) {
		this.permissionListCode = permissionListCode;
	}
	public String getPermissionListName() {
		return permissionListName;
	}
	public void setPermissionListName(String permissionListName) {
		this.permissionListName = permissionListName;
	}
	public String getPermissionLogSno() {
		return permissionLogSno;
	}
	public void setPermissionLogSno(String permissionLogSno) {
		this.permissionLogSno = permissionLogSno;
	}
	public String getPermissionLogNno() {
		return permissionLogNno;
	}
	public void setPermissionLogNno(String permissionLogNno) {
		this.permissionLogNno = permissionLogNno;
	}
}
