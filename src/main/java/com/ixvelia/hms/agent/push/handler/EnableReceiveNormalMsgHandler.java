/*
 * Declares nothing itself, so implementers follow ICallbackCode's contract under this distinct
 * type name.
 */
package com.ixvelia.hms.agent.push.handler;

import com.ixvelia.hms.agent.common.handler.ICallbackCode;

public interface EnableReceiveNormalMsgHandler extends ICallbackCode {
    //统一回调处理
}
