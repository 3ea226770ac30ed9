/*
 * Runs the second registration screen. It checks the phone number and the three optional GF
 * fields, then asks User.aspx with T=REGCODE for that number. When the reply's zt is "1", it opens
 * UserReg3 with every value collected here plus tj and pid from the launching intent. HttpData
 * delivers the reply as a Message to MyHandler on the main looper, matched by OAclass.hd_reg2.
 * onClick fills the str fields before the request and handleMessage reads them afterwards to build
 * the next intent, so they carry state across the network round trip.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

public class UserReg2 extends BaseActivity {


    /**
     * Application object cast in onCreate and handed to HttpData for each request.
     */
    Location location;
    OAclass oaHelper = new OAclass();
    private Dialog progressDialog;
    /**
     * Created on the main looper in onCreate, so replies to GetData are handled on the UI thread,
     * where views may be touched.
     */
    MyHandler mHandler;

    @BindView(R.id.ll_tj)
    LinearLayout mLLTJ ;

    @BindView(R.id.tv_tj)
    TextView mTJ ;
    @BindView(R.id.et_name)
    EditText mName;
    @BindView(R.id.et_gfname)
    EditText mGFname;
    @BindView(R.id.et_gfno)
    EditText mGFno;
    @BindView(R.id.et_gfpwd)
    EditText mGFpwd;
    @BindView(R.id.btn_submit)
    Button mSubmit;

    /**
     * Filled on submit and read back in MyHandler; empty strings mean the GF section was left
     * blank.
     */
    String strGFname="";
    String strGFno="";
    String strGFpwd="";
    String strTJ="";
    /**
     * Defaults to "0" both here and when the intent has no pid, and is forwarded unchanged to
     * UserReg3.
     */
    String strPid="0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_reg2);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(UserReg2.this);
        location = (Location) getApplicationContext();
        mHandler = new MyHandler(Looper.getMainLooper());

        // Extras are optional here; without them tj stays empty, pid stays "0", and the check
        // below hides the tj row.
        Bundle mbundle=getIntent().getExtras();
        if(mbundle!=null){
            strTJ =mbundle.getString("tj","");
            strPid =mbundle.getString("pid","0");
        }

        // tj is kept only if it is exactly 8 characters and oaHelper.isINT accepts it. For example,
        // "12345678" is shown, while "1234567" is cleared, so an invalid value is never forwarded.
        if(strTJ.length()==8 && oaHelper.isINT(strTJ)){
            mLLTJ.setVisibility(View.VISIBLE);
            mTJ.setText(strTJ);
        }
        else{
            strTJ="";
            mLLTJ.setVisibility(View.GONE);
        }


    }


    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Only the length is tested, not the characters, and the untrimmed text is what
                // gets sent and forwarded.
                if(mName.getText().toString().length()!=11){
                    oaHelper.TOShow(UserReg2.this,"请输入11位手机号码");
                }
                else{
                    strGFname=mGFname.getText().toString().trim();
                    strGFno=mGFno.getText().toString().trim();
                    strGFpwd=mGFpwd.getText().toString().trim();
                    // All-or-nothing rule for the GF fields: either all three are blank after
                    // trimming or all three are filled. For example, name and number filled with
                    // the password blank fails both sides, so a message is shown instead of a
                    // request.
                    if(strGFname.equals("")&&strGFno.equals("")&&strGFpwd.equals("") ||
                            !strGFname.equals("")&&!strGFno.equals("")&&!strGFpwd.equals("") ){
                        GetData(mName.getText().toString());
                    }
                    else{
                        oaHelper.TOShow(UserReg2.this,"同步宫妃编号需要填写全部信息。");
                    }

                }
                break;
            case R.id.iv_back:
                // Stores 1 in the static OAclass.G_TAB before closing, so the value outlives this
                // activity.
                OAclass.G_TAB=1;
                finish();
                break;
        }
    }






    /**
     * Shows a wait dialog, then sends names "T,NAME" with values joined the same way. For
     * 13800000000 the values are "REGCODE,13800000000". The reply reaches mHandler tagged with
     * OAclass.hd_reg2.
     */
    private void GetData(String NAME) {
        progressDialog = oaHelper.WaitDialog(UserReg2.this);
        progressDialog.show();
        new HttpData(location).GetData(OAclass.hd_reg2, "User.aspx", "T,NAME", "REGCODE," + NAME, mHandler);
    }


    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());

            // Skips dismissing once the activity is finishing, so a reply arriving after back is
            // pressed does not touch its window.
            if (!UserReg2.this.isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }

          if (msg.what == OAclass.hd_reg2) {
                // A null result ends handling here; the dialog is already closed and this class
                // shows nothing further.
                JSONObject temp = oaHelper.Str2Json(UserReg2.this, msg.obj.toString(), "");
                 if (temp != null) {

                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");


                    // Only zt "1" advances; any other value shows the server's sm text. The phone
                    // is re-read from the EditText rather than from the value sent.
                    if (strZT.equals("1")) {
                        Intent intent =new Intent(UserReg2.this, UserReg3.class);
                        intent.putExtra("name",mName.getText().toString());

                        intent.putExtra("gfname",strGFname);
                        intent.putExtra("gfno",strGFno);
                        intent.putExtra("gfpwd",strGFpwd);

                        intent.putExtra("tj",strTJ);
                        intent.putExtra("pid",strPid);
                        startActivity(intent);
                        // Finishing removes this screen, so pressing back in UserReg3 does not
                        // return here.
                        finish();
                    }
                    else {
                        oaHelper.TOShow(UserReg2.this, "" + strSM);
                    }
                }
            }


        }


    }


}
