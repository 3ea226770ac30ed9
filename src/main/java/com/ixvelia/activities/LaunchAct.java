/*
 * Runs the full-screen launch screen: it makes sure six runtime permissions are granted, then
 * derives a device id and counts down five seconds before opening Main. CheckPerms is the hub: it
 * either goes on to OkDothin or asks through EasyPermissions. The denial callback and the return
 * from the settings screen both loop back into CheckPerms. The denials and settingsReturns
 * counters cap those loops, and the app closes once either reaches 5. OkDothin starts the
 * countdown kept in the shared handler and runnable, which onClick, CloseApp and onDestroy cancel.
 */
package com.ixvelia.activities;

import App_Code.OAclass;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvelia.Location;
import com.ixvelia.R;

import java.security.MessageDigest;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class LaunchAct extends Activity implements EasyPermissions.PermissionCallbacks{
    /**
     * Application object cast in onCreate; here it is used only for initQX once every permission
     * is in place.
     */
    Location location;
    @BindView(R.id.tv_info)     TextView mInfo;
    @BindView(R.id.iv_bg)       ImageView mPic;
    int countdown=5;//用于显示的倒数时间，达到0时即跳转
    int settingsReturns=1;//从授权设置回来的计数器，达到5时退出
    int denials=1;//拒绝授权的计数器，达到5时退出
    String TAG="启动页";
    OAclass oaHelper=new OAclass();
    /**
     * All six are checked and requested together; onPermissionsGranted compares the granted count
     * with this array's length, so every one must be granted before the countdown starts.
     */
    String[] perms={Manifest.permission.CAMERA,//照相机
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//读写手机存储
            Manifest.permission.ACCESS_FINE_LOCATION,//读取GPS及定位
            Manifest.permission.ACCESS_COARSE_LOCATION,//读取基站及定位
            Manifest.permission.RECORD_AUDIO,//麦克风授权
            Manifest.permission.READ_PHONE_STATE};//手机识别号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which is why window setup
        // comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_launch);
        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        ButterKnife.bind(this);//自动初始化所有有@BindView的组件
        location=(Location) getApplicationContext();
        // Starts the whole flow; nothing further happens on screen until permissions resolve.
        CheckPerms();//检查权限
    }

    @Override
    protected void onDestroy() {
        // Without this, a pending tick could still start Main after this screen is gone.
        handler.removeCallbacks(runnable);//离开启动页时关闭计数器
        super.onDestroy();
    }

    @OnClick(R.id.tv_info)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_info:
                // countdown starts at 5 and drops on the first tick, so a value below 5 means
                // permissions were granted and the countdown is running; before that the tap only
                // reaches onBackPressed.
                if(countdown<5){//停止计数器，直接跳至主页
                    handler.removeCallbacks(runnable);
                    startActivity(new Intent(LaunchAct.this, Main.class));
                    finish();
                }
                onBackPressed();
                break;
            default:
                break;
        }
    }

