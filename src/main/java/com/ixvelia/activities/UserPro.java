/*
 * Confirmation screen for an activation order. It loads a product list from User.aspx (SHAREREGPRO
 * with tj and pid from the intent), lets quantities change, collects a region from City plus
 * shipping details and a payment type, and posts a JSON order to Pro.aspx?T=SHAREPAY. All replies
 * and quantity messages reach MyHandler, which tells them apart by their offset from
 * OAclass.hd_userpro: +0 list load, +1 generation reply, +2 increment, +3 decrement, +6 order
 * reply. mList is shared by the adapter, DoTJ and the submit code. DoTJ reruns after each list
 * change and enables submit only for a total PV of exactly 500, 5000 or 10000.
 */
package com.ixvelia.activities;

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
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.ShareProAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//确认订单【会员激活】
public class UserPro extends Activity
{


    @BindView(R.id.lv_list)
    ListView mLS;
    @BindView(R.id.tv_mm)
    TextView mMM;
    @BindView(R.id.tv_ty)
    TextView mTY;

    @BindView(R.id.et_mobile)
    EditText mMobile;
    /**
     * Declared as a TextView; tapping it opens City rather than accepting typed text.
     */
    @BindView(R.id.et_qy)
    TextView mQY;
    @BindView(R.id.et_address)
    EditText mAddress;
    @BindView(R.id.et_sm)
    EditText mSM;

    @BindView(R.id.cb_1)
    CheckBox mCB1;
    @BindView(R.id.cb_2)
    CheckBox mCB2;
    @BindView(R.id.cb_3)
    CheckBox mCB3;
    @BindView(R.id.cb_8)
    CheckBox mCB8;

    @BindView(R.id.et_truename)
    EditText mTruename;

    @BindView(R.id.tv_submit)
    TextView mSubmit;


    ShareProAdapter mAdapter;

