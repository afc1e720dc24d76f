/*
 * Stand-in for the platform SDK's signed-in account (a sign-in service, not served here).
 */
package cn.mibetia.supersdk.open;

public class SuperLogin {
	private final String openid;
	private final String token;
	private final String username;

	SuperLogin(String openid, String token, String username) {
		this.openid = openid;
		this.token = token;
		this.username = username;
	}

	public String getOpenid() {
		return openid;
	}

	public String getToken() {
		return token;
	}

	public String getUsername() {
		return username;
	}
}
