package com.callemex.enterpriseservice.print.model;

/**
 * The name is read only when the customer-name field is selected.
 */
public class Customer {

    // 名称
    public String getName() {
        throw null;
    }

}
