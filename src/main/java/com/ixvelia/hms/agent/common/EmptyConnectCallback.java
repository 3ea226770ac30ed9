/*
 * Connect callback that only logs the result code after the prefix given at construction, for
 * callers that need a callback but no action.
 */
package com.ixvelia.hms.agent.common;

import com.huawei.hms.api.HuaweiApiClient;

/**
 * 空的连接回调
 *
 */
public class EmptyConnectCallback implements IClientConnectCallback {
    private String msgPre;

    /**
     * 空连接回调
     * @param msgPre 日志前缀
     */
    public EmptyConnectCallback(String msgPre){
        this.msgPre = msgPre;
    }
    @Override
    public void onConnect(int rst, HuaweiApiClient client) {
        HMSAgentLog.d(msgPre + rst);
    }
}
