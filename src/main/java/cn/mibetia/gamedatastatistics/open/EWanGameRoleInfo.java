/*
 * Plain holder for a game character: role id, server id, name, the player's and the army's
 * fighting power, level and occupation. Every report call in EWanGdsSdk except init and the
 * register and login calls takes it.
 */
package cn.mibetia.gamedatastatistics.open;

/**
 * 角色属性
 */
public class EWanGameRoleInfo {

	private String roleid;						// 角色id
	private String serverid;					// 区服id
	private String roleName;					// 角色名
	private long fighting;						// 玩家战斗力
	private long armyFighting;					// 玩家军团战斗力
	/**
	 * The numeric fields (roleLevel, fighting, armyFighting) default to 0 when never set.
	 */
	private int roleLevel;						// 角色等级
	/**
	 * The occupation is kept as free text, not as a numeric code.
	 */
	private String occupationid;				// 角色职业，字符串型
	
	public String getOccupationid() {
		return occupationid;
	}
	public void setOccupationid(String occupationid) {
		this.occupationid = occupationid;
	}
	public int getRoleLevel() {
		return roleLevel;
	}
	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}
	public long getFighting() {
		return fighting;
	}
	public void setFighting(long fighting) {
		this.fighting = fighting;
	}
	public long getArmyFighting() {
		return armyFighting;
	}
	public void setArmyFighting(long armyFighting) {
		this.armyFighting = armyFighting;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public String getRoleid() {
		return roleid;
	}
	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}
	public String getServerid() {
		return serverid;
	}
	public void setServerid(String serverid) {
		this.serverid = serverid;
	}
}
