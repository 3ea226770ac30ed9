/*
 * Resets an account password with an SMS code. The send button calls GetData, which asks
 * SMScode.aspx for a code, and the reply starts a countdown that keeps the button disabled. The
 * submit button checks the form locally and posts the mobile number, code and new password to
 * User.aspx. Both replies come back to MyHandler on the main thread, told apart by hd_repwd and
 * hd_repwd+1. Ijs, the countdown runnable and progressDialog are state shared between these steps.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PwdReset extends Activity {
    OAclass oaHelper = new OAclass();
    Location location;
    MyHandler mHandler;
    /**
     * Seconds left before the send button works again; the runnable counts it down.
     */
    int Ijs = 60;
    private Dialog progressDialog;
    @BindView(R.id.et_mobile)
    EditText mMobile;
    @BindView(R.id.et_code)
    EditText mCode;
    @BindView(R.id.tv_send)
    TextView mSend;
    @BindView(R.id.et_npwd)
    EditText mNpwd;
    @BindView(R.id.et_rpwd)
    EditText mRpwd;
    @BindView(R.id.bt_submit)
    Button mSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pwdreset);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        location = (Location) getApplicationContext();
        mHandler = new MyHandler(Looper.getMainLooper());
    }

    private void GetData() {
        String strzh = mMobile.getText().toString();
        // Only the length is checked, so any 11 characters pass.
        if (strzh.length() != 11) {
            oaHelper.TOShow(PwdReset.this, "手机号码不正确！");
            return;
        }
        // The countdown is reset, and sending is disabled before the request goes out, so another
        // tap cannot ask for a second code while this one is pending. The handler turns it back on
        // if the request fails.
        Ijs = 60;
        mSend.setEnabled(false);
        progressDialog = oaHelper.WaitDialog(PwdReset.this);
        progressDialog.show();
        // The tag hd_repwd routes the reply to the SMS branch of MyHandler.
        new HttpData(location).GetData(OAclass.hd_repwd, "SMScode.aspx", "T,mobile", "REPWDSMS," + strzh, mHandler);
    }

    @OnClick({R.id.iv_back, R.id.bt_submit, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:onBackPressed();break;
            case R.id.tv_send://发短信
                 GetData();
                break;
            case R.id.bt_submit:
                String strzh = mMobile.getText().toString();
                String Npwd = mNpwd.getText().toString();
                String Rpwd = mRpwd.getText().toString();
                String strCode = mCode.getText().toString();
                // The checks run in order and stop at the first failure, e.g. code "12a456" fails
                // the digit check before the length check is reached.
                if (strzh.length() != 11) {
                    oaHelper.TOShow(PwdReset.this, "手机号码不正确！");
                    return;
                }
                if (!oaHelper.isINT(strCode)) {
                    oaHelper.TOShow(PwdReset.this, "验证码必须是数字！");
                    return;
                }
                if (strCode.length() != 6) {
                    oaHelper.TOShow(PwdReset.this, "验证码必须是6位数字！");
                    return;
                }
                // Passwords of 3 to 50 characters are accepted here.
                if (Npwd.length() < 3 || Npwd.length() > 50) {
                    oaHelper.TOShow(PwdReset.this, "登陆密码必须是3-20个字符！");
                    return;
                }
                if (!Npwd.equals(Rpwd)) {
                    oaHelper.TOShow(PwdReset.this, "两次输入的登陆密码不一致！");
                    return;
                }
                progressDialog = oaHelper.WaitDialog(PwdReset.this);
                progressDialog.show();
                HttpData mHttp = new HttpData(location);
                // hd_repwd + 1 tags the reset reply. Each value goes with its own name, so the
                // password may contain a comma.
                List<c_Http> ls = new ArrayList<c_Http>();
                ls.add(new c_Http("T", "REPWD"));
                ls.add(new c_Http("mobile", strzh));
                ls.add(new c_Http("code", strCode));
                ls.add(new c_Http("pwd", Npwd));
                mHttp.GetData(OAclass.hd_repwd + 1, "User.aspx", ls, mHandler);
                break;
        }
    }

    /**
     * Created on the thread that builds the activity, so the countdown runs on the main thread and
     * may touch mSend.
     */
    private Handler handler = new Handler();
    /**
     * Each tick lowers Ijs and shows it. Starting from 60, the first tick shows "59秒 重试". The tick
     * after "0秒" sets Ijs to -1, so the button is re-enabled after about 61 seconds and Ijs is set
     * back to 60.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            Ijs--;
            if (Ijs < 0) {
                Ijs = 60;
                mSend.setText("获取验证码");
                mSend.setEnabled(true);
                handler.removeCallbacks(runnable);
            } else {
                mSend.setText(Ijs + "秒 重试");
                mSend.setEnabled(false);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, which would keep ticking on this screen's views.
        handler.removeCallbacks(runnable);
    }

    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            // The wait dialog is dismissed only while the activity is not finishing.
            if (!PwdReset.this.isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            JSONObject temp;
            if (msg.what == OAclass.hd_repwd) {//发短信
                temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    if (!strZT.equals("1")) {
                        mSend.setEnabled(true);
                        oaHelper.TOShow(PwdReset.this, "" + temp.optString("sm"));
                        return;
                    } else {
                        // Pending ticks are removed first, so a second success reply does not run
                        // two countdowns at double speed.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 1000);
                    }
                } else {
                    // No JSON reply (e.g. "n" on a network error): no code was sent.
                    mSend.setEnabled(true);
                }
            }
            // A reply that is not JSON shows nothing; the user stays on the form and may submit
            // again.
            if (msg.what == OAclass.hd_repwd + 1) {
                temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    if (strZT.equals("1")) {
                        oaHelper.TOShow(PwdReset.this, "密码修改成功");
                        // On success this screen closes, and onDestroy stops any countdown still
                        // running.
                        finish();
                    } else {
                        oaHelper.TOShow(PwdReset.this, "" + temp.optString("sm"));
                    }
                }
            }
        }
    }
}
