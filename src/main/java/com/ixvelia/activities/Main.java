/*
 * Hosts the app's bottom-tab screen: four tab fragments share one container, and setFragment hides
 * them all, then adds or shows the chosen one and highlights its icon and label. Tab choice comes
 * from taps and from the static OAclass.G_TAB field, which is set before the login screen opens.
 * It also comes from OAclass.G_push_parm, which onCreate reads once to open a detail screen from a
 * push message. Each onResume retries push registration until OAclass holds the tokens, then
 * applies any pending tab. A first-run agreement dialog is started from onCreate, and its result
 * either ends the process or records that it was accepted.
 */
package com.ixvelia.activities;

import App_Code.OAclass;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.techain.ac.Callback;
import com.baidu.techain.ac.TH;
import com.ixvelia.PushBaiDuReceiver;
import com.ixvelia.PushHuaweiRevicer;
import com.ixvelia.R;
import com.ixvelia.fragments.ClassFragment;
import com.ixvelia.fragments.GWCFragment;
import com.ixvelia.fragments.HomeFragment;
import com.ixvelia.fragments.UserFragment;
import com.ixvelia.hms.agent.HMSAgent;
import com.ixvelia.hms.agent.push.handler.GetTokenHandler;

public class Main extends Activity implements PushHuaweiRevicer.IPushCallback {
    OAclass oaHelper = new OAclass();
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy so it is null
     * once this activity is destroyed.
     */
    public static Activity mActivity;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }

    @BindView(R.id.iv_home)
    ImageView mImageHome;
    @BindView(R.id.iv_class)
    ImageView mImageClass;
    @BindView(R.id.iv_school)
    ImageView mImageGwc;
    @BindView(R.id.iv_my)
    ImageView mImageMy;
    @BindView(R.id.tv_home)
    TextView mTextHome;
    @BindView(R.id.tv_class)
    TextView mTextClass;
    @BindView(R.id.tv_school)
    TextView mTextGwc;
    @BindView(R.id.tv_my)
    TextView mTextMy;

    /**
     * Obtained when the instance is constructed; every tab switch opens its transaction on this
     * manager.
     */
    private FragmentManager mFragmentManager = getFragmentManager();
    /**
     * Holds the transaction opened by setFragment; hideFragments and the user-tab runnable add to
     * it, so they only make sense between its beginTransaction and its commit.
     */
    private FragmentTransaction mTransaction;
    /**
     * The fragment of the selected tab, or null when setFragment got an index it does not handle;
     * onResume tests its toString to pick which fragment to refresh.
     */
    private Fragment mCurrentFragment;
    private HomeFragment mHomeFragment;
    private ClassFragment mClassFragment;
    private GWCFragment mGwcFragment;
    private UserFragment mMyFragment;

    //定义Tab
    public static final int TAB_HOME = 1;
    /**
     * Tab ids are setFragment cases and are also stored in OAclass.G_TAB, where onResume treats 0
     * as no pending tab, so none of them may be 0.
     */
    public static final int TAB_CLASS = 2;
    public static final int TAB_GWC = 3;
    public static final int TAB_USER = 6;

    String TAG = "主页Main";
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    //*******************************************************************************************************
    //生命周期方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        mActivity=this;
        // Binding must come before setFragment, which sets the bound tab icons and labels.
        ButterKnife.bind(this);
        // Home is shown first, and on first run the agreement dialog then opens over it.
        setFragment(TAB_HOME);

        showXY();

        //===================以下处理推送跳转
        if(OAclass.G_push_parm.equals(""))return;
        // The push parameter has the form name.value, and "[.]" matches a literal dot. It is
        // cleared right after reading so the jump happens once. For "proshow.15", ar is
        // {"proshow","15"} and ProShow opens with id 15, while "a.b.c" gives three parts and
        // nothing opens.
        String[] ar=OAclass.G_push_parm.split("[.]");OAclass.G_push_parm="";
        // Routes that use no value, such as mm or fans, still need exactly two parts to pass this
        // check; their second part is ignored.
        if(ar.length!=2)return;

        // Names are compared without case and each test checks a different name, so at most one
        // screen starts; an unknown name starts none.
        if(ar[0].equalsIgnoreCase("proshow")){//商品详情
            Intent intent =new Intent(this,ProShow.class);
            intent.putExtra("id",Integer.parseInt(ar[1]));startActivity(intent);
        }
        if(ar[0].equalsIgnoreCase("mm")){startActivity(new Intent(this,wallet.class));}//钱包
        if(ar[0].equalsIgnoreCase("mmlist")){
            Intent intent =new Intent(this,Mlist.class);
            intent.putExtra("ty",Integer.parseInt(ar[1]));startActivity(intent);
        }//账单
        if(ar[0].equalsIgnoreCase("fans")){startActivity(new Intent(this,Fans.class));}//粉丝
        if(ar[0].equalsIgnoreCase("olistzt")){
            Intent intent =new Intent(this,Olist.class);
            intent.putExtra("ty",Integer.parseInt(ar[1]));startActivity(intent);
        }//订单列表
        if(ar[0].equalsIgnoreCase("oview")){
            Intent intent =new Intent(this,Oview.class);
            // The order detail screen gets the value as a String, while the other routes with a
            // value parse it to int.
            intent.putExtra("id",ar[1]);startActivity(intent);
        }//订单详情
        if(ar[0].equalsIgnoreCase("kline")){startActivity(new Intent(this,TSkline.class));}//客服
        if(ar[0].equalsIgnoreCase("msg")){startActivity(new Intent(this,UBlist.class));}//消息
        if(ar[0].equalsIgnoreCase("msgview")){
            Intent intent =new Intent(this,UBview.class);
            intent.putExtra("id",Integer.parseInt(ar[1]));startActivity(intent);
        }//消息详情
    }


    private void showXY(){

        // First reads as true, its default when unset, until onActivityResult stores false after
        // the dialog returns ty 1.
        SharedPreferences prf = getSharedPreferences("FirstRun", MODE_PRIVATE);
        boolean isFirst = prf.getBoolean("First", true);
        if(isFirst){
            Intent intent=new Intent(Main.this,dlg_xy.class);
            // onActivityResult matches request code hd_MainActivity+1 to act on the dialog's
            // answer.
            startActivityForResult(intent, OAclass.hd_MainActivity+1);
        }
    }



    /**
     * Called from every onResume, so each branch is guarded by the token it produces: once OAclass
     * holds a token of three or more characters, that service is skipped.
     */
    public void initPush(){
        //***********************************************************************百度推送
        Log.e(TAG, "初始化消息Token："+OAclass.G_token+"，TokenBD："+OAclass.G_tokenBD);

        // Huawei push is only tried on HUAWEI or HONOR devices; the callback is registered before
        // the token request so the token broadcast can reach onReceive.
        if(OAclass.G_token.length()<3 && (OAclass.G_brand.equalsIgnoreCase("HUAWEI")||OAclass.G_brand.equalsIgnoreCase("HONOR"))){
            Log.e(TAG, "准备获取推送Token_华为");
            HW_registerBroadcast();
            HW_getToken();
        }
        if(OAclass.G_tokenBD.length()<3) {
            // When the Baidu receiver has reported init success, the push id is requested, after
            // first fetching the bind code unless one longer than two characters is cached;
            // otherwise initialisation is started here and a later onResume takes the first path.
            if(PushBaiDuReceiver.sShowedInitSuccess)
            {
                if(OAclass.G_bd_sBindCode.length()>2){
                    Log.e(TAG, "已有设备识别码："+OAclass.G_bd_sBindCode);
                    initBaiDuPush_pushid();
                }else{
                    TH.tinvoke(100019,"bindSignCode", new Callback(){
                        @Override public Object onEnd(Object... result) {
                            // The result arrives as a Pair of code and string; the push id is only
                            // requested for a non-empty string, so a failed bind leaves G_tokenBD
                            // short and the next onResume tries again.
                            int resultCode = (int) ((Pair<Integer,String>)result[0]).first;
                            String resultString = ((Pair<Integer,String>)result[0]).second;

                            Log.e(TAG, "获取，返回码："+resultCode+"，设备识别码："+resultString);


                            if (!TextUtils.isEmpty(resultString)) {
                                OAclass.G_bd_sBindCode=resultString;
                                initBaiDuPush_pushid();
                            }
                            return null;
                        }

                        @Override
                        public Object onError(Object... result) {
                            Log.e(TAG, "onError: 获取设备标识码失败："+result[0]);
                            return null;
                        }
                    });
                }
            }
            else{
                TH.init(getApplicationContext(), "YOUR_APP_ID", "YOUR_APP_KEY", 100019);
                TH.tinvoke(100019,"sri", new Class[]{int.class,int.class}, Integer.valueOf(R.layout.a_a), Integer.valueOf(R.drawable.b_b));
            }
        }
    }
    /**
     * Stores the push id in OAclass.G_tokenBD, which stops initPush from repeating the Baidu
     * branch on later resumes.
     */
    private void initBaiDuPush_pushid(){
        Log.e(TAG, "准备获取百度PushID");
        TH.tinvoke(100019,"getPushUid",new Callback(){
            @Override public Object onEnd(Object... result) {
                String PushId = (String) result[0];
                OAclass.G_tokenBD=PushId;

                Log.e(TAG, "获取PushId："+PushId);
                return null;
            }

            @Override
            public Object onError(Object... result) {
                Log.e(TAG, "onError: 获取PushId异常："+result[0]);
                return null;
            }
        });
    }


    /**
     * Receives the Huawei push broadcasts; the token extra is keyed by the same ACTION_TOKEN
     * string as the action. Both cases only log, so no token is written to OAclass here.
     */
    @Override
    public void onReceive(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            Bundle b = intent.getExtras();
            if (b != null && PushHuaweiRevicer.ACTION_TOKEN.equals(action)) {
                String token = b.getString(PushHuaweiRevicer.ACTION_TOKEN);
                Log.e(TAG, "onReceive: 获取token："+token);
            } else if (b != null && "action.updateUI".equals(action)) {
                String log = b.getString("log");
                Log.e(TAG, "onReceive: 获取log："+log);
            }
        }
    }

    private void HW_registerBroadcast() {
        PushHuaweiRevicer.registerPushCallback(this);
    }

    private void HW_getToken() {
        Log.e(TAG, "华为开始获取token");

        // onResult only reports the request's return code; the token itself arrives later through
        // onReceive.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                Log.e(TAG, "华为获取token，返回代码："+rtnCode);
            }
        });
    }

    //***********************************************************以下复杂点的方法********************
    @Override
    protected void onResume() {
        super.onResume();

        // Push setup runs on every resume, including returns from UserLoad, before the pending tab
        // is handled.
        initPush();

        // G_TAB is read and reset at once so a pending tab is applied only once. For example,
        // tapping the cart while logged out sets it to 3 and opens UserLoad. On return, a uid
        // above 0 and a session id longer than 6 characters switch to the cart; otherwise the
        // current tab is refreshed.
        int Itab=OAclass.G_TAB;OAclass.G_TAB=0;
        if(Itab>0){
            if(Itab==TAB_HOME || Itab==TAB_CLASS){
                setFragment(Itab);
            }
            else {
                if(OAclass.G_uid>0 && OAclass.G_seid.length()>6){
                    setFragment(Itab);
                }
                else if(mCurrentFragment!=null){
                    // The current fragment is identified by its toString containing its class
                    // name; the user tab rechecks the login and the cart reloads its data.
                    if(mMyFragment!=null && mCurrentFragment.toString().indexOf("UserFragment")>-1){
                        mMyFragment.CheckUser();
                    }
                    if(mGwcFragment!=null && mCurrentFragment.toString().indexOf("GWCFragment")>-1){
                        mGwcFragment.init();
                    }
                }
            }
        }
        else if(mCurrentFragment!=null){
            // With no pending tab the same refresh runs, so returning from any screen updates the
            // user or cart tab if it is the one showing.
            if(mMyFragment!=null && mCurrentFragment.toString().indexOf("UserFragment")>-1){
                mMyFragment.CheckUser();
            }
            if(mGwcFragment!=null && mCurrentFragment.toString().indexOf("GWCFragment")>-1){
                mGwcFragment.init();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored and do not reach super.
        if(data!=null){
            if(resultCode == RESULT_OK && requestCode==(OAclass.hd_MainActivity+1)) {
                Bundle b=data.getExtras();
                // getInt returns 0 for a missing ty, so that case exits too. ty 0 finishes and
                // ends the process. ty 1 stores First=false so showXY skips the dialog from then
                // on. Any other value leaves the flag set, and the dialog appears again on the
                // next create.
                int Ity = b.getInt("ty");
                Log.e("主页", "onActivityResult:TY： "+Ity);
                if(Ity==0){
                    finish();System.exit(0);
                }
                else if(Ity==1){
                    SharedPreferences prf = getSharedPreferences("FirstRun", MODE_PRIVATE);
                    prf.edit().putBoolean("First", false).commit();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back must be pressed twice within 2000 ms to finish. For example, a press at 10000
            // ms shows the hint and is stored; a second press at 11500 ms is 1500 ms later and
            // finishes, while one at 12500 ms shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            }
            else {
                finish();
            }
            // Returning true consumes the back key-down, so the default back handling does not run
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /***
     * 根据参数切换Fragment
     */
    private void setFragment(int index){
        // Cleared first, so an index outside the four tab ids leaves it null, with every fragment
        // hidden and no tab highlighted.
        mCurrentFragment=null;
        //开启事务
        mTransaction = mFragmentManager.beginTransaction();
        //隐藏Fragment
        hideFragments();
        //重置图片
        mImageHome.setImageResource(R.drawable.b1);
        mImageClass.setImageResource(R.drawable.b2);
        mImageGwc.setImageResource(R.drawable.b3);
        mImageMy.setImageResource(R.drawable.b4);
        //重置文字
        mTextHome.setTextColor(ContextCompat.getColor(this, R.color.dh));
        mTextClass.setTextColor(ContextCompat.getColor(this, R.color.dh));
        mTextGwc.setTextColor(ContextCompat.getColor(this, R.color.dh));
        mTextMy.setTextColor(ContextCompat.getColor(this, R.color.dh));
        // A fragment is created and added on the first visit to its tab and only shown afterwards,
        // so each one keeps its state while hidden.
        switch (index) {
            case TAB_HOME:
                if (mHomeFragment==null) {
                    mHomeFragment = new HomeFragment();
                    mTransaction.add(R.id.container, mHomeFragment);
                } else {
                    mTransaction.show(mHomeFragment);
                    // Activity.runOnUiThread runs the runnable at once when called on the UI
                    // thread, as it is from onCreate, onResume and onClick, so these runnables
                    // finish before the commit.
                    runOnUiThread(new Runnable() {@Override public void run() {
                    }});
                }
                mCurrentFragment=mHomeFragment;
                mImageHome.setImageResource(R.drawable.b1_h);
                mTextHome.setTextColor(ContextCompat.getColor(this, R.color.dh_hove));
                break;
            case TAB_CLASS:
                if (mClassFragment==null) {
                    mClassFragment = new ClassFragment();
                    mTransaction.add(R.id.container, mClassFragment);
                } else {
                    mTransaction.show(mClassFragment);
                    runOnUiThread(new Runnable() {@Override public void run() {
                    }});
                }
                mCurrentFragment=mClassFragment;
                mImageClass.setImageResource(R.drawable.b2_h);
                mTextClass.setTextColor(ContextCompat.getColor(this, R.color.dh_hove));
                break;
            case TAB_GWC:
                if (mGwcFragment==null) {
                    mGwcFragment = new GWCFragment();
                    mTransaction.add(R.id.container, mGwcFragment);
                } else {
                    mTransaction.show(mGwcFragment);
                    runOnUiThread(new Runnable() {
                        // A cart that was already created reloads its data each time it is shown
                        // again.
                        @Override public void run() {mGwcFragment.init();}
                    });
                }
                mCurrentFragment=mGwcFragment;
                mImageGwc.setImageResource(R.drawable.b3_h);
                mTextGwc.setTextColor(ContextCompat.getColor(this, R.color.dh_hove));
                break;
            case TAB_USER:
                if (mMyFragment==null) {
                    mMyFragment = new UserFragment();
                    mTransaction.add(R.id.container, mMyFragment);
                } else {
                    runOnUiThread(new Runnable() {@Override public void run() {
                        // show is queued inside the runnable, but because the runnable runs
                        // immediately it still joins this transaction before the commit; CheckUser
                        // then rechecks the login.
                        mTransaction.show(mMyFragment);
                        mMyFragment.CheckUser();
                    }});
                }
                mCurrentFragment=mMyFragment;
                mImageMy.setImageResource(R.drawable.b4_h);
                mTextMy.setTextColor(ContextCompat.getColor(this, R.color.dh_hove));
                break;
        }
        //提交事务
        mTransaction.commitAllowingStateLoss();
    }
    /***
     * 隐藏Fragment
     */
    private void hideFragments(){
        // Hides only the fragments already created; it must run after beginTransaction because it
        // adds to mTransaction.
        if(mHomeFragment!=null){
            mTransaction.hide(mHomeFragment);}
        if(mClassFragment!=null){
            mTransaction.hide(mClassFragment);}
        if(mGwcFragment!=null){
            mTransaction.hide(mGwcFragment);}
        if(mMyFragment!=null){
            mTransaction.hide(mMyFragment);}
    }
    /***
     * 实现底部切换效果的点击事件
     */
    @OnClick({R.id.ll_home, R.id.ll_class, R.id.ll_gwc, R.id.ll_my})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.ll_home: setFragment(TAB_HOME); break;
            case R.id.ll_class: setFragment(TAB_CLASS); break;
            case R.id.ll_gwc:
                // The cart and user tabs need a uid above 0 and a session id of at least 10
                // characters. Otherwise the wanted tab is stored in G_TAB and the login screen
                // opens, and onResume switches to that tab after the return if the login then
                // passes its own check.
                if (OAclass.G_uid>0 && OAclass.G_seid.length()>=10) {
                    setFragment(TAB_GWC);
                }
                else {
                    OAclass.G_TAB=TAB_GWC;
                    Intent intent =new Intent(this,UserLoad.class);startActivity(intent);
                }
                break;
            case R.id.ll_my:
                if (OAclass.G_uid>0 && OAclass.G_seid.length()>=10) {
                    setFragment(TAB_USER);
                }
                else {
                    OAclass.G_TAB=TAB_USER;
                    Intent intent =new Intent(this,UserLoad.class);startActivity(intent);
                }
                break;
        }
    }

}
