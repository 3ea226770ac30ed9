/*
 * Shows a set of account figures in seventeen text views and links to three other screens.
 * onCreate shows a wait dialog and starts one HttpData request tagged OAclass.hd_wallet with
 * "mm.aspx", "T" and "index". The reply returns as a Message on MyHandler, which runs on the main
 * looper. MyHandler dismisses the dialog and copies each JSON field through format2 into its view.
 * A reply whose zt is not "1" closes the screen instead.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;

import org.json.JSONObject;

public class wallet extends Activity {

    @BindView(R.id.tv_jf)
    TextView mJF;
    @BindView(R.id.tv_gw)
    TextView mGW;
    @BindView(R.id.tv_yh)
    TextView mYH;
    @BindView(R.id.tv_ts)
    TextView mTS;
    @BindView(R.id.tv_cfxf)
    TextView mCFXF;
    @BindView(R.id.tv_xfmm)
    TextView mXFMM;
    @BindView(R.id.tv_dsl)
    TextView mDSL;
    @BindView(R.id.tv_dpt)
    TextView mDPT;
    @BindView(R.id.tv_dhy)
    TextView mDHY;
    @BindView(R.id.tv_ysl)
    TextView mYSL;
    @BindView(R.id.tv_ypt)
    TextView mYPT;
    @BindView(R.id.tv_yhy)
    TextView mYHY;
    @BindView(R.id.tv_mpt)
    TextView mMPT;
    @BindView(R.id.tv_mhy)
    TextView mMHY;
    @BindView(R.id.tv_lpt)
    TextView mLPT;
    @BindView(R.id.tv_lhy)
    TextView mLHY;
    /**
     * Filled from ks, the only key that passes through obj2double0 before format2.
     */
    @BindView(R.id.tv_ks)
    TextView mKS;

    OAclass oaHelper = new OAclass();
    private Dialog progressDialog;
    Location location;
    MyHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wallet);
        // 状态栏
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        //状态栏字体颜色Dark模式
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        location = (Location) getApplicationContext();
        // Tied to the main looper so handleMessage may set view text; queued messages are handled
        // only after onCreate returns.
        mHandler = new MyHandler(Looper.getMainLooper());
        progressDialog = oaHelper.WaitDialog(this);
        progressDialog.show();
        new HttpData(location).GetData(OAclass.hd_wallet, "mm.aspx", "T", "index", mHandler);
    }

    /**
     * Each id listed here must exist in act_wallet; the three text links start Mzh, Mzz and Mlist
     * with plain intents carrying no extras.
     */
    @OnClick({R.id.iv_back, R.id.tv_zh, R.id.tv_zz, R.id.tv_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.tv_zh:
                startActivity(new Intent(this, Mzh.class));
                break;
            case R.id.tv_zz:
                startActivity(new Intent(this, Mzz.class));
                break;
            case R.id.tv_list:
                startActivity(new Intent(this, Mlist.class));
                break;
        }
    }

    private class MyHandler extends Handler {
        public MyHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message is logged before its what is checked, so any message reaching this
            // handler needs a non-null obj.
            Log.e("获取数据", msg.obj.toString());
            if (!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            if (msg.what == OAclass.hd_wallet) {
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    // Only the exact string "1" succeeds; an absent zt reads as "" and takes the
                    // else branch.
                    if (strZT.equals("1")) {
                        mJF.setText(oaHelper.format2(temp.optString("jf")));
                        mGW.setText(oaHelper.format2(temp.optString("gw")));
                        mYH.setText(oaHelper.format2(temp.optString("yh")));
                        mTS.setText(oaHelper.format2(temp.optString("ts")));
                        mCFXF.setText(oaHelper.format2(temp.optString("cfxf")));
                        mXFMM.setText(oaHelper.format2(temp.optString("xfmm")));
                        // ks alone is converted with obj2double0 first; every other field hands
                        // format2 the raw string from optString, which is "" when the key is
                        // absent.
                        mKS.setText(oaHelper.format2(oaHelper.obj2double0(temp.optString("ks"))));
                        mDSL.setText(oaHelper.format2(temp.optString("dsl")));
                        mDPT.setText(oaHelper.format2(temp.optString("dpt")));
                        mDHY.setText(oaHelper.format2(temp.optString("dhy")));
                        mYSL.setText(oaHelper.format2(temp.optString("ysl")));
                        mYPT.setText(oaHelper.format2(temp.optString("ypt")));
                        mYHY.setText(oaHelper.format2(temp.optString("yhy")));
                        // The month and last figures use the longer keys monthpt, monthhy, lastpt
                        // and lasthy, which differ from their view ids.
                        mMPT.setText(oaHelper.format2(temp.optString("monthpt")));
                        mMHY.setText(oaHelper.format2(temp.optString("monthhy")));
                        mLPT.setText(oaHelper.format2(temp.optString("lastpt")));
                        mLHY.setText(oaHelper.format2(temp.optString("lasthy")));
                    } else {
                        // On failure the screen is left through onBackPressed first, then TOShow
                        // gets sm with wallet.this as context; the views keep their layout text.
                        onBackPressed();
                        oaHelper.TOShow(wallet.this, "" + temp.optString("sm"));
                    }
                }
            }
        }
    }
}
