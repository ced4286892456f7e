/*
 * Keeps a map from host ids to base URLs, filled once when the eager singleton is created. The
 * constructor takes the current host URL from SystemConfigStore. When that value is empty, a dash
 * or "0", it falls back to the built-in address and saves it back. It then registers the URL as
 * "default_host".
 */
package com.callemex.enterpriseservice.seller.f;

import com.callemex.enterpriseservice.seller.config.SystemConfigStore;
import com.callemex.enterpriseservice.seller.model.ConfigParams;
import com.callemex.enterpriseservice.seller.util.ObjectUtils;
import com.callemex.enterpriseservice.seller.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: The HostManager is collection of all hosts and manage them uniformly!
 */
public class HostManager {
    private static HostManager INSTANCE = new HostManager();

    private static Map<String, String> hostMap;
    private ConfigParams config = null;

    private HostManager() {
        // initEnvironment must run first because initHosts reads config.gateway.
        initEnvironment();
        initHosts();
    }

    public static HostManager getInstance() {
        return INSTANCE;
    }

    /** 初始化环境 */
    private void initEnvironment() {

        String currentHostUrl = SystemConfigStore.Companion.getInstance().getCurrentHostUrl();
        if (!StringUtils.isEmptyOrDash(currentHostUrl) && !"0".equals(currentHostUrl)) {
            config = new ConfigParams("线上环境", currentHostUrl, 0, false, true);
        }  else {
            currentHostUrl = "https://supplierbff.example/";

            config = new ConfigParams("线上环境", currentHostUrl, 0, false, true);

            SystemConfigStore.Companion.getInstance().setCurrentHostUrl(currentHostUrl);
        }
    }

    private void initHosts() {

        hostMap = new HashMap<>();
        hostMap.put("default_host", config.gateway);

    }

    /**
     * 获取指定id的服务器地址
     *
     * @return Host
     */
    public String getHost(String id) {
        // Ids that were never registered also return null, which HostInterceptor treats as keeping
        // the request's own host.
        if (ObjectUtils.isBlank(id)) {
            return null;
        }
        return hostMap.get(id);
    }

    /**
     * 将指定id的服务器地址存入到host集合中,
     * 注意:如果有重复的id那么将会被覆盖
     *
     * @param id  key
     * @param url value
     */
    public void putHost(String id, String url) {
        // Affects requests intercepted after this call; a repeated id replaces the earlier URL.
        hostMap.put(id, url);
    }
}
