/*
 * Plain holder for the account: user id and user name, passed with every report call after init.
 */
package cn.mibetia.gamedatastatistics.open;

public class EWanGameUserInfo {

	private String userid;						// 用户id
	private String username;					// 用户名
	
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	
}
