package com.ixvelia.activities;

import App_Code.OAclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixvelia.R;

/**
 * Reads the "action" query parameter from the launching URI into OAclass.G_push_parm. A link
 * without an action leaves it as it was; any other failure is only logged. LaunchAct is always
 * started afterwards.
 */
public class PushHWTranslateAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pushhwtranslate);
        try {
            Intent intent = getIntent();
            String action = intent.getData().getQueryParameter("action");
            Log.e("生成", "获取参数=" + action);
            if (action != null) { OAclass.G_push_parm = action; }
        } catch (Exception e) {
            Log.e("生成", "获取参数错误=" + e.getMessage());
        }
        Intent intent = new Intent(PushHWTranslateAct.this, LaunchAct.class);
        startActivity(intent);
        finish();
    }
}
