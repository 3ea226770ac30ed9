package com.ixvelia.hms.agent.common.handler;

/**
 * Normal callback without return value
 *
 */
public interface ICallbackCode {
    /**
     * onResult callback
     * @param rst result
     */
    void onResult(int rst);
}
