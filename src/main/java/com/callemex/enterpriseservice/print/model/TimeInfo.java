/*
 * Holds the order creation time as the raw string Gson reads.
 */
package com.callemex.enterpriseservice.print.model;

public class TimeInfo {

    private String createTime;

    // 创建时间
    public String getCreateTime() {
        return createTime;
    }

}
