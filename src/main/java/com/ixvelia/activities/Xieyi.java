/*
 * Shows the page at G_url + "/Pub/xieyi.html" in a WebView and sizes the view to fit its content.
 * When a page finishes loading, injected JavaScript reports the body height through the "App"
 * bridge to resize, which turns CSS pixels into device pixels; onResume first applies a stored
 * global height.
 */
package com.ixvelia.activities;

import App_Code.OAclass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.R;

public class Xieyi extends Activity {

	@BindView(R.id.wv_web) WebView mWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_xieyi);
		StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
		StatusBarUtil.setLightMode(this);
		ButterKnife.bind(this);
		initWeb();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Applies the stored height on every resume; the page's own report replaces it after
		// loading.
		resize(OAclass.G_height);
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
		String strUrl = OAclass.G_url + "/Pub/xieyi.html";
		if (strUrl.length() > 0) {
			mWeb.loadUrl(strUrl);
			mWeb.getSettings().setJavaScriptEnabled(true);
			mWeb.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					// Runs in the loaded page and calls back into resize through the bridge added
					// below.
					mWeb.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
					super.onPageFinished(view, url);
				}
			});
			// Exposes this activity as "App"; the page can call only its @JavascriptInterface
			// methods, such as resize.
			mWeb.addJavascriptInterface(this, "App");
		}
	}

	@JavascriptInterface
	public void resize(final float height) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mWeb.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
			}
		});
	}
}
