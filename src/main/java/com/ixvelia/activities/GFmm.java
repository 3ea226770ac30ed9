/*
 * Runs a two-panel screen: one panel submits a request and the other lists past records, and both
 * talk to "mm.aspx" through HttpData. Each request carries a code offset from OAclass.hd_gfmm: +0
 * for the balance info loaded in onCreate, +1 for the form posted by submit, +2 for the list
 * loaded by DataLS. HttpData delivers each response as a Message to MyHandler, which branches on
 * that code. The handler, the click method and submit share progressDialog, records and coinType.
 * The submit button stays disabled until the info response reports zt "1".
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_GFmm;
import App_Code.c_Http;

import android.app.Activity;
import android.app.Dialog;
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
import com.ixvelia.adapters.GFmmAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GFmm extends Activity {
    @BindView(R.id.rg)
    RadioGroup mRG;
    @BindView(R.id.rb_ty1)
    RadioButton mTY1;
    @BindView(R.id.rb_ty2)
    RadioButton mTY2;
    @BindView(R.id.rb_ty3)
    RadioButton mTY3;

    @BindView(R.id.tv_uid)
    TextView mUID;
    @BindView(R.id.tv_title)
    TextView mTITLE;
    @BindView(R.id.tv_gw)
    TextView mGW;
    @BindView(R.id.tv_cfxf)
    TextView mCFXF;

    @BindView(R.id.bt_submit)
    Button mSubmit;

    @BindView(R.id.et_name)
    EditText mName;
    @BindView(R.id.et_sl)
    EditText mSL;
    @BindView(R.id.et_p2)
    EditText mP2;
    @BindView(R.id.et_sm)
    EditText mSM;

    @BindView(R.id.ll_nodata)
    LinearLayout mNoData;
    @BindView(R.id.ll_sq)
    LinearLayout mSQ;

    @BindView(R.id.lv_list)
    ListView mList;
    /**
     * records is the same list object the adapter renders, so the handler and the click method
     * change it in place and then call notifyDataSetChanged, or the ListView would show stale
     * rows.
     */
    GFmmAdapter mAdapter;
    List<c_GFmm> records;

    /**
     * Each request replaces this with a fresh dialog, and the handler dismisses whichever dialog
     * is stored when a response arrives.
     */
    private Dialog progressDialog;
    MyHandler mHandler;
    OAclass oaHelper = new OAclass();
    Location location;
    /**
     * 0 means no currency type has been picked yet, which submit rejects; the type clicks set it
     * to 1, 2 or 3.
     */
    int coinType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gfmm);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);//设置状态栏为白底黑字
        ButterKnife.bind(this);
        // The cast only works if the manifest declares Location as the application class;
        // otherwise it throws ClassCastException here.
        location = (Location) this.getApplicationContext();
        // Binding the handler to the main looper makes handleMessage run on the UI thread, so it
        // may touch views directly.
        mHandler = new MyHandler(Looper.getMainLooper());
        records = new ArrayList<c_GFmm>();
        mUID.setText(String.valueOf(OAclass.G_uid));
        mAdapter = new GFmmAdapter(this, records, location);
        mList.setAdapter(mAdapter);
        // The button is held disabled until the info response succeeds, so no request can be
        // posted before the balances are known.
        mSubmit.setEnabled(false);
        progressDialog = oaHelper.WaitDialog(GFmm.this);
        progressDialog.show();
        // The response comes back to mHandler with what equal to hd_gfmm, the first branch of
        // handleMessage.
        new HttpData(location).GetData(OAclass.hd_gfmm, "mm.aspx", "T", "gfmminfo", mHandler);
    }

    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            JSONObject temp;
            super.handleMessage(msg);

            Log.e("获取数据", msg.obj.toString());
            // Dismissal is skipped once the activity is finishing, so a late response does not
            // operate on the dialog of a closing window.
            if (!isFinishing()) {
                oaHelper.WaitDismiss(progressDialog);
            }
            // For all three codes, zt "1" means success, and on failure the server text in sm is
            // toasted. If Str2Json yields null, the response is dropped silently.
            if (msg.what == OAclass.hd_gfmm) {    //余额信息
                temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (!temp.optString("zt").equals("1")) { //失败
                        // A failed info load keeps submitting impossible, even if an earlier load
                        // had enabled it.
                        mSubmit.setEnabled(false);
                        oaHelper.TOShow(GFmm.this, "" + temp.optString("sm"));
                    } else {
                        mSubmit.setEnabled(true);
                        mGW.setText(temp.optString("gw"));
                        mCFXF.setText(temp.optString("cfxf"));
                    }
                }
            }
            if (msg.what == OAclass.hd_gfmm + 1) { //提交同步记录
                temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    // The response carries refreshed gw and cfxf values, so the displayed balances
                    // update without a second info request.
                    if (temp.optString("zt").equals("1")) { //成功
                        mGW.setText(temp.optString("gw"));
                        mCFXF.setText(temp.optString("cfxf"));
                        //提交成功,需要清空相关的输入内容
                        mName.setText("");
                        mSL.setText("");
                        mP2.setText("");
                        mSM.setText("");
                        oaHelper.TOShow(GFmm.this, "申请成功");
                    } else {
                        oaHelper.TOShow(GFmm.this, "" + temp.optString("sm"));
                    }
                }
            }
            if (msg.what == OAclass.hd_gfmm + 2) { //同步记录列表
                temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) { //成功
                        // The ls value is itself a JSON array encoded as a string, and each
                        // element is again a string parsed on its own. Rows are appended, not
                        // replaced, so the caller must clear records first; for example, two
                        // elements in ls add two rows.
                        JSONArray ja = oaHelper.Str2JsonList(temp.optString("ls"));
                        if (ja != null) { //有数据的情况下
                            JSONObject tempjso; //列表记录的json
                            for (int i = 0; i < ja.length(); i++) {
                                tempjso = oaHelper.Str2Json(ja.optString(i));
                                // Missing numeric keys become 0 through optInt, and missing text
                                // keys become "" through optString, so a sparse record still
                                // yields a row.
                                records.add(new c_GFmm(tempjso.optInt("id"), tempjso.optInt("ty"),
                                        tempjso.optString("name"), tempjso.optInt("zt"),
                                        tempjso.optInt("sl"), tempjso.optString("sm"),
                                        tempjso.optString("addtime"), tempjso.optString("dotime")));
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        // This check runs even when ls was absent or unparsable, so an empty or
                        // failed list still shows the no-data panel.
                        if (records.size() <= 0) {
                            mNoData.setVisibility(View.VISIBLE);
                        } else {
                            mNoData.setVisibility(View.GONE);
                        }
                    } else {
                        oaHelper.TOShow(GFmm.this, "" + temp.optString("sm"));
                    }
                }
            }
        }
    }


    /**
     * Every bound click lands here. rb_0 and rb_1 swap between the form panel mSQ and the list,
     * and each type row both records coinType and checks the matching radio button, so tapping the
     * row acts like tapping the button.
     */
    @OnClick({R.id.iv_back, R.id.bt_submit, R.id.rb_0, R.id.rb_1, R.id.ll_rb_ty1, R.id.ll_rb_ty2, R.id.ll_rb_ty3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bt_submit:
                submit(); //提交申请
                break;
            case R.id.rb_0:
                mTITLE.setText("同步余额"); //同步余额申请
                mSQ.setVisibility(View.VISIBLE);
                mList.setVisibility(View.GONE);
                mNoData.setVisibility(View.GONE);
                break;
            case R.id.rb_1:
                mTITLE.setText("同步记录"); //同步记录
                mSQ.setVisibility(View.GONE);
                mList.setVisibility(View.VISIBLE);
                mNoData.setVisibility(View.GONE);
                // The list is emptied before DataLS because the handler appends. Without this,
                // every switch to the records panel would duplicate all rows.
                records.clear();
                mAdapter.notifyDataSetChanged();
                DataLS();
                break;
            case R.id.ll_rb_ty1:
            case R.id.rb_ty1:
                coinType = 1;
                mRG.check(R.id.rb_ty1);
                break;
            case R.id.ll_rb_ty2:
            case R.id.rb_ty2:
                coinType = 2;
                mRG.check(R.id.rb_ty2);
                break;
            case R.id.ll_rb_ty3:
            case R.id.rb_ty3:
                coinType = 3;
                mRG.check(R.id.rb_ty3);
                break;
        }
    }

    /**
     * Loads the full record list; the handler receives it under hd_gfmm + 2.
     */
    private void DataLS() { //同步记录
        progressDialog = oaHelper.WaitDialog(GFmm.this);
        progressDialog.show();
        new HttpData(location).GetData(OAclass.hd_gfmm + 2, "mm.aspx", "T", "gfmmlist", mHandler);
    }

    /**
     * Checks run in order and stop at the first failure with a toast, so only fully valid input
     * shows a dialog and sends a request. For example, a two-character name is rejected before the
     * currency type or the amount is even looked at.
     */
    private void submit() {
        String strName = mName.getText().toString();
        String strSL = mSL.getText().toString();
        String strP2 = mP2.getText().toString();
        String strSM = mSM.getText().toString();
        if (strName.length() < 3 || strName.length() > 20) {
            oaHelper.TOShow(GFmm.this, "宫妃账号必须是3-20个字符之间");
            return;
        }
        // coinType is still 0 if no type row or button was tapped since the screen opened.
        if (coinType != 1 && coinType != 2 && coinType != 3) {
            oaHelper.TOShow(GFmm.this, "请选择货币类型");
            return;
        }
        if (!oaHelper.isINT(strSL)) {
            oaHelper.TOShow(GFmm.this, "数量必须是数字");
            return;
        }
        if (strP2.length() < 3 || strP2.length() > 50) {
            oaHelper.TOShow(GFmm.this, "支付密码必须是3-50个字符之间");
            return;
        }
        // The remark may be empty; only its upper bound of 200 characters is enforced.
        if (strSM.length() > 200) {
            oaHelper.TOShow(GFmm.this, "备注信息不能超过200个字符");
            return;
        }
        // The dialog is shown only after validation, so rejected input never leaves a spinner that
        // no response would dismiss.
        progressDialog = oaHelper.WaitDialog(GFmm.this);
        progressDialog.show();
        // Each key goes with its own value, so a comma typed in a field stays in that field.
        List<c_Http> ls = new ArrayList<c_Http>();
        ls.add(new c_Http("T", "gfmmtb"));
        ls.add(new c_Http("sl", strSL));
        ls.add(new c_Http("type", String.valueOf(coinType)));
        ls.add(new c_Http("name", strName));
        ls.add(new c_Http("p2", strP2));
        ls.add(new c_Http("sm", strSM));
        // The handler receives this response under hd_gfmm + 1, which on success refreshes the
        // balances and clears the form.
        new HttpData(location).GetData(OAclass.hd_gfmm + 1, "mm.aspx", ls, mHandler);
    }

}
