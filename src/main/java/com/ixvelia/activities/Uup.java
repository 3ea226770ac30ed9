/*
 * Runs the self-service upgrade screen: it loads the user's upgrade info from the server, lets the
 * user pick a level and a referrer, and submits an upgrade paid with a payment password. Every
 * request goes through HttpData with its own message code, and MyHandler, on the main looper,
 * routes each reply by msg.what: hd_uup for the info, hd_uup+2 for the submit and hd_uup+3 for the
 * history. The password comes from dlg_p2 (request hd_uup+5) and the referrer from dlg_tjset
 * (request hd_uup+1), both through onActivityResult. The click handler, the result callback and
 * the handler share upgradeLevel, canUpgrade, payPassword, upgradeList and progressDialog.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;
import App_Code.c_UUP;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.UupAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Uup extends Activity {

	@BindView(R.id.rg) RadioGroup mRG;
	@BindView(R.id.rb_ty1) RadioButton mTY1;
	@BindView(R.id.rb_ty2) RadioButton mTY2;
	@BindView(R.id.rb_ty3) RadioButton mTY3;
	@BindView(R.id.tv_uid) TextView mUID;
	@BindView(R.id.tv_tj) TextView mTJ;
	@BindView(R.id.bt_submit) Button mSubmit;
	@BindView(R.id.tv_settj) TextView mSETTJ;
	@BindView(R.id.tv_apv) TextView mAPV;
	@BindView(R.id.tv_pv) TextView mPV;
	@BindView(R.id.et_sm) EditText mSM;
	@BindView(R.id.ll_nodata) LinearLayout mNoData;
	@BindView(R.id.ll_sq) LinearLayout mSQ;
	@BindView(R.id.lv_list) ListView mList;
	@BindView(R.id.tv_title) TextView mTITLE;
	/**
	 * The application context cast to Location; it is passed to every HttpData call and to the
	 * adapter.
	 */
	Location location;
	MyHandler mHandler;
	OAclass oaHelper = new OAclass();
	/**
	 * Replaced on every request; the handler dismisses whichever dialog is current when a reply
	 * arrives.
	 */
	private Dialog progressDialog;
	/**
	 * Empty until dlg_p2 returns a password, and emptied again by the submit reply, so each later
	 * submission asks for it anew.
	 */
	String payPassword = "";
	/**
	 * Filled only by the history reply and shown through mAdapter.
	 */
	List<c_UUP> upgradeList = new ArrayList<>();
	UupAdapter mAdapter;
	/**
	 * 0 means nothing chosen; submitUpgrade accepts only 10, 20 or 30.
	 */
	int upgradeLevel = 0; //升级的层级别
	/**
	 * Set from the server's "canup" value or the referrer dialog; only 1 enables the submit
	 * button.
	 */
	int canUpgrade = 0;   //是否可以升级

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_uup);
		StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
		StatusBarUtil.setLightMode(this);
		ButterKnife.bind(this);
		location = (Location) getApplicationContext();
		// Bound to the main looper so handleMessage can update views directly.
		mHandler = new MyHandler(Looper.getMainLooper()); //初始化Handler
		mUID.setText(String.valueOf(OAclass.G_uid));
		mAdapter = new UupAdapter(this, upgradeList, location);
		mList.setAdapter(mAdapter);
		// Kept disabled until an info reply or the referrer dialog reports canup 1.
		mSubmit.setEnabled(false);
		progressDialog = oaHelper.WaitDialog(Uup.this);
		// The info request uses code hd_uup, and the dialog stays up until its reply is handled.
		progressDialog.show();
		// 访问服务器取数据
		new HttpData(location).GetData(OAclass.hd_uup, "User.aspx", "T", "upinfo", mHandler);
	}
	
	/**
	 * Both the radio buttons and their surrounding rows are bound here, so a tap on either one
	 * selects the same level.
	 */
	@OnClick({R.id.rb_1, R.id.rb_0, R.id.bt_submit, R.id.iv_back, R.id.ll_rb_ty1,R.id.ll_rb_ty2,
			R.id.ll_rb_ty3, R.id.tv_settj})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				onBackPressed();
				break;
			// Switches back to the application panel without reloading anything.
			case R.id.rb_0: //自助升级
				mTITLE.setText("自助升级");
				mSQ.setVisibility(View.VISIBLE);
				mList.setVisibility(View.GONE);
				mNoData.setVisibility(View.GONE);
				break;
			case R.id.rb_1: //升级流水
				mTITLE.setText("升级记录");
				mSQ.setVisibility(View.GONE);
				mList.setVisibility(View.VISIBLE);
				mNoData.setVisibility(View.GONE);
				// The history reply appends to the list, so it is cleared first to avoid
				// duplicates on repeated taps, and the list is told before it is laid out again.
				upgradeList.clear();
				mAdapter.notifyDataSetChanged();
				DataLS();
				break;
			// Mapping: rb_ty1 gives 10, rb_ty2 gives 30 and rb_ty3 gives 20; checking the radio
			// keeps a row tap and the button's state in step.
			case R.id.rb_ty1:
			case R.id.ll_rb_ty1:
				upgradeLevel = 10;
				mRG.check(R.id.rb_ty1);
				break;
			case R.id.rb_ty2:
			case R.id.ll_rb_ty2:
				upgradeLevel = 30;
				mRG.check(R.id.rb_ty2);
				break;
			case R.id.rb_ty3:
			case R.id.ll_rb_ty3:
				upgradeLevel = 20;
				mRG.check(R.id.rb_ty3);
				break;
			case R.id.tv_settj: //设置推荐人
				// The request code hd_uup+1 is what onActivityResult uses to recognise the
				// referrer result.
				startActivityForResult(new Intent(this, dlg_tjset.class), OAclass.hd_uup + 1);
				break;
			case R.id.bt_submit: //提交升级申请
				// Fewer than 3 characters means no password is held: with "" the dialog opens with
				// ty 5, and its result (hd_uup+5) calls submitUpgrade itself, so a single tap
				// covers both steps.
				if (payPassword.length() < 3) {
					Intent intent = new Intent(this, dlg_p2.class);
					// 告诉dlg_p2页面是什么动作（在升级界面输出支付密码）
					intent.putExtra("ty", 5);
					startActivityForResult(intent, OAclass.hd_uup + 5);
				} else {
					submitUpgrade();
				}
				break;
		}
	}

	/**
	 * Fetches the upgrade history ("uplist"); the reply comes back under hd_uup+3 and is appended
	 * to upgradeList.
	 */
	private void DataLS() { //流水
		progressDialog = oaHelper.WaitDialog(Uup.this);
		progressDialog.show();
		// 访问服务器取数据
		new HttpData(location).GetData(OAclass.hd_uup + 3, "User.aspx", "T", "uplist", mHandler);
	}

	/**
	 * Checks run in order and the first failure shows a toast and sends nothing; e.g. level 20
	 * with a 250-character remark gets the remark message. When all pass, it posts T=upok, p2, ty
	 * and sm, and the reply arrives as hd_uup+2.
	 */
	private void submitUpgrade() { // 提交升级
		String strSM = mSM.getText().toString();
		if (upgradeLevel != 10 && upgradeLevel != 20 && upgradeLevel != 30) {
			oaHelper.TOShow(this, "请选择升级级别");
		} else if (strSM.length() > 200) {
			oaHelper.TOShow(this, "备注信息不能超过200个字符");
		} else if (canUpgrade != 1) {
			oaHelper.TOShow(this, "暂时无法升级");
		} else { // 一切正常就提交数据
			progressDialog = oaHelper.WaitDialog(Uup.this);
			progressDialog.show();
			// 访问服务器取数据
			List<c_Http> ls = new ArrayList<c_Http>();
			ls.add(new c_Http("T", "upok"));
			ls.add(new c_Http("p2", payPassword));
			ls.add(new c_Http("ty", String.valueOf(upgradeLevel)));
			ls.add(new c_Http("sm", strSM));
			new HttpData(location).GetData(OAclass.hd_uup + 2, "User.aspx", ls, mHandler);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without a data intent are ignored entirely, including the super call.
		if (null != data) {
			if (resultCode == RESULT_OK) {
				// Shows the referrer as "tj|tjniname"; a missing "canup" counts as 0, and any
				// value other than 0 or 1 leaves the button as it was.
				if (requestCode == OAclass.hd_uup + 1) { // 获取设置推荐人弹框返回的结果
					Bundle bundle = data.getExtras();
					mTJ.setText(bundle.getString("tj") + "|" + bundle.getString("tjniname"));
					canUpgrade = bundle.getInt("canup", 0);
					if (0 == canUpgrade) {
						mSubmit.setEnabled(false);
					}
					if (1 == canUpgrade) {
						mSubmit.setEnabled(true);
					}
				}
				// Only a password longer than 2 characters triggers the submit, which matches
				// dlg_p2's own 3–50 check.
				if (requestCode == OAclass.hd_uup + 5) { //获取当前升级界面输入的支付密码
					payPassword = data.getExtras().getString("p2");
					if (payPassword.length() > 2) {
						submitUpgrade();
					}
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Each branch parses msg.obj as JSON; "zt" equal to "1" means success, otherwise the server's
	 * "sm" text is shown as a toast.
	 */
	private class MyHandler extends Handler {
		public MyHandler(Looper L) {
			super(L);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.e("获取数据", msg.obj.toString());
			JSONObject temp;
			// The dialog is dismissed only while the activity is not finishing.
			if (!isFinishing()) {
				oaHelper.WaitDismiss(progressDialog);
			}
			if (msg.what == OAclass.hd_uup) { //初始化
				temp = oaHelper.Str2Json(msg.obj.toString());
				if (null != temp) {
					if (temp.optString("zt").equals("1")) {
						mAPV.setText(temp.optString("apv"));
						mPV.setText(temp.optString("pv"));
						mTJ.setText(temp.optString("tj") + "|" + temp.optString("tjniname"));
						canUpgrade = temp.optInt("canup", 0);
						if (0 == canUpgrade) {
							mSubmit.setEnabled(false);
						}
						if (1 == canUpgrade) {
							mSubmit.setEnabled(true);
						}
					} else {
						oaHelper.TOShow(Uup.this, "" + temp.optString("sm"));
					}

				}
			}
			if (msg.what == OAclass.hd_uup + 2) { //submitUpgrade()提交升级后的返回
				// Cleared before the reply is parsed, so a failed or unparsable reply also forgets
				// the password.
				payPassword = "";
				temp = oaHelper.Str2Json(msg.obj.toString());
				if (null != temp) {
					if (temp.optString("zt").equals("1")) {
						mAPV.setText(temp.optString("apv"));
						mPV.setText(temp.optString("pv"));
						mSM.setText("");
						oaHelper.TOShow(Uup.this, "升级完成");
					} else {
						oaHelper.TOShow(Uup.this, "" + temp.optString("sm"));
					}

				}
			}
			if (msg.what == OAclass.hd_uup + 3) { //返回流水信息并处理的界面
				temp = oaHelper.Str2Json(msg.obj.toString());
				if (null != temp) {
					if (temp.optString("zt").equals("1")) {
						// "ls" holds a JSON array in string form; each element becomes a c_UUP
						// built from id, ftype, ttype, pv, sm and addtime.
						JSONArray ja = oaHelper.Str2JsonList(temp.optString("ls"));
						if (null != ja) {
							for (int i = 0; i < ja.length(); i++) {
								JSONObject tempjso = oaHelper.Str2Json(ja.optString(i));
								upgradeList.add(new c_UUP(tempjso.optInt("id"), tempjso.optString("ftype"), tempjso.optString("ttype"), tempjso.optInt("pv"), tempjso.optString("sm"), tempjso.optString("addtime")));
							}
							mAdapter.notifyDataSetChanged();
						}
						// Judged on the whole list, so when "ls" does not parse the panel still
						// reflects whatever the list already holds.
						if (upgradeList.size() <= 0) {
							mNoData.setVisibility(View.VISIBLE);
						} else {
							mNoData.setVisibility(View.GONE);
						}
					} else {
						oaHelper.TOShow(Uup.this, "" + temp.optString("sm"));
					}

				}
			}
		}
	}
}
