/*
 * Loads a per-order signing page in a WebView and watches its HTML for a success marker. After
 * each page load, injected JavaScript passes the whole document markup to the HTMLOUT bridge. The
 * first markup containing SUCCESS sets isOk and opens a confirmation dialog on the UI thread.
 * Confirming ends the screen with RESULT_OK.
 */
package com.ixvelia.activities;

import App_Code.OAclass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;
import com.ixvelia.Location;
import com.ixvelia.R;

public class MBbankSign extends Activity {
 
    @BindView(R.id.wv_web)
    WebView mWeb;

    OAclass oaHelper = new OAclass();
    String strUrl = "";
    /**
     * Set once the success dialog is shown, so later loads whose markup still contains SUCCESS do
     * not open another.
     */
    boolean isOk = false;
    Location location;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mbbanksign);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        
        location = ((Location)getApplicationContext());
        isOk = false;

        //URl
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // The orderno extra becomes the page name under the MBsign path, with .html added.
            // With no extras, strUrl stays empty and initWeb loads nothing.
            strUrl = "https://pay.example/app/MBsign/" + bundle.getString("orderno")+".html";
        }

        initWeb();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWeb(){
        if(strUrl.length() > 0){
            mWeb.getSettings().setJavaScriptEnabled(true);
            // JavaScript is enabled first because the markup hand-off injected on page finish is
            // itself a javascript: URL.
            mWeb.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
            mWeb.setWebViewClient(new WebViewClient()
            {
                @Override
                public void onPageFinished(WebView view, String url)
                {
                    // 执行完毕的动作
                    mWeb.loadUrl("javascript:HTMLOUT.processHTML(document.documentElement.outerHTML);");
                }
            });
            mWeb.loadUrl(strUrl);
        }
    }

      class MyJavaScriptInterface
        {
            @JavascriptInterface
            public void processHTML(String html)
            {
                Log.v("银联签名", "返回内容:"+html);

                // A plain substring test on the whole markup, so SUCCESS anywhere in the page
                // counts.
                if(html.indexOf("SUCCESS") > -1 && !isOk){
                    isOk = true;
                    // The page calls in on the WebView's own thread; the dialog is made on the UI thread.
                    runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    new SYDialog.Builder(MBbankSign.this)
                     .setTitle("开通成功")
                     .setContent("您已经开通了快捷支付！")
                     .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                        Intent mIntent = new Intent(MBbankSign.this,MBBankAdd.class);
                        // The result intent carries no extras; RESULT_OK is the signal passed
                        // back.
                        setResult(RESULT_OK, mIntent);
                        finish();
                     }
                    }).show();
                    }
                    });
                }
            }
        }


        //js控制界面高度
        @JavascriptInterface
        public void resize(final float height)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Sets the WebView to full screen width and scales the given height by display
                    // density. A height of 300 on a density-2 screen becomes 600 pixels, with any
                    // fraction dropped by the int cast.
                    mWeb.setLayoutParams(new LinearLayout.LayoutParams(
                            getResources().getDisplayMetrics().widthPixels,
                            (int) (height * getResources().getDisplayMetrics().density)));
                }
            });
        }
}
