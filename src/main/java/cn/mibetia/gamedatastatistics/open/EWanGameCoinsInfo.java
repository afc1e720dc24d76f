/*
 * Plain holder for one currency change: whether it was income or spending, which coin, how much,
 * the triggering event and the balance afterwards. EWanGdsSdk.reportCoinsChange and reportBuyGoods
 * take it as input.
 */
package cn.mibetia.gamedatastatistics.open;

/**
 * 游戏数据发生改变的信息描述对象，用于上报各类货币的收入支出信息。
 * 假设玩家的金币发生变化，则该对象需要描述这种变化类型是收入还是支出，变化的数量，金币id，发生该事件的id，变更后的总额。
 */
public class EWanGameCoinsInfo {

	/**
	 * Only these two directions exist. Fields never set stay null for the enum and strings and 0
	 * for the longs, and nothing here checks that totalNumAfterChange agrees with changeNum.
	 */
	public enum ChangeType {
		GET_COIN,				// 代表收入
		CONSUME_COIN,			// 代表消费
	};
	
	// 变化类型
	private ChangeType changeType;						
	// 金币ID
	private String coinId;
	// 变化的数量
	private long changeNum;
	// 发生的事件ID
	private String eventId;
	// 变更后的总额
	private long totalNumAfterChange;

	public ChangeType getChangeType() {
		return changeType;
	}
	public void setChangeType(ChangeType changeType) {
		this.changeType = changeType;
	}
	public String getCoinId() {
		return coinId;
	}
	public void setCoinId(String coinId) {
		this.coinId = coinId;
	}
	public long getChangeNum() {
		return changeNum;
	}
	public void setChangeNum(long changeNum) {
		this.changeNum = changeNum;
	}
	public String getEventId() {
		return eventId;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public long getTotalNumAfterChange() {
		return totalNumAfterChange;
	}
	public void setTotalNumAfterChange(long totalNumAfterChange) {
		this.totalNumAfterChange = totalNumAfterChange;
	}
}
