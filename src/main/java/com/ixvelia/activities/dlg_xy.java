/*
 * Shows the bundled agreement page in a WebView and reports the user's choice to the caller
 * through the result extra "ty". Agreeing returns 1 at once. Cancelling asks for confirmation
 * through MyDialog and returns 0 only when confirmed. After each page load, the page's body height
 * is passed back into the activity through the JavaScript bridge named App.
 */
package com.ixvelia.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.R;

public class dlg_xy extends Activity {
    @BindView(R.id.wv_xy)
    WebView mWeb;
    @BindView(R.id.tv_cancel)
    TextView mCancel;
    @BindView(R.id.tv_submit)
    TextView mSubmit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_xy);
        //白色状态栏
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        //状态栏深色图标
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        initWeb();
    }

    /**
     * Only these two buttons set a result, so leaving by the back key gives the caller the default
     * cancelled result.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //退出
                MyDialog.show(this, "确定退出系统?", new MyDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        //退出系统
                        Intent i = new Intent(dlg_xy.this, Main.class);
                        Bundle b = new Bundle();
                        b.putInt("ty", 0);//不同意
                        i.putExtras(b);//将数据与intent绑定
                        setResult(RESULT_OK, i);//关键代码，传回数据
                        finish();
                    }
                });
                break;
            case R.id.tv_submit:
                //同意
                Intent i = new Intent(this, Main.class);
                Bundle b = new Bundle();
                b.putInt("ty", 1);//同意
                i.putExtras(b);//将数据与intent绑定
                setResult(RESULT_OK, i);//关键代码，传回数据
                finish();
                break;
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWeb() {
        // Loads the agreement from the app's assets folder.
        mWeb.loadUrl("file:////android_asset/xieyi.html");
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs script in the page that measures the body height and calls resize on the
                // object registered as App.
                mWeb.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }
        });
        // Registers this activity under the name App, the same name the script above calls.
        mWeb.addJavascriptInterface(this, "App");
    }

    /**
     * Target of the App.resize call made after each page load; it receives the body height in CSS
     * pixels as a float.
     */
    @JavascriptInterface
    public void resize(float height) {

    }
}
