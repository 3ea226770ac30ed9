/*
 * Changes the account's phone number in two steps, tracked by step. At step 0 the user asks for a
 * code for the current number and confirms it, which moves the screen to step 1, where a new
 * number and its code are entered. Each request goes to "User.aspx" with its own message code,
 * hd_mobile plus 0 to 3, and MyHandler branches on that code. After a code is sent, a TimeCount
 * countdown disables the matching get-code button for sixty seconds. When a change is confirmed,
 * the new number goes to the UI, OAclass.G_mobile and local storage, and the screen returns to
 * step 0.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;

import org.json.JSONObject;

public class UserMobile extends Activity {
    @BindView(R.id.tv_omobile)
    TextView mOmobile;
    @BindView(R.id.tv_ogetcode)
    TextView mOGetCode;
    @BindView(R.id.et_oyzm)
    EditText mOYzm;

    @BindView(R.id.tv_getcode)
    TextView mGetCode;
    @BindView(R.id.et_yzm)
    EditText mYzm;
    @BindView(R.id.et_mobile)
    EditText mMobile;

    @BindView(R.id.btn_osubmit)
    Button mOSubmit;
    @BindView(R.id.btn_submit)
    Button mSubmit;

    @BindView(R.id.ll_old)
    LinearLayout mOld;
    @BindView(R.id.ll_new)
    LinearLayout mNew;


    private Dialog progressDialog;
    MyHandler mHandler;
    Location location;
    OAclass oaHelper = new OAclass();
    private TimeCount mTimeCount;

    /**
     * A value of 0 shows the old-number panel and 1 shows the new-number panel; only MyHandler
     * changes it.
     */
    int step=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_mobile);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);

        location=(Location)getApplicationContext();
        mHandler = new MyHandler(Looper.getMainLooper());
        mOmobile.setText(OAclass.G_mobile);
        // Called after the views are bound, because it sets their visibility.
        DoShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, which would keep ticking on this screen's views.
        if (mTimeCount != null) mTimeCount.cancel();
    }

    /**
     * Any step other than 0 or 1 leaves the visibility as it was.
     */
    private void DoShow(){
        if(step==0){
            mOld.setVisibility(View.VISIBLE);
            mNew.setVisibility(View.GONE);
            mOSubmit.setVisibility(View.VISIBLE);
            mSubmit.setVisibility(View.GONE);
        }
        if(step==1){
            mOld.setVisibility(View.GONE);
            mNew.setVisibility(View.VISIBLE);
            mOSubmit.setVisibility(View.GONE);
            mSubmit.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_ogetcode,R.id.tv_getcode,R.id.iv_back,R.id.btn_osubmit,R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ogetcode:
                //获取旧验证码
                progressDialog = oaHelper.WaitDialog(this);
                progressDialog.show();
                // The current number is not sent; the request carries only the action name.
                new HttpData(location).GetData(OAclass.hd_mobile, "User.aspx","T","OLDMOBILECODE", mHandler);
                break;

            case R.id.tv_getcode:
                String strMobile=mMobile.getText().toString();
                if(strMobile.length()!=11){
                    oaHelper.TOShow(this,"手机号码必须是11位");
                    break;
                }
                //获取验证码
                progressDialog = oaHelper.WaitDialog(this);
                progressDialog.show();
                // Reply code hd_mobile+2 lets MyHandler tell this reply apart from the old-number
                // one.
                new HttpData(location).GetData(OAclass.hd_mobile+2, "User.aspx","T,MOBILE","NEWMOBILECODE,"+strMobile, mHandler);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                String strNCode=mYzm.getText().toString();
                String strNMobile=mMobile.getText().toString();

                // Both fields are checked before sending: the number must be exactly 11 characters
                // and the code exactly 4.
                if(strNMobile.length()!=11){
                    oaHelper.TOShow(this,"手机号码必须是11位");
                    break;
                }

                // For example, "123" stays on screen with a prompt, while "1234" is sent.
                if(strNCode.length()!=4){
                    oaHelper.TOShow(this,"请输入4位数验证码");
                    break;
                }
                //更换
                progressDialog=oaHelper.WaitDialog(this);
                progressDialog.show();
                new HttpData(location).GetData(OAclass.hd_mobile+3,"User.aspx","T,MOBILE,CODE","NEWMOBILECHECK,"+strNMobile+","+strNCode,mHandler);
                break;
            case R.id.btn_osubmit:
                //旧验证码确定
                String strCode=mOYzm.getText().toString();
                if(strCode.length()!=4){
                    oaHelper.TOShow(this,"请输入4位数验证码");
                    break;
                }
                //验证旧手机号码
                progressDialog=oaHelper.WaitDialog(this);
                progressDialog.show();
                // Success of this check is what moves the screen to step 1.
                new HttpData(location).GetData(OAclass.hd_mobile+1,"User.aspx","T,CODE","OLDMOBILECHECK,"+strCode,mHandler);
                break;

        }
    }



    /**
     * Runs on the main looper, so it may update views and start the timer directly.
     */
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            // The dialog is dismissed for every reply before the code branches on what.
            if (!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            // Each of the four branches parses the reply, treats "zt" equal to "1" as success and
            // otherwise shows the "sm" text.
            if(msg.what==OAclass.hd_mobile){
                JSONObject temp=oaHelper.Str2Json(UserMobile.this,msg.obj.toString(),"");
                if(temp!=null){
                    String strZT=temp.optString("zt");
                    String strSM=temp.optString("sm");

                    if(strZT.equals("1")){
                        //验证码发送成功
                        oaHelper.TOShow(UserMobile.this,"成功发送验证码");
                        //开始倒计时 方法。。。让获取验证码变灰按钮，再60秒以后恢复按钮，显示获取验证码
                        mTimeCount = new TimeCount(60000, 1000 ,0);
                        mTimeCount.start();
                        // The button stays disabled until TimeCount.onFinish enables it again.
                        mOGetCode.setEnabled(false);
                    }
                    else
                    {
                        oaHelper.TOShow(UserMobile.this,""+strSM);
                    }
                }
            }

            if(msg.what==OAclass.hd_mobile+1){
                JSONObject temp=oaHelper.Str2Json(UserMobile.this,msg.obj.toString(),"");
                if(temp!=null){
                    String strZT=temp.optString("zt");
                    String strSM=temp.optString("sm");

                    if(strZT.equals("1")){
                        //旧手机验证成功，
                        step=1;
                        DoShow();
                        oaHelper.TOShow(UserMobile.this,"请输入新手机号码和验证码");
                    }
                    else
                    {
                        oaHelper.TOShow(UserMobile.this,""+strSM);
                    }
                }
            }

            if(msg.what==OAclass.hd_mobile+2){
                JSONObject temp=oaHelper.Str2Json(UserMobile.this,msg.obj.toString(),"");
                if(temp!=null){
                    String strZT=temp.optString("zt");
                    String strSM=temp.optString("sm");

                    if(strZT.equals("1")){
                        //验证码发送成功
                        oaHelper.TOShow(UserMobile.this,"成功发送验证码");
                        //开始倒计时 方法。。。让获取验证码变灰按钮，再60秒以后恢复按钮，显示获取验证码
                        mTimeCount = new TimeCount(60000, 1000 ,1);
                        mTimeCount.start();
                        mGetCode.setEnabled(false);
                    }
                    else
                    {
                        oaHelper.TOShow(UserMobile.this,""+strSM);
                    }
                }
            }

            if(msg.what==OAclass.hd_mobile+3){
                JSONObject temp=oaHelper.Str2Json(UserMobile.this,msg.obj.toString(),"");
                if(temp!=null){
                    String strZT=temp.optString("zt");
                    String strSM=temp.optString("sm");

                    if(strZT.equals("1")){
                        // The displayed and stored number come from the server's "mobile" field,
                        // not from the text box.
                        mOmobile.setText(temp.optString("mobile"));
                        OAclass.G_mobile=temp.optString("mobile");
                        // Writes the same number through oaHelper.UpData with "Config", "mobile"
                        // and the condition "_id>=0".
                        oaHelper.UpData(UserMobile.this,"Config","mobile",""+temp.optString("mobile"),"_id>=0");
                        // Going back to step 0 shows the old-number panel again, now with the new
                        // number as current.
                        step=0;
                        DoShow();
                        oaHelper.TOShow(UserMobile.this,"手机号码修改成功");
                    }
                    else
                    {
                        oaHelper.TOShow(UserMobile.this,""+strSM);
                    }
                }
            }
        }
    }

    /**
     * Counts down on one button chosen by buttonType: 0 for mOGetCode and 1 for mGetCode; any
     * other value changes nothing.
     */
    class TimeCount extends CountDownTimer {
        int buttonType  = 0;
        public TimeCount(long millisInFuture, long countDownInterval ,int type) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            buttonType = type;
        }
        @Override
        public void onFinish() {//计时完毕时触发
            // Restoring the text and enabled state lets the user request another code.
            if (buttonType  == 0) {
                mOGetCode.setText("获取验证码");
                mOGetCode.setEnabled(true);
            }
            if (buttonType  == 1) {
                mGetCode.setText("获取验证码");
                mGetCode.setEnabled(true);
            }

        }
        @Override
        public void onTick(long millisUntilFinished){
            //计时过程显示
            if (buttonType  == 0) {
                // Integer division drops the remainder, so 45300 ms left shows "45秒 重新发送".
                mOGetCode.setText(millisUntilFinished / 1000 + "秒 重新发送");
            }
            if (buttonType  == 1) {
                mGetCode.setText(millisUntilFinished / 1000 + "秒 重新发送");
            }

        }
    }

}
