/*
 * Runs the checkout screen for the items held in OAclass.G_gwcjs: it lists them, asks the server
 * for the buyer's saved address, discount and referral data, totals the cart, and posts the order.
 * onCreate fills the list and sums the PV, then sends the first request. Its reply reaches
 * MyHandler under hd_gwcjs, and only then are the totals shown with the discount. The user picks a
 * payment type and may add an address in Address or an ID value in dlg_p2; both come back through
 * onActivityResult. Do checks the inputs and posts the order as JSON, and the reply under hd_gwcjs
 * + 1 opens a payment screen or Main and closes this one.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Gwc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.GWCjsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：内部购物车结算
 */
public class GWCjs extends Activity {

    /**
     * Shown in onCreate before the first request and dismissed by MyHandler on each message it
     * handles, unless the activity is already finishing.
     */
    private Dialog progressDialog;//等待
    OAclass oaHelper = new OAclass();
    Location location; //全局参数location
    @BindView(R.id.gwcjs_ts)
    TextView mTS;//运输费
    @BindView(R.id.et_sm)
    EditText mSM;//说明:
    @BindView(R.id.gwcjs_address)
    TextView mAddress;//地址：
    @BindView(R.id.gwcjs_pmm)
    TextView mPMM;//实付款：
    @BindView(R.id.gwcjs_amm)
    TextView mAMM;//货款总额：
    @BindView(R.id.gwcjs_yh)
    TextView mYH;//余额
    @BindView(R.id.gwcjs_sl)
    TextView mSL;//数量
    @BindView(R.id.gwcjs_truename)
    TextView mTruename;
    @BindView(R.id.gwcjs_mobile)
    TextView mMobile;

    @BindView(R.id.gwcjs_submit)
    Button mSubmit;

    @BindView(R.id.gwcjs_ll_address)
    LinearLayout mSHOW1;//显示收获地址
    @BindView(R.id.gwcjs_tv_add)
    TextView mSHOW0;//添加收货地址

    @BindView(R.id.tv_tjinfo)//推荐信息
    TextView mTJINFO;

    @BindView(R.id.gwcjs_cb_1)
    CheckBox mCB1;
    @BindView(R.id.gwcjs_cb_2)
    CheckBox mCB2;
    @BindView(R.id.gwcjs_cb_3)
    CheckBox mCB3;
    @BindView(R.id.gwcjs_cb_8)
    CheckBox mCB8;

    @BindView(R.id.gwcjs_mylist)//购物车数据
    ListView list_lv;
    /**
     * ls_GWC is filled once in initList from OAclass.G_gwcjs. It backs both the adapter and the
     * "ls" order lines that Do sends.
     */
    GWCjsAdapter adapter;
    List<c_Gwc> ls_GWC = new ArrayList<>();


    MyHandler mHandler;
    /**
     * Becomes true only when the launching intent carries "ishy" equal to 1. It is one of the
     * conditions for showing the referral text.
     */
    boolean isHY = false;

    String strTruename = ""; //收货人
    String strMobile = ""; //电话号码
    String strAddress = ""; //门牌号
    String Pname = ""; //省
    String Cname = ""; //市
    String Aname = ""; //县
    String strP2 = ""; //身份证

    /**
     * Sum of pv * sl over the cart, built in initList before any reply arrives. For example, items
     * with pv 300 × 1 and pv 100 × 2 give 500, which reaches the 500.00 threshold checked in
     * MyHandler.
     */
    double Dpv = 0.00;  //用于推荐注册判断
    /**
     * 1.00 means full price. The first server reply replaces it with "zk", and a negative value
     * falls back to 1.00.
     */
    double Dzk = 1.00;  //折扣

    /**
     * -1 means no type has been chosen, and Do rejects it. Only 3, 6, 7 and 8 can be set from the
     * screen.
     */
    int Iptype = -1; //支付类型：3 需填身份证、6 微信、7 支付宝、8 银行卡


    @Override
    protected void onResume() {
        // A missing uid or a session id shorter than 10 characters opens the login screen. This
        // activity is not finished, so it is still there underneath.
        if (OAclass.G_uid <= 0 || OAclass.G_seid.length() < 10) {
            Intent intent = new Intent(this, UserLoad.class);
            startActivity(intent);
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gwcjs);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);

