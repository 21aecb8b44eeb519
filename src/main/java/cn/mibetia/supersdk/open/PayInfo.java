/*
 * Mutable order holder. MainSdk fills it from EwOrderInfo, and ThirdSDK copies it into the
 * vendor's pay Bundle.
 */
package cn.mibetia.supersdk.open;

/**
 * 支付信息: 金额(元), 商品名, 商品数量, 服务器ID, CP订单号
 */
public class PayInfo {

	/**
	 * price passes through unchanged as an int, so no unit conversion happens between layers.
	 */
	private int price;
	private String productName;
	/**
	 * productNumber is a long and keeps that type in the Bundle.
	 */
	private long productNumber;
	private String serverId;
	private String order;

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public long getProductNumber() {
		return productNumber;
	}

	public void setProductNumber(long productNumber) {
		this.productNumber = productNumber;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
