/*
 * Shows a live K-line chart for one timeframe, with a price summary above it. TimeShow picks the
 * timeframe: for most choices it clears the adapter, resets the paging cursor IendId and fetches
 * at once, but "fs" only switches the chart to line drawing. Replies arrive on mHandler, which
 * fills the summary fields and appends candles. pollTask refetches on a 30-second timer, running
 * only between onResume and onPause/onStop. SetShow applies the main-chart and sub-chart indicator
 * choices that the buttons store in mainIndex and subIndex.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.fujianlian.klinechart.KLineChartAdapter;
import com.github.fujianlian.klinechart.KLineChartView;
import com.github.fujianlian.klinechart.KLineEntity;
import com.github.fujianlian.klinechart.draw.Status;
import com.github.fujianlian.klinechart.formatter.DateFormatter;
import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.utils.DataRequest;

import java.util.List;

import org.json.JSONObject;

public class TSkline extends Activity {
    OAclass oaHelper=new OAclass();
    Location location;
    private Dialog progressDialog;
    MyHandler mHandler;
    String TAG="K线图";
    String strTime="1min";

    @BindView(R.id.kLineChartView) KLineChartView mKline;
    KLineChartAdapter adapter;
    @BindView(R.id.tv_MA) TextView mMA;//主图
    @BindView(R.id.tv_BOLL) TextView mBOLL;//主图
    @BindView(R.id.tv_MHIDE) TextView mMHIDE;//主图
    @BindView(R.id.tv_MACD) TextView mMACD;//副图
    @BindView(R.id.tv_KDJ) TextView mKDJ;//副图
    @BindView(R.id.tv_RSI) TextView mRSI;//副图
    @BindView(R.id.tv_ER) TextView mER;//副图
    @BindView(R.id.tv_FHIDE) TextView mFHIDE;//副图

    @BindView(R.id.tv_1m) TextView m1M;//1分钟...
    @BindView(R.id.tv_15m) TextView m15M;//15分钟...
    @BindView(R.id.tv_1h) TextView m1H;//1小时...
    @BindView(R.id.tv_4h) TextView m4H;//4小时...
    @BindView(R.id.tv_1d) TextView m1D;//1天
    @BindView(R.id.tv_fs) TextView mFS;//分时线...

    @BindView(R.id.ll_set) LinearLayout mSet;
    @BindView(R.id.iv_set) ImageView mPset;

    @BindView(R.id.tv_cny) TextView mCNY;
    @BindView(R.id.tv_zf) TextView mZF;
    @BindView(R.id.tv_hight) TextView mHIGHT;
    @BindView(R.id.tv_low) TextView mLOW;
    @BindView(R.id.tv_sl) TextView mSL;

    List<KLineEntity> ls;
    private int mainIndex = 0;// 主图指标选择
    private int subIndex = -1;// 附图（副图）指标选择

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tskline);
        // Sets the status bar to the chart's dark background colour.
        StatusBarUtil.setColor(TSkline.this, Color.parseColor("#131E30"), 0);
        ButterKnife.bind(this);
        location=(Location) getApplicationContext();
        mHandler = new MyHandler(Looper.getMainLooper());
        // The settings panel starts hidden. iv_set toggles it and records the open state in the
        // icon's tag, "1" for open and "0" for closed.
        mSet.setVisibility(View.GONE);
        // initData must come first, because TimeShow calls adapter.clearData and GetData. SetShow
        // then applies the defaults, MA on the main chart and the sub-chart hidden.
        initData();
        TimeShow();
        SetShow();
    }

    /**
     * Itime holds the TimeToInt value at the last request, and pollTask compares against it.
     * IendId is the paging cursor sent as eid.
     */
    int Itime=0;
    int IendId=0;
    /**
     * Created together with the activity on the main thread, so pollTask runs there alongside
     * mHandler messages.
     */
    final Handler mHandlerTime = new Handler();
    /**
     * Sent as fx on every request. Nothing shown ever changes it from 1.
     */
    int Ifx=1;
    @Override
    protected void onResume() { super.onResume();mHandlerTime.postDelayed(pollTask, 30000);}
    @Override
    protected void onPause() {  mHandlerTime.removeCallbacks(pollTask);super.onPause();}
    @Override
    protected void onStop() {  mHandlerTime.removeCallbacks(pollTask);super.onStop();}

    /**
     * 每30秒检查一次，距上次请求超过10秒则重新获取数据
     */
    Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // A fetch runs only if more than 10 TimeToInt units have passed since the last one.
            // For example, with Itime 100, a value of 111 fetches and 110 does not.
            if (Itime+10<oaHelper.TimeToInt()){  GetData();}
            mHandlerTime.postDelayed(this, 30000);
        }
    };

    private void  GetData(){
        // Stamped before the request is sent, so a timeframe change resets the poll's waiting
        // time.
        Itime=oaHelper.TimeToInt();
        // The values are joined in the same order as the keys. For example, strTime "1h" with
        // cursor 0 sends T=1h, eid=0, fx=1.
        new HttpData(location).GetData(OAclass.hd_tskline,"Kline.aspx","T,eid,fx",strTime+","+IendId+","+Ifx,mHandler);
    }

    private void initData() {
        adapter = new KLineChartAdapter();
        mKline.setAdapter(adapter);
        mKline.setDateTimeFormatter(new DateFormatter());
        mKline.setGridRows(4);
        mKline.setGridColumns(4);
        // The chart shows its loading state until the first reply adds candles.
        mKline.justShowLoading();
    }

    @OnClick({R.id.iv_back,R.id.tv_1m,R.id.tv_15m,R.id.tv_1h,R.id.tv_4h,R.id.tv_1d,R.id.tv_fs,R.id.iv_set,R.id.ll_set,
              R.id.tv_MA,R.id.tv_BOLL,R.id.tv_MHIDE,R.id.tv_MACD,R.id.tv_KDJ,R.id.tv_RSI,R.id.tv_ER,R.id.tv_FHIDE})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_set: //更多
                if (mPset.getTag()==null || mPset.getTag().toString()=="0"){
                    mPset.setTag("1");
                    mPset.setImageResource(R.drawable.kset_h);
                    mSet.setVisibility(View.VISIBLE);
                }else{
                    mPset.setTag("0");
                    mPset.setImageResource(R.drawable.kset);
                    mSet.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_1m: //1分钟
                strTime="1min";
                TimeShow();
                break;
            case R.id.tv_15m: //15分钟
                strTime="15min";
                TimeShow();
                break;
            case R.id.tv_1h: //1小时
                strTime="1h";
                TimeShow();
                break;
            case R.id.tv_4h: //4小时
                strTime="4h";
                TimeShow();
                break;
            case R.id.tv_1d://1天
                strTime="1d";
                TimeShow();
                break;
            case R.id.tv_fs: //分时线
                // After "fs" is chosen, later polls send "fs" as T and append their replies to the
                // candles already loaded.
                strTime="fs";
                TimeShow();
                break;

            case R.id.tv_BOLL:
                mainIndex=1;
                SetShow();
                break;
            case R.id.tv_MHIDE:
                mainIndex=-1;
                SetShow();
                break;
            case R.id.tv_MA:
                mainIndex=0;
                SetShow();
                break;

            case R.id.tv_KDJ:
                subIndex=1;
                SetShow();
                break;
            case R.id.tv_RSI:
                subIndex=2;
                SetShow();
                break;
            case R.id.tv_MACD:
                subIndex=0;
                SetShow();
                break;
            case R.id.tv_ER:
                subIndex=3;
                SetShow();
                break;
            case R.id.tv_FHIDE:
                subIndex=-1;
                SetShow();
                break;

        }
    }

    /**
     * 显示K线时间示例颜色
     */
    private void TimeShow() {
        mFS.setTextColor(Color.parseColor("#6D87A8"));
        m1M.setTextColor(Color.parseColor("#6D87A8"));
        m15M.setTextColor(Color.parseColor("#6D87A8"));
        m1H.setTextColor(Color.parseColor("#6D87A8"));
        m4H.setTextColor(Color.parseColor("#6D87A8"));
        m1D.setTextColor(Color.parseColor("#6D87A8"));
        if (strTime.equalsIgnoreCase("1min")) {  m1M.setTextColor(Color.parseColor("#CDD3E9")); }
        if (strTime.equalsIgnoreCase("15min")) {  m15M.setTextColor(Color.parseColor("#CDD3E9")); }
        if (strTime.equalsIgnoreCase("1h")) {  m1H.setTextColor(Color.parseColor("#CDD3E9")); }
        if (strTime.equalsIgnoreCase("4h")) {  m4H.setTextColor(Color.parseColor("#CDD3E9")); }
        if (strTime.equalsIgnoreCase("1d")) {  m1D.setTextColor(Color.parseColor("#CDD3E9")); }

        if (strTime.equalsIgnoreCase("fs")) {  mFS.setTextColor(Color.parseColor("#CDD3E9"));
        mKline.setMainDrawLine(true);
        }else{
            // The fs line is drawn without a new request. Every other timeframe drops the old
            // timeframe's candles and their cursor, and fetches at once through a new handler, so
            // a reply still on its way for the old timeframe reaches the old one and is not added.
            IendId=0;
            adapter.clearData();
            mHandler = new MyHandler(Looper.getMainLooper());
            GetData();
            mKline.setMainDrawLine(false);
        }
    }

    /**
     * 显示K线设置颜色
     */
    private void SetShow() {
        mMA.setTextColor(Color.parseColor("#6D87A8"));
        mBOLL.setTextColor(Color.parseColor("#6D87A8"));
        mMHIDE.setTextColor(Color.parseColor("#6D87A8"));
        mMACD.setTextColor(Color.parseColor("#6D87A8"));
        mKDJ.setTextColor(Color.parseColor("#6D87A8"));
        mRSI.setTextColor(Color.parseColor("#6D87A8"));
        mER.setTextColor(Color.parseColor("#6D87A8"));
        mFHIDE.setTextColor(Color.parseColor("#6D87A8"));
        // Clears any highlighted candle before the drawing mode changes.
        mKline.hideSelectData();
        switch (mainIndex) {
            case -1:
                mMHIDE.setTextColor(Color.parseColor("#CDD3E9"));
                // mainIndex -1 means no main overlay, 0 means MA, and 1 means BOLL.
                mKline.changeMainDrawType(Status.NONE);
                break;
            case 0:
                mMA.setTextColor(Color.parseColor("#CDD3E9"));
                mKline.changeMainDrawType(Status.MA);
                break;
            case 1:
                mBOLL.setTextColor(Color.parseColor("#CDD3E9"));
                mKline.changeMainDrawType(Status.BOLL);
                break;
        }
        // setChildDraw is called only for a real sub-chart index. The buttons set 0 for MACD, 1
        // for KDJ, 2 for RSI and 3 for ER, while -1 hides the sub-chart below.
        if (subIndex>-1){ mKline.setChildDraw(subIndex); }
        switch (subIndex) {
            case -1:
                mKline.hideChildDraw();
                mFHIDE.setTextColor(Color.parseColor("#CDD3E9"));
                break;
            case 0:
                mMACD.setTextColor(Color.parseColor("#CDD3E9"));
                break;
            case 1:
                mKDJ.setTextColor(Color.parseColor("#CDD3E9"));
                break;
            case 2:
                mRSI.setTextColor(Color.parseColor("#CDD3E9"));
                break;
            case 3:
                mER.setTextColor(Color.parseColor("#CDD3E9"));
                break;
        }

    }

    private class MyHandler extends Handler {
        public MyHandler(Looper looper) { super(looper); }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //获取K线数据
            if (msg.what == OAclass.hd_tskline) {
                // Works with TimeShow's handler swap: a reply that arrives on an old handler is
                // ignored here, so its candles never reach the cleared adapter.
                if (this != mHandler) return;
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    // The summary and the candles are updated only when zt is "1". Other replies
                    // are dropped without a message.
                    if (temp.optString("zt").equalsIgnoreCase("1")) {
                        mCNY.setText(temp.optString("xj"));
                        mZF.setText(temp.optString("zf")+"%");
                        mHIGHT.setText(temp.optString("zg"));
                        mLOW.setText(temp.optString("zd"));
                        mSL.setText(temp.optString("sl"));
                        // zf is parsed as a number. A negative change turns the price and
                        // percentage red, and zero or positive turns them green.
                        if (Double.parseDouble(temp.optString("zf"))<0){
                            mCNY.setTextColor(Color.parseColor("#D04C64"));
                            mZF.setTextColor(Color.parseColor("#D04C64"));
                        }else{
                            mCNY.setTextColor(Color.parseColor("#03AD90"));
                            mZF.setTextColor(Color.parseColor("#03AD90"));
                        }

                        // Converts the "ls" payload into chart entities.
                        List<KLineEntity> lsAdd=DataRequest.DataAdd(TSkline.this, temp.optString("ls"));
                        Log.e(TAG,"数据大小: "+lsAdd.size());

                        // New candles are appended after the entries already in the adapter,
                        // which TimeShow empties when the timeframe changes.
                        adapter.addFooterData(lsAdd);
                        adapter.notifyDataSetChanged();
                        // Ends the chart's loading or refresh state once the new entries have been
                        // added.
                        mKline.refreshEnd();
                        // The cursor moves only when the reply's end is positive. A reply with end
                        // 0 keeps the previous value, and the next poll sends that value again as
                        // eid.
                        if (Integer.parseInt(temp.optString("end"))>0){ IendId=Integer.parseInt(temp.optString("end")); }
                    }
                }
            }

        }
    }

}
