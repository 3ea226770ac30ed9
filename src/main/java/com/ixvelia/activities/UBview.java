/*
 * Shows the messages for one entry, whose id arrives as the "id" extra, and lets the user post new
 * text to it. Pulling down at the top fetches the next page number and inserts its rows above
 * those already shown, so the history grows upward. Page loads are tagged hd_ubview and a send is
 * tagged hd_ubview + 1. One handler tells them apart by msg.what: it prepends page rows and
 * appends the rows returned by a send. Ip and IsEndList track paging and are touched only on the
 * main thread.
 */
package com.ixvelia.activities;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Http;
import App_Code.c_UBview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaeger.library.StatusBarUtil;
import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.adapters.UBviewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UBview extends Activity {
    @BindView(R.id.ls_list)
    PullToRefreshListView mPull_lv;
    @BindView(R.id.tv_send)
    TextView mSend;
    @BindView(R.id.et_nn)
    EditText mNN;

    UBviewAdapter mAdapter;
    Location location;
    MyHandler mHandler;
    private Dialog progressDialog;
    OAclass oaHelper = new OAclass();

    int Ip = 1;
    List<c_UBview> ls = new ArrayList<>();
    boolean IsEndList = false;
    /**
     * Id of the entry whose messages are shown, sent as pid. It stays 0 when the screen is started
     * without extras.
     */
    int Iid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ubview);

        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            Iid = bundle.getInt("id", 0);
        }

        location = (Location) getApplicationContext();
        mHandler = new MyHandler(Looper.getMainLooper());
        initList();
        progressDialog = oaHelper.WaitDialog(UBview.this);
        progressDialog.show();
        // Sends T=view, pid=Iid and p=Ip by position. For example, entry 42 on page 1 gives the
        // values view,42,1.
        new HttpData(location).GetData(OAclass.hd_ubview, "UBook.aspx", "T,pid,p", "view," + Iid + "," + Ip, mHandler);
    }

    private void initList() {
        // A pull from the top loads further pages here rather than reloading, as the labels say.
        mPull_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPull_lv.getLoadingLayoutProxy(true, false).setPullLabel("下来加载更多...");
        mPull_lv.getLoadingLayoutProxy(true, false).setReleaseLabel("放开加载...");
        mPull_lv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");

        mAdapter = new UBviewAdapter(this, ls, location);
        mPull_lv.setAdapter(mAdapter);

        mPull_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(UBview.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Once a short page has arrived, pulling sends no further request, and no reply
                // will end the refresh: it is ended here, once this call has returned.
                if (!IsEndList) {
                    // Moves to the following page before the request, so the first pull asks for
                    // p=2.
                    Ip++;
                    DataLS();
                } else {
                    mPull_lv.post(new Runnable() {
                        @Override
                        public void run() {
                            mPull_lv.onRefreshComplete();
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_send:
                String strNN = mNN.getText().toString();
                // Text longer than 1000 characters is refused with a toast, and nothing is sent.
                if (strNN.length() > 1000) {
                    oaHelper.TOShow(UBview.this, "消息内容不能超过1000个字符");
                } else {
                    progressDialog = oaHelper.WaitDialog(UBview.this);
                    progressDialog.show();
                    // hd_ubview + 1 tags the send reply so the shared handler can tell it apart
                    // from a page load. The text goes as one value, commas and all.
                    List<c_Http> lsHttp = new ArrayList<c_Http>();
                    lsHttp.add(new c_Http("T", "add"));
                    lsHttp.add(new c_Http("pid", String.valueOf(Iid)));
                    lsHttp.add(new c_Http("nn", strNN));
                    new HttpData(location).GetData(OAclass.hd_ubview + 1, "UBook.aspx", lsHttp, mHandler);
                }
                break;
            default:
                break;
        }
    }

    private void DataLS() {
        // No loading flag guards this, so each pull in onRefresh sends one request for the current
        // Ip.
        new HttpData(location).GetData(OAclass.hd_ubview, "UBook.aspx", "T,pid,p", "view," + Iid + "," + Ip, mHandler);
    }


    private class MyHandler extends Handler {
        public MyHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("获取数据", msg.obj.toString());
            // Every reply, whether a page or a send, closes the wait dialog unless the screen is
            // finishing.
            if (!UBview.this.isFinishing())
                oaHelper.WaitDismiss(progressDialog);
            if (msg.what == OAclass.hd_ubview) {
                mPull_lv.onRefreshComplete();
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) {
                        JSONArray ja = oaHelper.Str2JsonList(temp.optString("ls"));
                        if (ja != null) {
                            // This page's rows are gathered apart from ls so they can be put in
                            // front of the existing rows as one block.
                            List<c_UBview> lsT = new ArrayList<>();
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject tempjso = oaHelper.Str2Json(ja.optString(i));
                                lsT.add(new c_UBview(tempjso.optInt("id"), tempjso.optInt("fx"), tempjso.optInt("zt"), tempjso.optString("content"), tempjso.optString("addtime"), tempjso.optString("pic")));
                            }
                            // older messages go on top of the list
                            if (lsT.size() > 0) {
                                // Reversing and then inserting at index 0 puts the page's last
                                // element first. A page [a,b,c] placed ahead of existing rows
                                // [x,y] gives [c,b,a,x,y].
                                Collections.reverse(lsT);
                                ls.addAll(0, lsT);
                            }

                            mAdapter.notifyDataSetChanged();
                            // After a full page of 20 is prepended, the row that was first before
                            // now sits at position 20, so selecting it keeps the view where the
                            // user was. With fewer than 20 rows in all, the selection goes to
                            // ls.size(), the end of the list.
                            if (ls.size() >= 20) {
                                mPull_lv.getRefreshableView().setSelection(20);
                            } else {
                                mPull_lv.getRefreshableView().setSelection(ls.size());
                            }
                            // A page shorter than 20 rows means no further page is left. Later
                            // pulls then only end the spinner.
                            if (ja.length() < 20) IsEndList = true;
                        }
                    } else {
                        oaHelper.TOShow(UBview.this, temp.optString("sm") + "");
                    }
                }
            }
            if (msg.what == OAclass.hd_ubview + 1) {
                mPull_lv.onRefreshComplete();
                JSONObject temp = oaHelper.Str2Json(msg.obj.toString());
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) {
                        JSONArray ja = oaHelper.Str2JsonList(temp.optString("ls"));
                        if (ja != null) {
                            // Rows returned with a successful send are appended at the bottom,
                            // after every row already shown, rather than prepended like page rows.
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject tempjso = oaHelper.Str2Json(ja.optString(i));
                                ls.add(new c_UBview(tempjso.optInt("id"), tempjso.optInt("fx"), tempjso.optInt("zt"), tempjso.optString("content"), tempjso.optString("addtime"), tempjso.optString("pic")));

                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        // Cleared only when zt is "1"; on failure the typed text stays for another
                        // try.
                        mNN.setText("");

                        oaHelper.TOShow(UBview.this, "发送成功");
                    } else {
                        oaHelper.TOShow(UBview.this, temp.optString("sm") + "");
                    }
                }
            }
        }
    }
}
