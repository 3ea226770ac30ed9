package com.ixvelia.hms.agent.common;

import com.huawei.hms.api.HuaweiApiClient;

/**
 * api client connect callback inside the library
 *
 */
public interface IClientConnectCallback {
    /**
     * onConnect
     *
     * @param rst    connect result
     * @param client the client
     */
    void onConnect(int rst, HuaweiApiClient client);
}
