/*
 * Stand-in for the platform SDK's role data record (a sign-in service, not served here).
 */
package cn.mibetia.supersdk.open;

public class CollectInfo {
	public final int dataType;
	public final String serverId;
	public final String serverName;
	public final String roleId;
	public final String roleName;
	public final int roleLevel;
	public final String extendStr;

	public CollectInfo(int dataType, String serverId, String serverName, String roleId, String roleName,
			int roleLevel, String extendStr) {
		this.dataType = dataType;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.extendStr = extendStr;
	}
}
