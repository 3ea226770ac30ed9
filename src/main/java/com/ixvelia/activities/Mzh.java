/*
 * An activity with two panes switched by rb_0 and rb_1. The first is a form that sends the amount
 * in mSL and the note in mSM to mm.aspx as request zhadd. The second is a pull-to-refresh history
 * list fetched as numbered zhlist pages, where a page of fewer than 20 rows marks the end. Every
 * reply comes back to the MyHandler held in mHandler, which tells them apart by msg.what: hd_mzh +
 * 2 fills mJF and mGW at start, hd_mzh + 1 answers a submit, and hd_mzh + 3 appends a history
 * page. A submit needs the p2 value returned by the dlg_p2 activity: onClick opens it when strP2
 * is shorter than 3 characters, and onActivityResult submits once the value comes back.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;
import App_Code.c_ZH;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.MzhAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mzh extends Activity {

    /**
     * Application object cast in onCreate; every HttpData request is built with it.
     */
    Location location;
    /**
     * Reply target for all requests. DataLS swaps in a new instance on each page-1 request, so
     * only the newest one accepts history pages.
     */
    MyHandler mHandler;
    OAclass oaHelper = new OAclass();
    /**
     * Reassigned by submitConvert; MyHandler dismisses whichever dialog this field holds when any
     * reply arrives.
     */
    private Dialog progressDialog;    // 加载框
    /**
     * History page number, starting at 1. Refresh and rb_1 reset it to 1, and each accepted
     * last-item callback raises it by one.
     */
    int Ip = 1;

    MzhAdapter mAdapter;
    /**
     * Value returned by dlg_p2 under the "p2" extra. Fewer than 3 characters counts as none yet.
     * The submit reply empties it, so each submit that reaches the server needs a new one.
     */
    String strP2 = "";
    /**
     * The adapter is given this same list object, so it is only cleared and appended in place,
     * each time followed by notifyDataSetChanged.
     */
    List<c_ZH> records = new ArrayList<>();    // 转换记录列表
    /**
     * Set once a page comes back with fewer than 20 rows; cleared by pull-to-refresh and by
     * picking rb_1.
     */
    boolean IsEndList = false;    // 列表是否已加载到末页
    /**
     * Set while a history page is on its way, so the last-item listener asks for no further page.
     */
    boolean IsLoading = false;


    @BindView(R.id.rb_0)
    RadioButton mRB0;
    @BindView(R.id.rb_1)
    RadioButton mRB1;
    @BindView(R.id.tv_jf)
    TextView mJF;
    @BindView(R.id.tv_gw)
    TextView mGW;
    @BindView(R.id.et_sl)
    EditText mSL;
    @BindView(R.id.et_sm)
    EditText mSM;
    @BindView(R.id.ll_nodata)
    LinearLayout mNoData;
    @BindView(R.id.ll_sq)
    LinearLayout mSQ;
    @BindView(R.id.ls_list)
    PullToRefreshListView mPull_lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mzh);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);

        // Binding must come before initList, which configures mPull_lv.
        ButterKnife.bind(this);
        //得到Application 对象
        location = (Location) getApplicationContext();
        //创建 handler对象
        mHandler = new MyHandler(Looper.getMainLooper());
        initList();

        // The dialog stays up until the first reply; MyHandler dismisses it.
        progressDialog = oaHelper.WaitDialog(Mzh.this);
        progressDialog.show();
        // 获取（积分，公物）
        new HttpData(location).GetData(OAclass.hd_mzh + 2, "mm.aspx", "T", "zhinfo", mHandler);
    }

    /**
     * Runs on the main looper, so it may touch views. In each branch a reply whose zt is not "1"
     * shows its sm text as a message.
     */
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) { super(looper);}

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            // The dialog is dismissed on any reply, even a list page that never showed one; this
            // is skipped once the activity is finishing.
            if (!Mzh.this.isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            JSONObject temp;
            JSONArray ja;
            // ----- 获取（积分/公物）
            if (msg.what == OAclass.hd_mzh + 2) {
                temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    // A failed info reply shows its message and returns, leaving mJF and mGW
                    // unchanged.
                    if (!temp.optString("zt").equals("1")) {
                        oaHelper.TOShow(Mzh.this, "" + temp.optString("sm"));
                        return;
                    }
                    // Values are shown as sent, prefixed with ¥. A missing key gives "¥" alone,
                    // since optString returns an empty string.
                    mJF.setText("¥" + temp.optString("jf"));
                    mGW.setText("¥" + temp.optString("gw"));
                }
            }
            // ----- 积分转换申请
            if (msg.what == OAclass.hd_mzh + 1) {
                // Cleared before the result is checked, so after either outcome the next tap on
                // tv_submit opens dlg_p2 again.
                strP2 = "";
                temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) {
                        // On success only the form is emptied; mJF and mGW are not requested again
                        // here.
                        mSL.setText("");
                        mSM.setText("");
                        oaHelper.TOShow(Mzh.this, "积分转换成功");
                    } else {
                        oaHelper.TOShow(Mzh.this, "" + temp.optString("sm"));
                    }
                }
            }
            // ----- 获取积分转换列表
            if (msg.what == OAclass.hd_mzh + 3) {
                // A stale handler returns before touching IsLoading or the refresh indicator,
                // leaving both to the reply for the current request.
                if (this != mHandler) return;
                IsLoading = false;
                // Stops the pull-to-refresh spinner whether or not the page parses.
                mPull_lv.onRefreshComplete();
                temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) {
                        ja = oaHelper.Str2JsonList(temp.optString("ls"));
                        if (ja != null) {
                            JSONObject jo;
                            for (int i = 0; i < ja.length(); i++) {
                                jo = oaHelper.Str2Json(ja.optString(i));
                                // Only id, sl, sm and addtime come from the row; the two middle
                                // values are always 0 here.
                                // Rows are appended. Callers clear records before asking for page
                                // 1, so pages accumulate in order.
                                records.add(new c_ZH(jo.optInt("id"), 0, 0, jo.optInt("sl"), jo.optString("sm"), jo.optString("addtime")));
                            }
                            mAdapter.notifyDataSetChanged();
                            // Example: a full page of 20 keeps paging open. A page of 7 sets
                            // IsEndList, so the next bottom scroll sends nothing. A final page of
                            // exactly 20 takes one more request that returns 0 rows.
                            if (ja.length() < 20) {
                                IsEndList = true;
                            }
                            // The empty-state view appears only when no rows exist after this
                            // page, such as when page 1 returns 0 rows.
                            if (records.size() <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                mNoData.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        oaHelper.TOShow(Mzh.this, "" + temp.optString("sm"));
                    }
                }
            }
        }
    }


    /**
     * 方法：列表初始化
     */
    private void initList() {
        // Pull works only from the top; later pages come from the last-item listener instead.
        mPull_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);  // 仅下拉刷新
        mPull_lv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚开始下拉时，提示的标签
        mPull_lv.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");// 一直下拉，直到一松手的时候，提示的标签
        mPull_lv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");// 下拉刷新 开始刷新的时候

        mAdapter = new MzhAdapter(Mzh.this, records, location);
        mPull_lv.setAdapter(mAdapter);
        // 下拉刷新
        mPull_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(Mzh.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);// 显示最后刷新的时间

                // Refresh restarts from page 1. The list is emptied and redrawn before DataLS
                // sends page 1 with a new handler.
                IsEndList = false;
                Ip = 1;
                records.clear();
                mAdapter.notifyDataSetChanged();
                DataLS();
            }
        });
        // 滑动结束加载
        mPull_lv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // 滑动到底自动加载（未到末页时才加载）
                if (!IsEndList && !IsLoading) {
                    // DataLS sets IsLoading, so repeated last-item callbacks while a page is on
                    // its way raise Ip only once.
                    Ip++;

                    DataLS();
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.rb_0, R.id.rb_1, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:// 返回
                onBackPressed();
                break;
            case R.id.rb_0:// 申请
                // rb_0 only switches panes; history already loaded is kept.
                mSQ.setVisibility(View.VISIBLE);
                mPull_lv.setVisibility(View.GONE);
                mNoData.setVisibility(View.GONE);
                break;
            case R.id.rb_1:// 转换历史
                mSQ.setVisibility(View.GONE);
                mPull_lv.setVisibility(View.VISIBLE);
                mNoData.setVisibility(View.GONE);
                // Each pick of rb_1 reloads the history from page 1, even when it was already
                // showing.
                Ip=1;
                IsEndList=false;
                records.clear();
                mAdapter.notifyDataSetChanged();
                DataLS();
                break;
            case R.id.tv_submit:// 提交申请
                // With no usable strP2, dlg_p2 is opened with ty 2. Its result returns through
                // onActivityResult under request code hd_mzh, which then submits.
                if(strP2.length()<3){
                    Intent intent = new Intent(Mzh.this, dlg_p2.class);
                    intent.putExtra("ty",2);startActivityForResult(intent, OAclass.hd_mzh);
                }else{
                    submitConvert();
                }
                break;

        }
    }

    /**
     * 获取转换历史列表
     */
    private void DataLS() {
        // Field names and values go as matching comma-separated lists; for example, page 3 sends
        // "T,p" with "zhlist,3". A page-1 request gets a new handler, so a page still on its way
        // for the rows just dropped reaches the old one and is not added.
        if (Ip == 1) mHandler = new MyHandler(Looper.getMainLooper());
        IsLoading = true;
        new HttpData(location).GetData(OAclass.hd_mzh + 3, "mm.aspx", "T,p",
                "zhlist," + Ip, mHandler);
    }

    /**
     * 转换申请
     */
    private void submitConvert() {
        String strSL = mSL.getText().toString();
        String strSM = mSM.getText().toString();

        // Checks run in order and only the first failure is shown. Nothing is sent on failure, and
        // strP2 is kept, so the next tap submits directly.
        if (!oaHelper.isINT(strSL)) {
            oaHelper.TOShow(Mzh.this, "金额必须是整数");
        } else if (strSM.length() > 200) {
            oaHelper.TOShow(Mzh.this, "备注信息不能超过200个字符");
        } else {
            // A new dialog is made for this request and stored where MyHandler will dismiss it.
            progressDialog = oaHelper.WaitDialog(Mzh.this);
            progressDialog.show();
            // 提交申请
            List<c_Http> ls = new ArrayList<c_Http>();
            ls.add(new c_Http("T", "zhadd"));
            ls.add(new c_Http("sl", strSL));
            ls.add(new c_Http("p2", strP2));
            ls.add(new c_Http("sm", strSM));
            // This overload takes name/value pairs in a c_Http list rather than the comma-joined
            // strings used by DataLS.
            new HttpData(location).GetData(OAclass.hd_mzh + 1, "mm.aspx", ls, mHandler);
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        // Results without an Intent are ignored entirely, including the super call.
        if (data != null) {
            // Only an OK result for the dlg_p2 request sets strP2. Submission follows only when it
            // holds more than 2 characters, the same threshold onClick uses.
            if(resultCode== RESULT_OK&&requestCode== OAclass.hd_mzh){
                strP2= data.getExtras().getString("p2");
                if(strP2.length()>2){
                    submitConvert();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
