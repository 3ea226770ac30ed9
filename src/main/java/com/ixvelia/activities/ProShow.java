/*
 * Shows one product's detail screen and lets the user favourite it or add it to the cart. onCreate
 * reads the product id and sends the detail request; replies come back through MyHandler, which
 * fills the texts, extra images, colour and spec radio buttons and the carousel. Taps on the
 * favourite icon or the submit button send further requests with their own message codes (base,
 * base plus 1, base plus 2), and the same handler tells them apart by msg.what. When the reply
 * puts the product in a flash sale, update_thread re-runs formatLongToTimeStr every second until
 * onDestroy removes it.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Banner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.views.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * Activity whose fields are filled from the product-detail reply and then read by the click
 * handler and the countdown.
 */
public class ProShow extends Activity {

    /**
     * Application object cast from getApplicationContext; it provides the screen width, the image
     * options and the context passed to HttpData.
     */
    Location location;
    private Dialog progressDialog;
    //oaclass类
    OAclass oaHelper = new OAclass();

    /**
     * Product id from the launching Intent; it is sent in every request and used to build the
     * image URLs.
     */
    int productId = 0;
    //闪购库存
    int flashSaleStock = 0;
    //闪购时段
    int flashSaleStage = 0;

    /**
     * One entry per carousel picture, cleared and rebuilt each time a detail reply is handled.
     */
    List<c_Banner> lsBanner = new ArrayList<>();
    //轮播图片控件
    @BindView(R.id.pic)
    Banner mPic;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.iv_dot)
    ImageView mDot;
    @BindView(R.id.iv_sc)
    ImageView mSC;
    @BindView(R.id.iv_small)
    ImageView mSmall;//弹出框里面的小图片
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_p0)
    TextView mP0;
    @BindView(R.id.tv_p)
    TextView mP;
    @BindView(R.id.tv_yh)
    TextView mYH;
    @BindView(R.id.tv_ts)
    TextView mTS;
    @BindView(R.id.tv_buy)
    TextView mBuy;
    @BindView(R.id.ll_xz)
    LinearLayout mXZ;
    @BindView(R.id.tv_smallname)
    TextView mSmallName;
    @BindView(R.id.ll_pic)
    LinearLayout mView;
    @BindView(R.id.rg_YS)
    RadioGroup mYS;
    @BindView(R.id.rg_GG)
    RadioGroup mGG;
    @BindView(R.id.ll_qg)
    LinearLayout mQG;//抢购view
    @BindView(R.id.tv_QGQ)
    TextView mQGQ;
    @BindView(R.id.tv_txt)
    TextView mTXT;
    @BindView(R.id.tv_sj)
    TextView mSJ;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and may update views
     * directly.
     */
    MyHandler mHandler;//handle的指针，向服务器交互数据

    //页面加载函数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_show);
        //白色状态栏
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        //沉浸式状态栏，文字黑色主题，与底色呼应
        StatusBarUtil.setLightMode(this);

        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // The launching Intent must carry an int extra "id"; if the key is absent, getInt yields
        // 0.
        productId = extras.getInt("id");

        location = ((Location) getApplicationContext());
        // Must exist before GetData runs, because the request hands this handler over for its
        // reply.
        mHandler = new MyHandler(Looper.getMainLooper());//实例化Handler

        // Strikes through mP0, the original price, so it reads as the old price next to mP.
        mP0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线

        // Makes the carousel square at the global width. It is set again from location.G_width
        // after the request starts, and that later value is the one that stays.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(OAclass.G_width, OAclass.G_width);
        mPic.setLayoutParams(lp);

        GetData();

        ViewGroup.LayoutParams para1;
        para1 = mPic.getLayoutParams();
        para1.width = location.G_width;
        para1.height = location.G_width;
        mPic.setLayoutParams(para1);
    }

    private void GetData() {

        progressDialog = oaHelper.WaitDialog(this);
        progressDialog.show();
        // Sends T=PROSHOW and id=<productId> to Pro.aspx; the reply arrives in MyHandler with what
        // == hd_proshow, and that handler dismisses the wait dialog shown above.
        new HttpData(location).GetData(OAclass.hd_proshow, "Pro.aspx", "T,id", "PROSHOW," + productId, mHandler);
    }

    //点击事件
    @OnClick({R.id.tv_info, R.id.iv_close, R.id.ll_home, R.id.ll_gwc, R.id.iv_sc, R.id.tv_buy, R.id.iv_back, R.id.bt_submit})
    public void onClick(View view) {

        // Dispatches every view listed in @OnClick; ll_home and ll_gwc both open Main and close
        // this screen.
        switch (view.getId()) {
            case R.id.ll_home:
                startActivity(new Intent(this, Main.class));
                finish();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_gwc:
                // Main is opened on its cart tab. This screen is then closed.
                OAclass.G_TAB = Main.TAB_GWC;
                startActivity(new Intent(this, Main.class));
                finish();
                break;
            case R.id.iv_sc:
                // Toggles the favourite without a wait dialog; the reply (hd_proshow + 2) carries
                // the new issc state that sets the icon.
                new HttpData(location).GetData(OAclass.hd_proshow + 2, "Pro.aspx", "T,no", "PROSC," + productId, mHandler);
                break;
            case R.id.tv_info:
            case R.id.tv_buy:
                // Both the info text and the buy button open the same choice panel; iv_close and a
                // successful cart add hide it again.
                mXZ.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_close:
                mXZ.setVisibility(View.GONE);
                break;
            case R.id.bt_submit:
                // Cart adds need a signed-in user, that is a positive G_uid and a session id of at
                // least 5 characters; otherwise the login screen UserLoad opens instead.
                if (OAclass.G_uid > 0 && OAclass.G_seid.length() >= 5) {
                    String strYS = "", strGG = "";
                    // Takes the tag of the first checked button in each group; the tags hold the
                    // option names set when the buttons were built.
                    int count = mYS.getChildCount();
                    for (int i = 0; i < count; i++) {
                        RadioButton rb = (RadioButton) mYS.getChildAt(i);
                        if (rb.isChecked()) {
                            strYS = rb.getTag().toString();
                            break;
                        }
                    }

                    count = mGG.getChildCount();
                    for (int i = 0; i < count; i++) {
                        RadioButton rb = (RadioButton) mGG.getChildAt(i);
                        if (rb.isChecked()) {
                            strGG = rb.getTag().toString();
                            break;
                        }
                    }

                    // An empty colour or spec list leaves its string empty, so the add is refused
                    // with a toast rather than sent.
                    if (strYS.equals("") || strGG.equals("")) {
                        oaHelper.TOShow(ProShow.this, "请选择颜色和规格！");
                    } else {
                        progressDialog = oaHelper.WaitDialog(this);
                        progressDialog.show();
                        // Always adds a quantity of 1, for example GWCADD,12,Red,XL,1 for product
                        // 12; the reply comes back with what == hd_proshow + 1.
                        new HttpData(location).GetData(OAclass.hd_proshow + 1, "Pro.aspx", "T,no,ys,gg,sl", "GWCADD," + productId + "," + strYS + "," + strGG + ",1", mHandler);
                    }
                } else {
                    startActivity(new Intent(this, UserLoad.class));
                }
                break;
            default:
                break;
        }
    }

    //停止倒计时刷新
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the countdown keeps reposting itself every second and writing to the views
        // after the screen is gone.
        handler.removeCallbacks(update_thread);
    }

    /**
     * Created on the thread that builds the activity, the main thread, so update_thread runs there
     * and may touch views.
     */
    Handler handler = new Handler();
    Runnable update_thread = new Runnable() {
        public void run() {

            formatLongToTimeStr();

            // Each run schedules the next one, giving a loop with a period of about one second
            // that only removeCallbacks stops.
            handler.postDelayed(update_thread, 1000);
        }
    };

    /**
     * Works out the flash-sale label, status text and timer from the current Beijing time and
     * flashSaleStage, where stages 1, 2 and 3 start at 10:00, 13:00 and 19:00. Before its start a
     * stage counts down; once started it counts up the time elapsed since the start.
     */
    public void formatLongToTimeStr() {

        //限时抢购文本
        String strQG = "限时抢购";
        //抢利文本
        String StrTXT = "未开始";
        // Sold-out flash items get their buy button disabled; nothing in this class enables it
        // again.
        if (flashSaleStage > 0 && flashSaleStock <= 0) {
            mBuy.setEnabled(false);
        }
        long seconds = 0;
        Calendar calendars = Calendar.getInstance();
        // The hours are taken in GMT+8 whatever the device time zone is, so the sale hours are
        // fixed to that zone.
        calendars.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int Uhour = Integer.valueOf(calendars.get(calendars.HOUR_OF_DAY));//获取东八区小时
        int Umin = Integer.valueOf(calendars.get(calendars.MINUTE));//分
        int Usecond = Integer.valueOf(calendars.get(calendars.SECOND));//秒

        // Countdown to 10:00. At 08:59:30 this gives (10-8)*3600 - 59*60 - 30 = 30 seconds.
        if (Uhour < 10 && flashSaleStage == 1) {
            seconds = (10 - Uhour) * 3600;
            seconds -= Umin * 60;
            seconds -= Usecond;
            strQG = "距开抢剩 ";


            StrTXT = "未开始";
        }


        // From 10:00 to 12:59, stage 1 counts up from 10:00 and stage 2 counts down to 13:00. At
        // 11:30:15 stage 2 gives 7200 - 1800 - 15 = 5385 seconds, shown as 1时29分45秒.
        if (Uhour >= 10 && Uhour < 13) {

            if (flashSaleStage == 1) {
                seconds = (Uhour - 10) * 3600;
                seconds += Umin * 60;
                seconds += Usecond;
                strQG = "限时抢购";


                StrTXT = "疯抢中";
            }
            if (flashSaleStage == 2) {
                seconds = (13 - Uhour) * 3600;
                seconds -= Umin * 60;
                seconds -= Usecond;
                strQG = "距开抢剩 ";


                StrTXT = "未开始";
            }
        }
        // From 13:00 to 18:59, stages 1 and 2 count up from their start and stage 3 counts down to
        // 19:00. At 14:05:00 stage 1 gives 4*3600 + 300 = 14700 seconds, shown as 4时5分0秒.
        if (Uhour >= 13 && Uhour < 19) {
            if (flashSaleStage == 1) {
                seconds = (Uhour - 10) * 3600;
                seconds += Umin * 60;
                seconds += Usecond;
                strQG = "限时抢购";


                StrTXT = "已开抢";
            }
            if (flashSaleStage == 2) {
                seconds = (Uhour - 13) * 3600;
                seconds += Umin * 60;
                seconds += Usecond;
                strQG = "限时抢购";

                StrTXT = "已开抢";
            }
            if (flashSaleStage == 3) {
                seconds = (19 - Uhour) * 3600;
                seconds -= Umin * 60;
                seconds -= Usecond;
                strQG = "距开抢剩 ";


                StrTXT = "未开始";
            }
        }
        // After 19:00 the status text is 已开抢 for every stage, but only stage 3 gets an elapsed
        // time; the other stages keep 0 seconds.
        if (Uhour >= 19) {
            if (flashSaleStage == 3) {
                seconds = (Uhour - 19) * 3600;
                seconds += Umin * 60;
                seconds += Usecond;
                strQG = "限时抢购";


            }

            StrTXT = "已开抢";
        }

        mQGQ.setText(strQG);
        mTXT.setText(StrTXT);

        int minute = 0, second = 0, hour = 0;
        // Combinations that match no branch above, such as stage 3 before 13:00, leave seconds at
        // 0 and fall to the zero display. Positive values are split into hours, minutes and
        // seconds without zero padding.
        if (seconds > 0) {
            second = (int) seconds;
            if (second >= 60) {
                minute = second / 60;
                second = second % 60;

            }
            if (minute >= 60) {
                hour = minute / 60;
                minute = minute % 60;

            }
            mSJ.setText("" + hour + "时" + minute + "分" + second + "秒");
        } else {
            mSJ.setText("00时00分00秒");
        }
    }

    /**
     * Receives the replies to all three requests on the main thread and tells them apart by
     * msg.what.
     */
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        //处理函数
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Log.e("获取数据", msg.obj.toString());
            // The wait dialog is dismissed on every reply, including the favourite reply that
            // showed none; it is skipped once the activity is finishing.
            if (!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }

            JSONObject temp;
            // Product-detail reply. zt equal to "1" means success, and any other value shows the
            // server's sm text as a toast.
            if (msg.what == OAclass.hd_proshow) {
                temp = oaHelper.Str2Json(ProShow.this, msg.obj.toString(), "");
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");
                    if (strZT.equals("1")) {

                        // issc equal to "1" shows the filled favourite icon; any other value shows
                        // the empty one.
                        if (temp.optString("issc").equals("1")) {
                            mSC.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.fav_h));
                        } else {
                            mSC.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.fav));
                        }

                        mName.setText(temp.optString("name"));
                        mSmallName.setText(temp.optString("name"));
                        mP0.setText("¥" + temp.optString("p0"));
                        mP.setText("¥" + temp.optString("p"));
                        mYH.setText("+" + temp.optString("yh") + "券");
                        mTS.setText("+" + temp.optString("ts") + "积分");

                        //查看是否加入活动抢购
                        flashSaleStage = temp.optInt("cc", 0);
                        // The optInt defaults make a missing cc or sl count as no flash sale and
                        // no stock.
                        flashSaleStock = temp.optInt("sl", 0);
                        if (flashSaleStage > 0 ) {
                            mQG.setVisibility(View.VISIBLE);

                            // Starts the once-per-second countdown loop, with its first tick one
                            // second from now.
                            handler.postDelayed(update_thread, 1000);

                        }

                        //查看多图
                        JSONArray jaView = oaHelper.Str2JsonList(ProShow.this, temp.optString("view"), "");
                        // Each element of "view" is itself a JSON string that is parsed again, and
                        // each becomes a full-width image appended below the carousel.
                        if (jaView != null) {
                            JSONObject tempjso;
                            for (int i = 0; i < jaView.length(); i++) {
                                //取出Json字符串转成Json
                                tempjso = oaHelper.Str2Json(ProShow.this, jaView.optString(i), "");
                                ImageView imageView = new ImageView(ProShow.this);
                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,//宽  填满父窗口
                                        LinearLayout.LayoutParams.WRAP_CONTENT);//高，自适应
                                imageView.setLayoutParams(linearParams);
                                // Detail images are loaded through xUtils from G_proview +
                                // productId + "/" + pic.
                                x.image().bind(imageView, OAclass.G_proview + String.valueOf(productId) + "/" + tempjso.optString("pic"), location.imageOptionsPro);

                                //添加到layout中
                                mView.addView(imageView);
                            }
                        }


                        JSONArray jaYS = oaHelper.Str2JsonList(ProShow.this, temp.optString("ys"), "");
                        if (jaYS != null) {
                            JSONObject tempjso;
                            for (int i = 0; i < jaYS.length(); i++) {
                                //取出Json字符串转成Json
                                tempjso = oaHelper.Str2Json(ProShow.this, jaYS.optString(i), "");

                                RadioButton rb = new RadioButton(ProShow.this);
                                rb.setText(tempjso.optString("name"));
                                rb.setTag(tempjso.optString("name"));
                                rb.setMinWidth(200);
                                // Ids run from 0 in each group, so check(0) below selects the
                                // first option; the tag keeps the name that bt_submit sends.
                                rb.setId(i);
                                rb.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
                                rb.setBackground(getResources().getDrawable(R.drawable.selector_radio));
                                rb.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
                                rb.setTextColor(Color.parseColor("#ffffff"));
                                rb.setPadding(20, 10, 20, 10);
                                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                                        RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                                lp.setMargins(0, 0, 20, 0);
                                rb.setLayoutParams(lp);
                                rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                //添加到layout中
                                mYS.addView(rb);
                            }

                            // Preselects the first colour so a cart add works without a tap; with
                            // an empty list no button has id 0 and nothing is checked.
                            mYS.check(0);
                        }

                        JSONArray jaGG = oaHelper.Str2JsonList(ProShow.this, temp.optString("gg"), "");
                        if (jaGG != null) {
                            JSONObject tempjso;
                            for (int i = 0; i < jaGG.length(); i++) {
                                //取出Json字符串转成Json
                                tempjso = oaHelper.Str2Json(ProShow.this, jaGG.optString(i), "");

                                RadioButton rb = new RadioButton(ProShow.this);
                                rb.setText(tempjso.optString("name"));
                                rb.setTag(tempjso.optString("name"));
                                rb.setMinWidth(200);
                                rb.setId(i);
                                rb.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
                                rb.setBackground(getResources().getDrawable(R.drawable.selector_radio));
                                rb.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER);
                                rb.setTextColor(Color.parseColor("#ffffff"));
                                rb.setPadding(20, 10, 20, 10);
                                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                                        RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                                lp.setMargins(0, 0, 20, 0);
                                rb.setLayoutParams(lp);
                                rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                //添加到layout中
                                mGG.addView(rb);
                            }

                            // Same default for the spec group, using the ids 0 and up given to its
                            // buttons.
                            mGG.check(0);
                        }

                        //图片轮播
                        List<String> images = new ArrayList<>();

                        String strPic;

                        // Cleared first so a repeated reply does not add the pictures twice.
                        lsBanner.clear();

                        JSONArray ja = oaHelper.Str2JsonList(ProShow.this, temp.optString("pic"), "");
                        if (ja != null) {
                            for (int i = 0; i < ja.length(); i++) {
                                //取出Json字符串转成Json
                                try {
                                    // An entry without "pic" makes getString throw; the catch
                                    // skips that picture and keeps the rest.
                                    JSONObject tempjso = oaHelper.Str2Json(ProShow.this, ja.optString(i), "");
                                    // Carousel URLs are G_pro + productId + "/" + pic, for example
                                    // <G_pro>12/a.jpg for product 12.
                                    strPic = OAclass.G_pro + productId + "/" + tempjso.getString("pic");
                                    lsBanner.add(new c_Banner(productId, "", strPic, ""));
                                    if (i == 0) {
                                        // The first picture also becomes the small image in the
                                        // choice panel.
                                        x.image().bind(mSmall, strPic, location.imageOptionsPro);
                                    }
                                    images.add(strPic);
                                } catch (JSONException e) {

                                }
                            }
                            //设置banner样式
                            mPic.setBannerStyle(2);
                            //设置图片加载器
                            mPic.setImageLoader(new GlideImageLoader());
                            //设置图片集合
                            mPic.setImages(images);
                            //设置banner动画效果
                            mPic.setBannerAnimation(Transformer.Accordion);
                            //设置自动轮播
                            mPic.isAutoPlay(true);
                            //设置轮播时间
                            mPic.setDelayTime(3000);
                            //设置指示器位置（当banner模式中有指示器时）
                            mPic.setIndicatorGravity(6);
                            //banner设置方法全部调用完毕时最后调用
                            mPic.start();
                        }
                    } else {
                        oaHelper.TOShow(ProShow.this, strSM + "");
                    }
                }
            }

            // Cart-add reply: on success it confirms with a toast and closes the choice panel; on
            // failure it shows sm.
            if (msg.what == OAclass.hd_proshow + 1) {
                temp = oaHelper.Str2Json(ProShow.this, msg.obj.toString(), "");
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");
                    if (strZT.equals("1")) {

                        oaHelper.TOShow(ProShow.this, "成功加入购物车");
                        mXZ.setVisibility(View.GONE);
                    } else {
                        oaHelper.TOShow(ProShow.this, strSM);
                    }
                }
            }

            // Favourite reply: the icon follows the issc value the server returns after the
            // toggle.
            if (msg.what == OAclass.hd_proshow + 2) {
                temp = oaHelper.Str2Json(ProShow.this, msg.obj.toString(), "");
                if (temp != null) {
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");
                    if (strZT.equals("1")) {

                        if (temp.optString("issc").equals("1")) {
                            mSC.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.fav_h));
                        } else {
                            mSC.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.fav));
                        }
                    } else {
                        oaHelper.TOShow(ProShow.this, strSM);
                    }
                }
            }
        }
    }
}
