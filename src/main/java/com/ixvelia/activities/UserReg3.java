/*
 * Runs the last registration step. It receives the phone number, GF fields, tj and pid from
 * UserReg2, validates the four code boxes and both passwords, and posts them with T=REG to
 * User.aspx. Replies come back to MyHandler on the main looper and are split by msg.what:
 * OAclass.hd_reg3 for registration and hd_reg3+1 for a code resend. TimeCount owns the resend
 * label, which is disabled while a countdown runs and re-enabled only in onFinish.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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

/**
 * Final registration step. The user enters a code in four single-character boxes plus two
 * passwords. A resend link is locked by a 60-second countdown. On success, the session values are
 * stored in OAclass and the "data" preferences, and Main is opened.
 */
public class UserReg3 extends BaseActivity {

    /**
     * Application context cast to Location; each HttpData request here is built from it.
     */
    Location location;
    OAclass oaHelper = new OAclass();
    private Dialog progressDialog;
    /**
     * Bound to the main looper, so both request kinds deliver their replies on the UI thread.
     */
    MyHandler mHandler;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.et_c1)
    EditText mC1;
    @BindView(R.id.et_c2)
    EditText mC2;
    @BindView(R.id.et_c3)
    EditText mC3;
    @BindView(R.id.et_c4)
    EditText mC4;
    @BindView(R.id.et_pwd)
    EditText mPwd;
    @BindView(R.id.et_pwd2)
    EditText mPwd2;
    @BindView(R.id.btn_submit)
    Button mSubmit;
    @BindView(R.id.tv_js)
    TextView mJS;

    /**
     * Current countdown; replaced after a successful resend and cancelled in onDestroy.
     */
    private TimeCount mTimeCount;
    String strName="";
    String strGFname="";
    String strGFno="";
    String strGFpwd="";
    String strTJ="";
    String strPid="0";
    /**
     * Concatenation of the four boxes, rebuilt on every submit.
     */
    String strCode="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_reg3);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(UserReg3.this);
        // Precondition: the launching intent must carry extras, as UserReg2 provides. name has no
        // default, while the other keys fall back to empty or "0".
        Bundle mbundle=getIntent().getExtras();

        strName =mbundle.getString("name");
        strGFname =mbundle.getString("gfname","");
        strGFno =mbundle.getString("gfno","");
        strGFpwd =mbundle.getString("gfpwd","");
        strTJ =mbundle.getString("tj","");
        strPid =mbundle.getString("pid","0");

        location = (Location) getApplicationContext();
        mHandler = new MyHandler(Looper.getMainLooper());
        mName.setText("验证码已发送到： +86 "+strName );

        // 60 000 ms in total with 1 000 ms ticks. The label is set here so it reads correctly
        // before the first tick arrives, and disabling tv_js blocks resend until onFinish.
        mTimeCount = new TimeCount(1000 * 60, 1000);
        mTimeCount.start();
        mJS.setText("60秒 后重新发送");
        mJS.setEnabled(false);

        // Each box keeps only its newest character and, once it holds one character that isINT0
        // accepts, clears the next box and moves focus there. For example, typing 5 into a box
        // holding 3 gives "35", which is cut to "5". That setText fires afterTextChanged again
        // with "5", and that nested call moves focus. The outer call still sees "35" (length 2),
        // so it does not advance a second time.
        mC1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化" + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入" );
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str=s.toString();
                if(str.length() > 1) {
                    mC1.setText( str.substring(str.length()-1));
                }
                if(oaHelper.isINT0(str)&&str.length() == 1) {
                    // The next box is emptied first, so typing again replaces its old digit
                    // instead of being cut back to one.
                    mC2.setText("");
                    mC2.setFocusable(true);
                    mC2.setFocusableInTouchMode(true);
                    mC2.requestFocus();
                }

            }
        });
        // Same rule as the first box, advancing to the third.
        mC2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化" + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入" );
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str=s.toString();
                if(str.length() > 1) {
                    mC2.setText( str.substring(str.length()-1));
                }
                if(oaHelper.isINT0(str)&&str.length() == 1) {
                    mC3.setText("");
                    mC3.setFocusable(true);
                    mC3.setFocusableInTouchMode(true);
                    mC3.requestFocus();
                }


            }
        });
        // Same rule, advancing to the fourth box.
        mC3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化" + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入" );
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str=s.toString();
                if(str.length() > 1) {
                    mC3.setText( str.substring(str.length()-1));
                }
                if(oaHelper.isINT0(str)&&str.length() == 1) {
                    mC4.setText("");
                    mC4.setFocusable(true);
                    mC4.setFocusableInTouchMode(true);
                    mC4.requestFocus();
                }


            }
        });
        // Last box: after one accepted character, focus moves to the login password and no box is
        // cleared.
        mC4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入" );
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str=s.toString();
                if(str.length() > 1) {
                    mC4.setText( str.substring(str.length()-1));
                }
                if(oaHelper.isINT0(str)&&str.length() == 1) {
                    mPwd.setFocusable(true);
                    mPwd.setFocusableInTouchMode(true);
                    mPwd.requestFocus();
                }

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, which would keep ticking on this screen's views.
        mTimeCount.cancel();
    }


    @OnClick({R.id.iv_back, R.id.btn_submit,R.id.tv_js})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Each box holds at most one character, so length 4 means every box is filled;
                // only the count is checked here, not the content.
                strCode=mC1.getText().toString()+mC2.getText().toString()+mC3.getText().toString()+mC4.getText().toString();
                String strPwd=mPwd.getText().toString();
                String strPwd2=mPwd2.getText().toString();
                if(strCode.length()!=4){
                    oaHelper.TOShow(UserReg3.this,"请输入4位数验证码");
                }else if(strPwd.length() < 3 || strPwd.length() > 20) {
                    oaHelper.TOShow(UserReg3.this,"登陆密码必须是3-20位字符");
                }else if(strPwd2.length() < 3 || strPwd2.length() > 20){
                    oaHelper.TOShow(UserReg3.this,"支付密码必须是3-20位字符");
                }else if(strName.length()!=11){
                    oaHelper.TOShow(UserReg3.this,"请填写手机号码");
                }
                else{
                    GetData(strName,strPwd,strPwd2,strCode);
                }

                break;
            case R.id.iv_back:
                // Back only returns to the previous screen; unlike UserReg2, it does not set
                // OAclass.G_TAB.
                onBackPressed();
                break;
            case R.id.tv_js:
                progressDialog = oaHelper.WaitDialog(UserReg3.this);
                progressDialog.show();
                // Resend sends the same REGCODE request as UserReg2 but tags the reply with
                // hd_reg3+1, so MyHandler can tell it apart from the registration reply.
                new HttpData(location).GetData(OAclass.hd_reg3+1, "User.aspx", "T,NAME", "REGCODE," + strName, mHandler);

                break;

        }
    }



    /**
     * Sends each field as its own name/value pair. The GF values and tj come from the fields set
     * in onCreate, and pid is not included.
     */
    private void GetData(String NAME,String Pwd,String Pwd2,String Code) {
        progressDialog = oaHelper.WaitDialog(UserReg3.this);
        progressDialog.show();
        HttpData getinfo = new HttpData(location);
        // Each value goes with its own name, so a password or optional field may contain a comma.
        List<c_Http> ls = new ArrayList<c_Http>();
        ls.add(new c_Http("T", "REG"));
        ls.add(new c_Http("NAME", NAME));
        ls.add(new c_Http("CODE", Code));
        ls.add(new c_Http("PWD", Pwd));
        ls.add(new c_Http("PWD2", Pwd2));
        ls.add(new c_Http("GFNAME", strGFname));
        ls.add(new c_Http("GFNO", strGFno));
        ls.add(new c_Http("GFPWD", strGFpwd));
        ls.add(new c_Http("TJ", strTJ));
        getinfo.GetData(OAclass.hd_reg3, "User.aspx", ls, mHandler);
    }


    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The response may carry the session id, so only the message code is logged
            Log.e("获取数据", "what=" + msg.what);

            if (!UserReg3.this.isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }

            // Registration reply; zt "1" means success and sm carries the text shown otherwise.
            if (msg.what == OAclass.hd_reg3) {
                JSONObject temp = oaHelper.Str2Json(UserReg3.this, msg.obj.toString(), "");
                if (temp != null) {

                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");


                    if (strZT.equals("1")) {
                        // optString yields "" for a missing key, and parseInt then throws
                        // NumberFormatException, so uid and type must be numeric in a success
                        // reply.
                        OAclass.G_uid=Integer.parseInt(temp.optString("uid"));
                        OAclass.G_type=Integer.parseInt(temp.optString("type"));
                        OAclass.G_seid =temp.optString("seid");
                        OAclass.G_mobile =temp.optString("mobile");
                        // Values are saved only when uid is positive and seid has more than five
                        // characters. Otherwise the static fields are still set and Main still
                        // opens, but nothing is persisted. commit writes synchronously, so the
                        // values are stored before Main starts.
                        if (OAclass.G_uid > 0 && OAclass.G_seid.length() > 5) {
                            SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                            editor.putInt("uid", OAclass.G_uid);
                            editor.putString("seid", OAclass.G_seid);
                            editor.commit();
                        }
                        startActivity(new Intent(UserReg3.this, Main.class));
                        finish();
                    }
                    else {
                        oaHelper.TOShow(UserReg3.this, "" + strSM);
                    }
                }
            }
            // Resend reply: on success, a fresh 60-second countdown replaces mTimeCount and the
            // link is disabled again. The previous timer has already finished, since the link is
            // clickable only after onFinish.
            if (msg.what == OAclass.hd_reg3+1) {
                JSONObject temp = oaHelper.Str2Json(UserReg3.this, msg.obj.toString(), "");
                if (temp != null) {

                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");


                    if (strZT.equals("1")) {
                        mTimeCount = new TimeCount(1000 * 60, 1000);
                        mTimeCount.start();
                        mJS.setText("60秒后重新发送");
                        mJS.setEnabled(false);
                    }
                    else {
                        oaHelper.TOShow(UserReg3.this, "" + strSM);
                    }
                }


            }



        }


    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * This is the only place that re-enables tv_js; the color change marks it as clickable.
         */
        @Override
        public void onFinish() {// 计时完毕时触发
            mJS.setText("请点击重新获取 【验证码】");
            mJS.setTextColor(Color.parseColor("#1C83BC"));
            mJS.setEnabled(true);
        }

        /**
         * Integer division truncates, so with 59 500 ms left the label shows 59.
         */
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mJS.setText(millisUntilFinished / 1000 + "秒 后重新发送");
            mJS.setTextColor(Color.parseColor("#E0432D"));
        }
    }



}
