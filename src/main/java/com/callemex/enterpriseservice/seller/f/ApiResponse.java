package com.callemex.enterpriseservice.seller.f;

/**
 * @Description: The general result for Api!
 */
public class ApiResponse<T> {
    /**
     * Any other code goes to ApiObserver's failure handling.
     */
    public static String SUCCESS_CODE = "K-000000";
    public String code;
    public String message;
}
