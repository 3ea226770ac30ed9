/*
 * Shows a paged, sortable list of products of one type, taken from the launching intent's "type"
 * and "name" extras. onCreate binds the views, sets up the list and asks for page 1. Each request
 * goes out through HttpData, and its reply comes back to MyHandler on the main thread tagged
 * hd_pro+5. The handler appends rows to lsPro, the list the adapter shows. Ip, isEnd and PXtype
 * are shared paging state: scrolling to the end advances Ip, while a sort tap or a pull-down goes
 * through initPX, which resets all three paths to page 1 before fetching again.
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
import android.widget.LinearLayout;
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

public class ProType extends BaseActivity {
    OAclass oaHelper = new OAclass();
    /**
     * The application object, passed to HttpData and to the adapter.
     */
    Location location;
    MyHandler mHandler;
    private Dialog progressDialog;
    ProAdapter mProAdapter;
    @BindView(R.id.iv_px_yh)
    ImageView mPXyh;
    @BindView(R.id.iv_px_zh)
    ImageView mPXzh;
    @BindView(R.id.iv_px_p)
    ImageView mPXp;
    @BindView(R.id.iv_px_pv)
    ImageView mPXpv;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.lv_ls)
    PullToRefreshListView mLS;
    /**
     * Backing list of the adapter; it must be changed only on the main thread, followed by
     * notifyDataSetChanged.
     */
    List<c_Pro> lsPro = new ArrayList<>();
    /**
     * Page number sent as "p"; starts at 1 and goes back to 1 whenever the sort changes.
     */
    int Ip = 1;
    /**
     * Set once a page comes back with fewer than 20 rows, which stops further page loads until
     * initPX clears it.
     */
    boolean isEnd = false;
    String strTy = "";
    /**
     * Current sort code sent as "px"; the default is hd_px_zh, which pull-to-refresh also returns
     * to.
     */
    int PXtype = OAclass.hd_px_zh;
    @BindView(R.id.ll_nodata)
    LinearLayout mNodate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_protype);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        strTy = extras.getString("type");
        mName.setText(extras.getString("name"));
        // The application context is cast to Location, so the app must declare that class as its
        // Application.
        location = (Location) ProType.this.getApplicationContext();
        mHandler = new MyHandler(Looper.getMainLooper());
        initLV();
        getData();
    }

    private void initLV() {
        // Only pull-down is enabled; further pages load through the last-item listener instead of
        // a pull-up gesture.
        mLS.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLS.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 下拉刷新
        mLS.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        mLS.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");// 刷新时
        mProAdapter = new ProAdapter(ProType.this, lsPro,location);
        mLS.setAdapter(mProAdapter);
        mLS.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        ProType.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // 更新上次更新的时间标签
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // A refresh always drops back to the default sort and reloads from page 1 through
                // initPX.
                PXtype = OAclass.hd_px_zh;
                initPX();
            }
        });
        mLS.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Ip is raised before the request; the handler lowers it again if the server
                // reports a failure, so the same page is asked for on the next scroll.
                if (!isEnd) {
                    Ip++;
                    getData();
                }
            }
        });
        mLS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView mSM=view.findViewById(R.id.tv_name);
                Intent intent = new Intent(ProType.this, ProShow.class);
                // The row's tv_name view must carry the product id as its tag, in text that
                // parseInt accepts; ProShow receives it as the int extra "id".
                intent.putExtra("id", Integer.parseInt(mSM.getTag().toString()));
                startActivity(intent);
            }
        });
    }

    private void getData() {
        // Names and values are sent as two comma-joined lists, e.g. page 2 of type "A3" gives
        // "PROTYPE,2,A3," followed by the sort code.
        new HttpData(location).GetData(OAclass.hd_pro+5, "Pro.aspx", "T,p,ty,px", "PROTYPE," + Ip + "," + strTy + "," + PXtype, mHandler);
    }

    @OnClick({R.id.iv_back, R.id.ll_px_yh, R.id.ll_px_zh, R.id.ll_px_p, R.id.ll_px_pv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_px_yh://优惠排序
                // The first tap on a discount or popularity sort gives the down order, and a
                // second tap flips it. Price starts at up instead.
                if (PXtype == OAclass.hd_px_yh_down) {
                    PXtype = OAclass.hd_px_yh_up;
                } else {
                    PXtype = OAclass.hd_px_yh_down;
                }
                initPX();
                break;
            case R.id.ll_px_zh:
                PXtype = OAclass.hd_px_zh;
                initPX();
                break;
            case R.id.ll_px_p://价格排序
                if (PXtype == OAclass.hd_px_p_up) {
                    PXtype = OAclass.hd_px_p_down;
                } else {
                    PXtype = OAclass.hd_px_p_up;
                }
                initPX();
                break;
            case R.id.ll_px_pv:
                if (PXtype == OAclass.hd_px_pv_down) {
                    PXtype = OAclass.hd_px_pv_up;
                } else {
                    PXtype = OAclass.hd_px_pv_down;
                }
                initPX();
                break;
        }
    }

    /**
     * Each icon is first set back to its neutral image. Then only the one that matches PXtype is
     * lit: px_1 for the default sort, px2_1 for up and px2_2 for down.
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
        // The paging state is reset and the list emptied before fetching, so rows in the old order
        // are not shown while page 1 of the new order loads.
        isEnd = false;
        Ip = 1;
        lsPro.clear();
        mProAdapter.notifyDataSetChanged();
        getData();
    }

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
            // Any message with another what is ignored, apart from the log and the dialog
            // dismissal above.
            if (msg.what == OAclass.hd_pro+5) {
                // A page-1 reply replaces the list. Later pages are appended to it.
                if(Ip==1) {
                    lsPro.clear();
                }
                JSONObject temp = oaHelper.Str2Json(ProType.this, msg.obj.toString(), "");
                // A reply that is not JSON skips all updates: a page-1 list stays cleared, and the
                // empty view keeps its previous state.
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");
                    // A zt value other than "1" is treated as a failure. The server's sm text is
                    // shown, the list is left unchanged, the refresh ends and a failed next page is
                    // asked for again on the next scroll.
                    if (!strZT.equals("1")) {
                        oaHelper.TOShow(ProType.this, "" + strSM);
                        if (Ip > 1) Ip--;
                        mLS.onRefreshComplete();
                        return;
                    } else {
                        JSONArray ja = oaHelper.Str2JsonList(ProType.this, temp.optString("ls"), "");
                        if (ja != null) {
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject tempjso = oaHelper.Str2Json(ProType.this, ja.optString(i), "");
                                // Each element of "ls" is itself parsed as a JSON string. Its no,
                                // ty, name, p, p0, yh, sl and pic fields fill a c_Pro, with
                                // missing numbers read as 0 or NaN by optInt and optDouble.
                                lsPro.add(new c_Pro(tempjso.optInt("no"), tempjso.optInt("ty"),tempjso.optString("name"), tempjso.optDouble("p"), tempjso.optDouble("p0"), tempjso.optDouble("yh"), tempjso.optInt("sl"),tempjso.optString("pic")));
                            }
                            mProAdapter.notifyDataSetChanged();
                            // A full page is taken to be 20 rows: 20 rows means more may follow,
                            // while 13 rows marks the end.
                            if(ja.length()<20){
                                isEnd = true;
                            }
                        }
                        // The no-data view is shown only when the whole list is empty, not when
                        // only a later page is.
                        if (lsPro.size() <= 0) {
                            mNodate.setVisibility(View.VISIBLE);
                        } else {
                            mNodate.setVisibility(View.GONE);
                        }
                    }
                }
                // The refresh indicator is ended one second later, on both the success path and
                // the non-JSON path.
                mLS.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 更新完后调用该方法结束刷新
                        mLS.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    }
}
