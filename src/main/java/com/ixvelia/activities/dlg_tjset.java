/*
 * Lets the user enter an eight-digit referrer ID and submits it to User.aspx as an uptj request.
 * MyHandler handles the reply tagged hd_tjset on the main looper. On success it closes the screen
 * with the referrer's details as the result. On failure it shows the server's message and leaves
 * the screen open for another attempt.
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

public class dlg_tjset extends Activity {
    MyHandler mHandler;
    OAclass oaHelper = new OAclass();
    Location location;
    private Dialog progressDialog;
    @BindView(R.id.tv_uid)
    TextView mUID;
    @BindView(R.id.et_tj)
    EditText mTJ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_tjset);
        ButterKnife.bind(this);
        // The application object must be a Location, because it is passed to every HttpData
        // request made here.
        location = (Location) getApplicationContext();
        getIntent().getExtras();
  
        mHandler = new MyHandler(Looper.getMainLooper());
        mUID.setText(String.valueOf(OAclass.G_uid));
    }
    //发送验证码
    private void Dodata() {
        progressDialog = oaHelper.WaitDialog(this);
        progressDialog.show();
        new HttpData(location).GetData(OAclass.hd_tjset, "SMScode.aspx", "T", "zzcode", mHandler);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_send:

                Dodata();
                break;
            case R.id.tv_submit:
                //提交

                String strTJ = mTJ.getText().toString();

                // For example, "1234567" fails on length, and an eight-character ID fails when
                // isINT rejects it. Nothing is sent in either case.
                if (strTJ.length() != 8 || !oaHelper.isINT(strTJ)) {
                    oaHelper.TOShow(this, "推荐人ID必须是8位数字");
                    break;
                }
                progressDialog = oaHelper.WaitDialog(this);
                progressDialog.show();
                // The key list "T,tj" lines up by position with the value "uptj," plus the ID, for
                // example "uptj,12345678".
                new HttpData(location).GetData(OAclass.hd_tjset, "User.aspx", "T,tj", "uptj," + strTJ, mHandler);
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
            // Dismissed before parsing, so the wait dialog closes on success and failure alike.
            if (!isFinishing()) oaHelper.WaitDismiss(progressDialog);
            if (msg.what == OAclass.hd_tjset) {
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if(temp.optString("zt").equals("1")){
                        // Hands back tj, tjniname and canup; canup falls back to 0 when the reply
                        // lacks it.
                        Bundle b = new Bundle();
                        b.putString("tj", temp.optString("tj"));
                        b.putString("tjniname", temp.optString("tjniname"));
                        b.putInt("canup",temp.optInt("canup", 0));

                        Intent i = new Intent(dlg_tjset.this, Uup.class);
                        i.putExtras(b);//将数据与intent绑定
                        setResult(RESULT_OK, i);//关键代码，传回数据
                        finish();
                    } else oaHelper.TOShow(dlg_tjset.this, "" + temp.optString("sm"));
                }
            }
        }
    }
}
