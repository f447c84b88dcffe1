/*
 * Per-URL access rule read from the "AuthBean-url" cache hash; its permission list and menu come
 * from the cached JSON, while BaseIntercepter.filterPer fills the user session from the request
 * token.
 */
package cn.com.qj.bff.core.auth;

public class AuthBean {
	private PermissonList permissonList;
	private UserSession userSession;
	private ResBean resBean;
	
	public PermissonList getPermissonList() {
		return permissonList;
	}
	public void setPermissonList(PermissonList permissonList) {
		this.permissonList = permissonList;
	}
	public UserSession getUserSession() {
		return userSession;
	}
	public void setUserSession(UserSession userSession) {
		this.userSession = userSession;
	}
	public ResBean getResBean() {
		return resBean;
	}
	public void setResBean(ResBean resBean) {
		this.resBean = resBean;
	}
}
