/*
 * Shows a payment screen with the amount and name from the starting intent, the global user id,
 * and a QR image built from the intent's ewm text. The QR bitmap is encoded on a worker thread and
 * handed back through a main-looper Handler, which is the only code that sets the ImageView. The
 * back button closes the screen.
 */
package com.ixvelia.activities;

import App_Code.OAclass;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;

public class MBPay extends Activity {

    
    @BindView(R.id.tv_mm)
    TextView mMM;

    @BindView(R.id.tv_uid)
    TextView mUID;

    @BindView(R.id.tv_name)
    TextView mNAME;

    @BindView(R.id.iv_ewm)
    ImageView mEWM;

    Location location;
    OAclass oaHelper = new OAclass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mbpay);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        
        location = ((Location)getApplicationContext());

        Bundle bundle = getIntent().getExtras();
        final String strMM = bundle.getString("mm");
        String strName = bundle.getString("name");
        final String strEWM = bundle.getString("ewm");

        // With mm = 12.50 the label reads ¥ 12.50; the text is shown exactly as passed.
        mMM.setText("¥ " + strMM);
        mUID.setText(String.valueOf(OAclass.G_uid));
        mNAME.setText(strName);

        // Only an ewm value longer than five characters is encoded; otherwise the image view keeps
        // whatever the layout gives it.
        if(strEWM.length() > 5){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The 500-pixel QR encode runs off the main thread. The handler field is
                    // already set at this point because field initializers run before onCreate.
                    Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(strEWM, 500);
                    Message msg = handler.obtainMessage();
                    msg.obj = bitmap;
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }



    /**
     * Bound to the main looper, so setImageBitmap runs on the UI thread whichever thread sent the
     * message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            Bitmap bitmap = (Bitmap) msg.obj;
            mEWM.setImageBitmap(bitmap);
        }

    };

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
