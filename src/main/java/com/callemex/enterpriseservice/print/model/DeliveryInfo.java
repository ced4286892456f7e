/*
 * Delivery person and location for an order; with no setters, Gson fills the fields directly.
 */
package com.callemex.enterpriseservice.print.model;

public class DeliveryInfo {

    private String personName;
    private String location;

    // 配送人员
    public String getPersonName() {
        return personName;
    }

    // 收货地址
    public String getLocation() {
        return location;
    }

}
