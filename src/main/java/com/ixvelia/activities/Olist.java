/*
 * Shows a paged, pull-to-refresh list fetched from Olist.aspx and filtered by a type code of 0, 1,
 * 2 or 5. Each code has its own radio button and title: pending payment, pending shipment, shipped
 * and done. onCreate reads the starting type from the "ty" extra, builds the list and issues the
 * first request. ChoiceRB reflects currentType in the radio group and title, and restarts paging
 * whenever the type differs from DoldTY. Replies come back through MyHandler on the main looper,
 * are parsed from JSON and appended to items, the list the adapter shows. Refreshing resets to
 * page 1, and reaching the last row requests the next page until a short page sets IsEndList.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Olist;
import App_Code.c_OlistPro;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.OlistAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Olist extends Activity {
    /**
     * Built on the main looper, so reply parsing and adapter updates run on the UI thread.
     */
    MyHandler mHandler;
    Location location;
    private Dialog progressDialog;

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.rb_0)
    RadioButton mTy0;
    @BindView(R.id.rb_1)
    RadioButton mTy1;
    @BindView(R.id.rb_2)
    RadioButton mTy2;
    @BindView(R.id.rb_5)
    RadioButton mTy5;
    @BindView(R.id.ls_list)
    PullToRefreshListView mPull_lv;
    @BindView(R.id.radioGroup)
    RadioGroup mTy;
    @BindView(R.id.ll_nodata)
    LinearLayout mNodata;

    OAclass oaHelper = new OAclass();
    /**
     * Sent as the zt value of every request; the shown code handles only 0, 1, 2 and 5.
     */
    int currentType = 0;// 当前选中
    /**
     * Set to ty in onCreate, so ChoiceRB there finds no change, and only the NewData call after it
     * fetches.
     */
    int DoldTY = 0;
    /**
     * One-based page sent as p; after two last-row events that each got a full page, it is 3.
     */
    int pageNo = 1;
    List<c_Olist> items = new ArrayList<>();
    OlistAdapter mAdapter;
    /**
     * Set when a page returns fewer than 20 rows, and stops further page requests until a refresh
     * or type change clears it.
     */
    boolean IsEndList = false;

    @OnClick({R.id.iv_back, R.id.rb_0, R.id.rb_1, R.id.rb_2, R.id.rb_5})
    public void onClick(View v) {
        // The radio cases set the type first because ChoiceRB compares it with DoldTY, so tapping
        // the button already selected fetches nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rb_0:
                currentType = 0;
                ChoiceRB();
                break;
            case R.id.rb_1:
                currentType = 1;
                ChoiceRB();
                break;
            case R.id.rb_2:
                currentType = 2;
                ChoiceRB();
                break;
            case R.id.rb_5:
                currentType = 5;
                ChoiceRB();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_olist);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        // If the extras hold no "ty" key, getInt yields 0, the first type.
        currentType = getIntent().getExtras().getInt("ty");
        DoldTY = currentType;
        location = ((Location) getApplicationContext());
        // The handler must exist before NewData runs, since HttpData delivers its reply to it.
        mHandler = new MyHandler(getMainLooper());
        // mAdapter is created here; ChoiceRB dereferences it whenever the type differs from
        // DoldTY.
        initList();
        ChoiceRB();
        NewData();
    }

    /**
     * 选择分类
     */
    private void ChoiceRB() {
        // A type outside 0, 1, 2 and 5 leaves the radio group and title unchanged, yet NewData
        // still sends it.
        if (currentType == 0) {
            mTy.check(R.id.rb_0);
            mTitle.setText("待付款");
        }
        if (currentType == 1) {
            mTy.check(R.id.rb_1);
            mTitle.setText("待发货");
        }
        if (currentType == 2) {
            mTy.check(R.id.rb_2);
            mTitle.setText("已发货");
        }
        if (currentType == 5) {
            mTy.check(R.id.rb_5);
            mTitle.setText("完成");
        }
        // The reset clears rows, returns to page 1 and reopens paging before fetching, so the new
        // type's first page is not appended after the old type's rows.
        if (DoldTY != currentType) {
            // 如果前后不一样则重新获取数据
            DoldTY = currentType;
            items.clear();
            mAdapter.notifyDataSetChanged();
            pageNo = 1;
            IsEndList = false;
            NewData();
        }
    }

    // 获取数据
    private void NewData() {
        // Field names and values pair up by position; type 1 on page 2 sends "olist,1,2", and the
        // reply reaches mHandler tagged hd_olist.
        new HttpData(location).GetData(OAclass.hd_olist, "Olist.aspx", "T,zt,p",
                "olist," + currentType + "," + pageNo, mHandler);
    }

    private void initList() {
        // 设置模式
        mPull_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPull_lv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        mPull_lv.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        mPull_lv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        // 适配器
        mAdapter = new OlistAdapter(this, items, location);
        mPull_lv.setAdapter(mAdapter);
        mPull_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The id passed to Oview is read from the tag on the row's tv_name view, not
                // looked up in items.
                TextView tx_N = arg1.findViewById(R.id.tv_name);
                Intent intent = new Intent(Olist.this, Oview.class);
                intent.putExtra("id", tx_N.getTag().toString());
                startActivity(intent);
            }
        });
        mPull_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(Olist.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-to-refresh reopens paging from page 1. items is emptied now, and the
                // adapter is told at once, so the list never shows rows that are gone.
                IsEndList = false;
                pageNo = 1;
                items.clear();
                mAdapter.notifyDataSetChanged();
                NewData();
            }
        });
        mPull_lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Each time the last row becomes visible while paging is still open, the page is
                // advanced and fetched; for example, a full first page of 20 rows leads to a
                // request for page 2.
                if (!IsEndList) {
                    pageNo += 1;
                    NewData();
                }
            }
        });
    }

    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Logs every reply before its what code is checked.
            Log.e("获取数据", msg.obj.toString());
            // The dialog is dismissed only while the activity is not finishing.
            if (!Olist.this.isFinishing())
                oaHelper.WaitDismiss(progressDialog);
            if (msg.what == OAclass.hd_olist) {
                // Runs for every hd_olist reply, whatever its status, so the refresh indicator
                // always stops.
                mPull_lv.onRefreshComplete();
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    // A zt value of "1" marks success; any other value has its sm text shown
                    // through TOShow and changes no rows.
                    if (temp.optString("zt").equals("1")) {
                        JSONArray ja = oaHelper.Str2JsonList(temp.optString("ls"));
                        if (ja != null) {
                            // 20 is the page size; a page of 20 keeps paging open and a page of 7
                            // closes it, while an exact final page of 20 closes only after the
                            // next request returns fewer rows.
                            if (ja.length() < 20) {
                                IsEndList = true;
                            }
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject tempjso = oaHelper.Str2Json(ja.optString(i));
                                List<c_OlistPro> lsp = new ArrayList<c_OlistPro>();
                                // Each row's pls array is turned into that row's list of
                                // c_OlistPro entries.
                                JSONArray ja1 = oaHelper.Str2JsonList(tempjso.optString("pls"));
                                for (int k = 0; k < ja1.length(); k++) {
                                    JSONObject jj = oaHelper.Str2Json(ja1.optString(k));
                                    lsp.add(new c_OlistPro(jj.optInt("no"), jj.optString("name"),
                                            jj.optString("pic"), jj.optString("ys"), jj.optString("gg"),
                                            jj.optDouble("p"), jj.optDouble("yh"), jj.optInt("sl")));
                                }
                                // Rows are appended rather than replaced, because clearing is done
                                // by refresh or type change before the request is sent.
                                items.add(new c_Olist(tempjso.optInt("id"), tempjso.optString("name"),
                                        tempjso.optDouble("mm"), tempjso.optDouble("pmm"), 1d,
                                        tempjso.optDouble("yh"), tempjso.optInt("sl"), lsp, tempjso.optInt("izt")));
                            }
                            mAdapter.notifyDataSetChanged();
                            // The no-data view appears only when a successful reply leaves items
                            // empty, such as the first page of an empty type; a null ls array
                            // leaves its visibility as it was.
                            if (items.size() <= 0) {
                                mNodata.setVisibility(View.VISIBLE);
                            } else {
                                mNodata.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        oaHelper.TOShow(Olist.this, "" + temp.optString("sm"));
                    }
                }
            }
        }
    }
}
