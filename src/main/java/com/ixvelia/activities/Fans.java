/*
 * Shows the user's referred members in two groups. onCreate requests "TJLIST" from "User.aspx",
 * and MyHandler parses the reply's ls1 and ls2 arrays into ls1 and ls2. It also fills ls, the list
 * FansAdapter displays, with both groups. The three radio buttons set Ity, and ChoiceRB rebuilds
 * ls from the stored groups without a new request, toggling the empty-state layout.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Fans;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.FansAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fans extends Activity {

    private Dialog progressDialog;

    OAclass oaHelper = new OAclass();

    Location location; //全局变量

    MyHandler mHandler;

    @BindView(R.id.tv_tjsl)
    TextView mTJSL;

    @BindView(R.id.rb_0)
    RadioButton mRB0;

    @BindView(R.id.rb_1)
    RadioButton mRB1;

    @BindView(R.id.rb_2)
    RadioButton mRB2;

    @BindView(R.id.lv_list)
    ListView mList;

    @BindView(R.id.ll_nodata)
    LinearLayout mNodata;

    private FansAdapter mAdapter;

    /**
     * ls is what the adapter shows; ls1 and ls2 keep each group so the filter can rebuild ls.
     */
    List<c_Fans> ls = new ArrayList<>();
    List<c_Fans> ls1 = new ArrayList<>();
    List<c_Fans> ls2 = new ArrayList<>();

    /**
     * 0 shows both groups, 1 only ls1, 2 only ls2.
     */
    int Ity = 0;    //显示类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fans);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        location = (Location) getApplicationContext(); //获取app全局唯一变量
        mHandler = new MyHandler(Looper.getMainLooper());
        // The adapter holds ls, so the code changes that list in place and then calls
        // notifyDataSetChanged.
        mAdapter = new FansAdapter(this, ls, location);
        mList.setAdapter(mAdapter);

        // The dialog is dismissed by MyHandler when the reply arrives.
        progressDialog = oaHelper.WaitDialog(this);
        progressDialog.show();
        new HttpData(location).GetData(OAclass.hd_fans, "User.aspx", "T", "TJLIST", mHandler);
    }

    @OnClick({R.id.iv_back, R.id.rb_0, R.id.rb_1, R.id.rb_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.rb_0:
                Ity = 0;
                ChoiceRB();
                break;
            case R.id.rb_1:
                Ity = 1;
                ChoiceRB();
                break;
            case R.id.rb_2:
                Ity = 2;
                ChoiceRB();
                break;
        }
    }

    /**
     * 人员类型切换
     */
    private void ChoiceRB() {
        // All three buttons are unchecked first, then the one for Ity is checked again, so one
        // stays checked.
        mRB0.setChecked(false);
        mRB1.setChecked(false);
        mRB2.setChecked(false);
        // ls is rebuilt from the stored groups. For example, with 3 rows in ls1 and 2 in ls2, Ity
        // 0 shows 5 rows, 1 shows 3 and 2 shows 2.
        ls.clear();
        if (Ity == 0) {
            mRB0.setChecked(true);
            ls.addAll(ls1);
            ls.addAll(ls2);
        }
        if (Ity == 1) {
            mRB1.setChecked(true);
            ls.addAll(ls1);
        }
        if (Ity == 2) {
            mRB2.setChecked(true);
            ls.addAll(ls2);
        }
        // The no-data layout shows when the chosen group is empty.
        if (ls.size() <= 0) {
            mNodata.setVisibility(View.VISIBLE);
        } else {
            mNodata.setVisibility(View.GONE);
        }
        //调用适配器刷新显示
        mAdapter.notifyDataSetChanged();
    }

    //通过Message来通知界面运行
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            // The wait dialog is dismissed only while the activity is not finishing.
            if (!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);   //关闭等待弹窗
            }
            //判断消息号 获取推荐人员列表
            if (msg.what == OAclass.hd_fans) {
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) {//处理数据
                        // All three lists are emptied first, so a repeated reply does not add rows
                        // twice.
                        ls.clear();
                        ls1.clear();
                        ls2.clear();
                        // The header count is the reply's sl text, not the number of rows parsed.
                        mTJSL.setText(temp.optString("sl"));
                        JSONArray ja = oaHelper.Str2JsonList(temp.optString("ls1"));
                        if (ja != null) {
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject tempjso = oaHelper.Str2Json(ja.optString(i));
                                // Each row is built twice, once for its group and once for ls, so
                                // the display list holds its own objects.
                                ls1.add(new c_Fans(tempjso.optInt("id"), tempjso.optInt("sl"), tempjso.optInt("type"), tempjso.optString("niname"), tempjso.optString("mobile"), tempjso.optString("pic"), tempjso.optString("addtime")));
                                ls.add(new c_Fans(tempjso.optInt("id"), tempjso.optInt("sl"), tempjso.optInt("type"), tempjso.optString("niname"), tempjso.optString("mobile"), tempjso.optString("pic"), tempjso.optString("addtime")));
                            }
                        }
                        JSONArray ja1 = oaHelper.Str2JsonList(temp.optString("ls2"));
                        if (ja1 != null) {
                            for (int i = 0; i < ja1.length(); i++) {
                                JSONObject tempjso = oaHelper.Str2Json(ja1.optString(i));
                                ls2.add(new c_Fans(tempjso.optInt("id"), tempjso.optInt("sl"), tempjso.optInt("type"), tempjso.optString("niname"), tempjso.optString("mobile"), tempjso.optString("pic"), tempjso.optString("addtime")));
                                ls.add(new c_Fans(tempjso.optInt("id"), tempjso.optInt("sl"), tempjso.optInt("type"), tempjso.optString("niname"), tempjso.optString("mobile"), tempjso.optString("pic"), tempjso.optString("addtime")));
                            }
                        }
                        //调用适配器刷新显示
                        mAdapter.notifyDataSetChanged();
                        if (ls.size() <= 0) {
                            mNodata.setVisibility(View.VISIBLE);
                        } else {
                            mNodata.setVisibility(View.GONE);
                        }
                    } else {
                        // A zt other than "1" shows the server's sm text and keeps the old lists.
                        oaHelper.TOShow(Fans.this, "" + temp.optString("sm"));
                    }
                }
            }
        }
    }
}
