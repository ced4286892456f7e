/*
 * Mutable holder: the constructor copies its five arguments into public fields, which callers may
 * read or overwrite directly, and nothing here checks them.
 */
package com.callemex.enterpriseservice.seller.model;

/**
 * One server environment: its name and gateway URL.
 */
public class ConfigParams {
    public String name;
    public String gateway;
    public int type;
    public boolean debug;
    public boolean online;

    public ConfigParams(String name, String gateway, int type, boolean debug, boolean online) {
        this.name = name;
        this.gateway = gateway;
        this.type = type;
        this.debug = debug;
        this.online = online;
    }
}
