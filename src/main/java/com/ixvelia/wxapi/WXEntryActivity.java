/*
 * Receives results returned by WeChat through its open SDK: onCreate and onNewIntent hand the
 * incoming Intent to the SDK, which calls back onReq or onResp on this activity. On success,
 * onResp stores a login authorization code in the shared static OAclass.G_wxcode and shows a toast
 * for a successful share. The activity closes on every outcome. The IWXAPI instance created in
 * onCreate is reused by onNewIntent, so onCreate must run first.
 */
package com.ixvelia.wxapi;

import App_Code.OAclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.common.util.LogUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    String TAG="微信返回";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the API handle that onNewIntent also reuses; handleIntent below dispatches to
        // onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    //请求回调
    @Override
    public void onReq(BaseReq req) {
        LogUtil.e("----------------------------------------进入Req回调----------------------------------------");
        LogUtil.e("----------------------------------------进入Req回调----------------------------------------");
        LogUtil.e("----------------------------------------进入Req回调----------------------------------------");
        // Incoming requests are not handled; the activity just closes.
        finish();
    }

    //响应回调
    @Override
    public void onResp(BaseResp resp) {
        LogUtil.e("----------------------------------------进入Resp回调----------------------------------------");
        LogUtil.e("----------------------------------------进入Resp回调----------------------------------------");
        LogUtil.e("----------------------------------------进入Resp回调----------------------------------------");

        // Every branch calls finish(), so the activity closes whatever the result code is; only
        // ERR_OK does further work.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                LogUtil.i("----------------------success");
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    Log.e(TAG, "onResp: 授权登陆成功");
                    // The code goes into a static field instead of being returned, so any later
                    // reader of G_wxcode sees the value from the most recent successful
                    // authorization.
                    OAclass.G_wxcode = ((SendAuth.Resp) resp).code;
                }

                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Log.e(TAG, "onResp: 分享成功");
                    Toast.makeText(WXEntryActivity.this, "分享/收藏成功", Toast.LENGTH_LONG).show();
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LogUtil.i("----------------------cancel");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                LogUtil.i("----------------------refuse");
                finish();
                break;
            default:
                LogUtil.i("----------------------back");
                finish();
                break;
        }
        // These lines still run after finish(), because finish() only schedules closing; the toast
        // shows the raw code and type for every response.
        Log.e(TAG, "onResp:" + String.valueOf(resp.errCode) + ", type=" + resp.getType());
        Toast.makeText(this, String.valueOf(resp.errCode) + ", type=" + resp.getType(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() consistent with the intent just passed to
        // the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