//------------------------------------------------------------------------------------------------------
//---------------------------------------以下是 动态权限解决方案 (EasyPermissions)---------------------------------------
//------------------------------------------------------------------------------------------------------

    private String SimGetId() {//获取SIM卡序列号，没有权限时返回固定值
        String IdSim="";
        // Without READ_PHONE_STATE a fixed string stands in for the SIM serial, so a device id can
        // still be built.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            IdSim = "123456";
        } else {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            IdSim = tm.getSimSerialNumber();
        }
        return IdSim;
    }

    private void initId(){
        // The Android ID and the SIM part are concatenated, hashed and stored in the static
        // OAclass.G_drvid for other code to read.
        String strAnId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String SimId = SimGetId();
        OAclass.G_drvid =md5(strAnId+SimId);
    }

    /**
     * Hex-encodes the MD5 digest of str's bytes in the platform default charset, so 16 digest
     * bytes give 32 lowercase hex characters; returns an empty string if MD5 is unavailable.
     */
    public  String md5(String str) {//进行MD5处理,生成设备串号
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        md5.update(str.getBytes());
        byte[] md5Bytes = md5.digest();
        StringBuilder hexValue = new StringBuilder();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking turns the signed byte into 0..255, e.g. byte -1 becomes 255 and prints as
            // "ff" rather than a negative number.
            int val = ((int) md5Bytes[i]) & 0xff;
            // Pads small values so every byte takes two characters: 10 becomes "0a", not "a".
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    private void CloseApp() {
        Log.e("关闭App","666");
        // Stopped first so the countdown cannot open Main while the app is closing.
        handler.removeCallbacks(runnable);//关闭计数器
        // Above ECLAIR_MR1 the home screen is brought forward and the process ended with
        // System.exit; older levels use ActivityManager.restartPackage instead.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            System.exit(0);
        }else {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            am.restartPackage(getPackageName());
        }
    }

    private void OkDothin(){//所需的权限已全部获取
        Log.e("权限检查","权限AllOk下一步");
        // initQX runs only after all permissions are granted.
        location.initQX();//初始化放到跟权限有关的初始化后面
        initId();
        // The first tick comes one second after permissions are confirmed.
        handler.postDelayed(runnable, 1000);//启动倒数显示
    }

    private void CheckPerms(){
        // Checked first, so every loop back from a denial or from the settings screen stops here
        // once either counter reaches 5.
        if(settingsReturns>=5||denials>=5){
            Log.e("权限检查","检查超过次数退出：Ics="+settingsReturns+"，Ics1="+denials);
            CloseApp();
            return;
        }
        if(EasyPermissions.hasPermissions(this, perms)){
            //已经打开权限
            OkDothin();
            Log.e("权限检查","权限全部通过");
        }else{//没有打开相关权限、申请权限
            Log.e("权限检查","没有通过");
            // The request code is offset from OAclass.hd_launch; the rationale text, button labels
            // and theme set up the dialog EasyPermissions uses when it explains the request.
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, OAclass.hd_launch+1, perms)
                    .setRationale("需要权限才能正常使用")
                    .setPositiveButtonText("确定")
                    .setNegativeButtonText("取消")
                    .setTheme(R.style.MyMiddleDialogStyle)
                    .build());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which reports it through the granted and
        // denied callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {//权限申请通过后自动执行的方法、list是已经通过的列表
        String str="";
        for(int i=0;i<list.size();i++){
            str+="*"+list.get(i);
        }
        Log.e("权限检查","权限开通成功，返回代码："+requestCode+"，返回权限数组大小："+list.size()+"，检查权限数组大小："+perms.length+"，列表："+str);
        // The countdown starts here only when this callback lists all six permissions; a partial
        // grant starts nothing.
        if(list.size()==perms.length)OkDothin();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        StringBuffer sb=new StringBuffer();
        for(String str:perms){
            String str1="";
            // Each denied permission is mapped to a readable label; one outside this set adds an
            // empty line.
            if(str.indexOf("permission.CAMERA")>-1)str1="摄像头";
            if(str.indexOf("permission.WRITE_EXTERNAL_STORAGE")>-1)str1="访问SD卡";
            if(str.indexOf("permission.ACCESS_FINE_LOCATION")>-1)str1="读取GPS";
            if(str.indexOf("permission.ACCESS_COARSE_LOCATION")>-1)str1="读取位置";
            if(str.indexOf("permission.RECORD_AUDIO")>-1)str1="使用麦克风";
            if(str.indexOf("permission.READ_PHONE_STATE")>-1)str1="访问SIM卡";
            sb.append(str1);
            sb.append("\n");
        }
        Log.e("权限检查","拒绝权限："+requestCode+"，"+sb.toString());
        // The settings screen's result returns through onActivityResult with
        // DEFAULT_SETTINGS_REQ_CODE, which checks again; asking before that would be refused at once.
        if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)){//权限授权失败，且用户勾选了不再提醒
            // The dialog text begins with the request code, followed by the labels built above.
            new AppSettingsDialog.Builder(this).
                setRationale(requestCode+"此功能需要：\n"+sb+"的权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        }else{
            //继续检查权限，以便最终运行;
            CheckPerms();
        }
        // Incremented after CheckPerms, so a check made here sees the count from before this
        // denial. The fifth denial is the one that closes the app.
        denials++;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("权限检查","最后返回：requestCode："+String.valueOf(requestCode)+"，resultCode："+resultCode);
        // Only a return from the settings screen opened by AppSettingsDialog triggers a recheck;
        // other results are just logged.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE){
            CheckPerms();
            // Incremented after the check, as with denials: a return sees the count from before
            // it, so the fifth return closes the app.
            settingsReturns++;
        }
    }

    //------------------------------------------------------------------------------------------------------
//--------------------------------------------计数器 & 跳转---------------------------------------------
//------------------------------------------------------------------------------------------------------
    private Handler handler = new Handler();
    /**
     * Each run shows the current count, decrements it and reposts itself a second later; from 5 it
     * shows 5, 4, 3, 2, 1 and opens Main on the fifth run, about five seconds after OkDothin.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mInfo.setText(String.valueOf(countdown) + "秒内跳转");
            countdown--;
            if(countdown<=0){//停止计数器，跳至主页
                handler.removeCallbacks(runnable);
                // finish removes the launch screen so Back from Main does not return to it.
                startActivity(new Intent(LaunchAct.this, Main.class));
                finish();
            }else{
                handler.postDelayed(this, 1000);
            }
        }
    };
}
