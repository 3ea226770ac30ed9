/*
 * Shows a two-level category browser: a list of top-level categories and a grid of the
 * subcategories under the selected one. On creation it binds its views, attaches adapters backed
 * by lsC1 and lsC2, shows a wait dialog and requests the category data. The reply reaches
 * MyHandler on the main looper. The handler rebuilds lsC1 from the c0 array and lsClass from c1,
 * then filters lsClass into lsC2 for the current OAclass.G_bigcid. Tapping a top-level row changes
 * G_bigcid and refilters the grid, and tapping a subcategory opens Pro with that subcategory's
 * name and id.
 */
package com.ixvelia.fragments;

import App_Code.HttpData;
import App_Code.OAclass;
import App_Code.c_Class;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.activities.Main;
import com.ixvelia.activities.Pro;
import com.ixvelia.adapters.BigClassAdapter;
import com.ixvelia.adapters.SmallClassAdapter;
import com.ixvelia.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassFragment extends BaseFragment {

    OAclass oaHelper = new OAclass();
    MyHandler mHandler;
    Location location;
    private Dialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_class, container, false);
        ButterKnife.bind(this, rootView);
        // Bound to the main looper, so handleMessage can update the adapters and lists on the UI
        // thread.
        mHandler = new MyHandler(Looper.getMainLooper());

        // The application context is cast to Location, which HttpData and SmallClassAdapter both
        // take.
        location = (Location) getActivity().getApplicationContext();
        init();

        return rootView;
    }

    /**
     * The adapters and the Pro intent use Main.mActivity, a static field of Main, rather than
     * getActivity().
     */
    private Activity getMyActivity() {
        return Main.mActivity;
    }

    /**
     * lsClass keeps every subcategory from the last reply. lsC1 and lsC2 are the lists the two
     * adapters show, so they are cleared and refilled in place rather than replaced.
     */
    List<c_Class> lsClass = new ArrayList<>();   //临时表
    List<c_Class> lsC1 = new ArrayList<>();
    List<c_Class> lsC2 = new ArrayList<>();

    private void init() {

        // The adapters hold these list objects, so later refills reach the screen through
        // notifyDataSetChanged.
        mBig = new BigClassAdapter(getMyActivity(), lsC1);
        mC1.setAdapter(mBig);
        mC1.setOnItemClickListener(mOnItemClickListener_Big);

        mSmall = new SmallClassAdapter(getMyActivity(), location, lsC2);
        mC2.setAdapter(mSmall);
        mC2.setOnItemClickListener(mOnItemClickListener_Small);

        progressDialog = oaHelper.WaitDialog(getActivity());
        progressDialog.show();

        // handleMessage expects the reply with what equal to OAclass.hd_class and the response
        // text in obj.
        new HttpData(location).GetData(OAclass.hd_class, "Pro.aspx", "T", "pclass", mHandler);
    }

    @BindView(R.id.lv_C1)
    ListView mC1;
    BigClassAdapter mBig;
    AdapterView.OnItemClickListener mOnItemClickListener_Big = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TextView tx_N = view.findViewById(R.id.tv_name);
            // The row's tv_name tag must hold the category id as text, because parseInt throws on
            // anything else.
            OAclass.G_bigcid = Integer.parseInt(tx_N.getTag().toString());
            mBig.notifyDataSetChanged();
            initListSmall();
            mSmall.notifyDataSetChanged();
        }
    };

    /**
     * Refills lsC2 with the stored entries whose pid equals G_bigcid and whose deep is 1. The
     * handler stores every entry with deep 1, so in practice the pid match decides: with G_bigcid
     * 3, only entries with pid 3 stay.
     */
    private void initListSmall() {
        lsC2.clear();
        for (c_Class cc : lsClass) {
            if (cc.pid == OAclass.G_bigcid && cc.deep == 1) lsC2.add(cc);
        }
    }


    @BindView(R.id.gv_C2)
    MyGridView mC2;
    SmallClassAdapter mSmall;
    AdapterView.OnItemClickListener mOnItemClickListener_Small = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TextView tx_N = view.findViewById(R.id.tv_name);
            Intent intent = new Intent(getMyActivity(), Pro.class);
            intent.putExtra("cname", tx_N.getText().toString());
            // Pro receives the tapped name as cname and the id from its tag as cid.
            intent.putExtra("cid", Integer.parseInt(tx_N.getTag().toString()));
            startActivity(intent);
        }
    };


    private class MyHandler extends Handler {
        public MyHandler(Looper Mainlooper) {
            super(Mainlooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Skip the dismiss while the activity is finishing, or once the fragment has left it.
            if (getActivity() != null && !getActivity().isFinishing()) {
                // The dismiss happens before the message type is checked, so any message reaching
                // this handler ends the wait.
                oaHelper.WaitDismiss(progressDialog);
            }

            if (msg.what == OAclass.hd_class) {
                //返回值接收区
                JSONObject temp = oaHelper.Str2Json(getActivity(), msg.obj.toString(), "");
                if (temp != null) {
                    // zt "1" is the success case; any other value passes the reply's sm text to
                    // TOShow.
                    if (temp.optString("zt").equals("1")) {

                        // All three lists are cleared together, so each reply fully replaces the
                        // previous data.
                        lsC1.clear();
                        lsC2.clear();
                        lsClass.clear();

                        //一级分类
                        JSONArray ja = oaHelper.Str2JsonList(temp.optString("c0"));
                        if (ja != null) {
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject tempjso = oaHelper.Str2Json(getActivity(), ja.optString(i), "");
                                int Iid = tempjso.optInt("id");
                                int Ipx = tempjso.optInt("px");
                                // G_bigcid is a class-level field in OAclass and is set here only
                                // while it is 0. The first top-level id therefore becomes the
                                // default selection, and an earlier choice survives a reload.
                                if(OAclass.G_bigcid == 0) OAclass.G_bigcid = Iid;
                                String strName = tempjso.optString("name");
                                // Top-level entries get pid 0, deep 0 and no picture.
                                lsC1.add(new c_Class(Iid, 0, 0, strName, "", Ipx));
                            }
                        }

                        //二级分类及以下
                        JSONArray ja1 = oaHelper.Str2JsonList(getActivity(), temp.optString("c1"), "");
                        if (ja1 != null) {
                            for (int i = 0; i < ja1.length(); i++) {
                                JSONObject tempjso = oaHelper.Str2Json(getActivity(), ja1.optString(i), "");
                                int Iid = tempjso.optInt("id");
                                int Ipid = tempjso.optInt("pid");
                                int Ipx = tempjso.optInt("px");
                                String strName = tempjso.optString("name");
                                String strPic = tempjso.optString("pic");
                                // Every c1 entry is stored with deep 1 and reaches the grid only
                                // through initListSmall.
                                lsClass.add(new c_Class(Iid, Ipid, 1, strName, strPic, Ipx));
                            }
                        }

                        // Filtering runs after lsClass is complete and uses the G_bigcid value
                        // that may have just been set from the first c0 entry.
                        initListSmall();

                        mBig.notifyDataSetChanged();
                        mSmall.notifyDataSetChanged();
                    } else
                        oaHelper.TOShow(getActivity(), "" + temp.optString("sm"));
                }
            }
        }
    }
}
