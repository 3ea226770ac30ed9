/*
 * Shows products for three timed sale sessions in a pull-to-refresh list, with a per-second
 * countdown for the selected session. getData sends a request through HttpData, and the reply
 * reaches MyHandler on the main looper. MyHandler parses the arrays ls1, ls2 and ls3 into lsPro1,
 * lsPro2 and lsPro3, then calls initCC. initCC copies the selected session's list into lsPro, the
 * list the adapter was given, and re-highlights the chosen panel. A self-reposting Runnable
 * recomputes the status labels and countdown every second from the GMT+8 clock, using session
 * start hours 10, 13 and 19.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.ProQiangAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProQiang extends Activity {

    @BindView(R.id.lv_ls)
    PullToRefreshListView mLS;
    @BindView(R.id.ll1)
    LinearLayout mLL1;
    @BindView(R.id.ll2)
    LinearLayout mLL2;
    @BindView(R.id.ll3)
    LinearLayout mLL3;
    @BindView(R.id.tv_1_time)
    TextView mTime1;
    @BindView(R.id.tv_2_time)
    TextView mTime2;
    @BindView(R.id.tv_3_time)
    TextView mTime3;
    @BindView(R.id.tv_1_txt)
    TextView mTxt1;
    @BindView(R.id.tv_2_txt)
    TextView mTxt2;
    @BindView(R.id.tv_3_txt)
    TextView mTxt3;
    @BindView(R.id.tv_js)
    TextView mJS;

    /**
     * Shared helper for the wait dialog, JSON parsing and the message shown on a failed reply.
     */
    OAclass oaHelper = new OAclass();
    Location location;

    MyHandler mHandler;
    ProQiangAdapter mProAdapter;
    /**
     * The list handed to ProQiangAdapter; the code only clears and refills it in place and then
     * calls notifyDataSetChanged, never assigns a new list.
     */
    List<c_Pro> lsPro = new ArrayList<>();
    /**
     * Per-session caches filled by MyHandler, so switching panels re-reads them without a new
     * request.
     */
    List<c_Pro> lsPro1 = new ArrayList<>();
    List<c_Pro> lsPro2 = new ArrayList<>();
    List<c_Pro> lsPro3 = new ArrayList<>();
    /**
     * Holds 1, 2 or 3; initCC and formatLongToTimeStr branch on it, and no other value is ever
     * assigned.
     */
    int selectedSession = 1;

    /**
     * Created while the activity is constructed on the main thread, so the ticker runs there and
     * may touch views.
     */
    Handler handler = new Handler();

    /**
     * Each run schedules the next one a second later, so the loop continues until onDestroy
     * removes it.
     */
    Runnable update_thread = new Runnable() {

        public void run() {
            formatLongToTimeStr();
            handler.postDelayed(update_thread, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_proqiang);

        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);

        ButterKnife.bind(this);
        // The cast requires the application class to be Location, or it throws ClassCastException
        // at startup.
        location = (Location) getApplicationContext();
        // Bound to the main looper so handleMessage can update views and the adapter directly.
        mHandler = new MyHandler(Looper.getMainLooper());
        // initLV must come before initCC, because initCC calls notifyDataSetChanged on
        // mProAdapter, which initLV creates.
        initLV();
        getData();
        // Draws the panels and countdown at once with empty lists, before any reply arrives.
        initCC();

        handler.postDelayed(update_thread, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the one-second loop; otherwise the Runnable keeps reposting itself after the
        // activity is gone.
        handler.removeCallbacks(update_thread);
    }

    private void initLV() {
        // Only pulling down from the top triggers a refresh; there is no load-more from the end.
        mLS.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLS.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        mLS.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        mLS.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");

        mProAdapter = new ProQiangAdapter(this, lsPro, location);
        mLS.setAdapter(mProAdapter);

        mLS.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ProQiang.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Empties the visible list while loading; lsPro1 to lsPro3 keep their rows until
                // the reply replaces them.
                lsPro.clear();
                mProAdapter.notifyDataSetChanged();
                getData();
            }
        });

        mLS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView mSM = view.findViewById(R.id.tv_name);
                Intent intent = new Intent(ProQiang.this, ProShow.class);
                // The product id is read from the tag on the row's tv_name view, so the adapter
                // must store a decimal integer text there or parseInt throws.
                intent.putExtra("id", Integer.parseInt(mSM.getTag().toString()));
                startActivity(intent);
            }
        });
    }

    /**
     * Replaced on every getData call; MyHandler dismisses whichever dialog is current.
     */
    private Dialog progressDialog;

    private void getData() {
        progressDialog = oaHelper.WaitDialog(this);
        progressDialog.show();
        // The hd_proqiang code comes back as msg.what, which is how MyHandler recognises this
        // reply.
        new HttpData(location).GetData(OAclass.hd_proqiang, "Pro.aspx", "T", "PROQIANG", mHandler);
    }

    @OnClick({R.id.iv_back, R.id.ll1, R.id.ll2, R.id.ll3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll1:
                // Tapping the panel that is already selected does nothing, so the list is not
                // rebuilt needlessly.
                if (selectedSession != 1) {
                    selectedSession = 1;
                    initCC();
                }
                break;
            case R.id.ll2:
                if (selectedSession != 2) {
                    selectedSession = 2;
                    initCC();
                }
                break;
            case R.id.ll3:
                if (selectedSession != 3) {
                    selectedSession = 3;
                    initCC();
                }
                break;
            default:
                break;
        }
    }

    private void initCC() {
        // Clears the shown rows, resets all three panels to black text and the plain background,
        // then highlights only the selected one. For example, with selectedSession 2, lsPro
        // receives lsPro2, and panel 2 gets white text and qgbg_h.
        lsPro.clear();

        mTime1.setTextColor(Color.parseColor("#000000"));
        mTime2.setTextColor(Color.parseColor("#000000"));
        mTime3.setTextColor(Color.parseColor("#000000"));
        mTxt1.setTextColor(Color.parseColor("#000000"));
        mTxt2.setTextColor(Color.parseColor("#000000"));
        mTxt3.setTextColor(Color.parseColor("#000000"));


        mLL1.setBackgroundResource(R.drawable.qgbg);
        mLL2.setBackgroundResource(R.drawable.qgbg);
        mLL3.setBackgroundResource(R.drawable.qgbg);

        if (selectedSession == 1) {
            lsPro.addAll(lsPro1);
            mTime1.setTextColor(Color.parseColor("#ffffff"));
            mTxt1.setTextColor(Color.parseColor("#ffffff"));

            mLL1.setBackgroundResource(R.drawable.qgbg_h);
        }
        if (selectedSession == 2) {
            lsPro.addAll(lsPro2);
            mTime2.setTextColor(Color.parseColor("#ffffff"));
            mTxt2.setTextColor(Color.parseColor("#ffffff"));

            mLL2.setBackgroundResource(R.drawable.qgbg_h);
        }

        if (selectedSession == 3) {
            lsPro.addAll(lsPro3);
            mTime3.setTextColor(Color.parseColor("#ffffff"));
            mTxt3.setTextColor(Color.parseColor("#ffffff"));

            mLL3.setBackgroundResource(R.drawable.qgbg_h);
        }

        mProAdapter.notifyDataSetChanged();
        // Updates the countdown at once instead of waiting up to a second for the next tick.
        formatLongToTimeStr();
    }

    /**
     * Sessions start at 10:00, 13:00 and 19:00 GMT+8. Before a session starts, remaining counts
     * down to its start; once it has started, remaining counts up from the start. A session with
     * no case below keeps remaining 0, so mJS shows only the default label.
     */
    public void formatLongToTimeStr() {

        Calendar calendars = Calendar.getInstance();
        calendars.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int Uhour = Integer.valueOf(calendars.get(Calendar.HOUR_OF_DAY)); // 小时
        int Umin = Integer.valueOf(calendars.get(Calendar.MINUTE)); // 分
        int Usecond = Integer.valueOf(calendars.get(Calendar.SECOND)); // 秒
        long remaining = 0;
        String status1 = "未开始";
        String status2 = "未开始";
        String status3 = "未开始";
        String sm = "敬请期待";

        // Before 10:00, only session 1 gets a countdown. At 09:30:15, remaining is 3600*1 - 1800 -
        // 15 = 1785 seconds, shown as 0时29分45秒.
        if (Uhour < 10 && selectedSession == 1) {
            remaining = 1 * 3600 * (10 - Uhour);
            remaining -= Umin * 60;
            remaining -= Usecond;
            sm = "距开抢剩 ";
        }
        // From 10:00 to 12:59, session 1 counts elapsed time upward: at 11:05:00, remaining is
        // 3600 + 300 = 3900, shown as 1时5分0秒. Session 2 counts down to 13:00.
        if (Uhour >= 10 && Uhour < 13) {
            status1 = "疯抢中";
            if (selectedSession == 1) {
                remaining = 1 * 3600 * (Uhour - 10);
                remaining += Umin * 60;
                remaining += Usecond;
                sm = "已开始 ";
            }
            if (selectedSession == 2) {
                remaining = 1 * 3600 * (13 - Uhour);
                remaining -= Umin * 60;
                remaining -= Usecond;
                sm = "距开抢剩 ";
            }
        }
        // From 13:00 to 18:59, sessions 1 and 2 show elapsed time, and session 3 counts down to
        // 19:00.
        if (Uhour >= 13 && Uhour < 19) {
            status1 = "已开抢";
            status2 = "疯抢中";
            if (selectedSession == 1) {
                remaining = 1 * 3600 * (Uhour - 10);
                remaining += Umin * 60;
                remaining += Usecond;
                sm = "已开始 ";
            }
            if (selectedSession == 2) {
                remaining = 1 * 3600 * (Uhour - 13);
                remaining += Umin * 60;
                remaining += Usecond;
                sm = "已开始 ";
            }
            if (selectedSession == 3) {
                remaining = 1 * 3600 * (19 - Uhour);
                remaining -= Umin * 60;
                remaining -= Usecond;
                sm = "距开抢剩 ";
            }
        }

        // From 19:00 on, all three sessions show elapsed time. From 20:00, session 3's status
        // moves from the in-progress label to the started label.
        if (Uhour >= 19) {
            status1 = "已开抢";
            status2 = "已开抢";
            status3 = "疯抢中";
            if (selectedSession == 1) {
                remaining = 1 * 3600 * (Uhour - 10);
                remaining += Umin * 60;
                remaining += Usecond;
                sm = "已开始 ";
            }
            if (selectedSession == 2) {
                remaining = 1 * 3600 * (Uhour - 13);
                remaining += Umin * 60;
                remaining += Usecond;
                sm = "已开始 ";
            }
            if (selectedSession == 3) {
                remaining = 1 * 3600 * (Uhour - 19);
                remaining += Umin * 60;
                remaining += Usecond;
                sm = "已开始 ";
            }
            if (Uhour >= 20) {
                status3 = "已开抢";
            }
        }

        mTxt1.setText(status1);
        mTxt2.setText(status2);
        mTxt3.setText(status3);

        // Exactly at a start time, such as 10:00:00 for session 1, the elapsed time is 0, so only
        // the prefix in sm is shown.
        if (remaining > 0) {

            int hour = 0;
            int minute = 0;
            // Narrowing to int cannot overflow, because remaining stays below a day's 86400
            // seconds.
            int second = (int) remaining;

            // Splits seconds into minutes, then minutes into hours. For example, 3900 becomes 65
            // minutes and 0 seconds, then 1 hour and 5 minutes.
            if (second >= 60) {
                minute = second / 60;
                second = second % 60;
            }
            if (minute >= 60) {
                hour = minute / 60;
                minute = minute % 60;
            }
            String jishi = sm + "" + hour + "时" + minute + "分" + second + "秒";
            mJS.setText(jishi);
        } else
            mJS.setText(sm);
    }


    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is only dismissed while the activity is not finishing.
            if (!ProQiang.this.isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            // The log line dereferences msg.obj, so every message sent here must carry a non-null
            // obj.
            Log.e("获取数据", msg.obj.toString());
            // Messages with any other what value only dismiss the dialog and are otherwise
            // ignored.
            if (msg.what == OAclass.hd_proqiang) {
                JSONObject temp = oaHelper.Str2Json(ProQiang.this, msg.obj.toString(), "");
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");
                    // zt equal to "1" marks success; any other value shows the server's sm text,
                    // and the cached lists stay unchanged.
                    if (strZT.equals("1")) {

                        // All four lists are cleared before refilling, so a reply replaces the
                        // previous rows instead of appending to them.
                        lsPro.clear();
                        lsPro1.clear();
                        lsPro2.clear();
                        lsPro3.clear();

                        JSONArray ja1 = oaHelper.Str2JsonList(ProQiang.this, temp.optString("ls1"),
                                "");
                        if (ja1 != null) {
                            JSONObject tempjso;
                            for (int i = 0; i < ja1.length(); i++) {
                                tempjso = oaHelper.Str2Json(ProQiang.this, ja1.optString(i),
                                        "");

                                // The last constructor argument tags each product with its session
                                // number, here 1, and 2 and 3 in the loops below.
                                lsPro1.add(new c_Pro(tempjso.optInt("no"), tempjso.optInt("ty"), tempjso
                                        .optString("name"), tempjso.optDouble("p"),
                                        tempjso.optDouble("p0"), tempjso.optDouble("yh"), tempjso
                                        .optDouble("ts"), tempjso.optInt("sl"), tempjso
                                        .optString("pic"), 1));
                            }
                        }

                        JSONArray ja2 = oaHelper.Str2JsonList(ProQiang.this, temp.optString("ls2"),
                                "");
                        if (ja2 != null) {
                            JSONObject tempjso;
                            for (int i = 0; i < ja2.length(); i++) {
                                tempjso = oaHelper.Str2Json(ProQiang.this, ja2.optString(i),
                                        "");

                                lsPro2.add(new c_Pro(tempjso.optInt("no"), tempjso.optInt("ty"), tempjso
                                        .optString("name"), tempjso.optDouble("p"),
                                        tempjso.optDouble("p0"), tempjso.optDouble("yh"), tempjso
                                        .optDouble("ts"), tempjso.optInt("sl"), tempjso
                                        .optString("pic"), 2));
                            }
                        }

                        JSONArray ja3 = oaHelper.Str2JsonList(ProQiang.this, temp.optString("ls3"),
                                "");
                        if (ja3 != null) {
                            JSONObject tempjso;
                            for (int i = 0; i < ja3.length(); i++) {
                                tempjso = oaHelper.Str2Json(ProQiang.this, ja3.optString(i),
                                        "");

                                lsPro3.add(new c_Pro(tempjso.optInt("no"), tempjso.optInt("ty"), tempjso
                                        .optString("name"), tempjso.optDouble("p"),
                                        tempjso.optDouble("p0"), tempjso.optDouble("yh"), tempjso
                                        .optDouble("ts"), tempjso.optInt("sl"), tempjso
                                        .optString("pic"), 3));
                            }
                        }

                        mLS.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLS.onRefreshComplete();
                            }
                        }, 3000);
                    } else {
                        oaHelper.TOShow(ProQiang.this, "" + strSM);
                    }
                }
                // Copies the selected session into lsPro and refreshes the adapter and
                // countdown; after a failed reply these are the rows of the last good one.
                initCC();
                // Reached for success, failure and unparsable replies alike, so the pull indicator
                // always stops once a reply arrives.
                mLS.onRefreshComplete();
            }
        }

    }
}
