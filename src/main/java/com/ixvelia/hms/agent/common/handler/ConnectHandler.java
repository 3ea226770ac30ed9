package com.ixvelia.hms.agent.common.handler;

/**
 * the interface for connect callback
 *
 */
public interface ConnectHandler {
    /**
     * onConnect
     * @param rst connect result
     */
    void onConnect(int rst);
}
