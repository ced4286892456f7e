package com.callemex.enterpriseservice.seller.util;

/**
 * 对象方法工具类
 */
public class ObjectUtils {

    /**
     * 判断对象是否为 null
     *
     * @param obj The object reference to check for nullity.
     * @param <T> The type of the reference.
     */
    public static <T> T requireNonNull(T obj) {
        // Returns the same reference so it can be used inline; the exception carries no message.
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    /**
     * 检查 String 是否为 null 、""、多个空格
     *
     * @param s The string reference to check for blank
     */
    public static boolean isBlank(String s) {
        // isEmpty runs first so trim is never called on null; whitespace-only strings count as
        // blank.
        return isEmpty(s) || (s.trim().length() == 0);
    }

    /**
     * 检查 String 是否为 null 、""
     *
     * @param cs The string reference to check for empty
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

}
