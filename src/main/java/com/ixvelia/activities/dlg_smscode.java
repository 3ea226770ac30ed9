/*
 * Asks for a six-digit SMS code and hands it back to the caller as the result "code". Extra "ty" 0
 * requests PAYCODE and 1 requests PAYPWDCODE from SMScode.aspx; missing extras count as 0.
 * MyHandler handles the reply tagged hd_paysms on the main looper. It starts the runnable
 * countdown on success or shows the server's message otherwise. Submit validates the code locally
 * and finishes.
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

public class dlg_smscode extends Activity {
    MyHandler mHandler;
    OAclass oaHelper = new OAclass();
    Location location;
    private Dialog progressDialog;
    /**
     * Seconds left before the send button is usable again. It is reset to 60 both by the runnable
     * and by each new send.
     */
    int secondsLeft = 60;
    int smsType = 0;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_send)
    TextView mSend;
    @BindView(R.id.et_code)
    EditText mCode;

    private Handler handler = new Handler();// 每隔1s执行
    /**
     * Trace from 60: ticks show 59 down to 0 over sixty seconds. The next tick takes it to -1,
     * which restores 60, relabels the button and re-enables it.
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
        setContentView(R.layout.dlg_smscode);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Without extras smsType stays 0, the PAYCODE path, and a missing "ty" key also reads as
        // 0.
        if (extras != null) {
            smsType = extras.getInt("ty", 0);
        }
        location = (Location) getApplicationContext();
        // The main looper lets handleMessage update the dialog and button directly.
        mHandler = new MyHandler(Looper.getMainLooper());
        mName.setText(String.valueOf(OAclass.G_uid));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, which would keep ticking on this screen's views.
        handler.removeCallbacks(runnable);
    }
    //发送验证码
    private void GetData() {
        // Resetting here makes the countdown started by this request's reply begin from a full
        // minute.
        secondsLeft = 60;
        progressDialog = oaHelper.WaitDialog(this);
        progressDialog.show();
        if(smsType==0)new HttpData(location).GetData(OAclass.hd_paysms, "SMScode.aspx", "T", "PAYCODE", mHandler);
        if(smsType==1)new HttpData(location).GetData(OAclass.hd_paysms, "SMScode.aspx", "T", "PAYPWDCODE", mHandler);
    }

    @OnClick({R.id.tv_send, R.id.tv_cancel,  R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Finishing with no result set returns RESULT_CANCELED to the caller.
                finish();
                break;
            case R.id.tv_send:
                //发送验证码
                GetData();
                break;
            case R.id.tv_submit:
                //提交
                String strCode = mCode.getText().toString();
                // Digits are checked before length, so "12ab56" gets the numeric message and
                // "12345" gets the length message.
                if (!oaHelper.isINT(strCode)) {
                    oaHelper.TOShow(this, "验证码必须是数字！");
                    break;
                }
                if (strCode.length() != 6) {
                    oaHelper.TOShow(this, "验证码必须是6位数字！");
                    break;
                }
                Bundle b = new Bundle();
                b.putString("code", strCode);
                // Only types 0 and 1 set a result; any other value finishes with the default
                // cancelled result.
                if (smsType == 0) {
                    Intent i = new Intent(this, GWCjs.class);
                    i.putExtras(b);//将数据与intent绑定
                    setResult(RESULT_OK, i);//关键代码，传回数据

                }
                if (smsType == 1) {
                    Intent i = new Intent(this, PWD.class);
                    i.putExtras(b);//将数据与intent绑定
                    setResult(RESULT_OK, i);//关键代码，传回数据

                }
                finish();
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
            if (msg.what == OAclass.hd_paysms) {
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if(temp.optString("zt").equals("1")){
                        // Removing before posting keeps one countdown chain, so repeated successes
                        // cannot make it tick twice a second.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 1000);
                    } else oaHelper.TOShow(dlg_smscode.this, "" + temp.optString("sm"));
                }
            }
        }
    }
}