    Location location;
    OAclass oaHelper = new OAclass();
    MyHandler mHandler;
    /**
     * The adapter holds this same list instance, so in-place edits and clear/refill show up after
     * notifyDataSetChanged.
     */
    List<c_Gwc> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_userpro);


        ButterKnife.bind(this);
        // Without extras, strTJ and strPid keep their field defaults of "0".
        Bundle b = getIntent().getExtras();
        if(b!=null)
        {
            strTJ = b.getString("tj", "0");
            strPid = b.getString("pid", "0");
        }


        location = (Location) getApplicationContext();
        mHandler = new MyHandler(Looper.getMainLooper());
        // The adapter is given hd_userpro + 2 and this handler. MyHandler treats +2 and +3
        // messages as increment and decrement of the item whose id is in msg.obj.
        mAdapter = new ShareProAdapter(UserPro.this, mList, location, OAclass.hd_userpro + 2, mHandler);
        mLS.setAdapter(mAdapter);

        // The request is asynchronous, so DoTJ below runs on an empty list. That gives 0 PV and
        // "无级别", which keeps submit disabled until the list arrives.
        getData();


        DoTJ();

        mMobile.setText(OAclass.G_mobile);
    }
    String strTJ="0";
    String strPid="0";
    private Dialog progressDialog;

    public void getData()
    {
        progressDialog = oaHelper.WaitDialog(this);
        progressDialog.show();

        // Names and values are passed as parallel comma-separated strings. For example, tj "3" and
        // pid "12" give the values "SHAREREGPRO,3,12".
        new HttpData(location).GetData(OAclass.hd_userpro, "User.aspx", "T,tj,pid",
                "SHAREREGPRO," + strTJ+","+strPid,
                mHandler);

    }


    /**
     * Only lines with sl > 0 count. Each adds sl×p to money, sl×yh to vouchers and sl×pv to PV;
     * Isl counts such lines and Iqty sums pieces. For example, two lines at pv 250 with sl 1 give
     * Dpv 500 and "VIP会员". The comparisons are exact, so a total like 499.5 or 600 stays at "无级别".
     */
    private void DoTJ()
    {
        double Dmm = 0;
        double Dyh = 0;
        double Dpv = 0;
        int Isl = 0;
        int Iqty = 0;
        for (int i = 0; i < mList.size(); i++)
        {
            if (mList.get(i).sl > 0)
            {
                Dmm += (mList.get(i).sl * mList.get(i).p);
                Dyh += (mList.get(i).sl * mList.get(i).yh);
                Dpv += (mList.get(i).sl * mList.get(i).pv);
                Isl++;
                Iqty += mList.get(i).sl;

            }
        }

        String strT = "无级别";
        if (Dpv == 500)
        {
            strT = "VIP会员";
        }

        if (Dpv == 5000)
        {
            strT = "金卡微店";
        }
        if (Dpv == 10000)
        {
            strT = "钻卡微店";
        }

        mMM.setText(Iqty + "件 合计：" + Dmm + "元，" + Dyh + "券");

        mTY.setText(Dpv + "PV【" + strT + "】");
        // Submit is only possible when the PV total matches one of the three levels; the submit
        // handler repeats this check.
        if( strT.equalsIgnoreCase("无级别"))
        {
            mSubmit.setEnabled(false);
        }
        else
            mSubmit.setEnabled(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (data != null)
        {
            // Only RESULT_OK from the region picker (hd_userpro + 7) is used. The address fields
            // change only when pname, cname and aname are all present.
            switch (resultCode)
            {
                case RESULT_OK:
                    //从城市选择返回的省市区
                    if (requestCode == OAclass.hd_userpro + 7)
                    {
                        Bundle bundle = data.getExtras();
                        if (bundle.get("pname") != null && bundle.get("cname") != null && bundle.get("aname") != null)
                        {
                            Pname = bundle.getString("pname");
                            Cname = bundle.getString("cname");
                            Aname = bundle.getString("aname");
                            mQY.setText(Pname + "-" + Cname + "-" + Aname);
                        }
                    }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    String Pname = "";
    String Cname = "";
    String Aname = "";
    /**
     * Set when the list reply has isp "1" and never reset here. From then on, +2/+3 quantity
     * messages are ignored and the quantities stay as the server sent them.
     */
    boolean isP = false;

    @OnClick({R.id.iv_back,
            R.id.tv_submit,
            R.id.ll_cb1,
            R.id.ll_cb2,
            R.id.ll_cb3,
            R.id.ll_cb8,
            R.id.et_qy})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                onBackPressed();
                break;
            //选择城市
            case R.id.et_qy:
                Intent intent = new Intent(UserPro.this, City.class);
                intent.putExtra("ty", "1");
                startActivityForResult(intent, OAclass.hd_userpro + 7);
                break;
            case R.id.ll_cb1:
                // Each row sets a payment code (6, 7, 3 or 8) that is sent as ptype. The order
                // reply later routes 6, 7 and 8 to their payment screens.
                Iptype = 6;
                ChoiceCB();
                break;
            case R.id.ll_cb2:
                Iptype = 7;
                ChoiceCB();
                break;
            case R.id.ll_cb3:
                Iptype = 3;
                ChoiceCB();
                break;
            case R.id.ll_cb8:
                Iptype = 8;
                ChoiceCB();
                break;
            //生成【会员激活】订单
            case R.id.tv_submit:
                String strTruename = mTruename.getText().toString();
                String strMobile = mMobile.getText().toString();
                String strAddress = mAddress.getText().toString();
                String strSM = mSM.getText().toString();

                // Checks run in order, and the first failure shows its message and returns, so the
                // user sees one problem at a time. The region must be chosen first.
                if( Pname.equals("")||Cname.equals("")||Aname.equals(""))
                {
                    oaHelper.TOShow(this, "请确定收货地址");
                    return;
                }


                if (strTruename.length() < 2 || strTruename.length() > 20)
                {
                    oaHelper.TOShow(this, "请填写正确的收货人姓名");
                    return;
                }
                // Exactly 11 characters are required, with no check on the characters themselves.
                if (strMobile.length() != 11)
                {
                    oaHelper.TOShow(this, "手机号码应该是11位数");
                    return;
                }


                if (strAddress.length() < 3 || strAddress.length() > 200)
                {
                    oaHelper.TOShow(this, "请填写正确的详细地址");
                    return;
                }
                if (strSM.length() > 200)
                {
                    oaHelper.TOShow(this, "备注信息不能超过200个字符");
                    return;
                }

                // Iptype starts at -1, so submitting before tapping a payment row stops here.
                if (Iptype != 6&&Iptype != 7&&Iptype != 8&&Iptype != 3)
                {
                    oaHelper.TOShow(this, "请选择支付类型");
                    return;
                }


                // PV is summed again from mList rather than taken from DoTJ. Lines with zero
                // quantity are skipped, both here and in the item list.
                Double Dpv = 0.0;
                String G_js = "";
                for (int i = 0; i < mList.size(); i++)
                {
                    if (mList.get(i).sl > 0)
                    {
                        // Each item is written as {"no":pid,"sl":qty}. G_js accumulates these
                        // through oaHelper.strAdd and is later wrapped in brackets as the ls
                        // array.
                        String strT = "{" +
                                "\"no\":" + "\"" + mList.get(i).pid + "\"," +
                                "\"sl\":" + "\"" + mList.get(i).sl + "\"" +
                                "}";
                        Dpv+=(mList.get(i).sl*mList.get(i).pv);
                        G_js = oaHelper.strAdd(G_js, strT);

                    }
                }
                // An empty G_js means every quantity is zero.
                if(G_js.equals(""))
                {
                    oaHelper.TOShow(this, "没有选择产品");
                    return;
                }

                // Same three PV levels as DoTJ. Any other total stops the order with an
                // explanatory toast.
                if(Dpv==500||Dpv==5000||Dpv==10000)
                {

                }
                else
                {
                    oaHelper.TOShow(this, "无法自动激活级别，总结算pv只能是：500,5000,10000");
                    return;
                }


                // Disabled to block repeat taps; the +6 reply enables it again whatever the
                // outcome.
                mSubmit.setEnabled(false);
                // Free-text fields go through JSONObject.quote, which adds the quotes and escapes.
                // ptype, the region names and the IP are placed between literal quotes as they
                // are.
                String str = "{" +


                        "\"ptype\":" + "\"" + Iptype + "\"," +
                        "\"truename\":" + JSONObject.quote(strTruename) + "," +
                        "\"mobile\":" + JSONObject.quote(strMobile) + "," +
                        "\"p\":" + "\"" + Pname + "\"," +
                        "\"c\":" + "\"" + Cname + "\"," +
                        "\"a\":" + "\"" + Aname + "\"," +
                        "\"address\":" + JSONObject.quote(strAddress) + "," +
                        "\"sm\":" + JSONObject.quote(strSM) + "," +

                        "\"ip\":" + "\"" + oaHelper.GetIP(this) + "\"," +
                        "\"ls\":" + '[' +G_js+
                        "]" +


                        "}";

                progressDialog = oaHelper.WaitDialog(this);
                progressDialog.show();

                // The reply comes back tagged hd_userpro + 6.
                new HttpData(location).PostDataJson(OAclass.hd_userpro + 6, "Pro.aspx?T=SHAREPAY", str, mHandler);
                break;

        }
    }


    int Iptype = -1;

    /**
     * Clears all four boxes and then checks the one matching Iptype, so they act as a single
     * choice. An unknown code leaves all four unchecked.
     */
    private void ChoiceCB()
    {
        Log.e("UserPro分享产品", "ChoiceCB: " + Iptype);
        mCB1.setChecked(false);
        mCB2.setChecked(false);
        mCB3.setChecked(false);
        mCB8.setChecked(false);
        switch (Iptype)
        {
            case 6:
                mCB1.setChecked(true);
                break;
            case 7:
                mCB2.setChecked(true);
                break;
            case 3:
                mCB3.setChecked(true);
                break;
            case 8:
                mCB8.setChecked(true);
                break;
            default:
                break;
        }
    }

    private class MyHandler extends Handler
    {
        public MyHandler(Looper L)
        {
            super(L);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Every message, including quantity clicks, is logged and dismisses the wait dialog
            // before being dispatched by what.
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            if (!isFinishing())
            {
                oaHelper.WaitDismiss(progressDialog);
            }

            if (msg.what == OAclass.hd_userpro)
            {
                JSONObject temp = oaHelper.Str2Json(UserPro.this, msg.obj.toString(), "");
                if (temp != null)
                {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");

                    if (strZT.equals("1"))
                    {
                        if(temp.optString("isp").equals("1"))
                            isP=true;


                        // The list is replaced only when ls parses as an array. DoTJ still runs
                        // afterwards, so totals reflect whatever mList holds.
                        JSONArray ja = oaHelper.Str2JsonList(UserPro.this, temp.optString("ls"), "");
                        if (ja != null)
                        {
                            mList.clear();
                            for (int i = 0; i < ja.length(); i++)
                            {

                                // Each element is parsed again into an object. Missing numeric
                                // keys become 0 or NaN through optInt/optDouble, and the last two
                                // constructor arguments are fixed at "默认".
                                JSONObject tempjso = oaHelper.Str2Json(UserPro.this, ja.optString(i), "");
                                mList.add(new c_Gwc(
                                        tempjso.optInt("id"),
                                        tempjso.optInt("no"),
                                        tempjso.optString("name"),
                                        tempjso.optString("pic"),

                                        tempjso.optDouble("p"),
                                        tempjso.optDouble("yh"),
                                        tempjso.optDouble("ts"),
                                        tempjso.optDouble("pv"),


                                        tempjso.optInt("sl"),
                                        "默认",
                                        "默认"
                                        ));
                            }


                            mAdapter.notifyDataSetChanged();
                        }

                        DoTJ();
                    }
                    else
                    {
                        oaHelper.TOShow(UserPro.this, "" + strSM);
                    }
                }
            }


            if (msg.what == OAclass.hd_userpro + 6)
            {
                // Re-enabled before parsing, so a failed or unparseable reply still lets the user
                // retry.
                mSubmit.setEnabled(true);
                JSONObject temp = oaHelper.Str2Json(UserPro.this, msg.obj.toString(), "");
                if (temp != null)
                {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");

                    if (strZT.equals("1"))
                    {
                        // ptype from the reply is read into a local that shadows the field. 6
                        // opens MBPay and 7 opens MBPayAli, each with the QR data in ewm; 8 opens
                        // MBBank. Any other value, such as 3, sets G_TAB to the cart tab and opens
                        // Main.
                        int Iptype = temp.optInt("ptype");
                        if (Iptype == 6)
                        {
                            Intent intent = new Intent(UserPro.this, MBPay.class);
                            intent.putExtra("name", temp.optString("doname"));
                            intent.putExtra("ewm", temp.optString("ewm"));
                            intent.putExtra("mm", temp.optString("mm"));

                            startActivity(intent);
                        }
                        if (Iptype == 7)
                        {
                            Intent intent = new Intent(UserPro.this, MBPayAli.class);
                            intent.putExtra("name", temp.optString("doname"));
                            intent.putExtra("ewm", temp.optString("ewm"));
                            intent.putExtra("mm", temp.optString("mm"));

                            startActivity(intent);
                        }
                        if (Iptype == 8)
                        {
                            Intent intent = new Intent(UserPro.this, MBBank.class);
                            intent.putExtra("name", temp.optString("name"));
                            intent.putExtra("mm", temp.optString("mm"));

                            startActivity(intent);
                        }

                        if(Iptype!=6&&Iptype != 7&&Iptype != 8)
                        {
                            OAclass.G_TAB=Main.TAB_GWC;
                            startActivity(new Intent(UserPro.this, Main.class));
                        }

                        // Every successful order shows its number and closes this screen,
                        // whichever screen was opened.
                        oaHelper.TOShow(UserPro.this, "订单提交成功，订单号：" + temp.optString("name"));
                        finish();
                    } else
                    {

                        oaHelper.TOShow(UserPro.this, "" + strSM);
                    }
                }
            }

            if (msg.what == OAclass.hd_userpro + 1)
            {
                JSONObject temp = oaHelper.Str2Json(UserPro.this, msg.obj.toString(), "");
                if (temp != null)
                {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");

                    if (strZT.equals("1"))
                    {
                        oaHelper.TOShow(UserPro.this, "生成成功");
                        finish();
                    } else
                    {
                        // The shared G_gwcjs list is cleared on a failed reply and also when the
                        // reply cannot be parsed.
                        OAclass.G_gwcjs.clear();
                        oaHelper.TOShow(UserPro.this, "" + strSM);
                    }
                }
                else
                {
                    OAclass.G_gwcjs.clear();
                }
            }

            if (msg.what == OAclass.hd_userpro + 2)
            {
                if(!isP)
                {

                    // msg.obj holds the item id as text; the first line with that id gets one more
                    // piece.
                    String strID = msg.obj.toString();
                    for (int i = 0; i < mList.size(); i++)
                    {
                        if (mList.get(i).id == Integer.parseInt(strID))
                        {
                            mList.get(i).sl = mList.get(i).sl + 1;
                            break;
                        }
                    }
                    // Totals are recomputed before the list refreshes, so the summary and submit
                    // state follow each change.
                    DoTJ();
                    mAdapter.notifyDataSetChanged();
                }

            }
            if (msg.what == OAclass.hd_userpro + 3)
            {
                if(!isP)
                {

                    String strID = msg.obj.toString();
                    for (int i = 0; i < mList.size(); i++)
                    {
                        if (mList.get(i).id == Integer.parseInt(strID))
                        {
                            // Quantity never drops below 0. A line at 0 is left out of the totals
                            // and the order.
                            if (mList.get(i).sl > 0)
                            {
                                mList.get(i).sl = mList.get(i).sl - 1;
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
}
