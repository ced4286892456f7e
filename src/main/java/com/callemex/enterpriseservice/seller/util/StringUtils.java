/*
 * Null-safe checks for placeholder strings. Both treat null, blank and "null" in any case as
 * empty; isEmptyOrDash also matches "-" after trimming, and isEmptyOrZero matches "0" or "0.0".
 */
package com.callemex.enterpriseservice.seller.util;

public class StringUtils {

    public static boolean isEmptyOrDash(String str) {
        return null == str || "-".equalsIgnoreCase(str.trim()) ||
                "".equalsIgnoreCase(str.trim()) ||
                "null".equalsIgnoreCase(str.trim()) ||
                "".equalsIgnoreCase(str.replaceAll("[\\s\\u00A0]+$", "").trim());
    }

    /**
     * The zero checks are exact and untrimmed, so " 0" is not matched; the last clause catches
     * strings of only no-break spaces, which trim keeps.
     */
    public static boolean isEmptyOrZero(String str) {
        return null == str || "0.0".equals(str) || "0".equals(str) ||
                "".equalsIgnoreCase(str.trim()) ||
                "null".equalsIgnoreCase(str.trim()) ||
                "".equalsIgnoreCase(str.replaceAll("[\\s\\u00A0]+$", "").trim());
    }
}
