/*
 * Holds the customer name that Gson fills from the order JSON.
 */
package com.callemex.enterpriseservice.print.model;

public class Customer {

    private String name;

    // 名称
    public String getName() {
        return name;
    }

}
