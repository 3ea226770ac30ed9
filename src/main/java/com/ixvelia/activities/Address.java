/*
 * Lists the user's saved delivery addresses from the server and lets each be edited, made the
 * default or deleted. Every request goes through HttpData with a request code (hd_address for the
 * list, +3 for set-default, +2 for delete), and the reply reaches MyHandler on the main thread,
 * which reads zt, sm and ls and rebuilds mlist through ShowDate. A long press stores the pressed
 * entry in c_Tmp and DoId, and the context-menu choices then act on it. When opened with ty 1, a
 * tap returns the chosen address to the caller.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Add;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Address extends Activity {
    @BindView(R.id.ll_nodata)LinearLayout mNodata;
    @BindView(R.id.ls_list)ListView mLV;

    Location location;
    private Dialog progressDialog;
    MyHandler mHandler;
    c_Add c_Tmp;
    AddressAdapter adapter;

    OAclass oaHelper = new OAclass();
    /**
     * Mode read from the "ty" extra. Only 1 changes behaviour, turning a row tap into a pick that
     * returns the address.
     */
    int ty = 0;
    List<c_Add> mlist = new ArrayList<c_Add>();
    /**
     * Id of the entry last long-pressed, sent as the id value of set-default and delete requests.
     * It stays "0" until a long press.
     */
    String  DoId="0";

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means entries added or edited in AddressAdd appear when the
        // user comes back here.
        NewData();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address);
        StatusBarUtil.setColor(Address.this, Color.parseColor("#ffffff"),0);
        StatusBarUtil.setLightMode(Address.this);
        ButterKnife.bind(Address.this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The mode arrives as a string extra and is parsed to an int here.
            ty =Integer.parseInt(extras.getString("ty"));
        }

        // The handler runs on the main looper, so handleMessage may update the list, dialog and
        // toasts directly.
        mHandler= new MyHandler(Looper.getMainLooper());
        location=(Location)getApplicationContext();
        initList();
        NewData();
    }

    @OnClick({R.id.iv_back,R.id.tv_add})
    public void  onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.tv_add:
                Intent intent = new Intent(Address.this,AddressAdd.class);
                startActivity(intent);
                break;

            default:break;
        }
    }

    private void  NewData(){
        // Requests the list with T set to list, and the reply comes back as message hd_address.
        new HttpData(location).GetData(OAclass.hd_address,"Address.aspx","T","list",mHandler);
    }

    private void initList() {
        // The adapter is given mlist itself, so ShowDate edits that same list and then only needs
        // notifyDataSetChanged.
        adapter = new AddressAdapter(this,mlist);
        mLV.setAdapter(adapter);
        mLV.setOnItemClickListener(mOnItemClickListener);
        ItemOnLongClick1();
    }

    private  void ItemOnLongClick1(){
        mLV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView tx_N = view.findViewById(R.id.truename);
                // The entry object is read back from the tag on the row's name view, so each row's
                // name view must carry its c_Add as tag.
                c_Tmp = (c_Add)tx_N.getTag();
                DoId = String.valueOf(c_Tmp.id);

                // The menu listener is set again on every long press. It adds three items whose
                // ids 0, 1 and 2 are matched in onContextItemSelected.
                mLV.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                    @Override
                    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                        menu.add(0, 0, 0, "修改地址");
                        menu.add(0, 1, 0, "设为默认地址");
                        menu.add(0, 2, 0, "删除地址");
                    }
                });
                // Returning false leaves the long press unconsumed, so the list goes on to open
                // its context menu with the listener just set.
                return false;
            }
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case 0:
                Intent intent = new Intent(Address.this,AddressAdd.class);
                // Edit reuses AddressAdd and passes the stored fields so it opens in edit mode
                // with them filled in. The list refreshes through onResume afterwards.
                intent.putExtra("ty","7");
                intent.putExtra("pname",c_Tmp.pname);
                intent.putExtra("cname",c_Tmp.cname);
                intent.putExtra("aname",c_Tmp.aname);
                intent.putExtra("id",String.valueOf(c_Tmp.id));
                intent.putExtra("truename",c_Tmp.truename);
                intent.putExtra("mobile",c_Tmp.mobile);
                intent.putExtra("address",c_Tmp.addtrss);
                startActivityForResult(intent,OAclass.hd_address+1);
                break;

            case 1:
                progressDialog = oaHelper.WaitDialog(Address.this);
                progressDialog.show();
                // Names "T,id" and values "mr,"+DoId are given in the same order. With DoId 12,
                // the values read "mr,12".
                new HttpData(location).GetData(OAclass.hd_address+3,"Address.aspx","T,id","mr,"+DoId,mHandler);
                break;

            case 2:
                    // Delete asks for confirmation first, and the wait dialog and request start
                    // only from the confirm callback.
                    MyDialog.show(Address.this, "确定删除吗?", new MyDialog.OnConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            progressDialog = oaHelper.WaitDialog(Address.this);
                            progressDialog.show();
                            new HttpData(location).GetData(OAclass.hd_address + 2, "Address.aspx", "T,id", "del," + DoId, mHandler);
                        }
                    });
                break;

            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TextView tv_N = view.findViewById(R.id.truename);
            c_Add p_A  = (c_Add)tv_N.getTag();
            // Only in picker mode (ty 1) does a tap do anything: the address goes back in the
            // result intent and the screen closes. In other modes taps are ignored.
            if (ty == 1) {
                Intent i = new Intent(Address.this, GWCjs.class);
                Bundle b = new Bundle();
                b.putString("id",String.valueOf(p_A.id));
                b.putString("truename", p_A.truename);
                b.putString("mobile", p_A.mobile);
                b.putString("address", p_A.addtrss);
                b.putString("pname", p_A.pname);
                b.putString("cname", p_A.cname);
                b.putString("aname", p_A.aname);
                i.putExtras(b);
                setResult(RESULT_OK, i);
                finish();
            }
        }
    };


    private void ShowDate(String str){
        // Clearing first makes each reply replace the whole list, which is how set-default and
        // delete replies refresh it from their own ls field.
        mlist.clear();
        JSONArray ja = oaHelper.Str2JsonList(str);
        c_Add p1;
        if(ja!=null){
            for (int i = 0;i<ja.length();i++){
                // Each array element is taken as a string and parsed into its own JSON object
                // before being mapped to a c_Add.
                JSONObject tempjso = oaHelper.Str2Json(Address.this,ja.optString(i),"");
                p1 = new c_Add(
                        tempjso.optInt("id"),
                        tempjso.optString("truename"),
                        tempjso.optString("mobile"),
                        tempjso.optString("p"),
                        tempjso.optString("c"),
                        tempjso.optString("a"),
                        tempjso.optString("address"),
                        tempjso.optInt("mr")
                );
                mlist.add(p1);
            }
        }
        // An empty or missing list shows the no-data view instead of a blank list.
        if(mlist.size() <= 0){
            mNodata.setVisibility(View.VISIBLE);
        }else{
            mNodata.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }


    private class MyHandler extends Handler {
        public MyHandler(Looper L) {
            super(L);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The wait dialog is dismissed before any reply is handled, but this step is skipped
            // once the activity is finishing.
            if(!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            String strZT;
            String strSM;
            JSONObject  temp;
            // Replies are told apart by msg.what. Each carries a JSON body where zt "1" means
            // success, sm is the server message and ls the fresh address list.
            if(msg.what== OAclass.hd_address){
                temp = oaHelper.Str2Json(Address.this,msg.obj.toString(),"");
                if (temp != null) {
                    strZT = temp.optString("zt");
                    strSM = temp.optString("sm");
                    if (strZT.equals("1")) {
                        ShowDate(temp.optString("ls"));
                    } else {
                        oaHelper.TOShow(Address.this, "" + strSM);
                    }
                }
            }
            // Set-default and delete replies both carry the updated list, so on success the list
            // is redrawn before the toast.
            if(msg.what== OAclass.hd_address+3){
                temp = oaHelper.Str2Json(Address.this,msg.obj.toString(),"");
                if (temp != null) {
                    strZT = temp.optString("zt");
                    strSM = temp.optString("sm");
                    if (strZT.equals("1")) {
                        ShowDate(temp.optString("ls"));
                        oaHelper.TOShow(Address.this, "成功设置默认地址");
                    } else {
                        oaHelper.TOShow(Address.this, strSM);
                    }
                }
            }
            if(msg.what== OAclass.hd_address+2){
                temp = oaHelper.Str2Json(Address.this,msg.obj.toString(),"");
                if (temp != null) {
                    strZT = temp.optString("zt");
                    strSM = temp.optString("sm");
                    if (strZT.equals("1")) {
                        ShowDate(temp.optString("ls"));
                        oaHelper.TOShow(Address.this, "成功删除地址");
                    } else {
                        oaHelper.TOShow(Address.this, strSM);
                    }
                }
            }
        }
    }

}
