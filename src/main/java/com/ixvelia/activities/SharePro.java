/*
 * Lets the user pick quantities from a product list loaded from the server and submit them as one
 * share request. onCreate gives the adapter the same list and mHandler, then starts the load.
 * Server replies and the row codes hd_gwc+2 to +5 all arrive as messages on mHandler on the main
 * looper, keyed by msg.what. Each quantity change reruns DoTJ and then refreshes the adapter, so
 * the summary line follows the per-item count sl. Submitting turns the chosen items into a JSON
 * array and closes the screen when the server reports success.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Gwc;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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

public class SharePro extends Activity {

    OAclass oaHelper=new OAclass();
    Location location;
    private Dialog progressDialog;
    MyHandler mHandler;

    /**
     * The adapter holds this same list instance, so it is changed in place and every change must
     * be followed by notifyDataSetChanged.
     */
    List<c_Gwc> mList =new ArrayList<>();
    ShareProAdapter mAdapter;
    String G_js ="";
    @BindView(R.id.lv_list) ListView mLS;
    @BindView(R.id.tv_mm) TextView mMM;
    @BindView(R.id.ll_nodata) LinearLayout mNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sharepro);
        ButterKnife.bind(this);

        location=(Location) getApplicationContext();
        mHandler = new MyHandler(Looper.getMainLooper());

        // The adapter gets mHandler and the base code hd_gwc+2. Row events come back here as
        // hd_gwc+2 to +5, with an item id in msg.obj.
        mAdapter =new ShareProAdapter(this,mList,location,OAclass.hd_gwc+2,mHandler);
        mLS.setAdapter(mAdapter);

        // DoTJ runs before the reply arrives, while mList is still empty, so the summary first
        // shows zero totals and the default tier label.
        getData();
        DoTJ();

    }



    public void getData(){
        // The dialog is closed in handleMessage when any message arrives.
        progressDialog = oaHelper.WaitDialog(this);
        progressDialog.show();
        new HttpData(location).GetData(OAclass.hd_sharepro,"Pro.aspx","T","PROVIP",mHandler);
    }

    private void  DoTJ(){
        // Sums price p, yh and pv, each weighted by quantity sl, over the items with sl above
        // zero; Iqty is the total piece count.
        double Dmm=0,Dyh=0,Dpv=0;int Isl=0,Iqty=0;
        for(int i=0;i<mList.size();i++){
            if (mList.get(i).sl>0){
                Dmm+=mList.get(i).sl * mList.get(i).p;
                Dyh+=mList.get(i).sl * mList.get(i).yh;
                Dpv+=mList.get(i).sl * mList.get(i).pv;
                Isl+=1;
                Iqty+=mList.get(i).sl ;
            }
        }
        String strT ="无级别";
        // The tier label is set only when the PV total exactly equals one of these values. For
        // example, one item with sl 2 and pv 250 gives 500, while 499 or 600 keep the default
        // label.
        if (Dpv==500){ strT ="VIP会员"; }
        if (Dpv==5000){ strT ="金卡微店"; }
        if (Dpv==10000){ strT ="钻卡微店"; }

        mMM.setText( Iqty+ "件 合计：" + Dmm + "元，" + Dyh +"券，"+ Dpv + "PV【"+strT+"】");
    }

    @OnClick({R.id.iv_back,R.id.tv_js,R.id.tv_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_reset:
                // Sets every quantity back to zero. This is the only way shown to bring an item
                // below 1 once it has been added.
                for(int i=0;i<mList.size();i++){ mList.get(i).sl=0; }
                DoTJ();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_js:
                G_js="";
                for(int i=0;i<mList.size();i++){
                    if (mList.get(i).sl>0){
                        // For pid 7 and sl 2 this builds {"no":"7","sl":"2"}. Both values are sent
                        // as strings.
                        String strT ="{\"no\":\""+mList.get(i).pid+"\",\"sl\":\""+mList.get(i).sl+"\"}";
                        G_js = oaHelper.strAdd(G_js,strT);
                    }
                }
                // If nothing has a positive quantity, a toast is shown and the method returns
                // before any dialog or request.
                if (G_js.equals("")){ oaHelper.TOShow(this,"没有选择产品");return; }
                G_js= "["+G_js+"]";
                progressDialog = oaHelper.WaitDialog(this);
                progressDialog.show();
                // The reply comes back as hd_sharepro+1.
                new HttpData(location).PostDataJson(OAclass.hd_sharepro + 1, "Pro.aspx?T=PROSHAREOK", G_js,mHandler);
                break;
        }
    }

    private class MyHandler extends Handler {
        public MyHandler(Looper looper) { super(looper); }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据",msg.obj.toString());
            // The dialog is dismissed only while the activity is not finishing.
            if (!SharePro.this.isFinishing()) { oaHelper.WaitDismiss(progressDialog); }

            //获取数据
            if (msg.what==OAclass.hd_sharepro){
                JSONObject temp=oaHelper.Str2Json(SharePro.this,msg.obj.toString(),"") ;
                if (temp!=null){
                    String strZT=temp.optString("zt");
                    String strSM=temp.optString("sm");
                    if (strZT.equals("1")){
                        JSONArray ja =oaHelper.Str2JsonList(SharePro.this,temp.optString("ls"),"");
                        if (ja!=null){
                            // The list is cleared before it is refilled, so a reload replaces rows
                            // instead of adding to them.
                            mList.clear();
                            for(int i=0;i<ja.length();i++){
                                JSONObject tempjso =oaHelper.Str2Json(SharePro.this,ja.optString(i),"") ;
                                mList.add(new c_Gwc( tempjso.optInt("id"),tempjso.optInt("no"),tempjso.optString("name"),tempjso.optString("pic")
                                         ,tempjso.optDouble("p"),tempjso.optDouble("yh"),tempjso.optDouble("ts"),tempjso.optDouble("pv"),0,"默认","默认") );
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        // The empty-state view follows the list size after each successful load.
                        if (mList.size()>0){  mNoData.setVisibility(View.GONE); }else{ mNoData.setVisibility(View.VISIBLE); }
                    }else{
                        // The server message sm is shown when zt is not "1".
                        oaHelper.TOShow(SharePro.this,""+strSM);
                        return;
                    }
                }
            }

            if (msg.what==OAclass.hd_sharepro+1){
                JSONObject temp=oaHelper.Str2Json(SharePro.this,msg.obj.toString(),"") ;
                if (temp!=null){
                    String strZT=temp.optString("zt");
                    String strSM=temp.optString("sm");
                    if (strZT.equals("1")){
                        // On success the screen closes.
                        oaHelper.TOShow(SharePro.this,"生成成功");finish();
                    }else{
                        // The shared static OAclass.G_gwcjs is emptied when the submit fails or
                        // the reply cannot be parsed.
                        OAclass.G_gwcjs.clear();
                        oaHelper.TOShow(SharePro.this,""+strSM);
                    }
                }else{ OAclass.G_gwcjs.clear(); }
            }

            //作用于(加入购物车)
            if (msg.what == OAclass.hd_gwc + 2) {
                String strID=msg.obj.toString();
                for (int i=0;i<mList.size();i++) {
                    // Only the first row whose id matches is changed. A non-numeric msg.obj would
                    // throw here.
                    if (mList.get(i).id==Integer.parseInt(strID)){
                        mList.get(i).sl = mList.get(i).sl+1;
                        break;
                    }
                }
                DoTJ();
                mAdapter.notifyDataSetChanged();
            }

            //作用于(减购物车)
            if (msg.what == OAclass.hd_gwc + 3) {
                String strID=msg.obj.toString();
                for (int i=0;i<mList.size();i++) {
                    if (mList.get(i).id==Integer.parseInt(strID)){
                        // The count never goes below 1 here. Decrementing from 1 leaves it at 1.
                        if (mList.get(i).sl>1){ mList.get(i).sl = mList.get(i).sl-1; }
                        break;
                    }
                }
                DoTJ();
                mAdapter.notifyDataSetChanged();
            }


            //作用于(加选择)
            if (msg.what == OAclass.hd_gwc + 4) {
                String strID=msg.obj.toString();
                for (int i=0;i<mList.size();i++) {
                    if (mList.get(i).id==Integer.parseInt(strID)){
                        // Only issel is changed here. DoTJ reads sl alone, so the totals stay the
                        // same, but the rows are redrawn.
                        if (mList.get(i).issel==false){  mList.get(i).issel=true;  }
                        break;
                    }
                }
                DoTJ();
                mAdapter.notifyDataSetChanged();
            }

            //作用于(减选择)
            if (msg.what == OAclass.hd_gwc + 5) {
                String strID=msg.obj.toString();
                for (int i=0;i<mList.size();i++) {
                    if (mList.get(i).id==Integer.parseInt(strID)){
                        if (mList.get(i).issel){  mList.get(i).issel=false; }
                        break;
                    }
                }
                DoTJ();
                mAdapter.notifyDataSetChanged();
            }


        }
    }

}
