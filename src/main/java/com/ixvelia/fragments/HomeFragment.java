/*
 * Shows the shop's home screen: a banner carousel, a horizontal category strip, a hot-items grid,
 * a recommended list and a paged product list for one chosen category. onCreateView binds the
 * views, attaches adapters to the fragment's own lists, then DoData posts the home request.
 * Replies arrive on MyHandler, which runs on the main looper; it fills the lists, notifies the
 * adapters, rebuilds the banner and checks for a newer version. Choosing a non-zero category hides
 * the scroll view, shows the pull-to-refresh list and pages through products with Ip and isEnd via
 * getDataList. The codes hd_home and hd_home+1 route each reply to its branch in handleMessage,
 * and hd_home+2 marks the scanner result.
 */
package com.ixvelia.fragments;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.UpdateManager;
import App_Code.c_Banner;
import App_Code.c_HomeClass;
import App_Code.c_Pro;
import App_Code.c_ProIndex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.activities.Fans;
import com.ixvelia.activities.Main;
import com.ixvelia.activities.ProQiang;
import com.ixvelia.activities.ProSearch;
import com.ixvelia.activities.ProShow;
import com.ixvelia.activities.ProType;
import com.ixvelia.activities.Share;
import com.ixvelia.activities.UBlist;
import com.ixvelia.activities.UserReg;
import com.ixvelia.activities.wallet;
import com.ixvelia.adapters.HomeClassAdapter;
import com.ixvelia.adapters.ProAdapter;
import com.ixvelia.adapters.ProHotAdapter;
import com.ixvelia.adapters.ProTJAdapter;
import com.ixvelia.views.GlideImageLoader;
import com.ixvelia.views.HorizontalListView;
import com.ixvelia.views.MyGridView;
import com.ixvelia.views.MyListView;
import com.ixvelia.views.MyRefreshScrollView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment  {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.hlv)
    HorizontalListView mClassList;
    @BindView(R.id.lv_lspro)
    PullToRefreshListView mLSPro;
    @BindView(R.id.gv_hot)
    MyGridView mGridView;
    @BindView(R.id.tv_msgsl)
    TextView mMsgSL;
    @BindView(R.id.scrollView)
    MyRefreshScrollView mSV;
    @BindView(R.id.lv_tj)
    MyListView mTJ;


    /**
     * Holds the helper calls and the shared G_ values this fragment reads and writes; G_cid is the
     * selected category, where 0 means the featured home view rather than a product list.
     */
    OAclass oaHelper = new OAclass();
    HomeClassAdapter mAdapter;
    ProTJAdapter mProTJAdapter;
    ProAdapter mProApter;
    ProHotAdapter mProHotapter;
    private Dialog progressDialog;
    /**
     * These lists are handed to the adapters once, at creation. The handler later clears and
     * refills them in place and then notifies, so they must not be reassigned, or the adapters
     * would keep drawing the old list objects.
     */
    List<c_HomeClass> lsClass = new ArrayList<>();
    List<c_Banner> lsBanner = new ArrayList<>();
    List<c_ProIndex> lsProTJ = new ArrayList<>();
    List<c_ProIndex> lsProHot = new ArrayList<>();
    List<c_Pro> lsPro = new ArrayList<>();

    /**
     * Filled from a successful home reply and read by CheckUp. isMust is only ever set to true, so
     * once one reply demands a forced update it stays demanded for the fragment's lifetime.
     */
    String strBB = "";
    String strBBSM = "";
    boolean isMust = false;
    /**
     * Ip is the 1-based page number sent as p in the product-list request; isEnd blocks further
     * page requests once a short or empty page has arrived.
     */
    int Ip = 1;
    boolean isEnd = false;

    MyHandler mHandler;
    Location location;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before the init methods, because each of them uses the bound
        // views.
        View rootView = inflater.inflate(R.layout.fragment_home,container,false);
        ButterKnife.bind(this,rootView);
        // The application object is cast to Location; it supplies the version name and is passed
        // to HttpData and to every adapter.
        location=(Location)getActivity().getApplicationContext();
        // Bound to the main looper so that handleMessage can update views directly when a network
        // reply is delivered.
        mHandler = new MyHandler(Looper.getMainLooper());
        // The paged product list starts hidden, so the scroll view with the featured sections is
        // what the user first sees.
        mLSPro.setVisibility(View.GONE);

        initClass();
        initProHot();
        initProTJ();
        initLV();
        // Runs last, after every adapter is attached, so the reply always has adapters to notify.
        DoData();
        return rootView;
    }

    /**
     * Returns the static activity held by Main rather than getActivity(); intents, preferences and
     * adapters all use this reference.
     */
    private Activity getMyActivity() {
        return Main.mActivity;
    }


    //请求首页数据
    private void DoData() {
        // Both values stay empty if reading preferences throws. If the preferences load but hold
        // no uid, getInt falls back to 0 and the request sends "0" as ouid.
        String strUid = "";
        String strSeid = "";
        try {
            //Load user data
            SharedPreferences sharedPreferences = getMyActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                strUid = String.valueOf(sharedPreferences.getInt("uid", 0));
                strSeid = sharedPreferences.getString("seid", "");
            }
        }
        catch (Exception ex1) {

        }
        Log.e("主页","DoData: Uid："+strUid);
        // A new wait dialog is shown for each home request; MyHandler dismisses it when any reply
        // arrives while the activity is still live.
        progressDialog = oaHelper.WaitDialog(getActivity());
        progressDialog.show();
        // The reply comes back to mHandler tagged hd_home. It sends five keys with five values in
        // the same order: INDEX, the platform tag an, the local version name, the uid and the
        // seid.
        new HttpData(location).GetData(oaHelper.hd_home,"Index.aspx","T,xt,bb,ouid,oseid","INDEX,an,"+location.getVersionName()+","+strUid+","+strSeid,mHandler);
    }

    //获取商品列表数据
    private void getDataList() {
        // Requests page Ip of category G_cid, tagged hd_home+1. The handler appends the page to
        // lsPro rather than replacing it, so any caller that wants a fresh list must clear lsPro
        // and reset Ip first, as onRefresh and the category click both do.
        new HttpData(location).GetData(oaHelper.hd_home+1,"Pro.aspx","T,cid,p","PROTAG,"+oaHelper.G_cid+","+Ip,mHandler);
    }

    private void initLV() {
        mLSPro.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        mLSPro.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        mLSPro.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        mProApter=new ProAdapter(getMyActivity(),lsPro,location);
        mLSPro.setAdapter(mProApter);
        mProApter.notifyDataSetChanged();
        // Only pulling down from the top refreshes; further pages load through the last-item
        // listener below.
        mLSPro.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//可向下拉刷新而不可以上拉加载
        mLSPro.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getMyActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 显示最近更新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pulling down restarts paging from page 1: the list is cleared and redrawn empty
                // before the first page is fetched again.
                Ip = 1;
                isEnd=false;
                lsPro.clear();
                mProApter.notifyDataSetChanged();
                getDataList();
            }
        });
        mLSPro.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Each time the last row becomes visible, the next page is requested. For example,
                // with 45 products the replies hold 20, 20 and 5 rows, and the page of 5 sets
                // isEnd, so reaching the bottom again sends nothing more.
                if (!isEnd) {
                    Ip++;
                    getDataList();
                }
            }
        });

        mLSPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The product id comes from the tag on the row's tv_name view, parsed as an int;
                // ProShow receives it as the "id" extra.
                TextView mSM=view.findViewById(R.id.tv_name);
                Intent intent = new Intent(getMyActivity(), ProShow.class);
                intent.putExtra("id", Integer.parseInt(mSM.getTag().toString()));
                startActivity(intent);
            }
        });

        mTJ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView mSM=view.findViewById(R.id.tv_name);
                Intent intent = new Intent(getMyActivity(), ProShow.class);
                intent.putExtra("id", Integer.parseInt(mSM.getTag().toString()));
                startActivity(intent);
            }
        });
        //滑动
        mSV.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//可向下拉刷新而不可以上拉加载
        // Pulling the main scroll view reruns the whole home request; the hd_home branch of the
        // handler then ends the refresh animation on mSV.
        mSV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("主体下拉刷新","onRefresh: 主体下拉刷新");
                DoData();
            }
        });
    }

    //初始化分类
    private void initClass() {
        // The adapter draws lsClass, which the home reply fills, with the featured entry of id 0
        // always first.
        mAdapter=new HomeClassAdapter(getMyActivity(),lsClass,location);
        mClassList.setAdapter(mAdapter);
        //点击事件
        mClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv=view.findViewById(R.id.tv_name);
                // The category id is read from the tag on the tapped item's tv_name view.
                int Idcid=Integer.parseInt(tv.getTag().toString());
                // Id 0 returns to the featured view, and it swaps the views only if a category was
                // showing. Tapping the same non-zero category again does nothing, so its loaded
                // pages are kept.
                if(Idcid==0){
                    if(oaHelper.G_cid!=0){
                        mLSPro.setVisibility(View.GONE);
                        mSV.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(oaHelper.G_cid != Idcid){
                        // A different category resets paging and clears the old category's rows
                        // before switching views. G_cid is set before getDataList because the
                        // request reads it.
                        Ip = 1;
                        isEnd=false;
                        lsPro.clear();
                        mProApter.notifyDataSetChanged();

                        mSV.setVisibility(View.GONE);
                        mLSPro.setVisibility(View.VISIBLE);
                        oaHelper.G_cid=Idcid;
                        getDataList();
                    }
                }
                // Runs for every tap, so G_cid always matches the last tapped item, including 0
                // for the featured entry.
                oaHelper.G_cid = Idcid;
            }
        });
    }

    //初始化推荐商品
    private void initProTJ(){
        mProTJAdapter=new ProTJAdapter(getMyActivity(),lsProTJ,location);
        mTJ.setAdapter(mProTJAdapter);
        // On touch-down the scroll view is asked not to intercept, so the recommended list can
        // receive the gesture; on cancel, interception is allowed again.
        mTJ.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:// 按下
                        mSV.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:// 屏蔽了前面的事件
                        mSV.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false lets the list still process the event, so item clicks keep
                // working.
                return false;
            }
        });
    }

    //初始化热销排行
    private void initProHot(){
        mProHotapter=new ProHotAdapter(getMyActivity(),lsProHot,location);

        mGridView.setAdapter(mProHotapter);
        // Hot items are laid out in two columns.
        mGridView.setNumColumns(2);

        mGridView.setOnItemClickListener(mOnItemClickListener);
        // A transparent selector stops the grid from drawing a highlight on pressed items.
        mGridView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * The click listener for the hot grid; like the other lists, it reads the product id from the
     * row's tv_name tag and opens ProShow.
     */
    AdapterView.OnItemClickListener mOnItemClickListener= new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TextView mSM=view.findViewById(R.id.tv_name);
            Intent intent = new Intent(getMyActivity(), ProShow.class);
            intent.putExtra("id", Integer.parseInt(mSM.getTag().toString()));
            startActivity(intent);
        }
    };

    /**
     * Each numbered pair, such as b1 and t1, leads to the same screen, so both views of an entry
     * behave alike. ProType screens get a type key and a title through their extras.
     */
    @OnClick({R.id.b1,R.id.b2,R.id.b3,R.id.b4,R.id.b5,R.id.b6,R.id.b7,R.id.b8,R.id.b9,R.id.b10,R.id.iv_msg,R.id.iv_scan,R.id.t1,R.id.t2,R.id.t3,R.id.t4,R.id.t5,R.id.t6,R.id.t7,R.id.t8,R.id.t9,R.id.t10,R.id.tv_sokey,R.id.ll_search,R.id.iv_share})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_msg:
                startActivity(new Intent(getMyActivity(), UBlist.class));
                break;
            case R.id.b1:
            case R.id.t1:
                Intent intent01 = new Intent(getMyActivity(), ProType.class);
                intent01.putExtra("type", "huiyuan");
                intent01.putExtra("name", "会员专区");
                startActivity(intent01);
                break;
            case R.id.b2:
            case R.id.t2:
                Intent intent02 = new Intent(getMyActivity(), ProType.class);
                intent02.putExtra("type", "tese");
                intent02.putExtra("name", "特色专区");
                startActivity(intent02);
                break;
            case R.id.b3:
            case R.id.t3:
                Intent intent03 = new Intent(getMyActivity(), ProType.class);
                intent03.putExtra("type", "kuajing");
                intent03.putExtra("name", "跨境直购");
                startActivity(intent03);
                break;
            case R.id.b4:
            case R.id.t4:
                Intent intent04 = new Intent(getMyActivity(), ProType.class);
                intent04.putExtra("type", "kuajing");
                intent04.putExtra("name", "爆款排行");
                startActivity(intent04);
                break;
            case R.id.b5:
            case R.id.t5:
                startActivity(new Intent(getMyActivity(), ProQiang.class));
                break;
            case R.id.b6:
            case R.id.t6:
                Intent intent06 = new Intent(getMyActivity(), ProType.class);
                intent06.putExtra("type", "gaoyong");
                intent06.putExtra("name", "高佣专区");
                startActivity(intent06);
                break;
            case R.id.b7:
            case R.id.t7:
                Intent intent07 = new Intent(getMyActivity(), ProType.class);
                intent07.putExtra("type", "jingdong");
                intent07.putExtra("name", "京东直发");
                startActivity(intent07);
                break;
            case R.id.b8:
            case R.id.iv_share:
            case R.id.t8:
                startActivity(new Intent(getMyActivity(), Share.class));
                break;
            case R.id.b9:
            case R.id.t9:
                startActivity(new Intent(getMyActivity(),wallet.class));
                break;
            case R.id.b10:
            case R.id.t10:
                startActivity(new Intent(getMyActivity(),Fans.class));
                break;
            case R.id.tv_sokey:
            case R.id.ll_search:
                startActivity(new Intent(getMyActivity(),ProSearch.class));
                break;
            case R.id.iv_scan:
                Intent intent10 = new Intent(getMyActivity(), CaptureActivity.class);
                // The request code hd_home+2 is what onActivityResult checks to recognise the
                // scanner's answer.
                startActivityForResult(intent10, oaHelper.hd_home+2);
                break;
        }
    }

    //加载幻灯片
    private void showBanner() {
        // Each banner's image address is built by putting oaHelper.G_ad in front of its pic value;
        // the list is rebuilt from lsBanner each time the home reply arrives.
        List<String> images=new ArrayList<>();
        for(int i=0;i<lsBanner.size();i++){
            images.add(oaHelper.G_ad+lsBanner.get(i).pic);
        }
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(true);
        // Autoplay advances to the next slide every 3000 milliseconds.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        // start() comes after all the settings so the carousel uses the new images and options.
        mBanner.start();

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    //检测版本信息
    private void CheckUp() {
        //本地版本号
        String strLbb = location.getVersionName();
        // Both version strings are turned into ints by bb2int. The updater runs only when both
        // results are positive and the local one is smaller. For example, local 100 and server 102
        // start it, while a server value of 0 means the reply gave no usable version and nothing
        // happens.
        int Iloc = oaHelper.bb2int(strLbb);
        int Ibb = oaHelper.bb2int(strBB);

        if (Iloc > 0 && Ibb > 0 && Iloc < Ibb) {
            //离线版本
            final String strCbb = "1.0";
            //检查更新
            UpdateManager mUpdateManager = new UpdateManager(getMyActivity(), isMust, strBB, strBBSM, strCbb);
            mUpdateManager.checkUpdateInfo();
        }
    }

    //扫码界面返回值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == oaHelper.hd_home + 2 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            // The text is lowercased and the known share-registration prefix is removed in both
            // its http and https forms, leaving only the code part.
            scanResult = scanResult.toLowerCase().replace("http://mp.store.example/sharereg/", "").replace("https://mp.store.example/sharereg/", "");
            String strTJ = "";
            String strPid = "0";
            // For a code with "_", the first piece is taken as the referrer code only if it has 8
            // characters and passes isINT, and the second piece as pid only if it passes isINT. If
            // getMessage yields "12345678" and "42", the result is tj 12345678 and pid 42. A bare
            // 8-digit code gives that tj with pid 0.
            if (scanResult.indexOf("_") > -1) {
                String[] ar = oaHelper.getMessage(scanResult, "_");
                if (ar.length > 1) {
                    if (ar[0].length() == 8 && oaHelper.isINT(ar[0])) {
                        strTJ = ar[0];
                    }
                    if (oaHelper.isINT(ar[1])) {
                        strPid = ar[1];
                    }
                }
            } else if (scanResult.length() == 8 && oaHelper.isINT(scanResult)) {
                strTJ = scanResult;
            }

            // strTJ keeps its initial empty value when nothing matched, so that case shows the
            // error toast with the scanned text.
            if (strTJ != "") {
                Intent intent = new Intent(getMyActivity(), UserReg.class);
                intent.putExtra("tj", strTJ);
                intent.putExtra("pid", strPid);
                startActivity(intent);
            }
            else {
                oaHelper.TOShow(getMyActivity(), "扫描错误：" + scanResult);
            }
        }
    }

    //Handler接收请求数据消息
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(final Message msg) {
            // Runs on the main thread for every reply; msg.what tells which request the reply
            // answers.
            super.handleMessage(msg);
            Log.e("获取数据","what: "+msg.what);
            // A reply that comes after the fragment has left its activity has no screen to fill.
            if (getActivity() == null) {
                return;
            }
            // The wait dialog is dismissed for every reply code before the branch is chosen, as
            // long as the activity is not finishing.
            if (!getActivity().isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            // Reply to DoData. It first ends the scroll view's pull animation, then acts only on
            // replies that parse as JSON.
            if(msg.what==oaHelper.hd_home){
                mSV.onRefreshComplete();
                JSONObject temp=oaHelper.Str2Json(msg.obj.toString());
                if(temp!=null){
                    String strZT = temp.optString("zt");
                    String strSM = temp.optString("sm");
                    // A zt other than "1" means failure, and sm is shown to the user as the
                    // message.
                    if (!strZT.equals("1")){
                        oaHelper.TOShow(getMyActivity(),""+strSM);
                    } else{
                        if (temp.optInt("must", 0) == 1)
                        {
                            isMust = true;
                        }
                        strBB = temp.optString("bb");
                        strBBSM = temp.optString("bbsm");

                        // The message count badge is shown with the server's number only when that
                        // number is above zero; otherwise it is hidden.
                        if (temp.optInt("msgsl", 0) > 0)
                        {
                            mMsgSL.setVisibility(View.VISIBLE);
                            mMsgSL.setText(temp.optString("msgsl"));
                        } else{
                            mMsgSL.setVisibility(View.GONE);
                        }

                        JSONArray jaBanner=oaHelper.Str2JsonList(temp.optString("banner"));
                        JSONArray jaClass=oaHelper.Str2JsonList(temp.optString("class"));
                        JSONArray jaProHot=oaHelper.Str2JsonList(temp.optString("hot"));
                        JSONArray jaProTJ=oaHelper.Str2JsonList(temp.optString("tj"));
                        JSONObject tempjso;
                        // A refresh replaces the banners, hot and recommended items instead of
                        // appending a second copy of them.
                        lsBanner.clear();
                        lsProHot.clear();
                        lsProTJ.clear();
                        if(jaBanner!=null && jaBanner.length()>0){
                            for(int i=0;i<jaBanner.length();i++) {
                                tempjso = oaHelper.Str2Json(jaBanner.optString(i));
                                lsBanner.add(new c_Banner(tempjso.optInt("id"), tempjso.optString("name"),
                                        tempjso.optString("pic"), tempjso.optString("url")));
                            }
                        }
                        // The category list is rebuilt with the featured entry of id 0 placed
                        // first, which is the id initClass treats as a return to the home view.
                        lsClass.clear();
                        lsClass.add(new c_HomeClass(0,"首页精选"));
                        if(jaClass!=null && jaClass.length()>0){
                            for(int i=0;i<jaClass.length();i++){
                                tempjso=oaHelper.Str2Json(jaClass.optString(i));
                                lsClass.add(new c_HomeClass(tempjso.optInt("id"),tempjso.optString("name")));
                            }
                        }
                        if(jaProHot!=null && jaProHot.length()>0){
                            for(int i=0;i<jaProHot.length();i++){
                                tempjso=oaHelper.Str2Json(jaProHot.optString(i));
                                lsProHot.add(new c_ProIndex(tempjso.optInt("no"),tempjso.optInt("ty"),tempjso.optString("name"),
                                        tempjso.optDouble("p0"),tempjso.optDouble("p"),tempjso.optDouble("pv"),
                                        tempjso.optDouble("yh"),tempjso.optInt("sl"),tempjso.optString("pic")));
                            }
                        }
                        if(jaProTJ!=null && jaProTJ.length()>0){
                            for(int i=0;i<jaProTJ.length();i++){
                                tempjso=oaHelper.Str2Json(jaProTJ.optString(i));
                                lsProTJ.add(new c_ProIndex(tempjso.optInt("no"),tempjso.optInt("ty"),tempjso.optString("name"),
                                        tempjso.optDouble("p0"),tempjso.optDouble("p"),tempjso.optDouble("pv"),
                                        tempjso.optDouble("yh"),tempjso.optInt("sl"),tempjso.optString("pic")));
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        mProTJAdapter.notifyDataSetChanged();
                        mProHotapter.notifyDataSetChanged();
                        // The adapters are notified only after all four lists are refilled, and
                        // the banner is rebuilt from the new lsBanner.
                        showBanner();

                        //会员信息
                        if(Integer.parseInt(temp.optString("uload"))==1){
                            // When uload is 1, the reply's account fields are copied into the
                            // shared G_ values for use by other code.
                            oaHelper.G_uid = Integer.parseInt(temp.optString("uid"));
                            oaHelper.G_type = Integer.parseInt(temp.optString("type"));
                            oaHelper.G_seid = temp.optString("seid");
                            oaHelper.G_niname = temp.optString("niname");
                            oaHelper.G_mobile = temp.optString("mobile");
                            oaHelper.G_pic = temp.optString("pic");
                            oaHelper.G_apv = temp.optDouble("apv");
                            oaHelper.G_pv = temp.optDouble("pv");
                        }
                        // Runs after strBB, strBBSM and isMust have been updated from this reply,
                        // so the version check sees the new values.
                        CheckUp();
                    }
                }
            }
            JSONObject temp;
            // Reply to getDataList: the new rows are appended to lsPro and the list's pull
            // animation is ended.
            if(msg.what==oaHelper.hd_home+1){
                temp=oaHelper.Str2Json(msg.obj.toString());
                mLSPro.onRefreshComplete();
                if(temp!=null){
                    if(!temp.optString("zt").equals("1")){
                        oaHelper.TOShow(getMyActivity(),""+temp.optString("sm"));
                    } else{
                        JSONArray jaPro=oaHelper.Str2JsonList(temp.optString("ls"));
                        if(jaPro!=null && jaPro.length()>0){
                            for(int i=0;i<jaPro.length();i++){
                                temp=oaHelper.Str2Json(jaPro.optString(i));
                                lsPro.add(new c_Pro(temp.optInt("no"),temp.optInt("ty"),temp.optString("name"),
                                        temp.optDouble("p"),temp.optDouble("p0"),temp.optDouble("yh"),
                                        temp.optInt("sl"),temp.optString("pic")));
                            }
                            // The list counts as complete when a page holds fewer than 20 rows or
                            // none at all. A full page of 20 leaves isEnd false, so one more
                            // request can follow.
                            if (jaPro.length() < 20)
                                isEnd = true;
                        } else{
                            isEnd = true;
                        }
                        mAdapter.notifyDataSetChanged();
                        mProApter.notifyDataSetChanged();
                    }
                }
            }

            // Handles the hd_home+3 reply: success shows a confirmation that the referrer was set,
            // and failure shows the server's sm text.
            if(msg.what==oaHelper.hd_home+3) {
                temp = oaHelper.Str2Json(msg.obj.toString());
                mLSPro.onRefreshComplete();
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) {
                        oaHelper.TOShow(getMyActivity(), "推荐人设置成功");
                    } else {
                        oaHelper.TOShow(getMyActivity(), "" + temp.optString("sm"));
                    }
                }
            }
        }
    }

}
