/*
 * Shows a paged, pull-to-refresh list of records of one of three types, picked with radio buttons.
 * DataLS posts the type and page number to mm.aspx through HttpData. MyHandler, on the main
 * looper, parses each reply, appends rows to items, which the adapter displays, and marks the list
 * ended on a short page. The tap, refresh and scroll listeners and the handler share Ip, Ity,
 * IsEndList and IsLoading; every reset returns the page to 1, clears items and notifies the
 * adapter before calling DataLS.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_mlist;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.MlistAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mlist extends Activity {
    OAclass oaHelper = new OAclass();
    MyHandler mHandler;
    private Dialog progressDialog;
    Location location;


    @BindView(R.id.rb_1)
    RadioButton mRB1;
    @BindView(R.id.rb_2)
    RadioButton mRB2;
    @BindView(R.id.rb_3)
    RadioButton mRB3;

    @BindView(R.id.ll_nodata)
    LinearLayout mNoData;
    @BindView(R.id.ls_list)
    PullToRefreshListView mPull_lv;
    MlistAdapter mAdapter;

    /**
     * Page to request, starting at 1; reaching the last item adds one, and every reset returns it
     * to 1.
     */
    int Ip=1;
    /**
     * Record type 1 to 3, matching rb_1 to rb_3; the launching intent may override it.
     */
    int Ity=1;
    /**
     * The same list object the adapter displays, so each change to it is followed by
     * notifyDataSetChanged.
     */
    List<c_mlist> items = new ArrayList<>();
    boolean IsEndList=false;
    /**
     * True from a request until its reply is handled, so scrolling cannot start a second page load
     * meanwhile.
     */
    boolean IsLoading=false;


    //**************************************************************************************
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.act_mlist);

        //状态栏颜色
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        //状态栏文字颜色
        StatusBarUtil.setLightMode(this);

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt gives 0 when ty is missing, which checks no button and requests type 0.
            Ity= extras.getInt("ty");
            mRB1.setSelected(false);mRB2.setSelected(false);mRB3.setSelected(false);
            if(Ity==1)mRB1.setChecked(true);
            if(Ity==2)mRB2.setChecked(true);
            if(Ity==3)mRB3.setChecked(true);
        }

        // The application object is cast to Location, so the cast fails unless the app's
        // Application class is Location.
        location = (Location) getApplicationContext();
        mHandler = new MyHandler(Looper.getMainLooper());

        // initList builds the adapter before DataLS so the reply has a list and adapter to fill.
        initList();
        DataLS();
    }

    @OnClick({R.id.iv_back,R.id.rb_1,R.id.rb_2,R.id.rb_3})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.rb_1:
                // Tapping the type already selected does nothing; a new type resets the page, end
                // flag, rows and empty view before loading page 1.
                if(Ity!=1){
                    Ity=1;Ip=1;IsEndList=false;mNoData.setVisibility(View.GONE);items.clear();mAdapter.notifyDataSetChanged();DataLS();
                }
                break;
            case R.id.rb_2:
                if(Ity!=2){
                    Ity=2;Ip=1;IsEndList=false;mNoData.setVisibility(View.GONE);items.clear();mAdapter.notifyDataSetChanged();DataLS();
                }
                break;
            case R.id.rb_3:
                if(Ity!=3){
                    Ity=3;Ip=1;IsEndList=false;mNoData.setVisibility(View.GONE);items.clear();mAdapter.notifyDataSetChanged();DataLS();
                }
                break;
            case R.id.iv_back:onBackPressed();break;
        }
    }

    private void initList(){
        // Only a pull from the top triggers a refresh; paging comes from the last-item listener
        // instead.
        mPull_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPull_lv.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");
        mPull_lv.getLoadingLayoutProxy(false, true).setReleaseLabel("放开刷新...");
        mPull_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mPull_lv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        mPull_lv.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        mPull_lv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");

        mAdapter = new MlistAdapter(this,items,location);
        mPull_lv.setAdapter(mAdapter);

        // 下拉，上拉加载更多
        mPull_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(Mlist.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_ABBREV_ALL);refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                IsEndList=false;Ip=1;items.clear();mAdapter.notifyDataSetChanged();DataLS();
            }
        });
        mPull_lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Stops paging once a short page has arrived, and waits while a page is loading.
                // A pull-down or type change clears the end flag.
                if(!IsEndList&&!IsLoading){Ip+=1;Log.e("已发货订单", "最后一项调用");DataLS();}
            }
        });
    }
    private void DataLS(){
        // The name list and the value list line up by position. Type 2, page 3 sends "mlist,2,3"
        // for "T,ty,p". A page-1 request gets a new handler, so a reply still on its way for the
        // rows just dropped reaches the old one and is not added.
        if(Ip==1)mHandler = new MyHandler(Looper.getMainLooper());
        IsLoading=true;
        new HttpData(location).GetData(OAclass.hd_mlist,"mm.aspx","T,ty,p","mlist,"+Ity+","+Ip, mHandler);
    }



    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Log.e("获取数据", msg.obj.toString());
            // The wait dialog is dismissed for every message, before the type check.
            if(!isFinishing()) oaHelper.WaitDismiss(progressDialog);

            if (msg.what == OAclass.hd_mlist) {
                // Only the newest handler's replies are used; stale ones return before IsLoading
                // is cleared, and the newer request has already set it.
                if (this != mHandler) return;
                IsLoading=false;
                // Stops the refresh indicator on every current hd_mlist reply, even when parsing
                // fails.
                mPull_lv.onRefreshComplete();
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp == null) return;
                // zt "1" marks success, with the rows in ls; any other value shows the sm message
                // instead.
                if (temp.optString("zt").equals("1")) {
                    JSONArray ja = oaHelper.Str2JsonList(temp.optString("ls"));

                    if (ja != null) {
                        for(int i = 0; i< ja.length(); i++) {
                            // Each array element is parsed again from its string form and mapped
                            // by key onto a c_mlist row.
                            JSONObject tempjso = oaHelper.Str2Json(ja.optString(i));
                            items.add(new c_mlist(tempjso.optInt("id"), tempjso.optInt("type"), tempjso.optString("ty"), tempjso.optDouble("mm"), tempjso.optString("sm"), tempjso.optString("addtime")));
                        }
                        mAdapter.notifyDataSetChanged();

                        // A page of fewer than 20 rows ends paging: 20 rows lets the next scroll
                        // ask for the next page, while 7 rows stops it. The empty view shows only
                        // when no rows remain in the list after the reply.
                        if (ja.length()<20) {IsEndList = true;}
                        if(items.size()<=0)mNoData.setVisibility(View.VISIBLE);else mNoData.setVisibility(View.GONE);
                    }
                }
                else oaHelper.TOShow(Mlist.this, temp.optString("sm")+"");
            }
        }
    }

}
