/*
 * Registers the app with the WeChat SDK each time this receiver gets a broadcast, creating a fresh
 * API handle for the call.
 */
package com.ixvelia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI api;
        // 将该app注册到微信
        api = WXAPIFactory.createWXAPI(context, null, false);
        // The handle lives only in this local, so registration is repeated on every broadcast.
        api.registerApp("YOUR_WECHAT_APP_ID");

    }
}
