// Stand-in for the zxing scanner screen (com.google.zxing.activity), which no registry here serves: only the members this app calls.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * There is no camera to scan with: the screen closes at once with RESULT_CANCELED, unless the
 * intent that started it already carries a scan in the extra "qr_scan_result", which it then
 * returns with RESULT_OK.
 */
public class CaptureActivity extends Activity {

    public static final String EXTRA_SCAN_RESULT = "qr_scan_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scan = getIntent().getStringExtra(EXTRA_SCAN_RESULT);
        if (scan != null) {
            Intent data = new Intent();
            data.putExtra(EXTRA_SCAN_RESULT, scan);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
