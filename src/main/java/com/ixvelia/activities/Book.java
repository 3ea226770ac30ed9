/*
 * Feedback form that prefills the user id and mobile from OAclass statics and checks both fields
 * on submit. It then posts them to "Other.aspx" through HttpData and shows a wait dialog until
 * MyHandler gets the reply on the main looper. A reply with zt "1" clears the content and shows a
 * toast; any other reply shows the server's sm text.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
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

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Book extends Activity {

    private Dialog progressDialog;
    OAclass oaHelper = new OAclass();
    Location location;
    MyHandler mHandler;

    @BindView(R.id.tv_uid)
    TextView mUID;
    @BindView(R.id.tv_submit)
    TextView mSubmit;
    @BindView(R.id.et_mobile)
    EditText mMobile;
    @BindView(R.id.et_content)
    EditText mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_book);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        // The application object is cast to Location and handed to HttpData for each request.
        location = (Location) getApplicationContext(); //获取app全局唯一变量
        // The handler runs on the main looper, so the reply can update views directly.
        mHandler = new MyHandler(Looper.getMainLooper());
        mUID.setText(String.valueOf(OAclass.G_uid));
        mMobile.setText(OAclass.G_mobile);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.tv_submit:
                String strMobile = mMobile.getText().toString();
                String strContent = mContent.getText().toString();
                // Mobile needs at least 10 characters and content at least 5. For example, a
                // 9-digit mobile stops at the first toast and no request is sent.
                if (strMobile.length() < 10) {
                    oaHelper.TOShow(this, "请填写手机号码");
                } else if (strContent.length() < 5) {
                    oaHelper.TOShow(this, "内容必须最少5个字符");
                } else {
                    // The dialog kept in progressDialog is the one MyHandler dismisses when the
                    // reply arrives.
                    progressDialog = oaHelper.WaitDialog(this);
                    progressDialog.show();
                    // Each field goes with its own value, so a comma in the content stays in it. The
                    // reply comes back on mHandler with what equal to OAclass.hd_book.
                    List<c_Http> ls = new ArrayList<c_Http>();
                    ls.add(new c_Http("T", "book"));
                    ls.add(new c_Http("mobile", strMobile));
                    ls.add(new c_Http("content", strContent));
                    new HttpData(location).GetData(OAclass.hd_book, "Other.aspx", ls, mHandler);
                }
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
            // The dialog is dismissed only while the activity is not finishing.
            if (!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);   //关闭等待弹窗
            }
            //判断消息号 用户留言
            if (msg.what == OAclass.hd_book) {
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    // On success the mobile goes back to the stored G_mobile and the content is
                    // emptied, so the same text is not sent again.
                    if (temp.optString("zt").equals("1")) {//提交成功
                        mMobile.setText(OAclass.G_mobile);
                        mContent.setText("");
                        oaHelper.TOShow(Book.this, "提交成功");
                    } else {
                        oaHelper.TOShow(Book.this, "" + temp.optString("sm"));
                    }
                }
            }
        }
    }
}
