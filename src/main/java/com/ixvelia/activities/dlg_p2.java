/*
 * Collects a payment password for whichever screen started it; the caller passes a "ty" code in
 * the extras. On submit, a password of 3–50 characters is returned under "p2" with RESULT_OK for
 * ty 1, 2, 3 or 5, and the dialog finishes. Cancelling finishes without a result.
 */
package com.ixvelia.activities;

import App_Code.OAclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvelia.Location;
import com.ixvelia.R;

public class dlg_p2 extends Activity {

	@BindView(R.id.et_p2) EditText mP2;
	@BindView(R.id.tv_uid) TextView mUID;
	Location location;
	OAclass oaHelper = new OAclass();
	int TY = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dlg_p2);
		ButterKnife.bind(this);
		location = (Location) getApplicationContext();
		// The caller must supply extras; ty is read once here and used when submitting.
		TY = getIntent().getExtras().getInt("ty");
		mUID.setText(String.valueOf(OAclass.G_uid));
	}
	
	@OnClick({R.id.tv_cancel, R.id.tv_submit, R.id.tv_setp2})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
				onBackPressed();
				break;
			case R.id.tv_setp2: //设置密码
				// Opens the password setup screen without waiting for a result; this dialog stays
				// open behind it.
				Intent intent002 = new Intent(this, PWD.class);
				intent002.putExtra("dty", 1);
				startActivity(intent002);
				break;
			case R.id.tv_submit: //提交支付密码
				String strP2 = mP2.getText().toString();
				// E.g. "ab" (2 characters) is rejected and the dialog stays open for another try.
				if (strP2.length() < 3 || strP2.length() > 50) {
					oaHelper.TOShow(this, "支付密码必须是3-50个字符");
				} else {
					Bundle b = new Bundle();
					b.putString("p2", strP2);
					// The class set on the result intent does not route it; the result always goes
					// to the caller. Any other ty finishes without setResult, so the caller gets
					// RESULT_CANCELED.
					if (TY == 1) {
						Intent i = new Intent(this, Mzz.class);
						i.putExtras(b);
						setResult(RESULT_OK, i);
					}
					if (TY == 2) {
						Intent i = new Intent(this, Mzh.class);
						i.putExtras(b);
						setResult(RESULT_OK, i);
					}
					if (TY == 3) {
						Intent i = new Intent(this, GWCjs.class);
						i.putExtras(b);
						setResult(RESULT_OK, i);
					}
					if (TY == 5) { //返回支付密码给升级界面
						Intent i = new Intent(this, Uup.class);
						i.putExtras(b);
						setResult(RESULT_OK, i);
					}
					finish();
				}
				break;
		}
	}
}
