/*
 * Shows a product search screen: on open it renders the locally saved keyword history as tags and
 * requests the server's hot keywords, and a keyword typed or tapped runs a search whose rows fill
 * a ListView. Every server call hands its reply to MyHandler on the main looper, which tells
 * hot-list and search replies apart by the message what code, dismisses the wait dialog and
 * updates mList and the tag layouts. doSearch and the tag click listeners share mList, mAdapter
 * and progressDialog with the handler, so a search clears the list before the reply appends to it.
 * Saved history lives in the "data" preferences under "skey" as one comma-joined string.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Pro;

import am.widget.wraplayout.WrapLayout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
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
import com.ixvelia.adapters.ProAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProSearch extends Activity {

    /*
    mLLNow:获取SP本地存储信息的布局，mLLHot:热搜的布局,mLLPro:新的查询的布局
    mKey:EditText,mHot:WrapLayout，热搜的tv,mNow:WrapLayout，本地存储的搜索记录的tv
    * */
    @BindView(R.id.lv_list)
    ListView mLS;
    @BindView(R.id.ll_hot)
    LinearLayout mLLHot;
    @BindView(R.id.ll_pro)
    LinearLayout mLLPro;
    @BindView(R.id.et_sokey)
    EditText mKey;
    @BindView(R.id.wl_hot)
    WrapLayout mHot;
    @BindView(R.id.ll_nodata)
    LinearLayout mNoData;
    @BindView(R.id.wl_now)
    WrapLayout mNow;
    @BindView(R.id.ll_now)
    LinearLayout mLLNow;

    /**
     * Created in onCreate before any request is sent, since both HttpData calls pass it as the
     * reply target.
     */
    MyHandler mHandler;
    OAclass oaHelper = new OAclass();
    Location location;
    //创建等待
    private Dialog progressDialog;

    //创建列表数据
    List<c_Pro> mList = new ArrayList<c_Pro>();
    /**
     * Wraps mList itself, so rows added by the handler show only after notifyDataSetChanged.
     */
    ProAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_prosearch);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"),0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        // The application object is cast to Location and handed both to the adapter and to each
        // HttpData request.
        location = (Location) getApplicationContext();

        mHandler = new MyHandler(Looper.getMainLooper());

        /*自定义热搜*/
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        String strkey =  sharedPreferences.getString("skey","");
        // The history panel stays hidden unless at least one stored keyword is found.
        mLLNow.setVisibility(View.GONE);
        if(!strkey.equals("")){
            String strDo = ",";
            String[] ar = strkey.split("\\,");
            // Reads at most the first eleven stored keywords (indexes 0 to 10), and skipped
            // duplicates still count toward that limit.
            for (int i =0;i<ar.length&&i<=10;i++){
                String str = ar[i];
                /*
                * 如果存在，不在添加
                * */
                if(strDo.indexOf("," + str + ",") > -1){
                    continue;
                }
                // Labels are cut to four characters plus a dot, e.g. "bananas" shows as "bana.",
                // while the tag keeps the full keyword for the search.
                if(str.length( )>4)
                    str =str.substring(0,4)+".";
                TextView mTv = new TextView(ProSearch.this);
                mTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mTv.setText(str);
                mTv.setTag(ar[i]);
                mTv.setBackgroundResource(R.drawable.tv_search);
                mTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doSearch(oaHelper.obj2str(v.getTag()));
                        Log.e("TextView点击", "onClick: "+v.getTag() );
                    }
                });
                mNow.addView(mTv);
                strDo = strDo + ar[i] + ",";
            }
            // True for any stored value with a non-comma character; a value made only of commas
            // splits to an empty array and leaves the panel hidden.
            if(ar.length>0){
                mLLNow.setVisibility(View.VISIBLE);
            }
        }



        //创建适配器
        mAdapter = new ProAdapter(this,mList,location);
        mLS.setAdapter(mAdapter);

        mLS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView mSM = view.findViewById(R.id.tv_name);

                Intent intent=new Intent(ProSearch.this,ProShow.class);
                // The row's tv_name tag must hold a numeric string; it becomes the int "id" extra
                // read by ProShow, and a non-numeric tag makes parseInt throw.
                intent.putExtra("id", Integer.parseInt(mSM.getTag().toString()));
                startActivity(intent);

            }
        });

        /*展示等待*/
        progressDialog = oaHelper.WaitDialog(this);
        // This dialog is dismissed by the handler when the hot-list reply arrives.
        progressDialog.show();

        /*获取热搜商品*/
        // The handler tells replies apart by what: hd_search is the hot list, and hd_search+1 is a
        // keyword search.
        new HttpData(location).GetData(OAclass.hd_search,"Pro.aspx","T","SO",mHandler);

    }

    @OnClick({R.id.tv_search, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                String strK = mKey.getText().toString();
                // A blank keyword or one longer than 20 characters only shows a prompt; nothing is
                // saved or searched.
                if(strK.equals("")||strK.length()>20){
                    oaHelper.TOShow(this,"请输入关键词");
                    break;
                }

                /*获取自定义热搜，逗号分割*/
                SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
                String strkey = "";
                if(sharedPreferences!=null){
                    strkey = sharedPreferences.getString("skey","");
                }

                // The new keyword goes first, then older entries are appended if shorter than six
                // characters and not already a substring of the string built so far; e.g. typing
                // "apple" over "app,pear" saves "apple,pear".
                String strTmp = strK;
                if(!strkey.equals("")){
                    String[] ar = strkey.split("\\,");
                    for (int i =0;i<ar.length;i++){
                        if(strTmp.indexOf(ar[i]) < 0&&ar[i].length( )<6){
                            strTmp = strTmp+","+ar[i];
                        }
                    }
                }
                SharedPreferences.Editor sharedata = getSharedPreferences("data", MODE_PRIVATE).edit();
                sharedata.putString("skey",strTmp);
                // commit writes synchronously, so the history is stored before the search starts.
                sharedata.commit();
                doSearch(strK);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * This switches the screen to results only. It hides history, hot tags and the no-data panel,
     * and replaces progressDialog with a new dialog.
     */
    private void doSearch(String str){
        mNoData.setVisibility(View.GONE);
        mLLHot.setVisibility(View.GONE);
        mLLNow.setVisibility(View.GONE);
        mLLPro.setVisibility(View.VISIBLE);
        /*展示等待*/
        progressDialog = oaHelper.WaitDialog(this);
        progressDialog.show();
        mList.clear();
        // The ListView is told at once, so an empty result does not leave the old rows showing.
        mAdapter.notifyDataSetChanged();
        new HttpData(location).GetData(OAclass.hd_search+1,"Pro.aspx","T,key", "ProSearch,"+str, mHandler);
    }


    /**
     * Bound to the main looper in onCreate, so handleMessage runs on the UI thread and may touch
     * views directly.
     */
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据",msg.obj.toString());

            /*获取数据取消等待*/
            if (!isFinishing()) {
                // Skipped when the activity is finishing, so no dismiss is attempted on a closing
                // window.
                oaHelper.WaitDismiss(progressDialog);
            }

            /*获取热搜*/
            if (msg.what == OAclass.hd_search) {
                JSONObject temp =  oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    // Any zt other than "1" counts as failure; the sm text is shown and no tags
                    // are built.
                    if (!temp.optString("zt").equals("1")) {
                        oaHelper.TOShow(ProSearch.this, "" + temp.optString("sm"));
                        return;
                    }
                /*获取热搜的标签*/
                    JSONArray ja = oaHelper.Str2JsonList(temp.optString("ls"));
                    if(ja !=null) {
                        // Same comma-bracketed duplicate check as the history tags, but over the
                        // whole list with no count limit.
                        String strDo = ",";
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject tempjso = oaHelper.Str2Json(ja.optString(i));
                            String str = tempjso.optString("name");
                            if(strDo.indexOf("," + str + ",") > -1){
                                continue;
                            }
                            if(str.length( )>4)
                                str =str.substring(0,4)+".";
                            TextView mTv = new TextView(ProSearch.this);
                            mTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            mTv.setText(str);
                            // The full name goes in the tag so a tap searches the untruncated
                            // keyword.
                            mTv.setTag(tempjso.optString("name"));
                            mTv.setBackgroundResource(R.drawable.tv_search);
                            mTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.e("TextView点击", "onClick: "+v.getTag() );
                                    doSearch(oaHelper.obj2str(v.getTag()));
                                }
                            });
                            mHot.addView(mTv);
                            strDo = strDo + tempjso.optString("name")+",";
                        }
                    }
                }
            }
            // Checked separately from the hot-list branch; the two codes differ, so at most one
            // branch runs per message.
            if (msg.what == OAclass.hd_search+1) {
                JSONObject temp =  oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) {
                        JSONArray jaPro = oaHelper.Str2JsonList(temp.optString("ls"));
                        if (jaPro != null && jaPro.length() > 0) {
                            // Rows are appended to the list doSearch cleared; each item is parsed
                            // from its string form, and missing fields fall back to the optInt,
                            // optDouble and optString defaults.
                            for (int i = 0; i < jaPro.length(); i++) {
                                JSONObject tempjso = oaHelper.Str2Json(jaPro.optString(i));
                                mList.add(new c_Pro(tempjso.optInt("no"),tempjso.optInt("ty"),
                                        tempjso.optString("name"),tempjso.optDouble("p"),
                                        tempjso.optDouble("p0"),tempjso.optDouble("yh"),
                                        tempjso.optInt("sl"),tempjso.optString("pic")));
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        // With no rows added, mList stays empty after doSearch cleared it, so the
                        // no-data panel shows.
                        if(mList.size()<=0){
                            mNoData.setVisibility(View.VISIBLE);
                        }else{
                            mNoData.setVisibility(View.GONE);
                        }
                    } else {
                        // A failed search leaves the emptied list with the no-data panel hidden,
                        // showing only the sm text.
                        oaHelper.TOShow(ProSearch.this, "" + temp.optString("sm"));
                    }
                }

            }

        }
    }
}
