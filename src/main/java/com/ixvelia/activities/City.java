/*
 * Three-level province, city and district picker. GetData sends a request whose reply reaches
 * MyHandler with what equal to OAclass.hd_City + 3. The reply's deep field picks which of ls_P,
 * ls_C_select or ls_A_select is refilled, and the deeper lists are cleared. Tapping a row stores
 * it in Cp, Cc or Ca and requests the next level. Tapping a district puts the chosen names, and in
 * mode 0 their ids, into a result Intent and finishes. The adapters highlight rows whose id
 * matches a stored choice.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_City;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class City extends Activity {

    private Dialog progressDialog;
    OAclass oaHelper = new OAclass();
    Location location;
    MyHandler mHandler;

    @BindView(R.id.list_p)
    ListView list_P;   //省级列表
    @BindView(R.id.list_c)
    ListView list_C;   //市级列表
    @BindView(R.id.list_a)
    ListView list_A;   //区级列表
    MyAdapter myAdapterP;
    MyAdapter myAdapterC;
    MyAdapter myAdapterA;
    List<c_City> ls_P = new ArrayList<>();
    List<c_City> ls_C_select = new ArrayList<>();
    List<c_City> ls_A_select = new ArrayList<>();
    c_City Cp;   //临时一级 省 变量
    c_City Cc;   //临时二级 市 变量
    c_City Ca;   //临时三级 区 变量

    /**
     * Set from the "ty" extra; it decides whether the back icon works and which extras the result
     * carries.
     */
    int Ity = 0;   //0-地址添加，1-用户中心

    @Override
    protected void onResume() {
        //登录验证
        if (OAclass.G_uid <= 0 || OAclass.G_seid.length() < 10) {
            Intent intent = new Intent(this, UserLoad.class);
            startActivity(intent);
        }
        super.onResume();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // The no-title feature has to be requested before the content view is set, so it comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_city);
        StatusBarUtil.setColor(City.this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(City.this);
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // The extra is a string that must parse as an int, such as "1"; with no extras at all
            // Ity stays 0.
            Ity = Integer.parseInt(bundle.getString("ty"));   //0，1
        }
        location = (Location) getApplicationContext(); //获取app全局唯一变量
        mHandler = new MyHandler(Looper.getMainLooper());
        this.getwidget();
        // Parent id "0" asks for the top level, whose reply carries deep 0.
        this.GetData("0");    //获取省级数据
    }

    /**
     * 获取地址数据
     *
     * @param pid
     */
    private void GetData( String pid ) {
        progressDialog = oaHelper.WaitDialog(this);
        progressDialog.show();
        // Field names and values are comma-joined in parallel, so pid 12 sends T=city and pid=12.
        // The message id is hd_City + 3, the value MyHandler checks.
        new HttpData(location).GetData(OAclass.hd_City + 3, "Other.aspx", "T,pid", "city," + pid, mHandler);
    }

    private void getwidget() {
        list_P.setOnItemClickListener(mOnItemClickListenerCity);
        list_C.setOnItemClickListener(mOnItemClickListenerCity);
        list_A.setOnItemClickListener(mOnItemClickListenerCity);
        // Each adapter keeps the very list object it is given. Clearing and refilling those lists
        // in MyHandler and then calling notifyDataSetChanged updates the screen.
        myAdapterP = new MyAdapter(ls_P);
        myAdapterC = new MyAdapter(ls_C_select);
        myAdapterA = new MyAdapter(ls_A_select);
        list_P.setAdapter(myAdapterP);
        list_C.setAdapter(myAdapterC);
        list_A.setAdapter(myAdapterA);
        // The city and district lists stay hidden until a row of the level above is tapped.
        list_C.setVisibility(View.GONE);
        list_A.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_back)
    public void onClick( View view ) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Only mode 0 leaves through the back icon; in mode 1 the tap does nothing.
                if (Ity == 0) {
                    this.onBackPressed();
                }
                break;
        }
    }

    private class MyHandler extends Handler {
        public MyHandler( Looper looper ) {
            super(looper);
        }

        @Override
        public void handleMessage( Message msg ) {
            super.handleMessage(msg);
            // Each reply closes the wait dialog opened by the latest GetData.
            if (!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);   //关闭等待弹窗
            }
            //获取数据
            if (msg.what == OAclass.hd_City) {
                myAdapterP.notifyDataSetChanged();
            }
            //判断消息号 获取数据
            if (msg.what == OAclass.hd_City + 3) {
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) {//请求正常
                        // deep says which level the list belongs to and pid says its parent; both
                        // default to 0 when absent.
                        int Ideep = temp.optInt("deep", 0);
                        int Ipid = temp.optInt("pid", 0);
                        JSONArray jaGG = oaHelper.Str2JsonList(temp.optString("ls"));   //返回列表数据
                        if (jaGG != null) {
                            // The chosen level is cleared together with every deeper one. For
                            // example, a deep 1 reply clears cities and districts but keeps
                            // provinces.
                            if (Ideep == 0) {   //省级
                                ls_P.clear();
                                ls_C_select.clear();
                                ls_A_select.clear();
                            }
                            if (Ideep == 1) {   //市级
                                ls_C_select.clear();
                                ls_A_select.clear();
                            }
                            if (Ideep == 2) {    //区级
                                ls_A_select.clear();
                            }
                            for (int i = 0; i < jaGG.length(); i++) {
                                JSONObject tempjso = oaHelper.Str2Json(jaGG.optString(i));
                                if (Ideep == 0) {   //省级
                                    // Every row gets the reply's pid as its parent and the reply's
                                    // deep as its level, which the click listener reads later.
                                    ls_P.add(new c_City(tempjso.optInt("id"), Ipid, tempjso.optString("name"), Ideep));
                                }
                                if (Ideep == 1) {   //市级
                                    ls_C_select.add(new c_City(tempjso.optInt("id"), Ipid, tempjso.optString("name"), Ideep));
                                }
                                if (Ideep == 2) {    //区级
                                    ls_A_select.add(new c_City(tempjso.optInt("id"), Ipid, tempjso.optString("name"), Ideep));
                                }
                            }
                            // Only the adapter of the refilled level is notified here.
                            if (Ideep == 0) {   //省级
                                myAdapterP.notifyDataSetChanged();
                            }
                            if (Ideep == 1) {   //市级
                                myAdapterC.notifyDataSetChanged();
                            }
                            if (Ideep == 2) {    //区级
                                myAdapterA.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A zt other than "1" shows the server's sm text and leaves the lists as
                        // they were.
                        oaHelper.TOShow(City.this, temp.optString("sm"));
                    }
                }
            }
        }
    }

    AdapterView.OnItemClickListener mOnItemClickListenerCity = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
            // The row's c_City comes from the tag that getView puts on the name TextView, not from
            // the position.
            TextView textView = view.findViewById(R.id.city_txt_name);
            c_City pc = (c_City) textView.getTag();
            if (pc != null) {
                if (pc.deep == 0) {   //判断层级是省级
                    // Picking a province drops the city and district picks and asks for its
                    // cities. It also redraws the provinces so the highlight moves, shows the city
                    // list and hides the district list.
                    Cp = pc;
                    Cc = null;
                    Ca = null;
                    GetData(String.valueOf(pc.id));
                    myAdapterP.notifyDataSetChanged();  //刷新列表
                    list_C.setVisibility(View.VISIBLE);
                    list_A.setVisibility(View.GONE);
                } if (pc.deep == 1) {   //判断层级是市级
                    // A city pick drops the district pick and shows the district list beside the
                    // cities.
                    Cc = pc;
                    Ca = null;
                    GetData(String.valueOf(pc.id));
                    myAdapterC.notifyDataSetChanged();  //刷新列表
                    list_C.setVisibility(View.VISIBLE);
                    list_A.setVisibility(View.VISIBLE);
                }if (pc.deep == 2) {   //判断层级是三级区
                    // Cp and Cc are read below; they were set by the province and city taps that
                    // filled this district list.
                    Ca = pc;
                    myAdapterA.notifyDataSetChanged();  //刷新列表
                    // Mode 0 returns ids and names for province, city and district; mode 1 returns
                    // names only. setResult hands the Intent's extras back to the caller.
                    if (Ity == 0) {
                        //把所选地址返回给地址添加页面
                        Intent intent = new Intent(City.this, AddressAdd.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("pid", String.valueOf(Cp.id));
                        bundle.putString("pname", Cp.name);
                        bundle.putString("cid", String.valueOf(Cc.id));
                        bundle.putString("cname", Cc.name);
                        bundle.putString("aid", String.valueOf(Ca.id));
                        bundle.putString("aname", Ca.name);
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent); // 返回结果
                    }
                    if (Ity == 1) {
                        Intent intent = new Intent(City.this, UserPro.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("pname", Cp.name);
                        bundle.putString("cname", Cc.name);
                        bundle.putString("aname", Ca.name);
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent); // 返回结果
                    }
                    // Finishes after every district tap; in a mode other than 0 or 1 no result is
                    // set.
                    finish();
                }
            }
        }
    };

    private class ViewHolder {
        TextView name;
    }

    private class MyAdapter extends BaseAdapter {
        List<c_City> mlist = new ArrayList<>();

        public MyAdapter( List<c_City> cityDatas ) {
            mlist = cityDatas;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem( int position ) {
            return mlist.get(position);
        }

        @Override
        public long getItemId( int position ) {
            return position;    //返回id为每条显示列表的下标
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {
            ViewHolder holder;
            // Rows are recycled, and a new row stores its ViewHolder as the view tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(City.this).inflate(R.layout.item_city, null, false);
                holder.name = convertView.findViewById(R.id.city_txt_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(mlist.get(position).name);
            holder.name.setTag(mlist.get(position));
            // Colours are reset before highlighting because a recycled row may still show an
            // earlier highlight.
            holder.name.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.name.setTextColor(Color.parseColor("#302F2D"));
            // A row is highlighted when its id equals the id of any of the three picks, whatever
            // its level.
            if (Cp!=null && mlist.get(position).id == Cp.id) {
                holder.name.setBackgroundColor(Color.parseColor("#EAEAEA"));
                holder.name.setTextColor(Color.parseColor("#E6393C"));
            }
            if (Cc!=null && mlist.get(position).id == Cc.id) {
                holder.name.setBackgroundColor(Color.parseColor("#EAEAEA"));
                holder.name.setTextColor(Color.parseColor("#E6393C"));
            }
            if (Ca!=null && mlist.get(position).id == Ca.id) {
                holder.name.setBackgroundColor(Color.parseColor("#EAEAEA"));
                holder.name.setTextColor(Color.parseColor("#E6393C"));
            }
            // Province rows get a right-side arrow. setBounds is needed because
            // setCompoundDrawables uses the drawable's own bounds. Other rows clear the arrow,
            // since a recycled row could carry it over.
            if (mlist.get(position).deep == 0) {
                Drawable img_off = getResources().getDrawable(R.drawable.user_next1);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                holder.name.setCompoundDrawables(null, null, img_off, null);
            }else{
                holder.name.setCompoundDrawables(null, null, null, null);
            }
            return convertView;
        }
    }
}
