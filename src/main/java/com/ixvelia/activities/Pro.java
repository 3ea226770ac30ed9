/*
 * Shows a paged, sortable product list for one category. The category id and title come from the
 * "cid" and "cname" extras. getData requests page Ip with the current sort PXtype under code
 * hd_pro, and MyHandler appends the returned items to lsPro, which ProAdapter displays. Reaching
 * the last row fetches the next page until a short page sets isEnd; a sort header tap or a
 * pull-down resets to page 1 and refetches through initPX. Tapping a row opens ProShow with the id
 * read from the tag of that row's name view.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Pro;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.ProAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Pro extends BaseActivity {
    private Dialog progressDialog;
    OAclass oaHelper = new OAclass();
    MyHandler mHandler;

    List<c_Pro> lsPro = new ArrayList<>();
    ProAdapter mProAdapter;
    Location location;

    /**
     * Current page number, starting at 1. It is raised before each next-page fetch and lowered
     * again if that fetch fails.
     */
    int Ip = 1;
    /**
     * Replaced in onCreate by the "cid" extra, which falls back to 0 when absent.
     */
    int Icid = 12;
    String strCname = "";

    /**
     * Set to true once a page returns fewer than 20 items or no list, which stops next-page
     * fetches until initPX resets it.
     */
    boolean isEnd = false;
    @BindView(R.id.lv_ls)
    PullToRefreshListView mLS;
    @BindView(R.id.tv_cname)
    TextView mCname;

    /**
     * Sort mode sent as the "px" value; it starts on hd_px_zh.
     */
    int PXtype = OAclass.hd_px_zh;

    @OnClick({R.id.iv_back, R.id.ll_px_p, R.id.ll_px_yh, R.id.ll_px_zh,
            R.id.ll_px_pv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_px_p:
                // Price toggles between its two directions. From any other mode, the first tap
                // gives hd_px_p_up, then hd_px_p_down, then hd_px_p_up again.
                if (PXtype == OAclass.hd_px_p_up) {
                    PXtype = OAclass.hd_px_p_down;
                } else {
                    PXtype = OAclass.hd_px_p_up;
                }
                initPX();
                break;
            case R.id.ll_px_pv:
                // Unlike price, pv and yh start at their down mode: from hd_px_zh, a tap gives
                // hd_px_pv_down and the next tap gives hd_px_pv_up.
                if (PXtype == OAclass.hd_px_pv_down) {
                    PXtype = OAclass.hd_px_pv_up;
                } else {
                    PXtype = OAclass.hd_px_pv_down;
                }
                initPX();
                break;
            case R.id.ll_px_yh:
                if (PXtype == OAclass.hd_px_yh_down) {
                    PXtype = OAclass.hd_px_yh_up;
                } else {
                    PXtype = OAclass.hd_px_yh_down;
                }
                initPX();
                break;
            case R.id.ll_px_zh:
                // This mode has no direction, so every tap simply reloads the first page.
                PXtype = OAclass.hd_px_zh;
                initPX();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.iv_px_zh)
    ImageView mPXzh;
    @BindView(R.id.iv_px_p)
    ImageView mPXp;
    @BindView(R.id.iv_px_yh)
    ImageView mPXyh;
    @BindView(R.id.iv_px_pv)
    ImageView mPXpv;

    /**
     * Resets all four sort icons and then marks the chosen one: px2_1 for an up mode, px2_2 for a
     * down mode and px_1 for hd_px_zh. After that it restarts paging from page 1.
     */
    private void initPX() {
        mPXzh.setImageDrawable(getResources().getDrawable(R.drawable.px_0));
        mPXp.setImageDrawable(getResources().getDrawable(R.drawable.px2_0));
        mPXyh.setImageDrawable(getResources().getDrawable(R.drawable.px2_0));
        mPXpv.setImageDrawable(getResources().getDrawable(R.drawable.px2_0));

        if (PXtype == OAclass.hd_px_zh) {
            mPXzh.setImageDrawable(getResources().getDrawable(R.drawable.px_1));
        }
        if (PXtype == OAclass.hd_px_p_down) {
            mPXp.setImageDrawable(getResources().getDrawable(R.drawable.px2_2));
        }
        if (PXtype == OAclass.hd_px_p_up) {
            mPXp.setImageDrawable(getResources().getDrawable(R.drawable.px2_1));
        }
        if (PXtype == OAclass.hd_px_yh_down) {
            mPXyh.setImageDrawable(getResources().getDrawable(R.drawable.px2_2));
        }
        if (PXtype == OAclass.hd_px_yh_up) {
            mPXyh.setImageDrawable(getResources().getDrawable(R.drawable.px2_1));
        }
        if (PXtype == OAclass.hd_px_pv_down) {
            mPXpv.setImageDrawable(getResources().getDrawable(R.drawable.px2_2));
        }
        if (PXtype == OAclass.hd_px_pv_up) {
            mPXpv.setImageDrawable(getResources().getDrawable(R.drawable.px2_1));
        }

        // The list is emptied and the adapter notified before the request, so rows from the old
        // sort disappear while waiting; the handler clears the list again when page 1 arrives.
        isEnd = false;
        Ip = 1;
        lsPro.clear();
        mProAdapter.notifyDataSetChanged();
        getData();
    }

    /**
     * Runs on the main looper, so changes to the list and the adapter happen on the UI thread that
     * the ListView uses.
     */
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            if (!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            if (msg.what == OAclass.hd_pro) {
                // Page 1 replaces the list; later pages are appended to it.
                if (Ip == 1) {
                    lsPro.clear();
                }
                JSONObject temp = oaHelper.Str2Json(Pro.this, msg.obj.toString(), "");
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");
                    if (strZT.equals("1")) {
                        JSONArray ja = oaHelper.Str2JsonList(Pro.this, temp.optString("ls"), "");
                        if (ja != null) {
                            // optInt gives 0 and optDouble gives NaN for missing keys, so an
                            // incomplete item is still added with those values.
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject tempjso = oaHelper.Str2Json(Pro.this, ja.optString(i), "");
                                lsPro.add(new c_Pro(tempjso.optInt("no"), tempjso.optInt("ty"),
                                        tempjso.optString("name"), tempjso.optDouble("p"),
                                        tempjso.optDouble("p0"), tempjso.optDouble("yh"),
                                        tempjso.optInt("sl"), tempjso.optString("pic")));
                            }
                            // 20 is treated as the full page size: a page of 20 items keeps paging
                            // on, while a page of 7 ends it.
                            if (ja.length() < 20) {
                                isEnd = true;
                            }
                            mProAdapter.notifyDataSetChanged();

                        } else {
                            isEnd = true;
                        }
                        Log.e("产品列表", "handleMessage: 准备完成刷新");
                        mLS.postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                Log.e("产品列表", "handleMessage: 完成刷新");
                                mLS.onRefreshComplete();
                            }
                        }, 3000);
                    } else {
                        // A failed next page is asked for again on the next scroll.
                        if (Ip > 1) {
                            // For example, a failed page 3 sets Ip back to 2, so the next
                            // last-item event requests page 3 again; page 1 is never lowered to 0.
                            Ip--;
                        }
                        oaHelper.TOShow(Pro.this, strSM + "");
                    }
                }
                // Runs for every hd_pro reply, including one that does not parse, so the pull
                // indicator is stopped in each case.
                mLS.onRefreshComplete();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro);
        //状态栏颜色
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        // getExtras() is used without a check, so the starting intent must carry extras.
        Bundle extras = getIntent().getExtras();
        Icid = extras.getInt("cid", 0);
        strCname = extras.getString("cname");
        location = ((Location) this.getApplicationContext());
        mHandler = new MyHandler(Looper.getMainLooper());

        // With a cid of 0, the title keeps the text from the layout.
        if (Icid > 0) {
            mCname.setText(strCname);
        }
        // The adapter has to exist before any reply arrives, because the handler calls
        // notifyDataSetChanged on it.
        initLV();
        getData();
    }

    private void initLV() {
        // Only pull-down from the top is enabled; further pages come from the last-item listener
        // instead.
        mLS.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLS.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        mLS.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        mLS.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");

        mProAdapter = new ProAdapter(Pro.this, lsPro, location);
        mLS.setAdapter(mProAdapter);
        mLS.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullRefreshBase) {
                String label = DateUtils.formatDateTime(Pro.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                pullRefreshBase.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);

                // A pull-down also resets sorting to hd_px_zh before reloading page 1.
                PXtype = OAclass.hd_px_zh;
                initPX();
            }
        });
        mLS.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                if (!isEnd) {
                    // Ip is raised before the request so that getData sends the next page number.
                    Ip++;
                    getData();
                }
            }
        });
        mLS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView mSM =
                        view.findViewById(R.id.tv_name);
                Intent intent = new Intent(Pro.this,
                        ProShow.class);
                // The product id comes from the tag of the row's tv_name view; a tag that is not a
                // decimal integer makes parseInt throw.
                intent.putExtra("id", Integer.parseInt(mSM.getTag().toString()));
                startActivity(intent);

            }
        });
    }


    /**
     * Names and values are passed as two comma-separated strings in matching order. With Ip 2 and
     * Icid 5, the values read "PRO,2,5," followed by PXtype. Each value is a number or a fixed
     * word, so none of them contains a comma.
     */
    private void getData() {
        new HttpData(location).GetData(OAclass.hd_pro,
                "Pro.aspx", "T,P,CID,px", "PRO," + Ip
                        + "," + Icid + "," + PXtype, mHandler);
    }
}
