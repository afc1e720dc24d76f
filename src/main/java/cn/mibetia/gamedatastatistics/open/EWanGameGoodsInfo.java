/*
 * Plain holder for one item change: gained or consumed, item category, item id, amount, triggering
 * event and the count afterwards. EWanGdsSdk.reportGoodsChange and reportBuyGoods take it as
 * input.
 */
package cn.mibetia.gamedatastatistics.open;

/**
 * 游戏道具发生改变的信息描述对象。	
 */
public class EWanGameGoodsInfo {

	/**
	 * This enum is separate from EWanGameCoinsInfo.ChangeType, so the two cannot be swapped even
	 * though both mark gain versus use.
	 */
	public enum ChangeType {
		GET_GOODS,			// 代表获得
		CONSUME_GOODS,		// 代表消耗
	};
	
	// 获得或是消耗的道具变化类型
	private ChangeType changeType;
	// 获得/消耗的道具类型
	private String goodsTypeId;
	// 获得/消耗的道具id
	private String goodsId;
	// 获得/消耗的道具的数量
	private long changeNum;
	// 发生的事件id
	private String eventId;
	// 变更后的总数
	private long totalNumAfterChange;

	public ChangeType getChangeType() {
		return changeType;
	}
	public void setChangeType(ChangeType changeType) {
		this.changeType = changeType;
	}
	public String getGoodsTypeId() {
		return goodsTypeId;
	}
	public void setGoodsTypeId(String goodsTypeId) {
		this.goodsTypeId = goodsTypeId;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	/**
	 * No setter validates its input, so a negative or zero amount is stored as given.
	 */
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
