/*
 * Application subclass that, when the process starts, records the device brand and model in
 * OAclass statics and uses them to choose which vendor push SDKs to start, then sets up Baidu
 * push, xUtils image loading, screen metrics and Bugly. The running instance is kept in a static
 * field, so getInstance can hand it out as a Context. The public ImageOptions fields and the
 * OAclass globals it fills are left for callers to read. UserFreash and UserLogout write or blank
 * the stored user profile, which lives both in OAclass statics and in the Config table reached
 * through OAclass helpers. An OPPO registration callback and a message handler also write back
 * into OAclass token and login fields.
 */
package com.ixvelia;

import App_Code.OAclass;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.baidu.techain.ac.Callback;
import com.baidu.techain.ac.TH;
import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.heytap.mcssdk.callback.PushCallback;
import com.heytap.mcssdk.mode.SubscribeResult;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.ixvelia.hms.agent.HMSAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;


/**
 * 带有全局变量的总应用程序类
 *
 */

public class Location extends Application {

    /**
     * Helper used for string conversion, the Config table writes, the time stamp and the file-path
     * setup.
     */
    OAclass oaHelper = new OAclass();

    public String G_Path = "";
    /**
     * Screen size in pixels, set by init() and copied into OAclass; both stay 0 until onCreate has
     * called init().
     */
    public int G_width = 0;
    public int G_height = 0;


    /**
     * Image loading presets built in onCreate, with imageOptionsHot built in init(); all are null
     * until then, and imageOptionsPclass and imageOptionsPro use the same drawable for loading and
     * failure.
     */
    public ImageOptions imageOptions;
    public ImageOptions imageOptionsHot;
    public ImageOptions imageOptionsPclass;
    public ImageOptions imageOptionsPro;


    /**
     * Assigned at the start of onCreate, so getInstance returns the running application.
     */
    private static Location mInstance = null;


    String TAG = "Location";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so code that calls getInstance during the rest of startup
        // already gets this object.
        mInstance = this;

        // The brand tests below use equalsIgnoreCase, so "HUAWEI" and "huawei" both match.
        OAclass.G_brand = oaHelper.obj2str(Build.BRAND);
        OAclass.G_mode = oaHelper.obj2str(Build.MODEL);
        Log.e(TAG, "获得品牌：" + OAclass.G_brand + "，型号：" + OAclass.G_mode);

