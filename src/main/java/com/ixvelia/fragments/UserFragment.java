/*
 * Shows the signed-in user's profile and opens other screens from one click switch. onCreateView
 * binds the views, takes the application object as a Location, creates a main-looper MyHandler and
 * then calls CheckUser. If the OAclass statics hold a usable uid and seid, CheckUser sends a
 * CHKUSER request whose reply reaches MyHandler; otherwise it opens UserLoad. A reply with zt "1"
 * overwrites the OAclass user statics, repaints them through initData and passes them to
 * Location.UserFreash; any other zt opens UserLoad and shows the sm text.
 */
package com.ixvelia.fragments;

import App_Code.HttpData;
import App_Code.OAclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvelia.Location;
import com.ixvelia.R;
import com.ixvelia.activities.About;
import com.ixvelia.activities.Address;
import com.ixvelia.activities.Book;
import com.ixvelia.activities.Fans;
import com.ixvelia.activities.GFmm;
import com.ixvelia.activities.GFtb;
import com.ixvelia.activities.Main;
import com.ixvelia.activities.Olist;
import com.ixvelia.activities.PWD;
import com.ixvelia.activities.Set;
import com.ixvelia.activities.Share;
import com.ixvelia.activities.TSkline;
import com.ixvelia.activities.UBlist;
import com.ixvelia.activities.UserLoad;
import com.ixvelia.activities.UserReg2;
import com.ixvelia.activities.Uup;
import com.ixvelia.activities.sc;
import com.ixvelia.activities.wallet;

import org.json.JSONObject;
import org.xutils.x;

public class UserFragment extends BaseFragment {
    @BindView(R.id.iv_pic)
    ImageView mPic;
    @BindView(R.id.iv_type)
    ImageView mType;
    @BindView(R.id.tv_uid)
    TextView mUid;
    @BindView(R.id.tv_apv)
    TextView mAPV;
    @BindView(R.id.tv_pv)
    TextView mPV;
    @BindView(R.id.tv_niname)
    TextView mNiname;
    /**
     * Hidden in onCreateView and shown only by initData once a uid above zero is known.
     */
    @BindView(R.id.tv_copy)
    TextView mCopy;

