/*
 * Shows one order's details and lets the user cancel it or pay for it again. onCreate reads the
 * order id from the launching intent and sends a "view" request; cancel and pay send "cancel" and
 * "pay" requests after a confirmation dialog. Each request is tagged with OAclass.hd_oview,
 * hd_oview + 1 or hd_oview + 2. MyHandler tells the replies apart by msg.what and fills the bound
 * views or leaves the screen. The order id, the wait dialog and the item list are shared between
 * the click code and the handler.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Oview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.OviewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Oview extends AppCompatActivity {
    OAclass oaHelper = new OAclass();
    /**
     * Set once in onCreate from the intent extra and sent with every request.
     */
    int Iid = 0;//订单id
    /**
     * Backing list of OviewAdapter; rows are only appended, in the reply to the view request.
     */
    List<c_Oview> items = new ArrayList<>();//数据源
    OviewAdapter mAdapter;//适配器
    Location location;//全局变量类
    @BindView(R.id.tv_name)
    TextView mName;//tv_name
    @BindView(R.id.tv_zt)
    TextView mZT;//tv_zt
    @BindView(R.id.tv_truename)
    TextView mTruename;//tv_truename
    @BindView(R.id.tv_mobile)
    TextView mMobile;//tv_mobile
    @BindView(R.id.tv_address)
    TextView mAddress;//tv_address
    @BindView(R.id.tv_amm)
    TextView mAMM;//tv_amm
    @BindView(R.id.tv_mm)
    TextView mMM;//tv_mm
    @BindView(R.id.tv_yh)
    TextView mYH;//tv_yh
    @BindView(R.id.tv_zk)
    TextView mZK;//tv_zk
    @BindView(R.id.tv_pmm)
    TextView mPMM;//tv_pmm
    @BindView(R.id.tv_addtime)
    TextView mAddtime;//tv_addtime
    @BindView(R.id.tv_paytime)
    TextView mPaytime;//tv_paytime
    @BindView(R.id.tv_wlname)
    TextView mWLNAME;//tv_wlname
    @BindView(R.id.tv_wlno)
    TextView mWLNO;//tv_wlno
    @BindView(R.id.tv_wltime)
    TextView mWLTIME;//tv_wltime
    @BindView(R.id.tv_js)
    TextView mJS;//tv_js
    @BindView(R.id.tv_ptype)
    TextView mPtype;//tv_ptype
    @BindView(R.id.lv_list)
    ListView mList;//lv_list
    @BindView(R.id.tv_pay)
    TextView mPay;//tv_pay
    @BindView(R.id.ll_address)
    LinearLayout mAddList;//ll_address
    @BindView(R.id.ll_addressadd)
    LinearLayout mAddAdd;//ll_addressadd
    @BindView(R.id.ll_pay0)
    LinearLayout mPay0;//ll_pay0
    @BindView(R.id.ll_pay1)
    LinearLayout mPay1;//ll_pay1
    @BindView(R.id.ll_wl)
    LinearLayout mWLlay;//ll_wl
    @BindView(R.id.ll_repay)
    LinearLayout mRePay;//ll_repay

    /**
     * Replaced by each new request; the handler dismisses whichever dialog was shown last.
     */
    private Dialog progressDialog;
    MyHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏
        setContentView(R.layout.act_oview);
        StatusBarUtil.setColor(Oview.this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(Oview.this);
        ButterKnife.bind(this);

        // The launching intent must carry "id" as a decimal string; a missing or non-numeric value
        // makes parseInt throw, and the screen does not open.
        Iid = Integer.parseInt(getIntent().getExtras().getString("id"));
        //初始化
        location = (Location) getApplicationContext();
        // Bound to the main looper so handleMessage runs on the UI thread and may touch the views
        // directly.
        mHandler = new MyHandler(getMainLooper());
        // Must run before the request so mAdapter exists when the view reply adds rows.
        initList();

        //发起请求
        progressDialog = oaHelper.WaitDialog(Oview.this);
        progressDialog.show();
        // Tagged hd_oview; the handler fills the screen from the reply under that code.
        new HttpData(location).GetData(OAclass.hd_oview, "Olist.aspx", "T,id", "view," + Iid, mHandler);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                Oview.this.onBackPressed();
                break;
            case R.id.tv_cancel:
                MyDialog.show(Oview.this, "确定取消订单吗?", new MyDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        //发起请求
                        progressDialog = oaHelper.WaitDialog(Oview.this);
                        progressDialog.show();
                        // Tagged hd_oview + 1, which the handler treats as the cancel reply.
                        new HttpData(location).GetData(OAclass.hd_oview + 1, "Olist.aspx", "T,id", "cancel," + Iid, mHandler);
                    }
                });
                break;
            case R.id.tv_pay:
                MyDialog.show(Oview.this, "确定支付吗?", new MyDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        // Blocks repeated pay taps while the request is pending; the handler
                        // re-enables the button on any pay reply.
                        mPay.setEnabled(false);
                        //发起请求
                        progressDialog = oaHelper.WaitDialog(Oview.this);
                        progressDialog.show();
                        // Tagged hd_oview + 2 and also sends the device IP from OAclass.GetIP as
                        // the "ip" parameter.
                        new HttpData(location).GetData(OAclass.hd_oview + 2, "Olist.aspx", "T,id,ip", "pay," + Iid + "," + oaHelper.GetIP(Oview.this), mHandler);
                    }
                });
                break;
        }
    }

    /**
     * Init List
     */
    private void initList() {
        mAdapter = new OviewAdapter(Oview.this, items, location);
        mList.setAdapter(mAdapter);
    }

    /**
     * 处理事件
     */
    private class MyHandler extends Handler {
        /**
         * Takes the looper from the caller; Oview always passes the main looper.
         */
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            // Skips dismissing when the activity is already closing, so no dialog is touched on a
            // finishing window.
            if (!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            JSONObject temp;
            //查看
            if (msg.what == OAclass.hd_oview) {
                temp = oaHelper.Str2Json(Oview.this, msg.obj.toString(), "");
                if (temp != null) {
                    // A "zt" other than "1" means the request failed; the server text in "sm" is
                    // shown and no view is updated.
                    if (!temp.optString("zt").equals("1")) {
                        oaHelper.TOShow(Oview.this, temp.optString("sm") + "");
                        return;
                    }
                    int Iizt = temp.optInt("izt");
                    mName.setText(temp.optString("name"));
                    mZT.setText(temp.optString("ozt"));
                    mTruename.setText(temp.optString("truename"));
                    mMobile.setText(temp.optString("mobile"));
                    // Joins the four address parts with dashes, e.g. p "A", c "B", a "C", address
                    // "D" gives "A-B-C-D".
                    mAddress.setText(temp.optString("p") + "-" + temp.optString("c") + "-" + temp.optString("a") + "-" + temp.optString("address"));
                    mAMM.setText("¥" + temp.optString("amm"));
                    mMM.setText("¥" + temp.optString("mm"));
                    mYH.setText(temp.optString("yh") + "券");
                    // optDouble returns NaN when "zk" is absent; NaN fails the >= 1 test and takes
                    // the discount branch.
                    double Dzk = temp.optDouble("zk");
                    if (Dzk >= 1) {
                        mZK.setText("无折扣");
                    } else {
                        // The rate is shown in tenths: zk 0.85 becomes 8.5 before showNunber
                        // formats it with one decimal.
                        mZK.setText(OAclass.showNunber(Dzk * 10, 1) + "折");
                    }
                    mPMM.setText("¥" + temp.optString("mm"));
                    mAddtime.setText(temp.optString("addtime"));
                    mPaytime.setText(temp.optString("paytime"));
                    mWLNAME.setText(temp.optString("wlname"));
                    mWLNO.setText(temp.optString("wlno"));
                    mWLTIME.setText(temp.optString("wltime"));
                    mJS.setText(temp.optString("js"));
                    //支付方式
                    int Iptype = temp.optInt("ptype", 0);
                    //支付方式按钮
                    if (Iptype == 6) {
                        mPay.setText("微信支付");
                    }
                    if (Iptype == 7) {
                        mPay.setText("支付宝支付");
                    }
                    if (Iptype == 8) {
                        mPay.setText("银行卡支付");
                    }
                    //单独显示
                    if (Iptype == 1) {
                        mPtype.setText("微信");
                    }
                    if (Iptype == 2) {
                        mPtype.setText("支付宝");
                    }
                    if (Iptype == 3) {
                        mPtype.setText("购物积分");
                    }
                    if (Iptype == 5) {
                        mPtype.setText("银联");
                    }
                    if (Iptype == 6) {
                        mPtype.setText("三方微信");
                    }
                    if (Iptype == 7) {
                        mPtype.setText("三方支付宝");
                    }
                    if (Iptype == 8) {
                        mPtype.setText("银行卡支付");
                    }
                    // Only order states 1, 2 and 5 show the two payment blocks and the shipping
                    // block.
                    if(Iizt==1 || Iizt==2 || Iizt==5){
                        mPay0.setVisibility(View.VISIBLE);
                        mPay1.setVisibility(View.VISIBLE);
                        mWLlay.setVisibility(View.VISIBLE);
                    }else{
                        mPay0.setVisibility(View.GONE);
                        mPay1.setVisibility(View.GONE);
                        mWLlay.setVisibility(View.GONE);
                    }
                    // The repay block with the pay button is shown only when the server sends
                    // canpay 1.
                    int Icanpay=temp.optInt("canpay");
                    if(Icanpay==1){
                        mRePay.setVisibility(View.VISIBLE);
                    }else{
                        mRePay.setVisibility(View.GONE);
                    }
                    //产品列表
                    JSONArray ja = oaHelper.Str2JsonList(temp.optString("pls"));
                    if (ja != null) {
                        JSONObject tempjso;
                        for (int i = 0; i < ja.length(); i++) {
                            tempjso = oaHelper.Str2Json(ja.optString(i));
                            items.add(new c_Oview(tempjso.optInt("no"),
                                    tempjso.optString("name"),
                                    tempjso.optString("ys"),
                                    tempjso.optString("gg"),
                                    tempjso.optString("pic"),
                                    tempjso.optDouble("p"),
                                    tempjso.optDouble("yh"),
                                    tempjso.optInt("sl")));
                        }
                        // Refreshes the list once, after all rows are added.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
            //取消
            if (msg.what == OAclass.hd_oview + 1) {
                temp = oaHelper.Str2Json(Oview.this, msg.obj.toString(), "");
                if (temp != null) {
                    if (!temp.optString("zt").equals("1")) {
                        oaHelper.TOShow(Oview.this, temp.optString("sm") + "");
                        return;
                    }
                    oaHelper.TOShow(Oview.this, "订单取消成功");
                    // On success the screen closes and the user returns to the previous screen.
                    Oview.this.finish();
                }
            }
            //重新支付
            if (msg.what == OAclass.hd_oview + 2) {
                // Re-enabled before the reply is checked, so the user can tap again after a failed
                // pay.
                mPay.setEnabled(true);
                temp = oaHelper.Str2Json(Oview.this, msg.obj.toString(), "");
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) {
                        // The ptype in the pay reply picks the next screen. Code 6 opens MBPay and
                        // code 7 opens MBPayAli, both with "doname", "ewm" and "mm". Code 8 opens
                        // MBBank with "name" and "mm".
                        int Iptype=temp.optInt("ptype");
                        if(Iptype==6) {
                            Intent intent = new Intent(Oview.this, MBPay.class);
                            intent.putExtra("name", temp.optString("doname"));
                            intent.putExtra("ewm", temp.optString("ewm"));
                            intent.putExtra("mm", temp.optString("mm"));
                            startActivity(intent);
                        }
                        if(Iptype==7) {
                            Intent intent = new Intent(Oview.this, MBPayAli.class);
                            intent.putExtra("name", temp.optString("doname"));
                            intent.putExtra("ewm", temp.optString("ewm"));
                            intent.putExtra("mm", temp.optString("mm"));
                            startActivity(intent);
                        }
                        if(Iptype==8) {
                            Intent intent = new Intent(Oview.this, MBBank.class);
                            intent.putExtra("name", temp.optString("name"));
                            intent.putExtra("mm", temp.optString("mm"));
                            startActivity(intent);
                        }
                        if(Iptype!=6 && Iptype!=7 && Iptype!=8) {
                            // For any other code, sets the tab that Main should open before
                            // starting Main.
                            OAclass.G_TAB = Main.TAB_GWC;
                            startActivity(new Intent(Oview.this, Main.class));
                        }
                        // Runs for every successful pay reply, after the next screen has been
                        // started.
                        Oview.this.finish();
                    } else {
                        oaHelper.TOShow(Oview.this, temp.optString("sm") + "");
                    }
                }
            }
        }
    }

}
