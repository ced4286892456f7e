/*
 * Root of the order JSON that PrintModule parses with Gson and printReceipt reads, with header
 * values, nested info objects, goods, gifts and shipments. A nested object stays null when its key
 * is missing.
 */
package com.callemex.enterpriseservice.print.model;

import com.callemex.enterpriseservice.print.data.model.OrderGoods;

import java.util.ArrayList;
import java.util.List;

public class PrintOrder {
    private String tradeNum;
    private Customer customer;
    private StoreInfo store;
    private TimeInfo timeInfo;
    private DeliveryInfo delivery;
    private PriceSummary priceSummary;
    /**
     * Gson runs the implicit no-arg constructor, so an absent key leaves this list empty, but an
     * explicit JSON null replaces it with null.
     */
    private List<OrderGoods> goods= new ArrayList<>();
    private List<OrderGoods> gifts= new ArrayList<>();
    private List<Shipment> shipments= new ArrayList<>();
    public String getTradeNum() {
        return tradeNum;
    }

    public Customer getCustomer() {
        return customer;
    }

    public StoreInfo getStore() {
        return store;
    }

    public TimeInfo getTimeInfo() {
        return timeInfo;
    }

    public DeliveryInfo getDelivery() {
        return delivery;
    }

    public PriceSummary getPriceSummary() {
        return priceSummary;
    }

    public List<OrderGoods> getGoods(){ return goods;}

    public List<OrderGoods> getGifts(){ return gifts;}

    public List<Shipment> getShipments(){ return shipments;}
}
