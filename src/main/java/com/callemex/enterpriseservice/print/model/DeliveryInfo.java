package com.callemex.enterpriseservice.print.model;

/**
 * Person and location are read only when their own fields are selected.
 */
public class DeliveryInfo {

    // 配送人员
    public String getPersonName() {
        throw null;
    }

    // 收货地址
    public String getLocation() {
        throw null;
    }

}
