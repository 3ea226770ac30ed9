/*
 * An activity with two panes switched by rb_0 and rb_1. The first is a form that sends an 8-digit
 * tuid, an amount, a note and a type picked through two checkboxes to mm.aspx as request zzadd.
 * The second is a pull-to-refresh history list fetched as numbered zzlist pages. MyHandler
 * receives every reply and tells them apart by msg.what: hd_mzz + 2 fills mGW and mTS at start,
 * hd_mzz + 1 answers a transfer and refreshes those same two views, and hd_mzz + 3 appends a
 * history page. A transfer needs the p2 value from the dlg_p2 activity, opened with ty 1 when
 * strP2 is shorter than 3 characters, after which onActivityResult submits.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;
import App_Code.c_ZZ;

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
import android.widget.CheckBox;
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
import com.ixvelia.adapters.MzzAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mzz extends Activity {

    Location location;
    /**
     * Reply target for all requests. DataLS replaces it on each page-1 request, so only the newest
     * instance accepts history pages.
     */
    MyHandler mHandler;
    OAclass oaHelper = new OAclass();
    /**
     * Reassigned by submitTransfer; MyHandler dismisses whichever dialog this field holds when a
     * reply arrives.
     */
    private Dialog progressDialog;    // 加载框
    /**
     * History page number from 1. It is reset by refresh and rb_1, and raised by one per accepted
     * last-item callback.
     */
    int Ip = 1;

    MzzAdapter mAdapter;
    /**
     * Value from dlg_p2 under the "p2" extra. Fewer than 3 characters counts as none. The transfer
     * reply empties it, so each submit that reaches the server needs a new one.
     */
    String strP2 = "";
    /**
     * The same list object is held by MzzAdapter, so it is only cleared and appended in place
     * before notifyDataSetChanged.
     */
    List<c_ZZ> records = new ArrayList<>();    // 转账记录列表
    /**
     * Set once a page returns fewer than 20 rows; cleared by pull-to-refresh and by picking rb_1.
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
    @BindView(R.id.cb_ty0)
    CheckBox mCB0;
    @BindView(R.id.cb_ty1)
    CheckBox mCB1;
    @BindView(R.id.et_tuid)
    EditText mTUID;
    @BindView(R.id.et_sl)
    EditText mSL;
    @BindView(R.id.tv_gw)
    TextView mGW;
    @BindView(R.id.tv_ts)
    TextView mTS;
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
        setContentView(R.layout.act_mzz);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);

        // Binding must precede initList, which configures mPull_lv.
        ButterKnife.bind(this);
        //得到Application 对象
        location = (Location) getApplicationContext();
        //创建 handler对象
        mHandler = new MyHandler(Looper.getMainLooper());
        initList();

        // The dialog stays up until the first reply arrives in MyHandler.
        progressDialog = oaHelper.WaitDialog(Mzz.this);
        progressDialog.show();
        // 获取（公物）
        new HttpData(location).GetData(OAclass.hd_mzz + 2, "mm.aspx", "T", "zzinfo", mHandler);
    }

    /**
     * Runs on the main looper so it may update views. In each branch a reply whose zt is not "1"
     * shows its sm text as a message.
     */
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) { super(looper);}

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            // Dismissed on any reply, even a list page that showed no dialog; skipped once the
            // activity is finishing.
            if (!Mzz.this.isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            JSONObject temp;
            JSONArray ja;
            // ----- 获取（公物）
            if (msg.what == OAclass.hd_mzz + 2) {
                temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    // A failed info reply shows its message and returns, leaving mGW and mTS
                    // unchanged.
                    if (!temp.optString("zt").equals("1")) {
                        oaHelper.TOShow(Mzz.this, "" + temp.optString("sm"));
                        return;
                    }
                    // gw is shown prefixed with ¥ and ts as sent. A missing key yields an empty
                    // string from optString.
                    mGW.setText("¥" + temp.optString("gw"));
                    mTS.setText(temp.optString("ts"));
                }
            }
            // ----- 积分转账
            if (msg.what == OAclass.hd_mzz + 1) {
                // Cleared before the result is checked, so after success or failure the next tap
                // on tv_submit opens dlg_p2 again.
                strP2 = "";
                temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) {
                        // A successful transfer reply carries fresh gw and ts, so both views
                        // update without another info request before the form is emptied.
                        mGW.setText("¥" + temp.optString("gw"));
                        mTS.setText(temp.optString("ts"));
                        mTUID.setText("");
                        mSL.setText("");
                        mSM.setText("");
                        oaHelper.TOShow(Mzz.this, "积分转账成功");
                    } else {
                        oaHelper.TOShow(Mzz.this, "" + temp.optString("sm"));
                    }
                }
            }
            // ----- 获取积分转账列表
            if (msg.what == OAclass.hd_mzz + 3) {
                // A stale handler returns before touching IsLoading or the spinner, leaving both
                // to the reply for the current request.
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
                                // Every field of the row is read. Missing numbers become 0 and
                                // missing text becomes empty through optInt and optString. Rows
                                // are appended after those of earlier pages.
                                records.add(new c_ZZ(jo.optInt("id"), jo.optInt("fuid"), jo.optInt("tuid"), jo.optInt("sl"), jo.optInt("ty"), jo.optString("sm"), jo.optString("addtime")));
                            }
                            mAdapter.notifyDataSetChanged();
                            // Example: with 45 records, pages 1 and 2 return 20 rows each and keep
                            // paging open. Page 3 returns 5 rows and sets IsEndList, so further
                            // bottom scrolls send nothing.
                            if (ja.length() < 20) {
                                IsEndList = true;
                            }
                            // The empty-state view appears only when no rows exist after this
                            // page.
                            if (records.size() <= 0) {
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                mNoData.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        oaHelper.TOShow(Mzz.this, "" + temp.optString("sm"));
                    }
                }
            }
        }
    }


    /**
     * 方法：列表初始化
     */
    private void initList() {
        // Pull works only from the top; later pages come from the last-item listener.
        mPull_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);  // 仅下拉刷新
        mPull_lv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚开始下拉时，提示的标签
        mPull_lv.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");// 一直下拉，直到一松手的时候，提示的标签
        mPull_lv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");// 下拉刷新 开始刷新的时候

        mAdapter = new MzzAdapter(Mzz.this, records, location);
        mPull_lv.setAdapter(mAdapter);
        // 下拉刷新
        mPull_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(Mzz.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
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
                    // DataLS sets IsLoading, so repeated last-item callbacks during one request
                    // raise Ip only once.
                    Ip++;

                    DataLS();
                }
            }
        });
    }


    /**
     * Besides the pane switches and submit, taps on ll_cb0 and ll_cb1 choose between the two type
     * checkboxes.
     */
    @OnClick({R.id.iv_back, R.id.rb_0, R.id.rb_1, R.id.tv_submit, R.id.ll_cb0,R.id.ll_cb1})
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
            case R.id.rb_1:// 转账历史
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
                // With no usable strP2, dlg_p2 opens with ty 1. Its result returns under request
                // code hd_mzz, and onActivityResult then submits.
                if(strP2.length()<3){
                    Intent intent = new Intent(Mzz.this, dlg_p2.class);
                    intent.putExtra("ty",1);startActivityForResult(intent, OAclass.hd_mzz);
                }else{
                    submitTransfer();
                }
                break;
            case R.id.ll_cb0:// 选择积分类型 0
                // Each row checks its own box and clears the other, so a tap on a row leaves one
                // type selected.
                mCB0.setChecked(true);
                mCB1.setChecked(false);
                break;
            case R.id.ll_cb1:// 选择积分类型 1
                mCB0.setChecked(false);
                mCB1.setChecked(true);
                break;
        }
    }

    /**
     * 获取转账历史列表
     */
    private void DataLS() {
        // Names and values go as matching comma-separated lists; for example, page 2 sends "T,p"
        // with "zzlist,2". A page-1 request gets a new handler, so a page still on its way for the
        // rows just dropped reaches the old one and is not added.
        if (Ip == 1) mHandler = new MyHandler(Looper.getMainLooper());
        IsLoading = true;
        new HttpData(location).GetData(OAclass.hd_mzz + 3, "mm.aspx", "T,p",
                "zzlist," + Ip, mHandler);
    }

    /**
     * 转账申请
     */
    private void submitTransfer() {
        String strTuid = mTUID.getText().toString();
        String strSL = mSL.getText().toString();
        String strSM = mSM.getText().toString();
        // -1 means no type chosen. It is never sent, because the unchecked case returns first.
        int Ity = -1;

        if(mCB0.isChecked()||mCB1.isChecked()){
            // If both boxes are checked, the later test wins and gives 1.
            if(mCB0.isChecked())Ity=0;
            if(mCB1.isChecked())Ity=1;
        }else{
            oaHelper.TOShow(Mzz.this, "请选择需要转账的积分类型");
            return;
        }

        // Checks run in order and only the first failure is shown. The tuid must pass isINT and be
        // exactly 8 characters, so "1234567" fails here before the amount is checked. strP2 is
        // kept, so the next tap submits directly.
        if(!oaHelper.isINT(strTuid)||strTuid.length()!=8){
            oaHelper.TOShow(Mzz.this, "转入账号必须是8位数字");
        } else if (!oaHelper.isINT(strSL)) {
            oaHelper.TOShow(Mzz.this, "金额必须是整数");
        } else if (strSM.length() > 200) {
            oaHelper.TOShow(Mzz.this, "备注信息不能超过200个字符");
        } else {
            // A new dialog is made for this request and stored where MyHandler will dismiss it.
            progressDialog = oaHelper.WaitDialog(Mzz.this);
            progressDialog.show();
            // 提交申请
            List<c_Http> ls = new ArrayList<c_Http>();
            ls.add(new c_Http("T", "zzadd"));
            // The type goes as the text "0" or "1".
            ls.add(new c_Http("ty", String.valueOf(Ity)));
            ls.add(new c_Http("tuid", strTuid));
            ls.add(new c_Http("sl", strSL));
            ls.add(new c_Http("p2", strP2));
            ls.add(new c_Http("sm", strSM));
            new HttpData(location).GetData(OAclass.hd_mzz + 1, "mm.aspx", ls, mHandler);
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        // Results without an Intent are ignored entirely, including the super call.
        if (data != null) {
            // Only an OK result for the dlg_p2 request sets strP2. The transfer is sent only when
            // it holds more than 2 characters, the same threshold onClick uses.
            if(resultCode== RESULT_OK&&requestCode== OAclass.hd_mzz){
                strP2= data.getExtras().getString("p2");
                if(strP2.length()>2){
                    submitTransfer();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
