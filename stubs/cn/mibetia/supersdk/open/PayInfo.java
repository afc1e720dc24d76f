/*
 * Stand-in for the platform SDK's pay order (a billing service, not served here).
 */
package cn.mibetia.supersdk.open;

public class PayInfo {
	float price;
	String serverId;
	String productName;
	int productNumber;
	String customInfo;

	public void setPrice(float price) {
		this.price = price;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductNumber(int productNumber) {
		this.productNumber = productNumber;
	}

	public void setCutsomInfo(String customInfo) {
		this.customInfo = customInfo;
	}
}
