/*
 * Shows a paged list of c_UB entries from UBook.aspx, with a pull at the top to reload and an
 * automatic request for the next page when the last row comes into view. Every request goes
 * through HttpData with mHandler and the code hd_ublist. The handler parses each reply, appends
 * its rows to ls, the list the adapter was built with, and marks the end once a page holds fewer
 * than 20 rows. Ip, IsEndList and IsLoading are shared by the listeners and the handler, all on
 * the main thread. Tapping a row opens UBview for that row's id, and a successful return from
 * msgadd reloads from page 1.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_UB;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.UBlistAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UBlist extends Activity {
    @BindView(R.id.ls_list)
    PullToRefreshListView mPull_lv;
    @BindView(R.id.ll_nodata)
    LinearLayout mNodata;

    UBlistAdapter mAdapter;
    Location location;
    MyHandler mHandler;
    private Dialog progressDialog;
    OAclass oaHelper = new OAclass();

    /**
     * Page number sent as p. The first request asks for page 1, and each last-item load adds one.
     */
    int Ip = 1;
    List<c_UB> ls = new ArrayList<>();
    /**
     * Set once a reply brings fewer than 20 rows, which the last-item listener takes to mean there
     * is no further page. Refresh and a successful add clear it.
     */
    boolean IsEndList = false;
    /**
     * Set while a page request is out; the last-item listener asks for no further page until its
     * reply has arrived.
     */
    boolean IsLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ublist);

        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);

        location = (Location) getApplicationContext();
        // Bound to the main looper so replies are handled on the UI thread, where the views and
        // the fields shared with the listeners are touched.
        mHandler = new MyHandler(Looper.getMainLooper());
        initList();
        // The handler dismisses this dialog when any reply arrives, unless the screen is
        // finishing.
        progressDialog = oaHelper.WaitDialog(UBlist.this);
        progressDialog.show();
        // Keys and values pair by position, so this asks for T=list and p=1. The handler acts on
        // it when msg.what equals hd_ublist.
        new HttpData(location).GetData(OAclass.hd_ublist, "UBook.aspx", "T,p", "list," + Ip, mHandler);
    }

    private void initList() {
        mPull_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPull_lv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        mPull_lv.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        mPull_lv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");

        mAdapter = new UBlistAdapter(this, ls, location);
        mPull_lv.setAdapter(mAdapter);

        mPull_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(UBlist.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resets to a first-page state before requesting. The end flag, page number and
                // rows are cleared, and the adapter is told at once so the old rows vanish while
                // the reply is pending.
                IsEndList = false;
                Ip = 1;
                ls.clear();
                mAdapter.notifyDataSetChanged();
                DataLS();
            }
        });

        mPull_lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // This can fire again while the last row stays visible. Only a call with no page
                // request out advances Ip and sends another request.
                if (!IsEndList && !IsLoading) {
                    // Incremented before the request so DataLS sends the next page. For example,
                    // after pages 1 and 2 it asks for p=3.
                    Ip++;
                    DataLS();
                }
            }
        });
        mPull_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item's id is read back from the tag on the row's tv_ty view and passed as
                // the "id" extra, which UBview reads into Iid. parseInt throws if the tag is not
                // an integer string.
                TextView tvTy = view.findViewById(R.id.tv_ty);
                Intent intent = new Intent(UBlist.this, UBview.class);
                intent.putExtra("id", Integer.parseInt(tvTy.getTag().toString()));
                startActivity(intent);

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_add:
                Intent intent = new Intent(UBlist.this, msgadd.class);
                // hd_ublist + 7 is the request code that onActivityResult checks to know the
                // result came from msgadd.
                startActivityForResult(intent, OAclass.hd_ublist + 7);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return with no data Intent is ignored entirely, even with RESULT_OK.
        if (data != null) {
            // On success the list is reloaded from page 1.
            if (resultCode == RESULT_OK && requestCode == OAclass.hd_ublist + 7) {
                IsEndList = false;
                Ip = 1;
                ls.clear();
                mAdapter.notifyDataSetChanged();
                DataLS();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void DataLS() {
        // Raised before the request goes out and cleared in the handler, so last-item events in
        // between do not send a second page request.
        IsLoading = true;
        new HttpData(location).GetData(OAclass.hd_ublist, "UBook.aspx", "T,p", "list," + Ip, mHandler);
    }

    private class MyHandler extends Handler {
        public MyHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            if (!UBlist.this.isFinishing())
                oaHelper.WaitDismiss(progressDialog);
            // Only replies tagged hd_ublist change the list; other messages only close the dialog.
            if (msg.what == OAclass.hd_ublist) {
                IsLoading = false;
                // Ends the pull spinner on every hd_ublist reply, whether it carries rows or an
                // error.
                mPull_lv.onRefreshComplete();
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    // A zt of "1" marks success. Any other value shows the reply's sm text as a
                    // toast and leaves the list as it was.
                    if (temp.optString("zt").equals("1")) {
                        JSONArray ja = oaHelper.Str2JsonList(temp.optString("ls"));
                        if (ja != null) {
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject tempjso = oaHelper.Str2Json(ja.optString(i));
                                ls.add(new c_UB(tempjso.optInt("id"), tempjso.optInt("ty"), tempjso.optInt("sl"), tempjso.optString("content"), tempjso.optString("lasttime")));
                            }
                            mAdapter.notifyDataSetChanged();
                            // 20 is the full page size. A page of 20 leaves paging open, while a
                            // page of, say, 13 rows marks the end and stops last-item loads until
                            // a refresh.
                            if (ja.length() < 20) IsEndList = true;
                            // The empty-state view follows the whole list.
                            if (ls.size() <= 0) {
                                mNodata.setVisibility(View.VISIBLE);
                            } else {
                                mNodata.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        oaHelper.TOShow(UBlist.this, temp.optString("sm") + "");
                    }
                }
            }
        }
    }
}
