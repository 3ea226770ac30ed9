/*
 * Lets the user pick a saved bank card to pay an order: the amount ("mm") and order number
 * ("name") come in as intent extras, and the card list is requested in onCreate. The reply reaches
 * MyHandler, which refills ls and appends an id-0 row for adding a card. Clicking that row opens
 * MBBankAdd; clicking a card marks it selected in ls and records it in Ibankid. Submitting looks
 * up that card's number and forwards it with the order number and amount to MBBankAdd, then closes
 * this screen.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Bank;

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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.BankAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：支付，选择银行卡
 */

public class MBBank extends Activity {
    @BindView(R.id.lv_list)
    ListView mList;
    @BindView(R.id.tv_mm)
    TextView mMM;
    @BindView(R.id.tv_submit)
    TextView mSubmit;
    MyHandler mHandler;
    Location location;
    private Dialog progressDialog;
    private BankAdapter mAdapter;
    OAclass oaHelper = new OAclass();
    /**
     * Shared with BankAdapter; the response handler and the click listener both change it and then
     * notify the adapter.
     */
    List<c_Bank> ls =new ArrayList<>();
    double amount=0.0;//总金额
    String Oname="";//订单编号
    /**
     * Id of the selected card; 0 means none selected yet.
     */
    int Ibankid=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mbbank);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);//设置为亮模式,字体为黑色
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // The amount arrives as a string and is parsed here; it is formatted with two decimals for
        // both the amount label and the submit button.
        amount=oaHelper.obj2double0(bundle.getString("mm"));
        Oname=bundle.getString("name");
        mMM.setText(oaHelper.format2(amount));
        mSubmit.setText("确定支付("+oaHelper.format2(amount)+")");

        location=((Location)getApplicationContext());
        mHandler=new MyHandler(Looper.getMainLooper());
        mAdapter =new BankAdapter(this,ls,location);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(mOnItemClickListener);
        progressDialog = oaHelper.WaitDialog(MBBank.this);
        progressDialog.show();
        // The reply is handled in MyHandler, which acts on it only when msg.what equals
        // OAclass.hd_mbbank.
        new HttpData(location).GetData(OAclass.hd_mbbank,"mm.aspx","T","BANKLIST",mHandler);
    }

    //点击事件--------------------------------------------------------------------------------------------------------
    @OnClick({R.id.iv_back,R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                // Ibankid stays 0 until a card row is clicked; clicking the add row, whose id is
                // also 0, leaves this screen.
                if(Ibankid<=0){
                    oaHelper.TOShow(this, "请选择银行");
                }else{
                    String strBankNo="";
                    // Linear search by id; if nothing matches, strBankNo stays empty and fails the
                    // length check below.
                    for (int i = 0; i < ls.size(); i++) {
                        if(ls.get(i).id==Ibankid){
                            strBankNo=ls.get(i).no;
                            break;
                        }
                    }
                    // Card numbers and order numbers shorter than 5 characters are rejected before
                    // moving on.
                    if(strBankNo==null || strBankNo.length()<5){
                        oaHelper.TOShow(this, "银行卡号错误");
                    }else{
                        if(Oname==null || Oname.length()<5){
                            oaHelper.TOShow(this, "订单编号错误");
                        }else{
                            Intent intentPT = new Intent(this, MBBankAdd.class);
                            intentPT.putExtra("bankno",strBankNo);
                            intentPT.putExtra("oname",Oname);
                            // The amount goes back out as a string, the same form in which "mm"
                            // was read here.
                            intentPT.putExtra("mm",String.valueOf(amount));
                            startActivity(intentPT);
                            finish();
                        }
                    }
                }
                break;
        }
    }


    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TextView textView=view.findViewById(R.id.tv_name);
            // The row's bank id is read from the tag on its tv_name view; parseInt throws if that
            // tag is not an integer.
            int Iid=Integer.parseInt(textView.getTag().toString());
            Ibankid=Iid;
            Log.e("银行支付","onItemClick:点击ID："+Iid);
            // Id 0 is the add row that the handler appends after each successful load.
            if(Iid==0){//添加
                Intent intentPT = new Intent(MBBank.this, MBBankAdd.class);
                intentPT.putExtra("oname",Oname);
                intentPT.putExtra("mm",String.valueOf(amount));
                startActivity(intentPT);
                finish();
            }else{
                // Exactly the clicked card gets select 1 and every other row 0, so the adapter
                // redraws a single selection.
                for (int i = 0; i < ls.size(); i++) {
                    Log.e("银行支付","onItemClick:点击ID："+Iid+"，查找ID： "+ls.get(i).id);
                    if(ls.get(i).id==Iid){
                        ls.get(i).select = 1;
                    }else{
                        ls.get(i).select = 0;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };


//数据Handler---------------------------------------------------------------------------------------
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            // The wait dialog is dismissed only while the activity is not finishing.
            if(!isFinishing())oaHelper.WaitDismiss(progressDialog);
            if(msg.what==OAclass.hd_mbbank) {
                JSONObject temp=oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    // Only a "zt" of "1" rebuilds the list; any other value shows the "sm" text as
                    // a toast.
                    if (temp.optString("zt").equals("1")) {
                        // Cleared first so a repeated response replaces rows instead of
                        // duplicating them.
                        ls.clear();
                        JSONArray ja=oaHelper.Str2JsonList(temp.optString("ls"));
                        if(ja!=null){
                            for(int i=0;i<ja.length();i++){
                                // Each element is parsed again from its string form; id, type,
                                // name, no, pic and zt go into c_Bank in that order.
                                JSONObject tempjso=oaHelper.Str2Json(ja.optString(i));
                                ls.add(new c_Bank(tempjso.optInt("id"),tempjso.optInt("type"),tempjso.optString("name"),tempjso.optString("no"),tempjso.optString("pic"),tempjso.optInt("zt")));
                            }
                        }
                        // Appended even when no cards came back, so after a successful load the
                        // add row is always present and always last.
                        ls.add(new c_Bank(0,1,"","","",1));
                        mAdapter.notifyDataSetChanged();
                    } else {
                        oaHelper.TOShow(MBBank.this, "" + temp.optString("sm"));
                    }
                }
            }
        }
    }



}
