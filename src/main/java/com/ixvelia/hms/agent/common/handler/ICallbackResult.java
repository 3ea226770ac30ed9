package com.ixvelia.hms.agent.common.handler;

/**
 * Normal callback With return value
 *
 */
public interface ICallbackResult<R> {
    /**
     * onResult callback
     * @param rst result
     * @param data return data
     */
    void onResult(int rst, R data);
}
