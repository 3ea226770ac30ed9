/*
 * Shows a list of products fetched from the server. onCreate shows a wait dialog, starts one
 * HttpData request tagged OAclass.hd_sc with "User.aspx", "T" and "SCLIST", and attaches a
 * ProAdapter over the products list. The reply arrives as a Message on MyHandler. MyHandler
 * dismisses the dialog, parses the JSON and appends one c_Pro per array entry. It then notifies
 * the adapter and toggles the empty-state layout. The adapter and the handler share the same
 * products list, so entries added in the handler appear when the list redraws.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Pro;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.ProAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class sc extends Activity {

    @BindView(R.id.lv_list)
    ListView mList;
    @BindView(R.id.ll_nodata)
    LinearLayout mNodata;
    OAclass oaHelper = new OAclass();
    /**
     * Shared by reference with mAdapter; each successful reply appends to this same list.
     */
    List<c_Pro> products = new ArrayList<>();
    private Dialog progressDialog;
    Location location;
    MyHandler mHandler;
    private ProAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sc);
        // 状态栏
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        //状态栏字体颜色Dark模式
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        location = (Location) getApplicationContext();
        // Bound to the main looper so handleMessage can change views; messages queued here run
        // only after onCreate returns, by which time mAdapter has been set.
        mHandler = new MyHandler(Looper.getMainLooper());
        progressDialog = oaHelper.WaitDialog(this);
        progressDialog.show();
        // handleMessage acts only on a message whose what equals OAclass.hd_sc, the same tag
        // passed here.
        new HttpData(location).GetData(OAclass.hd_sc, "User.aspx", "T", "SCLIST", mHandler);
        mAdapter = new ProAdapter(this, products, location);
        mList.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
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
            Log.e("获取数据", msg.obj.toString());
            // The dialog is dismissed only while the activity is not finishing; the reply is
            // parsed either way.
            if (!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            if (msg.what == OAclass.hd_sc) {
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");
                    // Only the exact string "1" counts as success; a missing zt reads as ""
                    // through optString and falls to the else branch, which shows sm or an empty
                    // string.
                    if (strZT.equals("1")) {
                        JSONArray ja = oaHelper.Str2JsonList(temp.optString("ls"));
                        if (ja != null) {
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject tempjso = oaHelper.Str2Json(ja.optString(i));
                                // Missing keys take org.json defaults: optInt gives 0, optDouble
                                // gives NaN and optString gives "".
                                products.add(new c_Pro(tempjso.optInt("no"), tempjso.optInt("ty"), tempjso.optString("name"),
                                        tempjso.optDouble("p"), tempjso.optDouble("p0"), tempjso.optDouble("yh"),
                                        tempjso.optInt("sl"), tempjso.optString("pic")));
                            }
                            mAdapter.notifyDataSetChanged();
                            // An empty ls array leaves the list empty and shows mNodata; if ls
                            // does not parse, neither the adapter nor mNodata is touched.
                            if (products.size() <= 0) {
                                mNodata.setVisibility(View.VISIBLE);
                            } else {
                                mNodata.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        oaHelper.TOShow(sc.this, "" + strSM);
                    }
                }
            }
        }
    }
}
