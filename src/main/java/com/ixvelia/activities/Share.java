/*
 * Share screen for promotional images, which can be shown in a banner, sent to WeChat or saved to
 * the phone gallery. Each onResume requests share data from Other.aspx. The handler fills homePics
 * from "ls" and proPics from "pro", and ShowBanner then copies the list for the current tab (Itype
 * 0 for home, 1 for products) into picNames and rebuilds the banner URLs. strPicUrl and strPicName
 * always follow the selected picture: ShowBanner sets them to the first one, and page changes
 * update them. ShareInfo and saveImageToGallery load that URL with Glide before writing a file. If
 * the stored mobile number is shorter than ten characters, the screen leaves before the banner is
 * set up.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaeger.library.StatusBarUtil;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.views.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Share extends Activity {
    //region 变量
    String TAG = "分享";
    OAclass oaHelper = new OAclass();
    MyHandler mHandler;
    /**
     * The list currently shown in the banner. Its indexes match the banner pages, which
     * onPageSelected relies on when it calls picNames.get(i).
     */
    List<String> picNames =  new ArrayList<>();
    /**
     * Picture names from the reply's "ls" array, shown when Itype is 0.
     */
    List<String> homePics =  new ArrayList<>();
    /**
     * Product ids from the reply's "pro" array, shown when Itype is 1 and built into names with
     * the "Pro_" prefix.
     */
    List<String> proPics =  new ArrayList<>();

    //region ButterKnife
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.ll_proadd)
    LinearLayout mProadd;
    private IWXAPI api; // IWXAPI 是第三方app和微信通信的openapi接口

    //分享图片地址
    String strPicUrl = "";
    //分享图片文件名
    String strPicName = "";
    //图片类型 首页图片 或者商品图片
    int Itype = 0;

    /**
     * Passed to HttpData for each request.
     */
    Location location;
    //进程框
    private Dialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        setContentView(R.layout.act_share);
        //设置沉浸式
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"),0);
        StatusBarUtil.setLightMode(this);

        ButterKnife.bind(this);
        location = (Location) getApplicationContext();

        mHandler = new MyHandler(getMainLooper());

        // With no usable mobile number, the toast is shown and the screen backs out, and neither
        // ImageLoader nor the banner is set up.
        if (OAclass.G_mobile.length()< 10){
            oaHelper.TOShow(Share.this,"请先绑定手机号码");
            onBackPressed();
        }else{
            //初始化ImageLoader
            ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(Share.this);
            // ImageLoader is set up with its default configuration each time this screen is
            // created, before the banner that uses it.
            ImageLoader.getInstance().init(configuration);

            //初始化图片轮播
            initBanner();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新加载数据
        progressDialog = oaHelper.WaitDialog(Share.this);
        progressDialog.show();
        new HttpData(location).GetData(OAclass.hd_share,"Other.aspx","T","share",mHandler);
    }

    /**
     * Rebuilds the banner for the current tab. The add-product row is shown only on the product
     * tab.
     */
    private void ShowBanner() {
        picNames.clear();
        if (Itype == 0){
            for (int i=0; i<homePics.size(); i++){
                picNames.add(homePics.get(i));
            }
            mProadd.setVisibility(View.GONE);
        }
        if (Itype == 1){
            for (int i=0; i<proPics.size(); i++){
                picNames.add(proPics.get(i));
            }
            mProadd.setVisibility(View.VISIBLE);
        }
        // The banner shows the list from its first picture, so that picture becomes the one shared.
        strPicName = "";
        strPicUrl = "";
        // An empty list leaves both share fields empty, so the WeChat row then reports that no
        // image is available. For example, with Itype 1, uid 12 and first id "7", the name is
        // "Pro_12_7.jpg" and the URL is G_share followed by that name.
        if (picNames.size() > 0){
            strPicName = (Itype == 1 ? "Pro_" : "") + OAclass.G_uid+"_"+picNames.get(0)+".jpg";
            strPicUrl = OAclass.G_share + strPicName;
        }

        //显示图片
        updateBanner();
    }
    //endregion

    //region OnClick事件
    @OnClick({R.id.iv_back,R.id.ll_proadd,R.id.ll_pic,R.id.ll_wx,R.id.rb_0,R.id.rb_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_proadd://添加商品
                Intent intent = new Intent(Share.this, SharePro.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rb_0:
                //首页图片
                if (Itype != 0){
                    Itype = 0;
                    ShowBanner();
                }
                break;
            case R.id.rb_1:
                //商品图片
                if (Itype != 1){
                    Itype = 1;
                    ShowBanner();
                }
                break;
            case R.id.ll_wx:
                //分享到微信
                if (strPicUrl.length()<5){
                    oaHelper.TOShow(Share.this,"没有可用图片资源");
                }else {
                    // A bottom sheet with three WeChat scenes and a cancel button. Each scene
                    // button passes its scene constant to ShareInfo and then closes the sheet.
                    new SYDialog.Builder(Share.this)
                            .setDialogView(R.layout.layout_bottom_up)
                            .setWindowBackgroundP(0.5f)
                            .setAnimStyle(R.style.AnimUp)
                            .setCancelableOutSide(true)
                            .setCancelableOutSide(true)
                            .setBuildChildListener(new IDialog.OnBuildListener() {
                                @Override
                                public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                                    LinearLayout ll_wx = view.findViewById(R.id.ll_wx);
                                    ll_wx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //微信好友
                                            ShareInfo(SendMessageToWX.Req.WXSceneSession);
                                            dialog.dismiss();
                                        }
                                    });
                                    LinearLayout ll_quan = view.findViewById(R.id.ll_quan);
                                    ll_quan.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //微信朋友圈
                                            ShareInfo(SendMessageToWX.Req.WXSceneTimeline);
                                            dialog.dismiss();
                                        }
                                    });
                                    LinearLayout ll_fav = view.findViewById(R.id.ll_fav);
                                    ll_fav.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //微信收藏
                                            ShareInfo(SendMessageToWX.Req.WXSceneFavorite);
                                            dialog.dismiss();
                                        }
                                    });

                                    Button btn_cancel_dialog = view.findViewById(R.id.btn_cancel_dialog);
                                    btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .setScreenWidthP(1.0f)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }
                break;
            case R.id.ll_pic:
                //保存到手机相册
                saveImageToGallery(Share.this,strPicUrl);
                break;
        }
    }
    //endregion

    //region 保存图片到相册
    public static void saveImageToGallery(final Context context, String strPicTmp) {
        // Static, so it only needs a context. Glide loads the URL as a center-cropped bitmap, and
        // the file work runs in onResourceReady after the load completes.
        Glide.with(context)
                .load(strPicTmp)
                .asBitmap()
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bmp, GlideAnimation anim) {
                        // Files go into a "QRCode" folder under the root of external storage,
                        // which is created on first use.
                        File appDir = new File(Environment.getExternalStorageDirectory(), "QRCode");

                        if (!appDir.exists()) {
                            appDir.mkdir();
                        }
                        // The name is the current time in milliseconds, so saving the same picture
                        // again produces a separate file instead of overwriting it.
                        String fileName = System.currentTimeMillis() + ".jpg";
                        File file = new File(appDir, fileName);
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                            // The success toast appears only after the JPEG is written. Any
                            // failure is just printed and shows no message.
                            new OAclass().TOShow(context,"成功保存到手机相册。");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 最后通知图库更新
                        try {
                            // The file is also inserted into MediaStore. If the earlier write
                            // failed, the resulting FileNotFoundException is caught here.
                            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                    file.getAbsolutePath(), fileName, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // From KitKat on, only the new file is scanned. Older releases get a
                        // broadcast, which rescans the whole storage root if the path is a
                        // directory and only the file otherwise.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            String[] paths = new String[]{file.getAbsolutePath()};
                            MediaScannerConnection.scanFile(context, paths, null, null);
                        } else {
                            Intent intent;
                            if (file.isDirectory()) {
                                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                                intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                                intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
                            } else {
                                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(file));
                            }
                            context.sendBroadcast(intent);
                        }
                    }
                });
    }
    //endregion
    private void ShareInfo(final int type){
        Glide.with(Share.this)
                .load(strPicUrl)
                .asBitmap()
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bmp, GlideAnimation anim) {
            //先将图片保存到本地
            //存储路径
            String path = OAclass.G_path + "Pic/";
            Log.e(TAG,"saveFile: 保存文件：路径："+path+"，名称："+ strPicName);
            try {
                File myCaptureFile = new File(path,strPicName);
                // If a file with that name already exists, it is reused as is, so the image sent
                // is the cached copy and not a fresh download.
                if (!myCaptureFile.exists()){//文件不存在再保存，已有文件直接使用
                    // The Pic folder must already exist, since nothing here creates it. Otherwise
                    // an IOException is raised and the error toast is shown.
                    myCaptureFile.createNewFile();
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                    bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();
                    bos.close();
                }
                //图片对象
                WXImageObject imgObj = new WXImageObject();

                //设置图片地址
                imgObj.setImagePath(path+strPicName);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                //设置缩略图
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 266, true);
                msg.thumbData = OAclass.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Gives each request a transaction id of "img" followed by the current millisecond
                // count.
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = type;

                api.sendReq(req);
            } catch (IOException e) {
                oaHelper.TOShow(Share.this,"分享错误，请稍后再试！");
                Log.e(TAG,"saveFile: 保存文件错误："+ e.getMessage());
                e.printStackTrace();
            }catch (Exception e){
                oaHelper.TOShow(Share.this,"分享错误，请稍后再试");
                Log.e(TAG,"saveFile: 保存文件错误："+ e.getMessage());
                e.printStackTrace();
            }
        }
        });
    }


    /**
     * Picks the byte-count method by API level. Only the oldest branch computes it by hand: a
     * 100×200 bitmap with 400 bytes per row gives 400 × 200 = 80000.
     */
    public static int getBitmapSize(Bitmap bitmap){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
            // API 19
            return bitmap.getAllocationByteCount();
        }
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1){
            // API 12
            return bitmap.getByteCount();
        }
        // 在低版本中用一行的字节x高度
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 设置支持多种类型分享
     * 把参加构建唯一标识的参数增加一个时间戳
     */
    private String buildTransaction(final String type) {
        // A null type gives the bare timestamp. Otherwise the type is prefixed, as in "img" plus
        // the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }



    //图片横向滚动条------------开始
    private void initBanner() {
        // picNames is still empty when this runs from onCreate, so the banner starts with no
        // images. It is filled later by updateBanner once the server replies.
        List<String> images = new ArrayList<>();

        for (int i = 0; i < picNames.size(); i++) {
            if (Itype == 0){
                // Home image URL: G_share + uid + "_" + pic + ".jpg". For uid 12 and pic "a" that
                // is G_share + "12_a.jpg". Products add a "Pro_" prefix. ShowBanner,
                // updateBanner, onPageSelected and the handler must build the same pattern.
                images.add(OAclass.G_share + OAclass.G_uid +"_"+picNames.get(i)+".jpg");
            }else{
                images.add(OAclass.G_share + "Pro_" + OAclass.G_uid +"_"+picNames.get(i)+".jpg");
            }
        }
        //设置banner样式
        mBanner.setBannerStyle(0);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.ZoomOutSlide);

        // With autoplay off, the 3000 ms delay has no effect unless autoplay is turned on.
        mBanner.isAutoPlay(false);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(0);

        mBanner.setImages(images);
        //开启轮播
        mBanner.start();
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the share name and URL in step with the visible page, using the same
                // pattern and "Pro_" prefix as ShowBanner, so sharing and saving act on the
                // picture the user sees.
                String strPic = OAclass.G_uid+"_"+picNames.get(i)+".jpg";
                if (Itype == 1){
                    strPic = "Pro_" + OAclass.G_uid+"_"+picNames.get(i)+".jpg";
                }
                strPicUrl = OAclass.G_share + strPic;
                strPicName = strPic;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Rebuilds the URL list from picNames with the same pattern as initBanner and replaces the
     * banner's images. The page listener set in initBanner stays in place.
     */
    private void updateBanner(){
        List<String> images = new ArrayList<>();

        for (int i = 0; i < picNames.size(); i++) {
            if (Itype == 0){
                images.add(OAclass.G_share + OAclass.G_uid +"_"+picNames.get(i)+".jpg");
            }else{
                images.add(OAclass.G_share + "Pro_" + OAclass.G_uid +"_"+picNames.get(i)+".jpg");
            }
        }
        mBanner.update(images);
    }

    //region handler回调信息及处理
    private class MyHandler extends Handler {
        public MyHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject temp;
            JSONArray ja;
            Log.e("获取数据",msg.obj.toString());

            if (!isFinishing()){
                oaHelper.WaitDismiss(progressDialog);
            }

            // Only replies with zt "1" change the lists. Any other status shows the server's sm
            // message and keeps the current pictures.
            if (msg.what == OAclass.hd_share){
                temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if(temp.optString("zt").equals("1"))
                    {
                        // All three lists are cleared before they are refilled, so repeated
                        // resumes do not pile up duplicate pictures.
                        picNames.clear();
                        homePics.clear();
                        proPics.clear();
                        ja = oaHelper.Str2JsonList(temp.optString("ls"));
                        if (ja != null){
                            for (int i=0;i<ja.length();i++){
                                // Assumes each array entry parses into an object, because tempjso
                                // is used without a null check.
                                JSONObject tempjso = oaHelper.Str2Json(ja.optString(i));
                                picNames.add(tempjso.optString("pic"));
                                homePics.add(tempjso.optString("pic"));
                                // A default share image is set only while none is chosen, which
                                // means only on the first load. ShowBanner below then shares the
                                // first picture of the tab shown, and page selection changes it.
                                if (strPicUrl.length() < 5){
                                    strPicUrl = OAclass.G_share + OAclass.G_uid + "_" + tempjso.optString("pic") + ".jpg";
                                    strPicName = OAclass.G_uid + "_" + tempjso.optString("pic") + ".jpg";
                                }
                            }
                        }
                        //商品分享内容
                        ja = oaHelper.Str2JsonList(temp.optString("pro"));
                        if (ja != null){
                            for (int i=0;i<ja.length();i++){
                                JSONObject tempjso = oaHelper.Str2Json(ja.optString(i));
                                // Products are identified by their "id" field rather than "pic",
                                // and ShowBanner turns that id into "Pro_" + uid + "_" + id +
                                // ".jpg".
                                proPics.add(tempjso.optString("id"));
                            }
                        }
                        //显示图片
                        ShowBanner();
                    }else{
                        oaHelper.TOShow(Share.this,""+temp.optString("sm"));
                    }
                }
            }
        }
    }
    //endregion
}
