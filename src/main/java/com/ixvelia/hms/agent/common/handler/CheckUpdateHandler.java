package com.ixvelia.hms.agent.common.handler;

/**
 * check update handler
 *
 */
public interface CheckUpdateHandler extends ICallbackCode {
}
