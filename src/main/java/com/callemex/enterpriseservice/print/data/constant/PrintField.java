/*
 * Names the optional receipt parts that JavaScript may request, each constant paired with the
 * exact spelling used in the comma-separated fields string, as in "tradeNum,goodsList,tradePrice".
 */
package com.callemex.enterpriseservice.print.data.constant;

/**
 * The optional receipt fields; each value is the name JavaScript lists in the fields string.
 */
public enum PrintField {
    STORE_NAME("storeName"),
    CUSTOMER_NAME("customerName"),
    TRADE_NUM("tradeNum"),
    TRADE_CREATE_TIME("tradeCreateTime"),
    DELIVERY_PERSON("deliveryPerson"),
    DELIVERY_LOCATION("deliveryLocation"),
    DELIVERY_TIME("deliveryTime"),
    GOODS_LIST("goodsList"),
    TRADE_PRICE("tradePrice"),
    GOODS_PRICE("goodsPrice"),
    MARKETING_REDUCTION("marketingReduction"),
    MARKETING_DISCOUNT("marketingDiscount"),
    SPECIAL_PRICE("specialPrice"),
    DELIVERY_PRICE("deliveryPrice");

    private final String value;

    PrintField(String value) {
        this.value = value;
    }

    /**
     * Returns the JavaScript spelling, not the constant name: DELIVERY_TIME gives "deliveryTime".
     */
    public String getValue() {
        return value;
    }
}
