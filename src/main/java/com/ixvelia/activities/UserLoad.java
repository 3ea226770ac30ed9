/*
 * Runs the login screen, where both a phone-number-and-password form and a WeChat authorization
 * end in a "User.aspx" request tagged OAclass.hd_userload. MyHandler parses that reply on the main
 * thread. A successful reply fills the static session fields in OAclass, saves uid and seid to the
 * "data" preferences, updates the Location application object and closes the screen. The WeChat
 * path is split: the click sends an auth request, and onResume later sends the code it finds in
 * OAclass.G_wxcode. Other buttons open the registration, password reset or agreement screens.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

import java.util.ArrayList;
import java.util.List;

public class UserLoad extends Activity {
    @BindView(R.id.et_name)
    EditText mName;
    @BindView(R.id.et_pwd)
    EditText mPwd;
    @BindView(R.id.btn_load)
    Button mLoad;
    Location location;
    MyHandler mHandler;
    OAclass oaHelper = new OAclass();
    String TAG = "会员登陆";
    private Dialog progressDialog;

    //微信登陆
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api object is used only by the WeChat button, to send the authorization request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        setContentView(R.layout.act_user_load);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);

        location=(Location)getApplicationContext();

        // Clearing the shared code here means onResume only reacts to a code that is set after
        // this screen was created.
        OAclass.G_wxcode="";

        // Bound to the main looper so replies are handled on the UI thread, where the dialog and
        // views may be touched.
        mHandler = new MyHandler(Looper.getMainLooper());

    }


    private void GetData(String name, String pwd) {
        // The wait dialog stays up until MyHandler receives the reply.
        progressDialog=oaHelper.WaitDialog(this);
        progressDialog.show();
        HttpData httpPost = new HttpData(location);
        // Each value goes with its own name, so the password may contain a comma.
        List<c_Http> ls = new ArrayList<c_Http>();
        ls.add(new c_Http("T", "LOAD"));
        ls.add(new c_Http("NAME", name));
        ls.add(new c_Http("PWD", pwd));
        ls.add(new c_Http("BRAND", OAclass.G_brand));
        ls.add(new c_Http("MODE", OAclass.G_mode));
        ls.add(new c_Http("DRVID", OAclass.G_drvid));
        ls.add(new c_Http("TOKEN", OAclass.G_token));
        ls.add(new c_Http("TOKENBD", OAclass.G_tokenBD));
        // hd_userload is the message code that MyHandler matches to recognise this reply.
        httpPost.GetData(OAclass.hd_userload, "User.aspx", ls, mHandler);
    }

    //点击
    @OnClick({R.id.iv_back, 2131231548, R.id.btn_load, R.id.tv_getpwd, R.id.tv_xieyi, R.id.iv_wx, 2131231500, R.id.iv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_load:
                //开始登陆
                String strName = mName.getText().toString();
                String strPwd = mPwd.getText().toString();
                // Only the length is checked: it must be exactly 11 characters, so a 10-character
                // entry gets a prompt and no request is sent.
                if (strName.length() != 11) {
                    oaHelper.TOShow(this, "请输入手机号码");
                    break;
                }
                // Accepted lengths run from 3 to 20 inclusive: "ab" fails and "abc" passes.
                if (strPwd.length() < 3 || strPwd.length() > 20) {
                    oaHelper.TOShow(this, "密码必须是3-20位字符");
                    break;
                }
                GetData(strName, strPwd);
                break;
            case R.id.iv_back:
                OAclass.G_TAB=1;
                finish();
                break;
            case R.id.iv_wx:
                //微信登陆
                final SendAuth.Req req = new SendAuth.Req();
                // Nothing here waits for the result; onResume checks OAclass.G_wxcode when the
                // screen comes back to the front.
                req.scope = "snsapi_userinfo";
                req.state = "none";
                api.sendReq(req);
                break;
            case R.id.iv_phone:
                //手机号码注册
                Intent intent=new Intent(this,UserReg.class);
                intent.putExtra("tj","0");
                intent.putExtra("pid","0");
                startActivity(intent);
                // This screen is finished, so backing out of registration does not return here.
                finish();
                break;
            case R.id.tv_getpwd:
                //忘记密码
                startActivity(new Intent(this,PwdReset.class));
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(this,Xieyi.class));
                break;
        }
    }

    //从微信授权返回后用code登陆
    @Override
    protected void onResume() {
        super.onResume();

        String strDD=OAclass.G_wxcode;
        // Only a code longer than six characters starts the login; the empty value set in onCreate
        // and after each use is skipped.
        if(strDD.length()>6) {
            // Cleared before sending, so a later resume does not send the same code again.
            OAclass.G_wxcode="";
            progressDialog=oaHelper.WaitDialog(this);
            progressDialog.show();
            // Names and values go as two comma-separated strings matched by position: "T" with
            // "wxcode", "code" with the received code, and so on.
            new HttpData(location).GetData(OAclass.hd_userload, "User.aspx", "T,code,drvid,BRAND,MODE,TOKEN,TOKENBD", "wxcode," + strDD + "," + OAclass.G_drvid+ "," + OAclass.G_brand + "," + OAclass.G_mode + "," + OAclass.G_token+","+OAclass.G_tokenBD, mHandler);
        }
    }

    //以下是消息回调
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //返回内容含会话id，只记录消息类型
            Log.e("获取数据", "what=" + msg.what);
            // Dismissing is skipped once the activity is finishing.
            if (!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            if (msg.what == OAclass.hd_userload) {
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");
                    // Only "zt" equal to "1" counts as success; any other value shows the server's
                    // "sm" text.
                    if (strZT.equals("1")) {
                        OAclass.G_uid = Integer.parseInt(temp.optString("uid"));
                        OAclass.G_type = Integer.parseInt(temp.optString("type"));
                        OAclass.G_seid = temp.optString("seid");
                        OAclass.G_niname=temp.optString("niname");
                        OAclass.G_mobile=temp.optString("mobile");
                        OAclass.G_pic=temp.optString("pic");

                        OAclass.G_apv=temp.optDouble("apv");
                        OAclass.G_pv=temp.optDouble("pv");

                        // Only a positive uid with a seid of more than five characters is saved,
                        // so a success reply without them updates memory but leaves the stored
                        // login untouched.
                        if (OAclass.G_uid > 0 && OAclass.G_seid.length() > 5) {
                            //如果用户登陆成功uid有值 则存在本地
                            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                            editor.putInt("uid", OAclass.G_uid);
                            editor.putString("seid", OAclass.G_seid);
                            editor.commit();
                        }
                        location.UserFreash(temp.optInt("uid"), temp.optString("niname"),temp.optString("mobile"),temp.optString("pic"), temp.optString("seid"), temp.optDouble("apv"), temp.optDouble("pv"), temp.optInt("type"));
                        // Leaves the login screen once the session is in place.
                        onBackPressed();
                    } else {
                        oaHelper.TOShow(UserLoad.this, "" + strSM);
                    }
                }
            }
        }
    }
}