    String TAG = "我的";
    /**
     * Created on the main looper, so replies handed to it can update views directly.
     */
    MyHandler mHandler;
    OAclass oaHelper = new OAclass();
    Location location;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, rootView);

        // Cast fails unless the app's Application class is Location; it supplies imageOptions and
        // UserFreash.
        location = (Location) getActivity().getApplicationContext();
        // Must exist before CheckUser runs, because CheckUser passes it to HttpData as the reply
        // target.
        mHandler = new MyHandler(Looper.getMainLooper());
        mCopy.setVisibility(View.GONE);
        CheckUser();
        return rootView;
    }
    /**
     * Every intent and toast here uses this static activity from Main rather than the fragment's
     * own getActivity().
     */
    private Activity getMyActivity() {
        return Main.mActivity;
    }
    /**
     * Reads only the OAclass statics, so it shows whatever they held when it was called; MyHandler
     * calls it after writing them.
     */
    private void initData() {
        //pic,niname,uid,type,mobile
        x.image().bind(mPic, OAclass.G_pic, location.imageOptions);
        // Only types 0, 10, 20 and 30 set a badge; any other value leaves the badge unchanged.
        if (OAclass.G_type == 0)
        {mType.setImageDrawable(getResources().getDrawable(R.drawable.v0));}
        if (OAclass.G_type == 10)
        {mType.setImageDrawable(getResources().getDrawable(R.drawable.v10));}
        if (OAclass.G_type == 20)
        {mType.setImageDrawable(getResources().getDrawable(R.drawable.v20));}
        if (OAclass.G_type == 30)
        {mType.setImageDrawable(getResources().getDrawable(R.drawable.v30));}
        // A nickname shorter than three characters, such as "ab", is replaced by the mobile
        // number.
        if (OAclass.G_niname.length() < 3) {
            mNiname.setText(OAclass.G_mobile);
        } else {
            mNiname.setText(OAclass.G_niname);
        }
        mAPV.setText(String.valueOf(OAclass.G_apv));
        mPV.setText(String.valueOf(OAclass.G_pv));
        // With a uid of zero or less, the uid text stays unchanged and the copy button stays
        // hidden.
        if (OAclass.G_uid>0) {
            mUid.setText(String.valueOf(OAclass.G_uid));
            mCopy.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Both the uid and the seid must look valid: uid 12 with seid "abcd", only four characters,
     * skips the request and opens the login screen.
     */
    public void CheckUser() {
        if (OAclass.G_uid > 0 && OAclass.G_seid.length() >= 5) {
            //使用自带账号登入
            // Field names and values are two comma-separated lists paired by position, so
            // T=CHKUSER, BRAND=G_brand and so on. The reply comes back on mHandler tagged with
            // OAclass.hd_user.
            new HttpData(location).GetData(OAclass.hd_user, "User.aspx", "T,BRAND,MODE,DRVID,TOKEN,TOKENBD",
                    "CHKUSER,"+OAclass.G_brand+","+OAclass.G_mode+","+OAclass.G_drvid+","+OAclass.G_token+","+OAclass.G_tokenBD, mHandler);
        } else {
            // Launched on top, so this fragment stays underneath and CheckUser runs again only
            // when the view is recreated.
            startActivity(new Intent(getMyActivity(), UserLoad.class));
        }
    }


    /**
     * One method serves every listed view id; each id has a case in the switch, which has no
     * default.
     */
    @OnClick({R.id.ll_hq,R.id.ll_share, R.id.ll_fans, R.id.ll_Olist0, R.id.ll_Olist1, R.id.ll_Olist2,
        R.id.ll_book,R.id.ll_address,R.id.ll_sc,R.id.ll_kf,R.id.ll_dnt,R.id.ll_qb,R.id.ll_set,
        R.id.ll_gfmm,R.id.ll_gftb,R.id.ll_about,R.id.tv_msg,R.id.ll_up,R.id.ll_pwdpay,R.id.ll_pwdload,R.id.tv_copy,R.id.iv_share,R.id.iv_set})
    public void onClick(View view) {

        switch (view.getId()) {
            //设置
            case R.id.ll_set:
            // Falls through from ll_set, so the row and the icon both open Set.
            case R.id.iv_set:
                startActivity(new Intent(getMyActivity(), Set.class));
                break;
            //分享页面
            case R.id.ll_share:
            case R.id.iv_share:
                startActivity(new Intent(getMyActivity(), Share.class));
                break;
            // The three order rows open the same Olist screen and differ only in the "ty" extra:
            // 0, 1 or 2.
            case R.id.ll_Olist0:
                Intent intent0 = new Intent(getMyActivity(), Olist.class);
                intent0.putExtra("ty", 0);
                startActivity(intent0);
                break;
            case R.id.ll_Olist1:
                Intent intent1 = new Intent(getMyActivity(), Olist.class);
                intent1.putExtra("ty", 1);
                startActivity(intent1);
                break;
            case R.id.ll_Olist2:
                Intent intent2 = new Intent(getMyActivity(), Olist.class);
                intent2.putExtra("ty", 2);
                startActivity(intent2);
                break;
                //收藏
            case R.id.ll_sc:
                startActivity(new Intent(getMyActivity(), sc.class));
                break;
            //书籍
            case R.id.ll_book:
                startActivity(new Intent(getMyActivity(), Book.class));
                break;
                //地址
            case R.id.ll_address:
                startActivity(new Intent(getMyActivity(), Address.class));
                break;
                //趋势
            case R.id.ll_hq:
                startActivity(new Intent(getMyActivity(), TSkline.class));
                break;
            //升级
            case R.id.ll_up:
                startActivity(new Intent(getMyActivity(), Uup.class));
                break;

            //联系客服
            case R.id.ll_kf:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent100 = new Intent(Intent.ACTION_DIAL);
                intent100.setData(Uri.parse("tel:4000000000"));
                startActivity(intent100);
                break;
            //修改登陆密码
            case R.id.ll_pwdload:
                // PWD handles both password screens, chosen by "dty": 0 here and 1 for the pay
                // password below.
                Intent intent001 = new Intent(getMyActivity(), PWD.class);
                intent001.putExtra("dty",0);
                startActivity(intent001);
                break;
            //修改支付密码
            case R.id.ll_pwdpay:
                Intent intent002 = new Intent(getMyActivity(), PWD.class);
                intent002.putExtra("dty",1);
                startActivity(intent002);
                break;
            case R.id.ll_qb:
                startActivity(new Intent(getMyActivity(), wallet.class));
                break;
            case R.id.ll_gfmm:
                startActivity(new Intent(getMyActivity(), GFmm.class));
                break;
            case R.id.ll_gftb:
                startActivity(new Intent(getMyActivity(), GFtb.class));
                break;
            //关于
            case R.id.ll_about:
                startActivity(new Intent(getMyActivity(), About.class));
                break;
            //消息
            case R.id.tv_msg:
                startActivity(new Intent(getMyActivity(), UBlist.class));
                break;
            case R.id.ll_fans:
                startActivity(new Intent(getMyActivity(), Fans.class));
                break;
            case R.id.ll_dnt:
                // Passes the current uid to UserReg2 as a decimal string under "tj".
                startActivity(new Intent(getMyActivity(), UserReg2.class).putExtra("tj", String.valueOf(OAclass.G_uid)));
                break;
            case R.id.tv_copy:
                //输入剪切文本的代码
                ClipboardManager clip1 = (ClipboardManager) getMyActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clip1.setText(String.valueOf(OAclass.G_uid));
                oaHelper.TOShow(getMyActivity(),"已经复制，请粘贴");
                break;
        }
    }

    /**
     * Handles the HttpData reply for the CHKUSER request sent by CheckUser.
     */
    private class MyHandler extends Handler {
        public MyHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Logs every incoming message; msg.obj must be non-null, or toString throws before the
            // what check.
            Log.e("获取数据", msg.obj.toString());
            // Messages with any other what code are only logged.
            if (msg.what == OAclass.hd_user) {
                JSONObject temp = oaHelper.Str2Json(getMyActivity(), msg.obj.toString(), "");
                // When Str2Json returns null, the reply is dropped and the screen does not change.
                if (temp != null) {
                    if (temp.optString("zt").equals("1")) {
                        //更新全局参数
                        OAclass.G_uid = Integer.parseInt(temp.optString("uid"));
                        OAclass.G_type = Integer.parseInt(temp.optString("type"));
                        OAclass.G_niname = temp.optString("niname");
                        OAclass.G_mobile = temp.optString("mobile");
                        OAclass.G_pic = temp.optString("pic");
                        OAclass.G_apv = temp.optDouble("apv");
                        OAclass.G_pv = temp.optDouble("pv");
                        // Runs only after all seven statics are written, since initData reads
                        // them.
                        initData();
                        // UserFreash also receives seid, which is not copied into OAclass here;
                        // the numbers come from optInt and optDouble on the same reply.
                        location.UserFreash(temp.optInt("uid"), temp.optString("niname"), temp.optString("mobile"),
                                temp.optString("pic"),temp.optString("seid"), temp.optDouble("apv"), temp.optDouble("pv"), temp.optInt("type"));
                    } else {
                        // Any zt other than "1", including a missing one, counts as a failed
                        // check: the login screen opens and sm is shown.
                        startActivity(new Intent(getMyActivity(), UserLoad.class));
                        oaHelper.TOShow(getMyActivity(), "" + temp.optString("sm"));
                    }
                }
            }
        }
    }
}
