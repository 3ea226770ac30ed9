/*
 * Registers a new account from a mobile number, a four-digit code and two passwords, with an
 * optional eight-character referrer code taken from the launching intent. The send button asks for
 * a code under the hd_userreg tag, and a good reply starts a one-second Runnable loop on handler
 * that counts secondsLeft down on the button. Submit validates the fields and posts the
 * registration under hd_userreg + 1. On success MyHandler stores the returned session in OAclass
 * statics, saves uid and seid to the private "data" preferences, refreshes the application object
 * and opens UserPro directly or after a dialog, finishing this screen either way.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;
import com.ixvelia.Location;
import com.ixvelia.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UserReg extends Activity {

    OAclass oaHelper = new OAclass();
    private Dialog progressDialog;
    MyHandler mHandler;
    Location location;

    @BindView(R.id.ll_tj)
    LinearLayout mLLTJ;//推广布局

    @BindView(R.id.et_tj)
    EditText mTJ;//推广人

    @BindView(R.id.et_mobile)
    EditText mMobile;//手機號

    @BindView(R.id.et_code)
    EditText mCode;//验证码

    @BindView(R.id.et_p1)
    EditText mP1;//登录密码

    @BindView(R.id.et_p2)
    EditText mP2;//支付密码

    @BindView(R.id.tv_send)
    TextView mSend;//获取验证码

    /**
     * Kept as fields because the handler's dialog listeners read them after the reply arrives and
     * pass them on as the tj and pid extras; pid defaults to "0" when no extras came in.
     */
    String strTJ = "";
    String strPid = "0";

    /**
     * Seconds still shown on the send button; the runnable decrements it, and both the send click
     * and the end of the count reset it to 60.
     */
    int secondsLeft = 60;

    /**
     * Created while the activity is constructed on the main thread, so the countdown runs on that
     * thread's looper and may touch mSend directly.
     */
    private Handler handler = new Handler();

    /**
     * Trace from 60: the first run, one second after a good code reply, shows 59; the sixtieth
     * shows 0; the next one drops to -1, resets to 60, restores the label and re-enables the
     * button, so the button is locked for about a minute.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            secondsLeft--;
            if (secondsLeft < 0) {
                secondsLeft = 60;
                mSend.setText("获取验证码");
                mSend.setEnabled(true);
                // Clears any queued copy so the loop ends here; only the else branch keeps it
                // going by re-posting itself.
                handler.removeCallbacks(runnable);
            } else {
                mSend.setText(secondsLeft + "秒 重试");
                mSend.setEnabled(false);
                handler.postDelayed(this, 1000L);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, which would keep ticking on this screen's views.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_userreg);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        location = (Location) getApplicationContext();
        mHandler = new MyHandler(getMainLooper());
        // Extras are optional; without them strTJ stays empty and pid stays "0".
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            strTJ = bundle.getString("tj", "");
            strPid = bundle.getString("pid", "0");
        }
        // A referrer is shown only when it is exactly 8 characters and passes isINT; e.g. a
        // 7-character value hides the referrer row and is cleared, while a valid one is shown
        // read-only.
        if (strTJ.length() != 8 || !oaHelper.isINT(strTJ)) {
            mLLTJ.setVisibility(View.GONE);
            strTJ = "";
            mTJ.setEnabled(true);
        } else {
            mTJ.setText(strTJ);
            mTJ.setEnabled(false);
            mLLTJ.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_send, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_send:
                String strMobile = mMobile.getText().toString();
                // Only the length is checked here; any 11 characters are sent as the number.
                if (strMobile.length() != 11) {
                    oaHelper.TOShow(UserReg.this, "手机号码必须是11位数字！");
                    return;
                }
                // Resetting before the request means a new countdown always starts from 60, even
                // if an earlier one was still running.
                secondsLeft = 60;
                progressDialog = oaHelper.WaitDialog(UserReg.this);
                progressDialog.show();
                // Comma-joined form: the number goes under NAME, with T=REGCODE.
                new HttpData(location).GetData(oaHelper.hd_userreg, "User.aspx", "T,NAME", "REGCODE," + strMobile, mHandler);
                break;
            case R.id.tv_submit:
                strTJ = mTJ.getText().toString();
                String strMobileD = mMobile.getText().toString();
                String strCode = mCode.getText().toString();
                String strP1 = mP1.getText().toString();
                String strP2 = mP2.getText().toString();
                // The referrer is read again from the field and sent as "0" when it fails the same
                // 8-character check used in onCreate.
                if (strTJ.length() != 8 || !oaHelper.isINT(strTJ)) {
                    strTJ = "0";
                }
                if (strMobileD.length() != 11) {
                    oaHelper.TOShow(UserReg.this, "手机号码必须是11位数字！");
                    return;
                }
                // Unlike the number, the code must both be 4 long and pass isINT; the passwords
                // below need at least 3 characters and have no upper limit.
                if (strCode.length() != 4 || !oaHelper.isINT(strCode)) {
                    oaHelper.TOShow(UserReg.this, "验证码必须是4位数字！");
                    return;
                }
                if (strP1.length() < 3) {
                    oaHelper.TOShow(UserReg.this, "登录密码必须最少3位字符！");
                    return;
                }
                if (strP2.length() < 3) {
                    oaHelper.TOShow(UserReg.this, "支付密码必须最少3位字符！");
                    return;
                }
                //提交注册
                progressDialog = oaHelper.WaitDialog(UserReg.this);
                progressDialog.show();
                // Each value goes with its own name, so a password may contain a comma.
                List<c_Http> ls = new ArrayList<c_Http>();
                ls.add(new c_Http("T", "REGV2"));
                ls.add(new c_Http("tj", strTJ));
                ls.add(new c_Http("name", strMobileD));
                ls.add(new c_Http("code", strCode));
                ls.add(new c_Http("p1", strP1));
                ls.add(new c_Http("p2", strP2));
                ls.add(new c_Http("brand", OAclass.G_brand));
                ls.add(new c_Http("mode", OAclass.G_mode));
                ls.add(new c_Http("token", OAclass.G_token));
                ls.add(new c_Http("tokenbd", OAclass.G_tokenBD));
                ls.add(new c_Http("drvid", OAclass.G_drvid));
                // The + 1 tag makes MyHandler take the registration branch.
                new HttpData(location).GetData(oaHelper.hd_userreg + 1, "User.aspx", ls, mHandler);
                break;
        }
    }

    private class MyHandler extends Handler {

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // the response body carries the session id, so only the request code is logged
            Log.e("获取数据", "what=" + msg.what);
            if (!UserReg.this.isFinishing()) oaHelper.WaitDismiss(progressDialog);
            // Code-request reply: any zt other than "1" shows the reply's sm text and starts no
            // countdown.
            if (msg.what == oaHelper.hd_userreg) {
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    if (!strZT.equals("1")) {
                        oaHelper.TOShow(UserReg.this, "" + temp.optString("sm"));
                        return;
                    }
                    //开始倒计时
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1000L);
                }
            }

            if (msg.what == oaHelper.hd_userreg + 1) {
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    if (strZT.equals("1")) {
                        // The reply fills the shared OAclass statics that other screens read, e.g.
                        // G_mobile, which the password screen shows and sends.
                        OAclass.G_uid = Integer.parseInt(temp.optString("uid"));
                        OAclass.G_type = Integer.parseInt(temp.optString("type"));
                        OAclass.G_seid = temp.optString("seid");
                        OAclass.G_niname = temp.optString("niname");
                        OAclass.G_mobile = temp.optString("mobile");
                        OAclass.G_pic = temp.optString("pic");
                        OAclass.G_apv = temp.optDouble("apv");
                        OAclass.G_pv = temp.optDouble("pv");
                        // Only a positive uid with a seid longer than 5 characters is saved;
                        // commit writes synchronously, so the values are on disk before the next
                        // screen starts.
                        if (OAclass.G_uid > 0 && OAclass.G_seid.length() > 5) {
                            SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                            editor.putInt("uid", OAclass.G_uid);
                            editor.putString("seid", OAclass.G_seid);
                            editor.commit();
                        }
                        // The application object gets the same values, read again from the JSON
                        // with optInt and optDouble.
                        location.UserFreash(temp.optInt("uid"), temp.optString("niname"),
                                temp.optString("mobile"), temp.optString("pic"),
                                temp.optString("seid"), temp.optDouble("apv"), temp.optDouble("pv"), temp.optInt("type"));

                        // strTJ holds either the 8-character code that passed the check at submit
                        // or "0"; when it fails isINT the user picks the next screen in a dialog,
                        // otherwise UserPro opens directly.
                        if (!oaHelper.isINT(strTJ)) {
                            //推荐人无效时，询问是否绑定【宫妃】账号
                            new SYDialog.Builder(UserReg.this).setTitle("注册成功").setContent("需要绑定【宫妃】账号吗？").setPositiveButton("去购物", new IDialog.OnClickListener() {
                                @Override
                                public void onClick(IDialog dialog) {
                                    // Each button starts its screen with the same tj and pid
                                    // extras and then finishes this activity, so back does not
                                    // return to registration.
                                    Intent intent = new Intent(UserReg.this, UserPro.class);
                                    intent.putExtra("tj", strTJ);
                                    intent.putExtra("pid", strPid);
                                    startActivity(intent);
                                    dialog.dismiss();
                                    UserReg.this.finish();//结束此界面
                                }
                            }).setNegativeButton("绑定【宫妃】", new IDialog.OnClickListener() {
                                @Override
                                public void onClick(IDialog dialog) {
                                    Intent intent = new Intent(UserReg.this, GFtb.class);
                                    intent.putExtra("tj", strTJ);
                                    intent.putExtra("pid", strPid);
                                    startActivity(intent);
                                    dialog.dismiss();
                                    UserReg.this.finish();//结束此界面
                                }
                            }).show();
                        } else {
                            Intent intent = new Intent(UserReg.this, UserPro.class);
                            intent.putExtra("tj", strTJ);
                            intent.putExtra("pid", strPid);
                            startActivity(intent);
                            UserReg.this.finish();//结束此界面
                        }
                    } else {
                        // A failed registration shows the reply's sm text and keeps the form
                        // filled for another try.
                        oaHelper.TOShow(UserReg.this, "" + temp.optString("sm"));
                    }
                }
            }
        }
    }

}
