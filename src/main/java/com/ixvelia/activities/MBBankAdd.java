/*
 * Walks a user through adding a bank card and confirming a payment across three panels: card
 * number entry, cardholder details, and SMS code entry. Each step posts a comma-joined request to
 * mm.aspx through HttpData. MyHandler then picks the next panel from the request code in msg.what
 * and from the reply's zt, ty and issign fields. The order number, SMS id and mobile taken from
 * replies are kept in fields and reused by the final mbbank3 request, so that request depends on
 * an earlier reply having filled them. A Baidu OCR camera scan can fill the card number, and a
 * signing screen (MBbankSign) may be inserted before the SMS step. Passing a bankno extra skips
 * panel one by sending the card request at once.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.RecognizeService;
import com.ixvelia.utils.FileUtil;

import org.json.JSONObject;
import org.xutils.x;

public class MBBankAdd extends Activity{
    /**
     * Helper used for wait dialogs, toasts, JSON parsing, number conversion and the client IP
     * throughout the flow.
     */
    OAclass oaHelper = new OAclass();
    Location location;
    @BindView(R.id.ll_l1)
    LinearLayout mLL1;     //输入银行卡号
    @BindView(R.id.ll_l2)
    LinearLayout mLL2;     //输入卡信息
    @BindView(R.id.ll_l3)
    LinearLayout mLL3;     //输入短信验证码
    @BindView(R.id.ll_xyk)
    LinearLayout mXYK;     //信用卡 cvv
    @BindView(R.id.ll_xyk1)
    LinearLayout mXYK1;     //信用卡 exd

     @BindView(R.id.tv_send)
    TextView mSend;  //发送短信验证码

    @BindView(R.id.et_bankno)
    EditText mETBankNo; //输入银行卡号
    @BindView(R.id.tv_title)
    TextView mTITLE;

    //第二部分
    @BindView(R.id.et_truename)
    EditText etTruename;
    @BindView(R.id.et_no)
    EditText etNo;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_cvv)
    EditText etCvv;
    @BindView(R.id.et_exd)
    EditText etExd;

   // 第三部分
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_bankname)
    TextView tvBankName;
    @BindView(R.id.tv_banktype)
    TextView tvBankType;
    @BindView(R.id.tv_bankno)
    TextView tvBankNo;
    @BindView(R.id.tv_mm)
    TextView tvMM;

    String oname = "";
    double amount = 0;
    /**
     * Card number with spaces removed, set from the bankno extra or from panel one, and reused by
     * every mbbank1 and mbbank2 request.
     */
    String strBankNo = "";
    /**
     * These three stay empty until a server reply carries them; mbbank3 sends the order number and
     * SMS id back, and the SMS panel masks the mobile.
     */
    String strSMSid = "";
    String strOrderNo = "";
    String strMobile = ""; //手机号码
    /**
     * Taken from the reply's type field; submitCardInfo demands CVV and expiry only when it is 2.
     */
    int CarType = 0;
    /**
     * Reassigned on every request, so the handler dismisses whichever dialog was shown last.
     */
    private Dialog progressDialog;
    MyHandler mHandler;

    /**
     * Set only by the OCR token callback, which arrives asynchronously; checkTokenStatus reads it
     * before allowing a scan.
     */
    boolean hasGotToken = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mbbankadd);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"),0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        location = ((Location)getApplicationContext());
        // Built on the main looper so reply handling can update views directly.
        mHandler = new MyHandler(Looper.getMainLooper());

        // Starts the OCR token request at once; scanning stays blocked until its callback sets
        // hasGotToken.
        initAccessTokenWithAkSk();

        Bundle extras = getIntent().getExtras();
        strBankNo = "";
        oname = "";
        amount = 0;
        if (extras != null) {
            strBankNo = oaHelper.obj2str(extras.getString("bankno"));
            oname = extras.getString("oname");
            amount = oaHelper.obj2double(extras.getString("mm"));
            tvMM.setText("¥" + oaHelper.format2(amount) + "元");
        }

        // Always starts on the card number panel; server replies decide which panel comes next.
        mLL1.setVisibility(View.VISIBLE);
        mLL2.setVisibility(View.GONE);
        mLL3.setVisibility(View.GONE);

        // With a card number passed in, the same mbbank1 request that panel one sends goes out
        // immediately with isok 0.
        if(!strBankNo.equals("")){
            //请求签约
            mTITLE.setText("确认支付");
            progressDialog = oaHelper.WaitDialog(this);
            progressDialog.show();
            new HttpData(location).GetData(OAclass.hd_mbbankadd,"mm.aspx","T,bankno,oname,mm,ip,isok","mbbank1," + strBankNo + "," + oname + "," + amount + "," + oaHelper.GetIP(this) + ",0",mHandler);
        }else{
            mTITLE.setText("添加新卡号");
        }

    }

    /**
     * Each network action shows a wait dialog first and tags its request with a code that
     * MyHandler switches on.
     */
    @OnClick({R.id.iv_back,R.id.tv_send,R.id.tv_submit1,R.id.tv_submit2,R.id.tv_submit3,R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
           case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_send:
                //发送验证码
                progressDialog = oaHelper.WaitDialog(this);
                progressDialog.show();
                // Re-sends mbbank1 under code +1, so its reply takes the withholding branch
                // (countdown or signing) rather than the card-lookup branch.
                new HttpData(location).GetData(OAclass.hd_mbbankadd + 1,"mm.aspx","T,bankno,oname,mm,ip,isok","mbbank1," + strBankNo + "," + oname + "," + amount + "," + oaHelper.GetIP(this) + ",0",mHandler);
                break;
            case R.id.tv_submit1:
                // The length check runs before inner spaces are removed, so "1 2 3" passes with 5
                // characters but sends "123".
                if (mETBankNo.getText().toString().trim().length() < 5) {
                    oaHelper.TOShow(this, "请填写银行卡号码");
                    return;
                }

                strBankNo = mETBankNo.getText().toString().trim().replaceAll(" ","");
                progressDialog = oaHelper.WaitDialog(this);
                progressDialog.show();
                new HttpData(location).GetData(OAclass.hd_mbbankadd,"mm.aspx","T,bankno,oname,mm,ip,isok","mbbank1," + strBankNo + "," + oname + "," + amount + "," + oaHelper.GetIP(this) + ",0",mHandler);
                break;
            case R.id.tv_submit2:
                 //提交身份信息
                submitCardInfo();
                break;
            case R.id.tv_submit3:
                //提交代扣签约
                 if (etCode.getText().toString().trim().length() < 4) {
                    oaHelper.TOShow(this, "请填写验证码");
                    return;
                }

                progressDialog = oaHelper.WaitDialog(this);
                progressDialog.show();
                // Sends the order number and SMS id saved from an earlier reply; its reply, under
                // code +2, closes the activity on success.
                new HttpData(location).GetData(OAclass.hd_mbbankadd + 2,"mm.aspx","T,oname,orderno,smsid,code","mbbank3," + oname + "," + strOrderNo + "," + strSMSid + "," + etCode.getText().toString().trim(),mHandler);
                break;
            case R.id.iv_scan:
                // Opens the OCR camera in bank-card mode, writing the photo to the FileUtil save
                // file, which onActivityResult reads back under code +5.
                if (checkTokenStatus()) {
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                            CameraActivity.CONTENT_TYPE_BANK_CARD);
                    startActivityForResult(intent, OAclass.hd_mbbankadd + 5);
                }
                break;
        }
    }

    /**
     * Checks lengths only: name 2 to 20, ID exactly 18, mobile exactly 11, and for credit cards
     * CVV at least 3 and expiry exactly 4. A debit card (CarType 1) passes with empty CVV and
     * expiry, which are then sent as empty fields.
     */
    private void submitCardInfo() {
        String strTruename = etTruename.getText().toString().trim();
        String strNo = etNo.getText().toString().trim();
        strMobile = etMobile.getText().toString().trim();
        String strCvv = etCvv.getText().toString().trim();
        String strExd = etExd.getText().toString().trim();

        if (strTruename.length() < 2 || strTruename.length() > 20) {
            oaHelper.TOShow(this, "开户姓名错误");
            return;
        }
        if (strNo.length() != 18) {
            oaHelper.TOShow(this, "身份证号码错误");
            return;
        }
        if (strMobile.length() != 11) {
            oaHelper.TOShow(this, "手机号码错误");
            return;
        }
        if (CarType == 2) {
            if (strCvv.length() < 3) {
                oaHelper.TOShow(this, "信用卡必须输入安全码");
                return;
            }
             if (strExd.length() != 4) {
                oaHelper.TOShow(this, "有效期必须是4位数字：月年 例：0923");
                return;
            }
        }
        progressDialog = oaHelper.WaitDialog(this);
        progressDialog.show();
        // Uses request code +1, sharing the reply branch with the resend button; key names and
        // values are joined in the same order.
        new HttpData(location).GetData(OAclass.hd_mbbankadd + 1,"mm.aspx","T,oname,mm,ip,bankno,truename,no,mobile,cvv,exd","mbbank2," + oname + "," + amount + "," + oaHelper.GetIP(this) + "," + strBankNo + "," + strTruename + "," + strNo + "," + strMobile + "," + strCvv + "," + strExd,mHandler);
    }




    /**
     * Receives every HttpData reply. Each branch parses the JSON and acts only when zt is "1";
     * otherwise it shows the sm text and returns.
     */
    private class MyHandler extends Handler {

        public MyHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is converted with toString before any branch, so every reply must carry a
            // non-null object.
            Log.e("获取数据",msg.obj.toString());
            // Dismisses the last wait dialog unless the activity is already finishing.
            if (!isFinishing()) oaHelper.WaitDismiss(progressDialog);

            if (msg.what == OAclass.hd_mbbankadd) {  //绑卡申请
                // Card type and labels are cleared first, so a failed lookup leaves no earlier
                // card shown.
                CarType = 0;
                tvBankName.setText("");
                tvBankNo.setText("");
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (!temp.optString("zt").equals("1")) {
                        oaHelper.TOShow(MBBankAdd.this, "" + temp.optString("sm"));
                        return;
                    }

                   // ty selects the follow-up: every successful reply shows the details panel, 2
                   // also fills it and opens the signing screen, and 3 replaces it with the SMS
                   // panel.
                   int Ity =  oaHelper.obj2int0(temp.optString("ty"));
                   mTITLE.setText("签约支付");
                   mLL1.setVisibility(View.GONE);
                   mLL2.setVisibility(View.VISIBLE);
                   mLL3.setVisibility(View.GONE);
                   tvBankName.setText(temp.optString("bankname"));
                   CarType = temp.optInt("type"); //1-储蓄 2-信用
                    if (CarType == 1) {
                        //储蓄卡
                        tvBankType.setText("储蓄卡");
                        mXYK.setVisibility(View.GONE);
                        mXYK1.setVisibility(View.GONE);
                    }
                    if (CarType == 2) {
                        //信用
                        tvBankType.setText("信用卡");
                        mXYK.setVisibility(View.VISIBLE);
                        mXYK1.setVisibility(View.VISIBLE);
                    }
                    // Shows the last four digits; 6222021234567890 gives "尾号 7890".
                    tvBankNo.setText("尾号 " + strBankNo.substring(strBankNo.length() - 4));
                    x.image().bind(ivBank, OAclass.G_ad + temp.optString("logo"), location.imageOptions);


                    // Details saved in the reply fill the form before the signing screen opens;
                    // its OK result is handled under code +3.
                    if (Ity == 2) {
                        strOrderNo = temp.optString("orderno");
                        strSMSid = temp.optString("smsid");

                        //跳转认证绑卡页
                        etTruename.setText(temp.optString("truename"));
                        etMobile.setText(temp.optString("mobile"));
                        strMobile = oaHelper.obj2str(temp.optString("mobile"));
                        etNo.setText(temp.optString("no"));
                        tvBankName.setText(temp.optString("bankname"));
                        CarType = temp.optInt("type"); //1-储蓄 2-信用
                        if (CarType == 1) {
                            //储蓄卡
                            tvBankType.setText("储蓄卡");
                            mXYK.setVisibility(View.GONE);
                            mXYK1.setVisibility(View.GONE);
                        }
                        if (CarType == 2) {
                            //信用
                            tvBankType.setText("信用卡");
                            mXYK.setVisibility(View.VISIBLE);
                            mXYK1.setVisibility(View.VISIBLE);
                        }
                        tvBankNo.setText("尾号 " + strBankNo.substring(strBankNo.length() - 4));
                        x.image().bind(ivBank, OAclass.G_ad + temp.optString("logo"), location.imageOptions);

                        Intent intent = new Intent(MBBankAdd.this,MBbankSign.class);
                        intent.putExtra("orderno",strOrderNo);
                        startActivityForResult(intent,OAclass.hd_mbbankadd + 3);  //请求绑卡
                    }

                   if (Ity == 3) {
                       mTITLE.setText("确认支付");
                       strOrderNo = temp.optString("orderno");
                       strSMSid = temp.optString("smsid");
                       strMobile = oaHelper.obj2str(temp.optString("mobile"));

                       mLL1.setVisibility(View.GONE);
                       mLL2.setVisibility(View.GONE);
                       mLL3.setVisibility(View.VISIBLE);
                       // Shows the first three and last two digits; 13812345678 appears as
                       // 138******78.
                       tvMobile.setText(strMobile.substring(0,3) + "******" + strMobile.substring(9));

                       // Removing before posting keeps a single countdown chain running if a reply
                       // arrives more than once.
                       handler.removeCallbacks(runnable);
                       handler.postDelayed(runnable, 1000);
                   }

                }
            }

            // Replies to both the resend button (mbbank1) and the cardholder panel (mbbank2).
            if (msg.what == OAclass.hd_mbbankadd + 1) {  //代扣 请求
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (!temp.optString("zt").equals("1")) {
                        oaHelper.TOShow(MBBankAdd.this, "" + temp.optString("sm"));
                        return;
                    }
                    strOrderNo = temp.optString("orderno");
                    strSMSid = temp.optString("smsid");
                    strMobile = oaHelper.obj2str(temp.optString("mobile"));

                    // When issign is "1", signing comes first and the SMS panel is shown later
                    // from onActivityResult.
                    if (temp.optString("issign").equals("1")) {
                        Intent intent = new Intent(MBBankAdd.this,MBbankSign.class);
                        intent.putExtra("orderno",strOrderNo);
                        startActivityForResult(intent,OAclass.hd_mbbankadd + 3);  //请求绑卡
                        return;
                    }

                    mTITLE.setText("确认支付");
                    mLL1.setVisibility(View.GONE);
                    mLL2.setVisibility(View.GONE);
                    mLL3.setVisibility(View.VISIBLE);
                    tvMobile.setText(strMobile.substring(0,3) + "******" + strMobile.substring(9));

                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1000);
                }
            }

            // Final mbbank3 reply; a reply that fails to parse produces no message at all.
            if (msg.what == OAclass.hd_mbbankadd + 2) {  //添加银行卡
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) {
                        oaHelper.TOShow(MBBankAdd.this, "提交成功");
                        finish();
                    } else {
                        oaHelper.TOShow(MBBankAdd.this, "" + temp.optString("sm"));
                    }
                }
            }

        }
    }


    //识别银行卡信息
    private void initAccessTokenWithAkSk() {
        // Asynchronous: onResult sets hasGotToken, while onError only shows a toast, so scanning
        // stays blocked.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                oaHelper.TOShow(MBBankAdd.this, "AK，SK方式获取token失败");
            }
        }, getApplicationContext(),  "YOUR_API_KEY", "YOUR_SECRET_KEY");

    }

    /**
     * Shows a toast when the flag is false, so callers need only test the returned value.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            oaHelper.TOShow(this, "token还未成功获取");
        }
        return hasGotToken;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored entirely, including an OK from the signing screen.
        if (data == null) {
            return;
        }

       //绑卡页返回
        if (resultCode == RESULT_OK && requestCode == OAclass.hd_mbbankadd + 3) {
           //验证码
            mTITLE.setText("确认支付");
            // After signing succeeds, shows the SMS panel and repeats mbbank1 with isok 1; its
            // reply returns to the base-code branch.
            mLL1.setVisibility(View.GONE);
            mLL2.setVisibility(View.GONE);
            mLL3.setVisibility(View.VISIBLE);
            tvMobile.setText(strMobile.substring(0,3) + "******" + strMobile.substring(9));

            progressDialog = oaHelper.WaitDialog(this);
            progressDialog.show();
            new HttpData(location).GetData(OAclass.hd_mbbankadd,"mm.aspx","T,bankno,oname,mm,ip,isok","mbbank1," + strBankNo + "," + oname + "," + amount + "," + oaHelper.GetIP(this) + ",1",mHandler);
        }


        if (requestCode == OAclass.hd_mbbankadd + 5) {
            if (resultCode == RESULT_OK) {
                RecognizeService.recBankCard(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                        new RecognizeService.ServiceListener() {
                            @Override
                            public void onResult(String result) {
                               //显示识别到的银行卡号
                                if (result.indexOf("卡号：") > -1 && result.indexOf("\n") > -1) {
                                    Log.e("返回银行卡信息", "onResult: " + result);
                                    // Takes the text after the three-character "卡号：" label up to
                                    // the next newline, then drops spaces.
                                    String strNo = result.substring(result.indexOf("卡号：") + 3);
                                    int In = strNo.indexOf("\n");
                                    if (In > -1) strNo = strNo.substring(0,In);
                                    strNo = strNo.replaceAll(" ","");
                                    String strTmp = "";
                                    // Regroups the digits in fours: 6222021234567890123 becomes
                                    // "6222 0212 3456 7890 123". A length that is a multiple of
                                    // four leaves a trailing space, which tv_submit1 trims.
                                    for(int x = 0;x < strNo.length();x++){
                                        strTmp += String.valueOf(strNo.charAt(x));
                                        if((x + 1) % 4 == 0) strTmp += " ";
                                    }
                                    mETBankNo.setText(strTmp);
                                } else {
                                    oaHelper.TOShow(MBBankAdd.this,"无法获取银行卡信息，请手动输入");
                                }
                            }
                        });
            }
        }
    }

    /**
     * Created without a looper argument on the activity's thread; drives the one-second SMS resend
     * countdown.
     */
    private Handler handler = new Handler();
    int countdown = 60;
    /**
     * Each tick lowers countdown and re-posts itself. The button shows 59 down to 0 while
     * disabled; on the tick that reaches -1 it resets to 60 and re-enables, about 61 seconds in
     * all.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown < 0) {
                countdown = 60;
                mSend.setText("获取验证码");
                mSend.setEnabled(true);
                handler.removeCallbacks(runnable);
            } else {
                mSend.setText(countdown + "秒 重试");
                mSend.setEnabled(false);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer posts after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

}
