/*
 * Takes a note of up to 1000 characters and posts it to UBook.aspx as an NADD request. MyHandler
 * handles the reply tagged hd_ublist+6 on the main looper. On success it closes the screen with
 * RESULT_OK; on failure it shows the server's message and stays open.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvelia.Location;
import com.ixvelia.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class msgadd extends Activity {
    MyHandler mHandler;
    OAclass oaHelper = new OAclass();
    Location location;
    private Dialog progressDialog;
    @BindView(R.id.et_nn)
    EditText mNN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_msgadd);
        ButterKnife.bind(this);
        location = (Location) getApplicationContext();
  
        // The main looper lets handleMessage dismiss the dialog and finish the activity directly.
        mHandler = new MyHandler(Looper.getMainLooper());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;

            case R.id.tv_submit:
                //提交
                String strNN = mNN.getText().toString();
                // Only the upper bound is checked, so an empty note is still sent.
                if (strNN.length() > 1000 ) {
                    oaHelper.TOShow(this, "内容不能超过1000个字符");
                    break;
                }
                // The wait dialog stays up until handleMessage dismisses it on the reply.
                progressDialog = oaHelper.WaitDialog(this);
                progressDialog.show();
                // Each c_Http holds a parameter name and its value: T selects the NADD action and
                // nn carries the note.
                List<c_Http> ls = new ArrayList<c_Http>();
                ls.add(new c_Http("T", "NADD"));
                ls.add(new c_Http("nn", strNN));
                // The tag hd_ublist+6 must match the one tested in handleMessage, or the reply is
                // ignored.
                new HttpData(location).GetData(OAclass.hd_ublist+6, "UBook.aspx", ls, mHandler);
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
            if (msg.what == OAclass.hd_ublist+6) {
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if(temp.optString("zt").equals("1")){
                        // The result bundle is empty; the caller only learns that the note was
                        // saved.
                        Bundle b = new Bundle();
                        Intent i = new Intent(msgadd.this, Uup.class);
                        i.putExtras(b);//将数据与intent绑定
                        setResult(RESULT_OK, i);//关键代码，传回数据
                        finish();
                    } else oaHelper.TOShow(msgadd.this, "" + temp.optString("sm"));
                }
            }
        }
    }
}
