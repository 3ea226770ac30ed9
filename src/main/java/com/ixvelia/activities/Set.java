/*
 * Settings screen that loads the user's account details from User.aspx when created, shows whether
 * WeChat is bound, and handles WeChat authorization, account deletion, logout and navigation to
 * the editing screens. The static OAclass.G_wxcode links the steps: onCreate clears it, and
 * onResume sends a bind request only when it holds a code of more than six characters, then clears
 * it again. Every request replies through MyHandler, which tells the replies apart by msg.what.
 * hd_set covers both the settings load and the bind, and hd_set + 1 covers account deletion.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvelia.Location;
import com.ixvelia.R;

import org.json.JSONObject;

public class Set extends Activity {
    /**
     * Created in onCreate and used only by the WeChat row to send the authorization request.
     */
    private IWXAPI api;
    Location location;
    OAclass oaHelper = new OAclass();
    /**
     * Built on the main looper in onCreate, which runs before the first onResume, so the bind
     * request in onResume always has a handler to reply to.
     */
    MyHandler mHandler;

    @BindView(R.id.tv_wx)
    TextView mWX;

    //进程框
    private Dialog progressDialog;

    @Override
    protected void onResume() {
        super.onResume();

        String strDD = OAclass.G_wxcode;
        // An empty or short value skips the bind. Because the field is cleared before the request
        // goes out, each code is sent at most once, even if onResume fires again while the request
        // is pending.
        if (strDD.length() > 6) {
            //删除临时数据避免继续进入
            OAclass.G_wxcode = "";
            // Replaces the shared progressDialog field, which the handler dismisses when the reply
            // arrives.
            progressDialog = oaHelper.WaitDialog(Set.this);
            progressDialog.show();
            //绑定微信
            // The bind reuses the hd_set id, so its reply goes through the same branch as the
            // settings load. It must carry zt, iswx and niname to refresh the label. Keys and
            // values are paired by position in the two comma lists.
            new HttpData(location).GetData(oaHelper.hd_set,"User.aspx","T,code,drvid","WXBD,"+strDD+","+OAclass.G_drvid,mHandler);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        setContentView(R.layout.act_set);
        //设置沉浸式
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"),0);
        StatusBarUtil.setLightMode(this);

        ButterKnife.bind(this);
        // Passed to every HttpData request and used for logout, so it must be set before any
        // request or click handler runs.
        location = (Location) getApplicationContext();

        //清除微信临时数据
        OAclass.G_wxcode = "";

        // Handling on the main looper lets handleMessage update mWX and show toasts directly.
        mHandler = new MyHandler(getMainLooper());
        progressDialog = oaHelper.WaitDialog(Set.this);
        progressDialog.show();
        //获取界面设置信息
        new HttpData(location).GetData(oaHelper.hd_set,"User.aspx","T","setinfo",mHandler);
    }

    @OnClick({R.id.iv_back,R.id.ll_wx,R.id.btn_del,R.id.btn_submit,R.id.ll_niname,R.id.ll_mobile,R.id.ll_pwd,R.id.ll_alpay})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_wx:
                /*使用公众号授权*/
                SendAuth.Req req = new SendAuth.Req();
                // Nothing here reads the authorization reply directly. The bind only starts later
                // in onResume, once OAclass.G_wxcode holds a code.
                req.scope = "snsapi_userinfo";
                req.state = "none";
                api.sendReq(req);
                break;
            case R.id.btn_del:
                //注销账号
                MyDialog.show(Set.this, "确定注销账号吗?", new MyDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        progressDialog = oaHelper.WaitDialog(Set.this);
                        progressDialog.show();
                        // The offset hd_set + 1 routes this reply to the deletion branch of the
                        // handler rather than the settings branch.
                        new HttpData(location).GetData(oaHelper.hd_set+1,"User.aspx","T","USERDEL",mHandler);
                    }
                });
                break;
            case R.id.btn_submit:
                //退出登陆
                MyDialog.show(Set.this, "退出当前账号吗?", new MyDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        // Logout is local only, with no server request, and the screen closes
                        // right away.
                        location.UserLogout();
                        finish();
                    }
                });
                break;
            case R.id.ll_niname:
                startActivity(new Intent(Set.this, UserNiname.class));
                break;
            case R.id.ll_mobile:
                startActivity(new Intent(Set.this, UserMobile.class));
                break;
            case R.id.ll_pwd:
                startActivity(new Intent(Set.this, UserPwd.class));
                break;
            case R.id.ll_alpay:
                startActivity(new Intent(Set.this, UserALpay.class));
                break;
            default:
                break;
        }
    }

    //region handler回调信息及处理
    private class MyHandler extends Handler {
        public MyHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject temp;
            // Assumes msg.obj is non-null, because toString is called before any check.
            Log.e("获取数据",msg.obj.toString());

            // All requests share one progressDialog field, so whichever dialog was shown last is
            // the one dismissed.
            if (!isFinishing()){
                oaHelper.WaitDismiss(progressDialog);
            }

            //获取数据
            if(msg.what == oaHelper.hd_set){
                temp = oaHelper.Str2Json(msg.obj.toString());
                // A reply that cannot be parsed into JSON is ignored silently, apart from the
                // dismissed dialog.
                if (temp != null) {
                    // zt "1" means success. Otherwise the server's sm text is shown as a toast,
                    // and the "" + turns a missing value into an empty string.
                    if (temp.optString("zt").equals("1")) {
                        if (temp.optString("iswx").equals("1")){
                            mWX.setText(temp.optString("niname"));
                        }else{
                            mWX.setText("还没有绑定");
                        }
                    } else {
                        oaHelper.TOShow(Set.this,""+temp.optString("sm"));
                    }
                }
            }

            //注销账号
            if(msg.what == oaHelper.hd_set+1){
                temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) {
                        // Once deletion succeeds, the session is cleared locally, the user is
                        // thanked and the settings screen closes.
                        location.UserLogout();
                        oaHelper.TOShow(Set.this,"账号注销成功，感谢您的使用！");
                        finish();
                    } else {
                        oaHelper.TOShow(Set.this,""+temp.optString("sm"));
                    }
                }
            }
        }
    }
    //endregion


}
