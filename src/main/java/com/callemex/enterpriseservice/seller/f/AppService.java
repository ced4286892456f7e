package com.callemex.enterpriseservice.seller.f;

import j.x.l;

import java.util.Map;

public interface AppService {

    /**
     * Selects the HostManager entry; HostInterceptor removes this header before sending.
     */
    @j.x.i_2("server_host:default_host")
    @l("ads/api/v1/app/active")
    f.a.e_2<ApiResponse<Object>> activate(@j.x.a_2 Map<String, String> data);
}
