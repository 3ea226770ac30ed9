/*
 * Form for adding a new delivery address or editing an existing one. When started with an integer
 * "id" extra, it pre-fills the fields and switches its title and button to edit wording; otherwise
 * it starts blank with id "0". The region is picked in the City activity and comes back through
 * onActivityResult into Pname, Cname and Aname. Submitting validates the form and posts an add or
 * edit request as a list of c_Http name/value pairs. MyHandler closes the screen when the server
 * reports success.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddressAdd extends Activity {
    @BindView(R.id.address_qy)TextView tv_qy;
    @BindView(R.id.address_title)TextView tv_title;
    @BindView(R.id.address_truename)EditText et_truename;
    @BindView(R.id.address_mobile)EditText et_mobile;
    @BindView(R.id.address_address)EditText et_address;
    @BindView(R.id.address_submit)Button but_submit;
    @BindView(R.id.iv_back)ImageView img_back;

    Location location;
    private Dialog progressDialog;
    MyHandler mHandler;
    OAclass oaHelper = new OAclass();
    /**
     * Id of the entry being edited. It stays "0" for a new address and is sent as the id value of
     * edit requests.
     */
    String id = "0";
    String strTruename = "";
    String strMobile = "";
    String strAddress = "";
    /**
     * The three region parts returned by City. All must be non-empty before any request is sent.
     */
    String Pname = "";
    String Cname = "";
    String Aname = "";

    String strURL ="Address.aspx";

    @Override
    protected void onResume() {
        // A user id of zero or less, or a session id shorter than 10 characters, counts as not
        // logged in and opens UserLoad on top. This activity stays underneath.
        if(OAclass.G_uid<=0 || OAclass.G_seid.length()<10) {
            Intent intent = new Intent(AddressAdd.this, UserLoad.class);
            startActivity(intent);
        }
        super.onResume();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_addressadd);
        StatusBarUtil.setColor(AddressAdd.this, Color.parseColor("#ffffff"),0);
        StatusBarUtil.setLightMode(AddressAdd.this);
        ButterKnife.bind(AddressAdd.this);
        location=(Location)getApplicationContext();
        mHandler= new MyHandler(Looper.getMainLooper());
        Bundle extras = getIntent().getExtras();
        // Edit mode needs a non-null id that passes isINT. Anything else leaves the form blank for
        // a new address.
        if (extras != null && extras.getString("id")!=null && oaHelper.isINT(extras.getString("id"))) {
            Pname=extras.getString("pname");
            Cname=extras.getString("cname");
            Aname=extras.getString("aname");
            id =extras.getString("id");
            et_truename.setText(extras.getString("truename"));
            et_mobile.setText(extras.getString("mobile"));
            // The region label joins the three parts with dashes, so parts A, B and C show as
            // "A-B-C".
            tv_qy.setText(Pname+"-"+Cname+"-"+Aname);
            et_address.setText(extras.getString("address"));
            tv_title.setText("修改地址");
            but_submit.setText("确认修改");
        }
    }

    @OnClick({R.id.address_qy,R.id.address_submit,R.id.iv_back})
    public void  onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.address_submit:
                // Whether edit or add runs depends only on isINT(id). id starts as "0" and is
                // overwritten only by an edit-mode extra.
                if (oaHelper.isINT(id)) {
                    RequestDataEdit();
                }else{
                    RequestData();
                }
                break;
            case R.id.address_qy:
                Intent intent = new Intent(AddressAdd.this,City.class);
                // The City picker is started with ty "0" and request code hd_AddAddress+1, which
                // onActivityResult checks for.
                intent.putExtra("ty","0");
                startActivityForResult(intent,OAclass.hd_AddAddress+1);
                break;
            default:break;
        }
    }


    private void RequestData(){
        // Checks run in order and only the first failure shows a toast. They require a trimmed
        // name of 2 to 4 characters (3 passes, 5 fails), a mobile accepted by both isMobile and
        // IsMobile, a non-empty address, then all three region parts.
        if(et_truename.getText().toString().trim().length() < 2 || et_truename.getText().toString().trim().length() > 4) {
            oaHelper.TOShow(AddressAdd.this, "联系人只能是2到4个字！");
        }else if(et_mobile.getText().toString().trim().length() == 0 || !OAclass.isMobile(et_mobile.getText().toString().trim().toString())) {
            oaHelper.TOShow(AddressAdd.this, "您填写的号码不是手机号！");
        }else if(!oaHelper.IsMobile(et_mobile.getText().toString().trim().toString())){
            oaHelper.TOShow(AddressAdd.this, "您填写的手机号码位数错误");
        } else if(et_address.getText().toString().trim().length() == 0) {
            oaHelper.TOShow(AddressAdd.this, "详细地址不能为空!");
        } else if(Pname.equals("") || Cname.equals("") || Aname.equals("")) {
            oaHelper.TOShow(AddressAdd.this, "请选择地区!");
        } else {
            // The trimmed values are stored in the fields only after every check has passed.
            strTruename = et_truename.getText().toString().trim();
            strMobile = et_mobile.getText().toString().trim();
            strAddress = et_address.getText().toString().trim();
            // T names the server action, add here. The other pairs are the form values, with the
            // region parts under p, c and a.
            List<c_Http> ls = new ArrayList<c_Http>();
            ls.add(new c_Http("T", "add"));
            ls.add(new c_Http("truename", strTruename));
            ls.add(new c_Http("mobile", strMobile));
            ls.add(new c_Http("address", strAddress));
            ls.add(new c_Http("p", Pname));
            ls.add(new c_Http("c", Cname));
            ls.add(new c_Http("a", Aname));
            progressDialog = oaHelper.WaitDialog(AddressAdd.this);
            progressDialog.show();
            // The add request uses code hd_AddAddress, which MyHandler matches for its reply.
            new HttpData(location).GetData(OAclass.hd_AddAddress, "Address.aspx", ls, mHandler);
        }
    }

    private void RequestDataEdit(){
        // These are the same checks as RequestData, but the trimmed values live in locals that
        // shadow the fields, so the fields stay unchanged.
        String  strTruename = et_truename.getText().toString().trim();
        String  strMobile = et_mobile.getText().toString().trim();
        String strAddress = et_address.getText().toString().trim();

        if(strTruename.length() < 2 || strTruename.length() > 4) {
            oaHelper.TOShow(AddressAdd.this, "联系人只能是2到4个字！");
        }else if(strMobile.length() == 0 || !OAclass.isMobile(strMobile)) {
            oaHelper.TOShow(AddressAdd.this, "您填写的号码不是手机号！");
        }else if(!oaHelper.IsMobile(strMobile)){
            oaHelper.TOShow(AddressAdd.this, "您填写的手机号码位数错误");
        } else if(strAddress.length() == 0) {
            oaHelper.TOShow(AddressAdd.this, "详细地址不能为空!");
        } else if(Pname.equals("") || Cname.equals("") || Aname.equals("")) {
            oaHelper.TOShow(AddressAdd.this, "请选择地区!");
        } else {
            List<c_Http> ls = new ArrayList<c_Http>();
            ls.add(new c_Http("T", "edit"));
            ls.add(new c_Http("truename", strTruename));
            ls.add(new c_Http("mobile", strMobile));
            ls.add(new c_Http("address", strAddress));
            ls.add(new c_Http("p", Pname));
            ls.add(new c_Http("c", Cname));
            ls.add(new c_Http("a", Aname));
            // Edit sends the same pairs under T=edit plus the entry id, and its reply comes back
            // as hd_AddAddress+2.
            ls.add(new c_Http("id", id));
            progressDialog = oaHelper.WaitDialog(AddressAdd.this);
            progressDialog.show();
            new HttpData(location).GetData(OAclass.hd_AddAddress+2,strURL,ls,mHandler);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent leaves the region exactly as it was.
        if(data!=null) {
            if (resultCode == RESULT_OK && requestCode == OAclass.hd_AddAddress+1) {
                Bundle bundle = data.getExtras();
                // Only non-null parts overwrite the stored ones, so a partial result keeps the
                // earlier values for the rest.
                if( bundle.getString("pname")!=null) Pname = bundle.getString("pname");
                if( bundle.getString("cname")!=null) Cname = bundle.getString("cname");
                if( bundle.getString("aname")!=null) Aname = bundle.getString("aname");
                tv_qy.setText(Pname+"-"+Cname+"-"+Aname);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private class MyHandler extends Handler {
        public MyHandler(Looper L) {
            super(L);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The wait dialog is dismissed before the reply is read, except once the activity is
            // finishing.
            if(!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            String strZT;
            String strSM;
            JSONObject  temp;
           // hd_AddAddress answers an add and hd_AddAddress+2 an edit. On zt "1" both show a toast
           // and finish, returning to the screen that started this one.
           if(msg.what== OAclass.hd_AddAddress){
                temp = oaHelper.Str2Json(AddressAdd.this,msg.obj.toString(),"");
                if (temp != null) {
                    strZT = temp.optString("zt");
                    strSM = temp.optString("sm");
                    if (strZT.equals("1")) {
                        oaHelper.TOShow(AddressAdd.this, "添加成功");
                        finish();
                    } else {
                        // On failure the server's sm message is shown and the form stays open for
                        // correction.
                        oaHelper.TOShow(AddressAdd.this, strSM);
                    }
                }
            }
           if(msg.what== OAclass.hd_AddAddress+2){
                temp = oaHelper.Str2Json(AddressAdd.this,msg.obj.toString(),"");
                if (temp != null) {
                    strZT = temp.optString("zt");
                    strSM = temp.optString("sm");
                    if (strZT.equals("1")) {
                        oaHelper.TOShow(AddressAdd.this, "修改成功");
                        finish();
                    } else {
                        oaHelper.TOShow(AddressAdd.this, strSM);
                    }
                }
            }
        }
    }
}
