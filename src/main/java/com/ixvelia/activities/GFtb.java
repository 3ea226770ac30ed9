/*
 * Loads the current user's account data from "User.aspx" with T=GFINFO under code OAclass.hd_gftb,
 * fills the form, and records canbd, gfname and the shared static OAclass.G_type. initTY then
 * derives the submit button's state and label from those three values. On click, the same
 * conditions either forward to UserPro with the tj and pid extras, or validate the form and post
 * T=GFTB under hd_gftb + 1. A successful post refreshes the same state. Icanbd, GFname and G_type
 * are thus written by the handler and read by both initTY and onClick.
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
import android.widget.Button;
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

public class GFtb extends Activity {
    @BindView(R.id.tv_uid)
    TextView mUID;

    @BindView(R.id.bt_submit)
    Button mSubmit;

    @BindView(R.id.et_name)
    EditText mName;
    @BindView(R.id.et_no)
    EditText mNo;
    @BindView(R.id.et_p2)
    EditText mP2;

    private Dialog progressDialog;
    MyHandler mHandler;
    OAclass oaHelper = new OAclass();
    Location location;

    /**
     * Icanbd stays 0 until a response arrives, and initTY enables the button for no state below 1.
     * strTJ and strPid default to "0" and are only forwarded to UserPro.
     */
    int Icanbd = 0;
    String strTJ = "0", strPid = "0", GFname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gftb);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);//设置状态栏为白底黑字
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras(); //获取传入的推荐参数
        if (bundle != null) {
            // Bundle.getString returns null for an absent key, so an intent with extras but no tj
            // or pid replaces the "0" default with null, and that null is what UserPro then
            // receives.
            strTJ = bundle.getString("tj");
            strPid = bundle.getString("pid");
        }
        location = (Location) this.getApplicationContext();
        mHandler = new MyHandler(Looper.getMainLooper());
        mUID.setText(String.valueOf(OAclass.G_uid));
        progressDialog = oaHelper.WaitDialog(GFtb.this);
        progressDialog.show();
        // The response arrives with what equal to hd_gftb and drives the first branch of
        // handleMessage.
        new HttpData(location).GetData(OAclass.hd_gftb, "User.aspx", "T", "GFINFO", mHandler);
    }


    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            JSONObject temp;
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            if (!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            if (msg.what == OAclass.hd_gftb) {    //宫妃信息
                temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (!temp.optString("zt").equals("1")) { //失败
                        oaHelper.TOShow(GFtb.this, "" + temp.optString("sm"));
                    } else {
                        Icanbd = temp.optInt("canbd");
                        mName.setText(temp.optString("name"));
                        mNo.setText(temp.optString("no"));
                        GFname = temp.optString("gfname");
                        // G_type is a static field on OAclass, so this value outlives the activity
                        // and is shared, not per-screen state.
                        OAclass.G_type = temp.optInt("type");
                        initTY();
                    }
                }
            }
            if (msg.what == OAclass.hd_gftb + 1) { //提交同步记录
                temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) { //成功
                        Icanbd = temp.optInt("canbd");
                        // Unlike the info branch, name and no here go through oaHelper.obj2str
                        // before reaching the fields.
                        mName.setText(oaHelper.obj2str(temp.optString("name")));
                        mNo.setText(oaHelper.obj2str(temp.optString("no")));
                        GFname = temp.optString("gfname");
                        OAclass.G_type = temp.optInt("type");
                        initTY();
                        oaHelper.TOShow(GFtb.this, "同步成功");
                    } else {
                        oaHelper.TOShow(GFtb.this, "" + temp.optString("sm"));
                    }
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bt_submit:
                // These are exactly initTY's two upgrade cases, so the button labelled for
                // upgrading opens UserPro and closes this screen instead of syncing. For example,
                // canbd 2, a three-character gfname and G_type 0 redirect, while a two-character
                // gfname falls through to the sync path.
                if ((Icanbd == 3 && OAclass.G_type <= 0)
                        || (Icanbd == 2 && GFname.length() > 2 && OAclass.G_type <= 0)) {
                    Intent intent = new Intent(GFtb.this, UserPro.class);
                    intent.putExtra("tj", strTJ);
                    intent.putExtra("pid", strPid);
                    startActivity(intent);
                    finish();
                } else {
                    String strName = mName.getText().toString();
                    String strNo = mNo.getText().toString();
                    String strP2 = mP2.getText().toString();
                    if (strName.length() < 3 || strName.length() > 20) {
                        oaHelper.TOShow(GFtb.this, "宫妃账号错误");
                        return;
                    }
                    // Only the length of the id number is checked, 15 or 18 characters; its
                    // content is not validated here, and p2 is sent unchecked.
                    if (strNo.length() != 15 && strNo.length() != 18) {
                        oaHelper.TOShow(GFtb.this, "宫妃身份证号码错误");
                        return;
                    }
                    progressDialog = oaHelper.WaitDialog(GFtb.this);
                    progressDialog.show();
                    // Each key goes with its own value, so a comma typed in a field stays in it.
                    List<c_Http> ls = new ArrayList<c_Http>();
                    ls.add(new c_Http("T", "GFTB"));
                    ls.add(new c_Http("name", strName));
                    ls.add(new c_Http("no", strNo));
                    ls.add(new c_Http("p2", strP2));
                    // The result comes back under hd_gftb + 1 and, on success, recomputes the
                    // button through initTY.
                    new HttpData(location).GetData(OAclass.hd_gftb + 1, "User.aspx", ls, mHandler);
                }
                break;
        }
    }

    /**
     * The button is disabled first and then re-enabled by whichever rule matches, so each call
     * recomputes its state from the current values. For example, canbd 1 enables it with its label
     * unchanged, while canbd 3 with G_type 1 leaves it disabled.
     */
    private void initTY() {
        mSubmit.setEnabled(false);
        if (Icanbd == 1) {    //可以同步
            mSubmit.setEnabled(true);
        }
        if (Icanbd == 3 && OAclass.G_type <= 0) {
            mSubmit.setEnabled(true);
            mSubmit.setText("去购物升级");
        }
        if (Icanbd == 2 && GFname.length() > 2 && OAclass.G_type <= 0) {
            mSubmit.setEnabled(true);
            mSubmit.setText("去购物升级");
        }
    }
}
