/*
 * Static helpers used by PrintModule and PrintService: Gson parsing, two-decimal price text, and
 * cutting a string at its first dot.
 */
package com.callemex.enterpriseservice.print.service;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PrintUtils {

    public static <T> Object fromJson(String text, Class<T> pojo) {
        return new Gson().fromJson(text, pojo);
    }

    public static String formatPrice(BigDecimal price) {
        if (price == null) { price = BigDecimal.ZERO; }
        // A null price gives "0.00". Rounding is half-even, so 2.345 gives "2.34".
        return new DecimalFormat("0.00").format(price);
    }

    public static String getIntegerPart(String s) {
        if (s == null || "".equals(s)) {
            return "";
        }
        return s.split("[.]")[0];
    }
}
