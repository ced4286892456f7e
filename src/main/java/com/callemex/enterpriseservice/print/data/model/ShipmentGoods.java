/*
 * Read-only record of one shipped line, without a price; the delivery print puts its quantity
 * beside the ordered one, as 3袋 ordered against 1袋 shipped.
 */
package com.callemex.enterpriseservice.print.data.model;

/**
 * A goods or gift line of a shipment; goodsId names the order line it ships.
 */
public class ShipmentGoods {
    private String goodsId;
    private String goodsName;
    /**
     * Boxed, so it stays null when absent.
     */
    private Long quantity;
    private String unit;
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

    public String getRemark() {
        return remark;
    }
}
