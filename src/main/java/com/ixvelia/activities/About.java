/*
 * Shows the app's about screen: it fills the version label from the application object and routes
 * taps on back, the upgrade check and the phone number.
 */
package com.ixvelia.activities;

import App_Code.OAclass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tencent.bugly.beta.Beta;
import com.ixvelia.Location;
import com.ixvelia.R;

public class About extends Activity {
    @BindView(R.id.tv_bb) TextView tvBB;

    Location location;
    OAclass oaHelper = new OAclass();

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        StatusBarUtil.setColor(About.this, Color.parseColor("#ffffff"),0);
        StatusBarUtil.setLightMode(About.this);
        ButterKnife.bind(About.this);
        // The application context is cast to Location, so the app must run with Location as its
        // Application class or this cast throws.
        location=(Location)getApplicationContext();
        tvBB.setText(location.getVersionName());
    }

    @OnClick({R.id.iv_back,R.id.tv_phone,R.id.tv_update})
    public void  onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_update:
                // Asks the Bugly Beta module for an upgrade check when the user taps the update
                // row.
                Beta.checkUpgrade(true,false);
                break;
            case R.id.tv_phone:
                Intent i = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills the dialer with this fixed number, and the user still
                // places the call, so no call permission is needed.
                i.setData(Uri.parse("tel:4000000000"));
                startActivity(i);
                break;
            default:break;
        }
    }
}