        // Views must be bound before initList, which uses list_lv, and before any handler callback
        // touches the text views.
        ButterKnife.bind(this);
        location = (Location) getApplicationContext();
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            int ihy = b.getInt("ishy", 0);
            if (ihy == 1) {
                isHY = true;
            }
        }

        // Bound to the main looper, so replies from HttpData are handled on the UI thread and can
        // update views directly.
        mHandler = new MyHandler(Looper.getMainLooper()); //初使化消息通道


        // Runs before the request so that Dpv is complete when the reply checks it against 500.
        initList();//填加货物

        //等待中
        progressDialog = oaHelper.WaitDialog(this);
        progressDialog.show();
        // The reply arrives as message what == hd_gwcjs. Totals are drawn only then, because they
        // depend on the discount it carries.
        new HttpData(location).GetData(OAclass.hd_gwcjs, "Pro.aspx", "T", "gwcjs", mHandler);
    }

    /**
     * 购物车
     */
    private void initList() {
        // On an empty cart only a toast is shown: no adapter is set and Dpv stays 0.
        if (OAclass.G_gwcjs.size() <= 0) {
            oaHelper.TOShow(this, "\u8d2d\u7269\u8f66\u662f\u7a7a\u7684");
        } else {
            for (int i = 0; i < OAclass.G_gwcjs.size(); i++) {
                Dpv += (OAclass.G_gwcjs.get(i).pv * OAclass.G_gwcjs.get(i).sl); //PV值累加
                ls_GWC.add(OAclass.G_gwcjs.get(i));//列表显示
            }

            adapter = new GWCjsAdapter(GWCjs.this, ls_GWC, location);
            if (list_lv != null) {
                list_lv.setAdapter(adapter);
                // Sizes the list to all its rows, so the list's height matches its content rather
                // than scrolling on its own.
                oaHelper.setListViewHeightBasedOnChildren(list_lv);
            } else {
                Log.e("\u8d2d\u7269\u8f66\u7ed3\u7b97", "initList: \u63a7\u4ef6\u4e3a\u7a7a");
            }
        }
    }

    /**
     * 合计
     */
    private void DoTJ() {
        // Sums come from OAclass.G_gwcjs directly, not from ls_GWC. Each per-unit value is
        // multiplied by its quantity sl.
        int Isl = 0; //总数量
        double Amm = 0.00; //货款
        double Pmm = 0.00; //应付款
        double Dyh = 0.00;//余额应用
        double Dts = 0.00; //运输

        for (int i = 0; i < OAclass.G_gwcjs.size(); i++) {
            Isl += OAclass.G_gwcjs.get(i).sl;
            Amm += (OAclass.G_gwcjs.get(i).p * OAclass.G_gwcjs.get(i).sl);
            // Pmm is the same sum as Amm; the discount is applied only when it is displayed.
            Pmm += (OAclass.G_gwcjs.get(i).p * OAclass.G_gwcjs.get(i).sl);
            Dts += (OAclass.G_gwcjs.get(i).ts * OAclass.G_gwcjs.get(i).sl);
            Dyh += (OAclass.G_gwcjs.get(i).yh * OAclass.G_gwcjs.get(i).sl);
        }

        mAMM.setText(oaHelper.doublekeepTwo(Amm));//货款
        // The discount label appears only for 0 < Dzk < 1. For example, Dzk 0.85 and Pmm 200 show
        // 170.00 followed by 8.5 (0.85 × 10, one decimal). With Dzk at 1.00 the plain total is
        // shown.
        if (Dzk > 0.00 && Dzk < 1.00) {
            mPMM.setText("\u00a5" + oaHelper.doublekeepTwo(Dzk * Pmm) + "(" + OAclass.showNunber(Dzk * 10, 1) + "\u6298)");//实付款 折扣后价格
        } else {
            mPMM.setText("\u00a5" + oaHelper.doublekeepTwo(Dzk * Pmm)); //实付款 折扣后价格
        }
        mTS.setText(oaHelper.doublekeepTwo(Dts));//报关费 含运输费
        mYH.setText(oaHelper.doublekeepTwo(Dyh) + "\u5238"); //余额
        mSL.setText(String.valueOf(Isl)); //数量统计
    }

    @OnClick({R.id.gwcjs_ll_add, R.id.gwcjs_submit, R.id.gwcjs_back, R.id.gwcjs_cb_1, R.id.gwcjs_cb_2, R.id.gwcjs_cb_3, R.id.gwcjs_cb_8, R.id.ll_cb_1,
            R.id.ll_cb_2, R.id.ll_cb_3, R.id.ll_cb_8})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gwcjs_back: //返回
                onBackPressed();
                break;
            case R.id.gwcjs_submit: //提交
                // Type 3 needs an ID value of at least 3 characters. Without one, dlg_p2 is opened
                // and the submit stops here; onActivityResult calls Do once a value comes back.
                if (Iptype == 3 && strP2.length() < 3) {
                    Intent intent = new Intent(GWCjs.this, dlg_p2.class);
                    intent.putExtra("ty", 3);
                    startActivityForResult(intent, OAclass.hd_gwcjs + 3);
                    break;
                }

                Do();
                break;
            case R.id.gwcjs_ll_add: //添加地址
                Intent intent = new Intent(GWCjs.this, Address.class);
                intent.putExtra("ty", "1");//ty 1 填写新地址
                // The result comes back under request code hd_gwcjs + 2 and fills the six address
                // fields.
                startActivityForResult(intent, OAclass.hd_gwcjs + 2);
                break;

            // The row layouts set the payment type, and ChoiceCB then redraws the boxes to match
            // it.
            case R.id.ll_cb_1:
                Iptype = 6;
                ChoiceCB();
                break;
            case R.id.ll_cb_2:
                Iptype = 7;
                ChoiceCB();
                break;
            case R.id.ll_cb_3:
                Iptype = 3;
                ChoiceCB();
                break;
            case R.id.ll_cb_8:
                Iptype = 8;
                ChoiceCB();
                break;
        }
    }

    /**
     * 选择支付状态CB
     */
    private void ChoiceCB() {
        //初始化
        mCB1.setChecked(false);
        // All four boxes are cleared first, so at most one stays checked. The mapping is 3 to
        // mCB3, 6 to mCB1, 7 to mCB2 and 8 to mCB8.
        mCB2.setChecked(false);
        mCB3.setChecked(false);
        mCB8.setChecked(false);

        switch (Iptype) {
            case 3:
                mCB3.setChecked(true);
                break;
            case 6:
                mCB1.setChecked(true);
                break;
            case 7:
                mCB2.setChecked(true);
                break;
            case 8:
                mCB8.setChecked(true);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent, such as after a back press in the child screen, is ignored entirely,
        // including the super call.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                if (requestCode == OAclass.hd_gwcjs + 3) { //填写P2值
                    Bundle cbdata2 = data.getExtras();
                    // More than 2 characters is the same limit as the submit check (shorter than
                    // 3), so an accepted value passes straight into Do.
                    if (cbdata2.get("p2") != null && cbdata2.getString("p2").length() > 2) {
                        strP2 = cbdata2.getString("p2");
                        Do();//执行
                    }
                }

                if (requestCode == OAclass.hd_gwcjs + 2) {
                    Bundle cbdata1 = data.getExtras();
                    // The address is taken only when all six extras are present; otherwise the
                    // current address is kept.
                    if (cbdata1.get("truename") != null
                            && cbdata1.get("mobile") != null
                            && cbdata1.get("address") != null
                            && cbdata1.get("pname") != null
                            && cbdata1.get("cname") != null
                            && cbdata1.get("aname") != null) {

                        strTruename = cbdata1.getString("truename"); //收货人
                        strMobile = cbdata1.getString("mobile"); //电话号码
                        strAddress = cbdata1.getString("address"); //门牌号
                        Pname = cbdata1.getString("pname"); //省
                        Cname = cbdata1.getString("cname"); //市
                        Aname = cbdata1.getString("aname"); //县
                        mTruename.setText(strTruename);
                        mMobile.setText(strMobile);
                        mAddress.setText(Pname + "-" + Cname + "-" + Aname + "-" + strAddress);

                        mSHOW0.setVisibility(View.GONE);
                        mSHOW1.setVisibility(View.VISIBLE);
                    }
                }
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 执行内容
     */
    private void Do() {
        // Province, city and county must all be set, either from the server reply or from the
        // Address screen.
        if (Pname.equals("") || Cname.equals("") || Aname.equals("")) {
            oaHelper.TOShow(GWCjs.this, "\u8bf7\u786e\u5b9a\u6536\u8d27\u5730\u5740");
            return;
        }

        // Accepts 1–3 and 5–8. The unset value -1 fails here.
        if (Iptype < 1 || Iptype > 8 || Iptype == 4) {
            oaHelper.TOShow(GWCjs.this, "\u8bf7\u9009\u62e9\u652f\u4ed8\u7c7b\u578b");//仅允许1-8，且不能为4
            return;
        }

        String strSM = mSM.getText().toString();
        if (strSM.length() > 200) {
            oaHelper.TOShow(GWCjs.this, "\u5907\u6ce8\u4fe1\u606f\u4e0d\u80fd\u8d85\u8fc7200\u4e2a\u5b57\u7b26");
            return;
        }

        // Prevents a second submission while the request is in flight. MyHandler turns it back on
        // when the hd_gwcjs + 1 reply arrives.
        mSubmit.setEnabled(false); //按钮禁止使用
        String strLS = "";
        for (int i = 0; i < ls_GWC.size(); i++) {
            String strT = "{\"id\":\"" + ls_GWC.get(i).id + "\",\"sl\":\"" + ls_GWC.get(i).sl + "\"}";
            // Each line holds an item id and its quantity, and oaHelper.strAdd joins the fragments
            // into the array body.
            strLS = oaHelper.strAdd(strLS, strT);
        }

        // The free-text fields pass through JSONObject.quote, which adds the surrounding quotes
        // and escapes their content. ptype, ip and the item lines are inserted as they are.
        String str = "{" +
                "\"ptype\":\"" + Iptype + "\"" +
                ",\"truename\":" + JSONObject.quote(strTruename) +//收货人
                ",\"mobile\":" + JSONObject.quote(strMobile) +//电话号码
                ",\"p2\":" + JSONObject.quote(strP2) +//身份证
                ",\"p\":" + JSONObject.quote(Pname) +//省
                ",\"c\":" + JSONObject.quote(Cname) +//市
                ",\"a\":" + JSONObject.quote(Aname) +//县
                ",\"address\":" + JSONObject.quote(strAddress) +//街道
                ",\"sm\":" + JSONObject.quote(strSM) +//说明
                ",\"ip\":\"" + oaHelper.GetIP(GWCjs.this) + "\"" +//IP
                ",\"ls\":[" + strLS + "]" + //[{"id":"货ID","sl":"数量"}]
                "}";
        // The reply is routed back as message what == hd_gwcjs + 1.
        new HttpData(location).PostDataJson(OAclass.hd_gwcjs + 1, "Pro.aspx?T=gwcpay", str, mHandler);
    }

    /**
     * 请求返回
     */
    private class MyHandler extends Handler {

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //等待隐藏
            if (!GWCjs.this.isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }

            String strZT; //状态码
            String strSM; //说明

            // The reply to the initial request in onCreate. A "zt" other than "1" shows "sm" and
            // skips the totals and the address.
            if (msg.what == OAclass.hd_gwcjs) { //初始化地址和推荐ID
                JSONObject temp = oaHelper.Str2Json(GWCjs.this, msg.obj.toString(), "");
                Log.e("\u521d\u59cb\u80e1\u767b\u5f55", "handleMessage: " + msg.obj.toString());
                if (temp != null) {
                    strZT = temp.optString("zt");
                    strSM = temp.optString("sm");
                    if (!strZT.equals("1")) {
                        oaHelper.TOShow(GWCjs.this, "" + strSM);
                        return;
                    }

                    // Must be set before DoTJ, which draws the payable amount from it.
                    Dzk = temp.optDouble("zk", 1.00); //折扣
                    if (Dzk < 0.00) {
                        Dzk = 1.00;
                    }
                    DoTJ();

                    // A name or mobile shorter than 2 characters counts as no saved address. All
                    // fields are cleared, so Do asks for an address until one is added.
                    if (temp.optString("truename").length() < 2 || temp.optString("mobile").length() < 2) {
                        mSHOW0.setVisibility(View.VISIBLE);
                        mSHOW1.setVisibility(View.GONE);

                        strTruename = "";
                        strMobile = "";
                        strAddress = "";
                        Pname = "";
                        Cname = "";
                        Aname = "";
                        mTruename.setText(""); //收货人
                        mMobile.setText(""); //电话号码
                        mAddress.setText("");
                    } else {
                        mSHOW0.setVisibility(View.GONE);
                        mSHOW1.setVisibility(View.VISIBLE);

                        strTruename = temp.optString("truename"); //收货人
                        strMobile = temp.optString("mobile"); //电话号码
                        strAddress = temp.optString("address"); //门牌号
                        Pname = temp.optString("p"); //省
                        Cname = temp.optString("c"); //市
                        Aname = temp.optString("a"); //县
                        mTruename.setText(strTruename);
                        mMobile.setText(strMobile);
                        mAddress.setText(Pname + "-" + Cname + "-" + Aname + "-" + strAddress);
                    }

                    //IsHY true代表会员， canup 0不显示输入推荐框  1需要输入推荐人信息
                    if ((isHY && temp.optInt("canup", 0) == 1 && Dpv >= 500.00) && temp.optString("tjid").length() != 8) {
                        mTJINFO.setText("\u63a8\u8350UID:" + temp.optString("tjid"));
                    }
                } //返回判断
            }


            if (msg.what == OAclass.hd_gwcjs + 1) { //提交订单，返回支付码
                // The ID value is cleared after every submit reply, so a later type-3 submit asks
                // for it again.
                strP2 = "";
                mSubmit.setEnabled(true);

                JSONObject temp = oaHelper.Str2Json(GWCjs.this, msg.obj.toString(), "");
                if (temp != null) {
                    strZT = temp.optString("zt");
                    strSM = temp.optString("sm");
                    if (strZT.equals("1")) {
                        // This local shadows the field and takes the payment type echoed by the
                        // server. That value chooses the next screen.
                        int Iptype = temp.optInt("ptype");
                        //如果是微信支付
                        if (Iptype == 6) {
                            // Types 6 and 7 pass doname, ewm and mm to their payment screens; type
                            // 8 passes name and mm instead.
                            Intent intent = new Intent(GWCjs.this, MBPay.class);
                            intent.putExtra("name", temp.optString("doname"));
                            intent.putExtra("ewm", temp.optString("ewm"));
                            intent.putExtra("mm", temp.optString("mm"));
                            startActivity(intent);
                        }

                        //如果是支付宝支付
                        if (Iptype == 7) {
                            Intent intent = new Intent(GWCjs.this, MBPayAli.class);
                            intent.putExtra("name", temp.optString("doname"));
                            intent.putExtra("ewm", temp.optString("ewm"));
                            intent.putExtra("mm", temp.optString("mm"));
                            startActivity(intent);
                        }

                        //如果是银行卡支付
                        if (Iptype == 8) {
                            Intent intent = new Intent(GWCjs.this, MBBank.class);
                            intent.putExtra("name", temp.optString("name"));
                            intent.putExtra("mm", temp.optString("mm"));
                            startActivity(intent);
                        }

                        // Any other type returns to Main with its tab set through OAclass.G_TAB.
                        if (Iptype != 6 && Iptype != 7 && Iptype != 8) {
                            OAclass.G_TAB = Main.TAB_GWC;//切换到订单页面
                            startActivity(new Intent(GWCjs.this, Main.class)); //返回首页
                        }

                        oaHelper.TOShow(GWCjs.this, "\u8ba2\u5355\u63d0\u4ea4\u6210\u529f\uff0c\u8ba2\u5355\u53f7\uff1a" + temp.optString("name"));

                        // The screen closes after every successful submit, whichever screen was
                        // opened.
                        finish();
                    } else {
                        oaHelper.TOShow(GWCjs.this, "" + strSM);
                    }
                } //剥壳检测

            }

        }
    }
}
