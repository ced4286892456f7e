/*
 * Untyped price items, which Gson parses into generic maps or primitives.
 */
package com.callemex.enterpriseservice.print.model;

import java.util.List;

public class PriceSummary {

    private List<Object> priceItems;

    public List<Object> getPriceItems() {
        return priceItems;
    }

}
