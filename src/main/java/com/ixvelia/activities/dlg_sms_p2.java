/*
 * Collects an SMS verification code and a payment password, then returns both to the calling
 * activity as a result. The int extra "ty" decides which code the send button requests from
 * SMScode.aspx and which class is named on the result intent; types 1, 2, 3 and 5 are handled.
 * When MyHandler gets a successful send reply on the main looper, it starts the runnable
 * countdown, which locks the send button for about a minute. Submit checks both fields locally and
 * finishes without a network call of its own.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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

import com.ixvelia.Location;
import com.ixvelia.R;

import org.json.JSONObject;

public class dlg_sms_p2 extends Activity {
    MyHandler mHandler;
    OAclass oaHelper = new OAclass();
    Location location;
    private Dialog progressDialog;
    /**
     * Countdown seconds. Each runnable tick lowers it by one, and it goes back to 60 once it drops
     * below zero, so the next countdown starts full.
     */
    int secondsLeft = 60;
    int smsType = 0;
    @BindView(R.id.tv_uid)
    TextView mUID;
    @BindView(R.id.tv_send)
    TextView mSend;
    @BindView(R.id.et_code)
    EditText mCODE;
    @BindView(R.id.et_p2)
    EditText mP2;

    private Handler handler = new Handler();// 每隔1s执行
    /**
     * Drives the resend countdown. After a successful send the first tick fires 1 s later and
     * shows 59, and tick 60 shows 0. Tick 61 reaches -1, resets the count and re-enables the
     * button, so the button stays locked for roughly 61 seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            secondsLeft--;
            if (secondsLeft < 0) {
                secondsLeft = 60;
                mSend.setText("获取验证码");
                mSend.setEnabled(true);
                handler.removeCallbacks(runnable);
            }
            else {
                mSend.setText(secondsLeft + "秒 重试");
                mSend.setEnabled(false);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_sms_p2);
        ButterKnife.bind(this);
        location = (Location) getApplicationContext();
        Bundle extras = getIntent().getExtras();
        // The caller must supply extras holding the int "ty". A value other than 1, 2, 3 or 5
        // makes send request nothing and makes submit close without a result.
        smsType=extras.getInt("ty");
        // Bound to the main looper so handleMessage can touch views and dialogs directly.
        mHandler = new MyHandler(Looper.getMainLooper());
        mUID.setText(String.valueOf(OAclass.G_uid));
    }

    @Override
    protected void onDestroy() {
        // Dropping pending ticks keeps the countdown from updating this screen's views after it is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
    //发送验证码
    private void Dodata() {
        // The wait dialog is dismissed in MyHandler when the reply tagged hd_sms_p2 arrives.
        progressDialog = oaHelper.WaitDialog(this);
        progressDialog.show();
        if(smsType==1)new HttpData(location).GetData(OAclass.hd_sms_p2, "SMScode.aspx", "T", "zzcode", mHandler);
        if(smsType==2)new HttpData(location).GetData(OAclass.hd_sms_p2, "SMScode.aspx", "T", "zhcode", mHandler);
        if(smsType==3)new HttpData(location).GetData(OAclass.hd_sms_p2, "SMScode.aspx", "T", "GWCPAYCODE", mHandler);
        if(smsType==5)new HttpData(location).GetData(OAclass.hd_sms_p2, "SMScode.aspx", "T", "UPSMS", mHandler);
    }

    @OnClick({R.id.tv_send, R.id.tv_cancel, R.id.tv_setp2, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_setp2:
                // Opens PWD with dty 1 without finishing, so the user comes back to this dialog
                // afterwards.
                Intent i = new Intent(this,PWD.class);
                i.putExtra("dty", 1);
                startActivity(i);
                break;
            case R.id.tv_send:
                Dodata();
                break;
            case R.id.tv_submit:
                //提交
                String strCode = mCODE.getText().toString();
                String strP2 = mP2.getText().toString();
                // For example, "12345" fails on length, and a six-character value fails when isINT
                // rejects it. Either case shows a toast and keeps the dialog open.
                if (strCode.length() != 6 || !oaHelper.isINT(strCode)) {
                    oaHelper.TOShow(this, "验证码必须是6位数字");
                    break;
                }
                // Password length must fall in 3..50 inclusive, so "ab" and a 51-character entry
                // are both refused.
                if (strP2.length() < 3||strP2.length() > 50) {
                    oaHelper.TOShow(this, "支付密码必须是3-50个字符");
                    break;
                }

                // The result carries smscode and p2. The class set on each intent does not route
                // it, because setResult returns to whichever activity started this one for a
                // result.
                Bundle b = new Bundle();
                b.putString("smscode", strCode);
                b.putString("p2", strP2);
                if(smsType==1){
                    Intent intent = new Intent(this, Mzz.class);
                    intent.putExtras(b);//将数据与intent绑定
                    setResult(RESULT_OK, intent);//关键代码，传回数据
                }
                if(smsType==2){
                    Intent intent = new Intent(this, Mzz.class);
                    intent.putExtras(b);//将数据与intent绑定
                    setResult(RESULT_OK, intent);//关键代码，传回数据
                }
                if(smsType==3){
                    Intent intent = new Intent(this, GWCjs.class);
                    intent.putExtras(b);//将数据与intent绑定
                    setResult(RESULT_OK, intent);//关键代码，传回数据
                }
                if(smsType==5){
                    Intent intent = new Intent(this, Uup.class);
                    intent.putExtras(b);//将数据与intent绑定
                    setResult(RESULT_OK, intent);//关键代码，传回数据
                }finish();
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
            if (!isFinishing()) oaHelper.WaitDismiss(progressDialog);
            if (msg.what == OAclass.hd_sms_p2) {
                // A null from Str2Json means the reply is ignored. "zt" equal to "1" marks
                // success; otherwise the server's "sm" text is shown.
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if(temp.optString("zt").equals("1")){
                        // Clearing first keeps a single tick chain. Without it, a second success
                        // would post another runnable and the count would fall by two each second.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 1000);
                    } else oaHelper.TOShow(dlg_sms_p2.this, "" + temp.optString("sm"));
                }
            }
        }
    }
}
