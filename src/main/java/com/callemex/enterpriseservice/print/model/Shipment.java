/*
 * One shipment of an order. printReceipt selects it by matching shipmentId to the requested record
 * id, then prints its goods and gifts and the delivery time cut at the first dot.
 */
package com.callemex.enterpriseservice.print.model;

import com.callemex.enterpriseservice.print.data.model.ShipmentGoods;

import java.util.ArrayList;
import java.util.List;

public class Shipment {
    private String shipmentId;
    private String deliveryTime;
    private List<ShipmentGoods> goods = new ArrayList<>();
    private List<ShipmentGoods> gifts = new ArrayList<>();

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public List<ShipmentGoods> getGoods() {
        return goods;
    }

    public List<ShipmentGoods> getGifts() {
        return gifts;
    }
}
