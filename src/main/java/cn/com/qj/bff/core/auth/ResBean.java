/*
 * Menu names of a controlled URL; the test expects the log's permission name as parent and menu
 * joined by "-", such as "Trade-Orders".
 */
package cn.com.qj.bff.core.auth;

public class ResBean {
	private String menuName;
	private String menuParentName;
	
	public String getMenuName() {
		return menuName;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public String getMenuParentName() {
		return menuParentName;
	}
	public void setMenuParentName(String menuParentName) {
		this.menuParentName = menuParentName;
	}
}
