/*
 * Immutable order passed to pay; MainSdk copies each field into a PayInfo.
 */
package com.ew.unity.open;

/**
 * 支付订单信息
 */
public class EwOrderInfo {

    /**
     * price stays an int with no unit conversion between here and the channel's Bundle.
     */
    private final int price;
    private final String productName;
    private final long productNumber;
    private final String serverId;
    /**
     * orderId becomes PayInfo's order and is sent to the vendor under the key order.
     */
    private final String orderId;

    public EwOrderInfo(int price, String productName, long productNumber, String serverId, String orderId) {
        this.price = price;
        this.productName = productName;
        this.productNumber = productNumber;
        this.serverId = serverId;
        this.orderId = orderId;
    }

    public int getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public long getProductNumber() {
        return productNumber;
    }

    public String getServerId() {
        return serverId;
    }

    public String getOrderId() {
        return orderId;
    }
}
