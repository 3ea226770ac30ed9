/*
 * Lets the user change either the login password or the payment password, one panel at a time,
 * chosen by two radio buttons or by the "dty" extra. A login change is validated and sent at once.
 * A payment change first needs a six-character code from the dlg_smscode activity, which is kept
 * in strSMScode. Both requests go through HttpData with mHandler as the target. MyHandler tells
 * the two replies apart by msg.what (OAclass.hd_pwd or hd_pwd + 1), then either clears the inputs
 * on success or shows the reply's "sm" text.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class PWD extends Activity {
    /**
     * Shared by both requests; it is set just before each send and dismissed by MyHandler when a
     * reply arrives.
     */
    private Dialog progressDialog;
    OAclass oaHelper = new OAclass();
    MyHandler mHandler;
    Location location;
    /**
     * Verification code for a payment change; empty means none is held. It is reset on each tab
     * switch and after every payment reply, so each payment change needs a fresh code.
     */
    String strSMScode = "";

    @BindView(R.id.rb_0)
    RadioButton mRB0;
    @BindView(R.id.rb_1)
    RadioButton mRB1;
    @BindView(R.id.et_opwd)
    EditText mOpwd;
    @BindView(R.id.et_npwd)
    EditText mNpwd;
    @BindView(R.id.et_rpwd)
    EditText mRpwd;
    @BindView(R.id.et_pay_npwd)
    EditText mPayNpwd;
    @BindView(R.id.et_pay_rpwd)
    EditText mPayRpwd;
    @BindView(R.id.rg)
    RadioGroup mRG;
    @BindView(R.id.tv_submit)
    TextView mPwdLoad;
    @BindView(R.id.tv_pay_submit)
    TextView mPwdPay;
    @BindView(R.id.ll_pwd_load)
    LinearLayout mLLload;
    @BindView(R.id.ll_pwd_pay)
    LinearLayout mLLpay;

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_pay_submit,
            R.id.rb_0, R.id.rb_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rb_0:
                mRG.check(R.id.rb_0);
                // Clearing the code here means that coming back to the payment tab asks for a new
                // code.
                strSMScode = "";
                mLLload.setVisibility(View.VISIBLE);
                mLLpay.setVisibility(View.GONE);

                break;
            case R.id.rb_1:
                mRG.check(R.id.rb_1);
                strSMScode = "";
                mLLload.setVisibility(View.GONE);
                mLLpay.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_pay_submit:
                // With a code already held (six characters that isINT accepts), the request goes
                // out directly. Otherwise the code activity is opened, and onActivityResult
                // resumes through Do() once it returns a valid code.
                if(strSMScode.length()==6&&oaHelper.isINT(strSMScode))
                {
                    Do();
                }
                else{
                    Intent intent = new Intent(PWD.this,
                            dlg_smscode.class);
                    intent.putExtra("ty", 1);
                    // onActivityResult acts only on the request code hd_pwd + 3.
                    startActivityForResult(intent, OAclass.hd_pwd + 3);
                }
                break;
            case R.id.tv_submit:
                String strOpwd=mOpwd.getText().toString();
                String strNpwd=mNpwd.getText().toString();
                String strRpwd=mRpwd.getText().toString();
                // The length bounds are inclusive: 3 and 50 characters pass, while 2 or 51 fail.
                // Each failed check breaks out of the switch before any request is made.
                if(strOpwd.length()<3||strOpwd.length()>50)
                {
                    oaHelper.TOShow(PWD.this,"原登录密码必须是3-50个字符");
                    break;
                }
                if(strNpwd.length()<3||strNpwd.length()>50)
                {
                    oaHelper.TOShow(PWD.this,"新登录密码必须是3-50个字符");
                    break;
                }
                // Only the new password is compared with the repeated entry; the old one is
                // checked for length alone.
                if(!strNpwd.equals(strRpwd))
                {
                    oaHelper.TOShow(PWD.this,"两次输入的登录密码不一致");
                    break;
                }

                progressDialog = oaHelper.WaitDialog(PWD.this);
                progressDialog.show();
                // Each value goes with its own name, so a password may contain a comma.
                List<c_Http> ls = new ArrayList<c_Http>();
                ls.add(new c_Http("T", "loadpwd"));
                ls.add(new c_Http("o", strOpwd));
                ls.add(new c_Http("n", strNpwd));
                // MyHandler picks up the reply by msg.what == OAclass.hd_pwd.
                new HttpData(location).GetData(OAclass.hd_pwd, "User.aspx", ls, mHandler);

                break;
            default:
                break;
        }
    }

    /**
     * Created on the main looper in onCreate, so replies run on the UI thread and may change views
     * directly.
     */
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be non-null, because toString is called on it before the code is
            // checked.
            Log.e("获取数据", msg.obj.toString());
            // The wait dialog is left alone once the activity is finishing.
            if (!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            if (msg.what == OAclass.hd_pwd) {
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {

                    // optString yields "" when "zt" is absent, so a missing status counts as a
                    // failure and shows "sm", which is also "" if absent.
                    if (temp.optString("zt").equals("1")) {
                        mOpwd.setText("");
                        mNpwd.setText("");
                        mRpwd.setText("");
                        oaHelper.TOShow(PWD.this,"登录密码修改成功");
                    } else {
                        oaHelper.TOShow(PWD.this,temp.optString("sm")+"");
                    }
                }
            }
            if (msg.what == OAclass.hd_pwd + 1) {
                // Cleared before parsing, so the next payment submit goes back through the code
                // activity whether this one succeeded or not.
                strSMScode = "";
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {

                    if (temp.optString("zt").equals("1")) {
                        mPayNpwd.setText("");
                        mPayRpwd.setText("");
                        oaHelper.TOShow(PWD.this,"支付密码修改成功");
                    } else {
                        oaHelper.TOShow(PWD.this,temp.optString("sm")+"");
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pwd);
        //状态栏颜色
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        // getExtras() is used without a null check, so the starting intent must carry extras.
        // "dty" 0 opens the login panel and 1 opens the payment panel; any other value leaves the
        // visibility set by the layout.
        int Itmp = getIntent().getExtras().getInt("dty", 0);
        location = ((Location) this.getApplicationContext());
        mHandler = new MyHandler(Looper.getMainLooper());
        if (Itmp == 0) {
            mRG.check(R.id.rb_0);
            strSMScode = "";
            mLLload.setVisibility(View.VISIBLE);
            mLLpay.setVisibility(View.GONE);
        }
        if (Itmp == 1) {
            mRG.check(R.id.rb_1);
            strSMScode = "";
            mLLload.setVisibility(View.GONE);
            mLLpay.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Reached only with a code in strSMScode that passed the six-character check. If validation
     * fails, the code is kept, so the next submit tap calls Do() again without reopening the code
     * activity.
     */
    private void Do(){
        String strPayNpwd=mPayNpwd.getText().toString();
        String strPayRpwd=mPayRpwd.getText().toString();

        if(strPayNpwd.length()<3||strPayNpwd.length()>50)
        {
            oaHelper.TOShow(PWD.this,"新支付密码必须是3-50个字符");
        }
        else if(!strPayNpwd.equals(strPayRpwd))
        {
            oaHelper.TOShow(PWD.this,"两次输入的支付密码不一致");
        }
        else {
            progressDialog = oaHelper.WaitDialog(PWD.this);
            progressDialog.show();
            List<c_Http> ls = new ArrayList<c_Http>();
            ls.add(new c_Http("T", "PAYPWD"));
            ls.add(new c_Http("n", strPayNpwd));
            ls.add(new c_Http("code", strSMScode));
            // Sent under hd_pwd + 1 so that MyHandler treats the reply as a payment reply.
            new HttpData(location).GetData(OAclass.hd_pwd + 1, "User.aspx", ls, mHandler);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 判断是否有数据
        if (data != null) {

            if (resultCode == RESULT_OK && requestCode == OAclass.hd_pwd + 3) {
                strSMScode = data.getExtras().getString("code");
                // A code that fails this check is still stored, but the submit button's own check
                // then fails and reopens the code activity.
                if (strSMScode.length() == 6 && oaHelper.isINT(strSMScode)) {
                    Do();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
