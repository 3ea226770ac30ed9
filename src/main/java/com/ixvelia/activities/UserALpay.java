/*
 * Posts a verification code, a name and an account string to User.aspx, after the user has asked
 * for a code to be sent for the stored mobile number G_mobile. The get-code tap sends a request
 * tagged hd_alpay. When that reply's zt is "1", the handler starts a 60 second TimeCount that
 * disables the button, shows the seconds left and then enables it again. Submit checks field
 * lengths locally and then sends a request tagged hd_alpay + 1. A successful reply closes the
 * screen.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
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

public class UserALpay extends Activity {
    @BindView(R.id.tv_mobile)
    TextView mMobile;
    @BindView(R.id.tv_getcode)
    TextView mGetCode;
    @BindView(R.id.et_yzm)
    EditText mYzm;
    @BindView(R.id.et_truename)
    EditText mTruename;
    @BindView(R.id.et_alpay)
    EditText mALpay;

    MyHandler mHandler;
    private TimeCount mTimeCount;
    private Dialog progressDialog;
    OAclass oaHelper = new OAclass();
    Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_alpay);

        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);//注册

        location = (Location) getApplicationContext();
        mHandler = new MyHandler(Looper.getMainLooper());

        // The number shown comes from the shared OAclass.G_mobile, the same value the code request
        // sends.
        mMobile.setText(OAclass.G_mobile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, which would keep ticking on this screen's views.
        if (mTimeCount != null) mTimeCount.cancel();
    }

    @OnClick({R.id.iv_back, R.id.tv_getcode, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_getcode:
                progressDialog = oaHelper.WaitDialog(UserALpay.this);
                progressDialog.show();
                // The countdown starts only after the reply confirms success, so the button stays
                // enabled while this request is pending.
                new HttpData(location).GetData(oaHelper.hd_alpay, "User.aspx", "T", "ALPAYCODE," + OAclass.G_mobile, mHandler);
                break;
            case R.id.btn_submit:
                String strCode = mYzm.getText().toString();
                String strTruename = mTruename.getText().toString();
                String strAlPay = mALpay.getText().toString();

                // The checks run in order, and the first failing one shows its toast and returns
                // without a request. The code must be exactly 4 characters, the account 3 to 50
                // and the name 2 to 6; a 5-character code stops here whatever the other fields
                // hold.
                if (strCode.length() != 4) {
                    oaHelper.TOShow(UserALpay.this, "请输入4位数验证码");
                    return;
                }
                if (strAlPay.length() < 3 || strAlPay.length() > 50) {
                    oaHelper.TOShow(UserALpay.this, "请输入正确的支付宝账号");
                    return;
                }
                if (strTruename.length() < 2 || strTruename.length() > 6) {
                    oaHelper.TOShow(UserALpay.this, "请输入正确的姓名");
                    return;
                }
                progressDialog = oaHelper.WaitDialog(UserALpay.this);
                progressDialog.show();
                // Named pairs are sent here rather than comma-joined strings, so a comma in the
                // name or account stays inside its own value.
                List<c_Http> ls = new ArrayList<c_Http>();
                ls.add(new c_Http("T", "BDALPAY"));
                ls.add(new c_Http("CODE", strCode));
                ls.add(new c_Http("TRUENAME", strTruename));
                ls.add(new c_Http("ALPAY", strAlPay));
                new HttpData(location).GetData(oaHelper.hd_alpay + 1, "User.aspx", ls, mHandler);
                break;
        }
    }

    //倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs when the 60 seconds are over: it restores the label and enables the button
            // again.
            mGetCode.setText("获取验证码");
            mGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows 59.
            mGetCode.setText((millisUntilFinished / 1000) + "秒 重新发送");
        }
    }

    private class MyHandler extends Handler {
        public MyHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            if (!UserALpay.this.isFinishing())
                oaHelper.WaitDismiss(progressDialog);
            // Replies are told apart by msg.what: hd_alpay for the code request and hd_alpay + 1
            // for the submit.
            if (msg.what == oaHelper.hd_alpay) {
                JSONObject temp = oaHelper.Str2Json(UserALpay.this, msg.obj.toString(), "");
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");
                    if (strZT.equals("1")) {
                        oaHelper.TOShow(UserALpay.this, "成功发送验证码");
                        // 60000 ms in ticks of 1000 ms. The timer is kept in mTimeCount so
                        // onDestroy can cancel it.
                        mTimeCount = new TimeCount(60000, 1000);
                        mTimeCount.start();
                        mGetCode.setEnabled(false);
                    } else {
                        oaHelper.TOShow(UserALpay.this, strSM + "");
                    }
                }
            }
            if (msg.what == oaHelper.hd_alpay + 1) {
                JSONObject temp = oaHelper.Str2Json(UserALpay.this, msg.obj.toString(), "");
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");
                    if (strZT.equals("1")) {
                        oaHelper.TOShow(UserALpay.this, "密码修改成功");
                        // On success, onBackPressed leaves this screen.
                        onBackPressed();
                    } else {
                        oaHelper.TOShow(UserALpay.this, strSM + "");
                    }
                }
            }
        }
    }
}
