/*
 * Plain holder for one completed payment: the amount as a long, the payment method and the order
 * number.
 */
package cn.mibetia.gamedatastatistics.open;

public class EWanGamePayInfo {

	private long paybill;					// 充值金额
	private String paytype;					// 支付方式
	private String orderNum;				// 订单号
	
	public long getPaybill() {
		return paybill;
	}
	public void setPaybill(long paybill) {
		this.paybill = paybill;
	}
	public String getPaytype() {
		return paytype;
	}
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	
	
}
