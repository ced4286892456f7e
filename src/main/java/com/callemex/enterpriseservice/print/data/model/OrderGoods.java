/*
 * Read-only record of one ordered line: getters only, and nothing in the class assigns a field, so
 * every value stays null until it is filled from outside.
 */
package com.callemex.enterpriseservice.print.data.model;

import java.math.BigDecimal;

/**
 * A goods or gift line of an order.
 */
public class OrderGoods {
    private String goodsId;
    private String goodsName;
    /**
     * Boxed, so an absent quantity stays null rather than 0.
     */
    private Long quantity;
    private String unit;
    /**
     * BigDecimal keeps prices exact; the print test expects 3 at 2.50 to print 7.50.
     */
    private BigDecimal unitPrice;
    private String remark;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Long getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public String getRemark() {
        return remark;
    }
}
