/*
 * Shows a shopping cart loaded from the server, lets the user select rows, change quantities,
 * delete the selected rows or submit them for checkout, and keeps a running total of the
 * selection. Server replies and list-row events all arrive at the one MyHandler and are routed by
 * msg.what, counted up from OAclass.hd_gwc: the base code carries load and delete replies, +1 the
 * checkout reply, and +2 to +5 row events whose obj is a row id. mList, the discount Dzk and the
 * static OAclass.G_gwcjs are the state these steps share.
 */
package com.ixvelia.fragments;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Gwc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.activities.GWCjs;
import com.ixvelia.activities.Main;
import com.ixvelia.activities.MyDialog;
import com.ixvelia.adapters.GWCAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GWCFragment extends BaseFragment {
    OAclass oaHelper = new OAclass();
    /**
     * Rows behind the list view; it is handed to the adapter once and later cleared and refilled
     * in place, never replaced.
     */
    List<c_Gwc> mList = new ArrayList<>();
    GWCAdapter mAdapter;
    MyHandler mHandler;
    @BindView(R.id.lv_list) ListView mLS;
    @BindView(R.id.tv_mm) TextView mMM;
    @BindView(R.id.ll_nodata) LinearLayout mNoData;
    @BindView(R.id.cb_all) CheckBox mAll;
    private Dialog progressDialog;//等待转圈
    Location location;
    /**
     * JSON array text of the selected rows, rebuilt on each checkout click.
     */
    String G_js = "";
    /**
     * Discount factor from the server's "zk" field; 1 means no discount.
     */
    double Dzk = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gwc, container, false);
        ButterKnife.bind(this, rootView);
        location = ((Location) getActivity().getApplicationContext());
        // Bound to the main looper, so handleMessage runs on the UI thread and may touch the views
        // directly.
        mHandler = new MyHandler(Looper.getMainLooper());
        // The adapter gets the handler and hd_gwc + 2, the first of the row-event codes that
        // handleMessage handles.
        mAdapter = new GWCAdapter(getMyActivity(), mList, location, OAclass.hd_gwc + 2, mHandler);
        mLS.setAdapter(mAdapter);
        init();

        // Marks or clears every row, then redraws and recounts the totals.
        mAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).issel = isChecked;
                }
                mAdapter.notifyDataSetChanged();
                DoTJ();
            }
        });

        return rootView;
    }

    /*获取Activity*/
    private Activity getMyActivity() {
        return Main.mActivity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            // The cart is reloaded from the server every time the page becomes visible once its
            // view exists, as well as on first creation.
            init();
            Log.e("DDD", "setUserVisibleHint: 相当于onResume");
        } else {
            Log.e("DDD", "setUserVisibleHint: 相当于onPause");
        }
    }

    public void init() {
        // Each request makes a new wait dialog and keeps only the latest reference, which
        // handleMessage later dismisses.
        progressDialog = oaHelper.WaitDialog(getActivity());
        progressDialog.show();
        // Sends T=gwc; the reply comes back under hd_gwc.
        new HttpData(location).GetData(OAclass.hd_gwc, "Pro.aspx", "T", "gwc", mHandler);
    }

    /*点击事件*/
    @OnClick({R.id.tv_all, R.id.tv_del, R.id.tv_js})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all://全选
                // Toggling the box fires its change listener, so "select all" reaches the rows
                // only through that listener.
                mAll.setChecked(!mAll.isChecked());
                break;
            case R.id.tv_del://删除
                // str only tests whether anything is selected; strID joins the selected ids with a
                // full-width comma for the delete request.
                String str = "";
                String strID = "";
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).issel) {
                        str = oaHelper.strAdd(str, mList.get(i).pname);
                        strID = oaHelper.strAdd(strID, String.valueOf(mList.get(i).id), "，");
                    }
                }
                if (str.equals("")) {
                    oaHelper.TOShow(getMyActivity(), "请先选择需要删除的产品？");
                    return;
                }
                final String finalStrID = strID;
                MyDialog.show(getActivity(), "确定删除吗?", new MyDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        //请求数据
                        progressDialog = oaHelper.WaitDialog(getActivity());
                        progressDialog.show();
                        // The delete reply also uses hd_gwc, so the load branch handles it, and a
                        // successful reply carrying "ls" replaces the list.
                        new HttpData(location).GetData(OAclass.hd_gwc, "Pro.aspx", "T,id", "gwcdel," + finalStrID, mHandler);
                    }
                });
                break;
            case R.id.tv_js://结算
                G_js = "";
                // Static list of the rows being checked out; the checkout branch of handleMessage
                // empties it again if the server refuses or the reply does not parse.
                OAclass.G_gwcjs.clear();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).issel) {
                        OAclass.G_gwcjs.add(mList.get(i));
                        // For example, id 7 with quantity 2 gives {"id":"7","sl":"2"}; the pieces
                        // are joined by strAdd and wrapped in brackets below.
                        String strT = "{\"id\":\"" + mList.get(i).id + "\",\"sl\":\"" + mList.get(i).sl + "\"}";
                        G_js = oaHelper.strAdd(G_js, strT);
                    }
                }
                if (G_js.equals("")) {
                    oaHelper.TOShow(getActivity(), "没有选择提交的产品");
                    return;
                }
                G_js = "[" + G_js + "]";
                //点击提交订单方法
                progressDialog = oaHelper.WaitDialog(getActivity());
                progressDialog.show();
                // Posts the array to Pro.aspx?T=GWCOK; the reply arrives under hd_gwc + 1.
                new HttpData(location).PostDataJson(OAclass.hd_gwc + 1, "Pro.aspx?T=GWCOK", G_js, mHandler);
                break;
        }
    }

    /**
     * Totals only the selected rows: quantity, price × quantity, pv × quantity and yh × quantity.
     * For example, rows with p=10, sl=2 and p=5, sl=1 give 3 items and Dmm=25; with Dzk=0.8 the
     * paid amount passed on is 20 and the label factor is 8.
     */
    private void DoTJ() {
        double Dyh = 0;
        double Dmm = 0;
        double Dpv = 0;
        int Isl = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).issel) {
                Dmm += mList.get(i).p * mList.get(i).sl;
                Dpv += mList.get(i).pv * mList.get(i).sl;
                Isl += mList.get(i).sl;
                Dyh += mList.get(i).yh * mList.get(i).sl;
            }
        }
        // Only a factor strictly between 0 and 1 counts as a discount; 0, 1, larger values and NaN
        // (what optDouble gives for a missing "zk") all take the undiscounted line.
        if (Dzk > 0 && Dzk < 1) {
            mMM.setText(Isl + "件 支付:¥" + OAclass.showNunber(Dmm * Dzk, 2) + "元(" + OAclass.showNunber(Dzk * 10, 1) + "折后)" + Dyh + "券 结算:" + Dpv + "PV");
        } else {
            mMM.setText(Isl + "件 支付:¥" + OAclass.showNunber(Dmm, 2) + "元 " + Dyh + "券 结算:" + Dpv + "PV");
        }
    }


    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            // A reply that arrives after the fragment has left its activity is dropped.
            if (getActivity() == null) return;
            // The wait dialog is dismissed only while the activity is still running.
            if (!getActivity().isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            String strZT, strSM;
            JSONObject temp;

            if (msg.what == OAclass.hd_gwc) {
                temp = oaHelper.Str2Json(getActivity(), msg.obj.toString(), "");
                if (temp != null) {
                    strZT = temp.optString("zt");
                    strSM = temp.optString("sm");
                    if (strZT.equals("1")) {
                        // The discount is stored before the rows are rebuilt, so the DoTJ call
                        // below already uses it.
                        Dzk = temp.optDouble("zk");
                        JSONArray ja = oaHelper.Str2JsonList(getActivity(), temp.optString("ls"), "");
                        if (ja != null) {
                            // Clearing happens only when "ls" parses; otherwise the previous rows
                            // stay on screen.
                            mList.clear();
                            // The reloaded rows start unselected, and so does select-all.
                            mAll.setChecked(false);
                            for (int i = 0; i < ja.length(); i++) {
                                // Each array element is parsed again from its string form before
                                // its fields are read.
                                JSONObject tempjso = oaHelper.Str2Json(getActivity(), ja.optString(i), "");
                                mList.add(new c_Gwc(tempjso.optInt("gid"), tempjso.optInt("no"), tempjso.optString("name"),
                                        tempjso.optString("pic"), tempjso.optDouble("p"), tempjso.optDouble("yh"), tempjso.optDouble("ts"),
                                        tempjso.optDouble("pv"), tempjso.optInt("sl"), tempjso.optString("ys"), tempjso.optString("gg")));
                            }
                            mAdapter.notifyDataSetChanged();
                            DoTJ();
                        }
                        // The empty-cart panel follows whatever rows remain, including after a
                        // reply whose list did not parse.
                        if (mList.size() <= 0) {
                            mNoData.setVisibility(View.VISIBLE);
                        } else {
                            mNoData.setVisibility(View.GONE);
                        }
                    } else {
                        oaHelper.TOShow(getActivity(), "" + strSM);
                    }
                }
            }
            if (msg.what == OAclass.hd_gwc + 1) {
                temp = oaHelper.Str2Json(getActivity(), msg.obj.toString(), "");
                if (temp != null) {
                    strZT = temp.optString("zt");
                    strSM = temp.optString("sm");
                    if (strZT.equals("1")) {
                        Intent intent = new Intent(getActivity(), GWCjs.class);
                        // Passes the server's "ishy" flag to the checkout screen, defaulting to 0
                        // when it is absent.
                        intent.putExtra("ishy", temp.optInt("ishy", 0));
                        startActivity(intent);
                    } else {
                        OAclass.G_gwcjs.clear();
                        oaHelper.TOShow(getActivity(), "" + strSM);
                    }
                } else {
                    OAclass.G_gwcjs.clear();
                }
            }
            if (msg.what == OAclass.hd_gwc + 2) {//增加
                // obj carries the row id as text; only the first row with that id is changed.
                String strID = msg.obj.toString();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).id == Integer.parseInt(strID)) {
                        mList.get(i).sl += 1;
                        break;
                    }
                }
                // Totals are recomputed before the redraw, so the label matches the new quantity.
                DoTJ();
                mAdapter.notifyDataSetChanged();
            }
            if (msg.what == OAclass.hd_gwc + 3) {//减少
                String strID = msg.obj.toString();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).id == Integer.parseInt(strID)) {
                        // Quantity never drops below 1; a row at 1 stays at 1, and removing it
                        // takes the delete button.
                        if (mList.get(i).sl > 1) {
                            mList.get(i).sl -= 1;
                        }
                        break;
                    }
                }
                DoTJ();
                mAdapter.notifyDataSetChanged();
            }
            // Selecting a single row leaves the select-all box as it is.
            if (msg.what == OAclass.hd_gwc+4) {//选择产品
                String strID = msg.obj.toString();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).id == Integer.parseInt(strID)) {
                        if (!mList.get(i).issel) {
                            mList.get(i).issel = true;
                        }
                        break;
                    }
                }
                DoTJ();
                mAdapter.notifyDataSetChanged();
            }
            // Clearing a single row's selection also leaves the select-all box unchanged, so it
            // can stay checked while some rows are unselected.
            if (msg.what == OAclass.hd_gwc+5) {//取消选择产品
                String strID = msg.obj.toString();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).id == Integer.parseInt(strID)) {
                        if (mList.get(i).issel) {
                            mList.get(i).issel = false;
                        }
                        break;
                    }
                }
                DoTJ();
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