        /*#######################################################推送消息设置**/
        /**华为手机初始化**/
        if (OAclass.G_brand.equalsIgnoreCase("huawei") || OAclass.G_brand.equalsIgnoreCase("HONOR")) {
            // The brand tests are separate ifs rather than else-ifs, so a brand named in more than
            // one test starts each of those SDKs; HONOR appears in both this test and the next.
            HMSAgent.init(this);
        }
        /**小米手机初始化**/
        if (OAclass.G_brand.equalsIgnoreCase("Xiaomi") || OAclass.G_brand.equalsIgnoreCase("HONOR")) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
        /**Oppo手机推送信息**/
        if (OAclass.G_brand.equalsIgnoreCase("OPPO")) {
            // Registers only when the OPPO SDK reports support; otherwise it just logs.
            boolean isSuport = PushManager.getInstance().isSupportPush(getApplicationContext());
            if (isSuport) {
                try {
                    Log.e(TAG, "OPPO准备初始化");
                    // The registration result comes back later through
                    // mOppoPushCallback.onRegister, which stores the token.
                    PushManager.getInstance().register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", mOppoPushCallback);
                    PushManager.getInstance().requestNotificationPermission();
                } catch (Exception e) {
                    // A registration failure is only logged, and the rest of startup continues.
                    Log.e(TAG, "OPPO初始化错误：" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, "OPPO不支持推送信息");
            }
        }
        /**VIVO手机推送**/
        if (OAclass.G_brand.equalsIgnoreCase("vivo")) {
            // The client is initialized before turnOnPush; the listener only logs the state code
            // it receives.
            PushClient.getInstance(this.getApplicationContext()).initialize();
            IPushActionListener iPushActionListener = new IPushActionListener() {
                @Override
                public void onStateChanged(int i) {
                    Log.e(TAG, "VIVO消息推送开关打开：" + i);
                }
            };
            PushClient.getInstance(this.getApplicationContext()).turnOnPush(iPushActionListener);
        }
        //百度设置
        if (!PushBaiDuReceiver.sShowedInitSuccess) {
            TH.init(this.getApplicationContext(), "YOUR_BAIDU_APP_KEY", "YOUR_BAIDU_SECRET_KEY", 100028, 100019);
            // Reflective call through tinvoke; the Class array declares two int parameters, which
            // receive a layout id and a drawable id.
            TH.tinvoke(100019, "sri", new Class[]{int.class, int.class}, R.layout.a_a, R.drawable.b_b);
            Callback callback = new Callback() {
                @Override
                public Object onEnd(Object[] objects) {
                    Log.e(TAG, "onEnd: 百度设置静默时间结束" );
                    return null;
                }

                @Override
                public Object onError(Object[] objects) {
                    Log.e(TAG, "onError: 百度设置静默时间错误："+objects);
                    return null;
                }
            };
            // setSilentTime is invoked reflectively with 5 and 1 as its two int arguments; the
            // callback only logs the end or the error.
            TH.tinvoke(100019, "setSilentTime", callback, new Class[]{int.class,int.class}, 5, 1);
        }
        //初始化xutils
        x.Ext.init(this);
        x.Ext.setDebug(false); // 输出debug日志，开启会影响性能
        // Default preset: fit-centered, memory-cached, GIFs animated, with a loading image and a
        // separate failure image.
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)//缩放样式
                .setLoadingDrawableId(R.drawable.pic_loading)//加载中显示
                .setFailureDrawableId(R.drawable.nodata_fang)//加载失败显示
                .setUseMemCache(true)//使用缓存
                .setIgnoreGif(false)//GIF动画
                .build();
        imageOptionsPclass = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)//缩放样式
                .setLoadingDrawableId(R.drawable.nodata_class)//加载中显示
                .setFailureDrawableId(R.drawable.nodata_class)//加载失败显示
                .setUseMemCache(true)//使用缓存
                .setIgnoreGif(false)//GIF动画
                .build();
        imageOptionsPro = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)//缩放样式
                .setLoadingDrawableId(R.drawable.nodata_class)//加载中显示
                .setFailureDrawableId(R.drawable.nodata_class)//加载失败显示
                .setUseMemCache(true)//使用缓存
                .setIgnoreGif(false)//GIF动画
                .build();
        // Fills the screen metrics and builds imageOptionsHot, which depends on the measured
        // width.
        init();
        /**初始化Bugly**/
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Bugly is set so that it does not check for upgrades automatically.
        Beta.autoCheckUpgrade=false;//关闭自动检查
    }

    /**
     * 检查之前是否存的用户详细
     **/
    public void UserFreash(int uid, String niname, String mobile, String pic, String seid, double Dapv, double Dpv, int type) {
        Log.e(TAG, "UserFreash用户更新: 准备");
        // Tries to update every Config row (_id>=0) first. Values are comma-joined in the same
        // order as the column list, so the two lists must stay aligned, and t_user gets the
        // current time from TimeToInt.
        if (!oaHelper.UpData(this.getApplicationContext(), "Config", "uid,seid,type,niname,mobile,pic,apv,pv,t_user", uid + "," + seid + "," + type + "," + niname + "," + mobile + "," + pic + "," + Dapv + "," + Dpv + "," + oaHelper.TimeToInt(), "_id>=0")) {
            Log.e(TAG, "UserFreash用户更新: 插入数据");
            // Runs only when UpData returns false, and always inserts with _id fixed at 1.
            oaHelper.InData(this.getApplicationContext(), "Config", "_id,uid,seid,type,niname,mobile,pic,apv,pv,t_user", "1," + uid + "," + seid + "," + type + "," + niname + "," + mobile + "," + pic + "," + Dapv + "," + Dpv + "," + oaHelper.TimeToInt());
        }
    }

    /**
     * 获得软件版本号
     */
    public String getVersionName() {
        //获取包管理器
        PackageManager packageManager = getPackageManager();
        //获取包信息
        PackageInfo packInfo = null;
        try {
            // Flags of 0 request the basic package info, which already includes versionName.
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //返回版本号
        return packInfo.versionName;
    }

    /**
     * 退出软件，清除所有参数
     **/
    public void UserLogout() {
        // Clears the in-memory login and profile fields first, then the persisted copies below.
        OAclass.G_uid = 0;
        OAclass.G_type = 0;
        OAclass.G_seid = "";
        OAclass.G_niname = "";
        OAclass.G_mobile = "";
        OAclass.G_pic = "";
        OAclass.G_apv = 0.0;
        OAclass.G_pv = 0.0;
        // Only uid and seid are removed from the "data" preferences; commit writes them
        // synchronously before the Config update runs.
        SharedPreferences Data_Share = this.getApplicationContext().getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor Data_Share_E = Data_Share.edit();
        Data_Share_E.remove("uid");
        Data_Share_E.remove("seid");
        Data_Share_E.commit();
        String strTmp = "";
        // Blanks uid, niname and seid in every Config row; other columns such as mobile, pic, apv
        // and pv keep their values in the table.
        oaHelper.UpData(this.getApplicationContext(), "Config", "uid,niname,seid", 0 + "," + strTmp + "," + strTmp, "_id>=0");
    }


    //获取APP里面的变量
    public static Context getInstance() {
        // A new Location is built only when onCreate has not yet stored the running instance.
        if (mInstance == null) {
            mInstance = new Location();
        }
        return mInstance;
    }

    /**
     * 获取手机的基本信息
     **/
    public void init() {
        // The metrics are in pixels; the dip copies in OAclass come from px2dip.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        G_width = dm.widthPixels;
        G_height = dm.heightPixels;
        OAclass.G_width = G_width;
        OAclass.G_widthDip = DensityUtil.px2dip(G_width);
        OAclass.G_height = G_height;
        OAclass.G_heightDip = DensityUtil.px2dip(G_height);
        // Integer division happens before the float conversion: a width of 1080 gives (1080 - 16)
        // / 2 = 532, and that value goes through dip2px for both sides, so the hot image size is
        // square.
        float fPad = (G_width - 16) / 2;
        imageOptionsHot = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(fPad), DensityUtil.dip2px(fPad))//大小
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)//缩放样式
                .setLoadingDrawableId(R.drawable.pic_loading)//加载中显示
                .setFailureDrawableId(R.drawable.nodata_fang)//加载失败显示
                .setUseMemCache(true)//使用缓存
                .setIgnoreGif(false)//GIF动画
                .build();
    }

    /**
     * 获取SD卡路径
     **/
    public void initQX() {
        // InitFileName is given this context; the log then shows OAclass.G_path, under which the
        // Error folder used below is built.
        oaHelper.InitFileName(this);
        Log.e("WH", "地址：" + OAclass.G_path);
    }

    /**
     * Walks the files in OAclass.G_path + "Error/". This is skipped when the path is not a directory or is
     * empty.
     */
    private void UpError() {
        File[] array = null;
        String Epath = OAclass.G_path + "Error/";
        File fTmp1 = new File(Epath);
        if (fTmp1.isDirectory()) {
            array = fTmp1.listFiles();
        }
        if ((array != null) && (array.length > 0)) {
            for (int i = 0; i < array.length; i++) {
                Epath = OAclass.G_path + "Error/" + array[i].getName();
            }
        }
    }

    /**
     * Reacts to messages carrying OAclass upload codes. The login-text check and the code checks
     * are independent ifs, so one message can pass through several of them.
     */
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message whose text contains the login prompt clears uid and seid in memory only;
            // the preferences and the Config table are left as they are.
            if (msg.obj.toString().indexOf("请您先登录") > -1) {      //token过期退出登录
                OAclass.G_uid = 0;
                OAclass.G_seid = "";
            }
            if (msg.what == OAclass.hd_UpSuccess) {
                //上传成功，删除上传的文件
                String Efile = OAclass.G_path + "Error/" + msg.obj.toString();
                File fileTemp = new File(Efile);
                if (fileTemp.isFile() && fileTemp.exists()) {
                    fileTemp.delete();
                }
            }
            if (msg.what == OAclass.hd_UpFail) {
                //上传失败
            }
            if (msg.what == OAclass.hd_Uping) {
            }
        }
    }

    private Handler handler = new Handler();
    /**
     * Self-rescheduling task: once it has been posted, each run queues itself again on handler
     * 30000 ms (30 s) later.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            /**固定循环内容**/
            handler.postDelayed(runnable, 30000);
        }
    };

    /**
     * OPPO registration listener passed to PushManager.register; only onRegister does any work,
     * and the other callbacks are empty.
     */
    private PushCallback mOppoPushCallback = new PushAdapter() {
        @Override
        public void onRegister(int errorCode, String registerID) {
            //注册回调服务
            Log.e(TAG, "OPPO注册信息：代码：" + errorCode + "，内容：" + registerID);
            // An errorCode of 0 means the registration succeeded, and only then does registerID
            // replace OAclass.G_token.
            if (errorCode == 0) {
                OAclass.G_token = registerID;
            }
        }

        @Override
        public void onUnRegister(int i) {

        }

        @Override
        public void onGetAliases(int i, List<SubscribeResult> list) {

        }

        @Override
        public void onSetAliases(int i, List<SubscribeResult> list) {

        }

        @Override
        public void onUnsetAliases(int i, List<SubscribeResult> list) {

        }

        @Override
        public void onSetTags(int i, List<SubscribeResult> list) {

        }

        @Override
        public void onUnsetTags(int i, List<SubscribeResult> list) {

        }

        @Override
        public void onGetTags(int i, List<SubscribeResult> list) {

        }

        @Override
        public void onGetPushStatus(int i, int i1) {

        }

        @Override
        public void onGetNotificationStatus(int i, int i1) {

        }

        @Override
        public void onSetPushTime(int i, String s) {

        }
    };


}
