/*
 * Changes the account password using a four-character code sent for the stored mobile number.
 * Clicks on the code button and the submit button each show a wait dialog and send a request
 * through HttpData, tagged hd_pwd or hd_pwd + 1. MyHandler runs on the main looper, closes the
 * dialog and picks the branch by that tag. A good code reply starts the sixty-second TimeCount
 * that locks the code button, and a good change reply closes the screen.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;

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

public class UserPwd extends BaseActivity {

    OAclass oaHelper = new OAclass();
    private Dialog progressDialog;
    MyHandler mHandler;
    Location location;
    private TimeCount mTimeCount;//更新验证码倒计时

    @BindView(R.id.tv_mobile)
    TextView mMobile;//手機號

    @BindView(R.id.et_yzm)
    EditText mYzm;//验证码

    @BindView(R.id.tv_getcode)
    TextView mGetCode;//获取验证码

    @BindView(R.id.et_pwd)
    EditText mPwd;//新密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_pwd);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        location = (Location) getApplicationContext();
        mHandler = new MyHandler(getMainLooper());
        // The number comes from the shared static OAclass.G_mobile, so it shows whatever was
        // stored there before this screen opened, and the code request below sends that same
        // value.
        mMobile.setText(OAclass.G_mobile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, which would keep ticking on this screen's views.
        if (mTimeCount != null) mTimeCount.cancel();
    }

    /**
     * Drives the code button's label while a code is pending and re-enables the button at the end;
     * the length and step come from the caller.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mGetCode.setText("获取验证码");
            mGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division drops the fraction, e.g. 59500 ms left shows 59, so the label
            // counts whole seconds down.
            mGetCode.setText(millisUntilFinished / 1000 + "秒 重新发送");
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_submit, R.id.tv_getcode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                String strCode = mYzm.getText().toString();
                String strPwd = mPwd.getText().toString();
                // Only the length is checked: any four characters pass, while three or five are
                // rejected.
                if (strCode.length() != 4) {
                    oaHelper.TOShow(UserPwd.this, "请输入4位数验证码");
                    return;
                }
                // Both ends are inclusive: 3 and 20 characters pass, 2 or 21 are rejected.
                if (strPwd.length() < 3 || strPwd.length() > 20) {
                    oaHelper.TOShow(UserPwd.this, "密码必须是3-20位字符");
                    return;
                }
                //提交修改
                progressDialog = oaHelper.WaitDialog(UserPwd.this);
                progressDialog.show();
                // Each value goes with its own name, so the password may contain a comma. The
                // hd_pwd + 1 code routes the reply to the change-password branch.
                List<c_Http> ls = new ArrayList<c_Http>();
                ls.add(new c_Http("T", "CHANGEPWD"));
                ls.add(new c_Http("CODE", strCode));
                ls.add(new c_Http("PWD", strPwd));
                new HttpData(location).GetData(oaHelper.hd_pwd + 1, "User.aspx", ls, mHandler);
                break;
            case R.id.tv_getcode:
                //获取验证码
                progressDialog = oaHelper.WaitDialog(UserPwd.this);
                progressDialog.show();
                // Uses the comma-joined form, where the name list and the value list pair up in
                // order, giving T=PWDCODE and MOBILE=the stored number.
                new HttpData(location).GetData(oaHelper.hd_pwd, "User.aspx", "T,MOBILE", "PWDCODE," + OAclass.G_mobile, mHandler);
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
            Log.e("获取数据", msg.obj.toString());
            // The wait dialog opened by either click is closed for every reply, except when the
            // activity is already finishing.
            if (!UserPwd.this.isFinishing()) oaHelper.WaitDismiss(progressDialog);
            if (msg.what == oaHelper.hd_pwd) {
                JSONObject temp = oaHelper.Str2Json(UserPwd.this, msg.obj.toString(), "");
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");
                    // Any zt other than "1", including a missing one that optString reads as an
                    // empty string, shows the reply's sm text and leaves the code button enabled.
                    if (!strZT.equals("1")) {
                        oaHelper.TOShow(UserPwd.this, "" + strSM);
                        return;
                    }

                    oaHelper.TOShow(UserPwd.this, "成功发送验证码");
                    //开始倒计时
                    mTimeCount = new TimeCount(60000, 1000);
                    mTimeCount.start();
                    mGetCode.setEnabled(false);
                }
            }
            // A separate if rather than else: hd_pwd and hd_pwd + 1 differ, so at most one branch
            // runs per message.
            if (msg.what == oaHelper.hd_pwd+1) {
                JSONObject temp = oaHelper.Str2Json(UserPwd.this, msg.obj.toString(), "");
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");
                    if (strZT.equals("1")) {
                        oaHelper.TOShow(UserPwd.this, "密码修改成功");
                        // Success leaves the screen with the back action; on failure the screen
                        // stays so the user can correct the code or password.
                        onBackPressed();
                    }else{
                        oaHelper.TOShow(UserPwd.this, "" + strSM);
                    }
                }
            }
        }
    }

}
