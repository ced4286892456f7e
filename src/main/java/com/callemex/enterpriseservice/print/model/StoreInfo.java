/*
 * Holds the store name, filled by Gson from the order JSON.
 */
package com.callemex.enterpriseservice.print.model;

public class StoreInfo {

    private String storeName;

    // 店铺名称
    public String getStoreName() {
        return storeName;
    }
}
