/*
 * Shows c_Gwc cart rows with a name, a price-plus-coupon text, the ys and gg values, a quantity
 * and an image that xUtils loads using pid. The checkbox is hidden on every row. Taps on the plus
 * and minus images leave the item unchanged and post Handler messages whose obj is the item's id
 * as a String. The adapter itself never changes sl.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_Gwc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvelia.Location;
import com.ixvelia.R;

import java.util.List;

import org.xutils.x;

public class ShareProAdapter extends BaseAdapter {
    private Context mContext;
    private List<c_Gwc> mLists;  // 购物车信息
    Location location;
    Handler mHD;
    /**
     * Base message code: plus sends iMsgWhat and minus sends iMsgWhat + 1. For example, a MsgWhat
     * of 7 gives 7 for plus and 8 for minus, so the receiver must handle both codes.
     */
    int iMsgWhat;

    public ShareProAdapter(Context pContext, List<c_Gwc> pLists, Location location, int MsgWhat, Handler hd) {
        mContext = pContext;
        mLists = pLists;
        this.location = location;
        mHD = hd;
        iMsgWhat = MsgWhat;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gwc, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final c_Gwc cc = mLists.get(position);

        holder.mName.setText(cc.pname);
        holder.mName.setTag(cc.id);

        // For example, p 12.5 and yh 3 give "¥12.5+3券".
        holder.mP.setText("¥"+String.valueOf(cc.p)+"+"+String.valueOf(cc.yh)+"券");

        holder.mYS.setText(String.valueOf(cc.ys));
        holder.mGG.setText(String.valueOf(cc.gg));
        // This is set on every call, so new and recycled rows alike keep the checkbox hidden.
        holder.mSel.setVisibility(View.GONE);

        // 图片绑定
        x.image().bind(holder.mPic, OAclass.G_pro + cc.pid + "/" + cc.pic, location.imageOptions);

        holder.mSL.setText(String.valueOf(cc.sl)); // 数量设置
        // 加法+
        holder.mJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no handler the tap does nothing. The listener is replaced on each getView,
                // and the captured final cc makes a recycled row's taps refer to the item it now
                // shows.
                if (mHD != null) {
                    // The message carries what and the id string and is handled later on the
                    // handler's looper, so the quantity shown stays as it is until the row is
                    // bound again.
                    Message msg1 = mHD.obtainMessage(iMsgWhat,String.valueOf(cc.id));
                    mHD.sendMessage(msg1);
                }
            }
        });

        // 减法-
        holder.mJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus is sent only while the item's own sl, read at tap time, is above zero, so
                // no decrease is requested from zero or below.
                if (cc.sl > 0) {
                    if (mHD != null) {
                        Message msg1 = mHD.obtainMessage(iMsgWhat+1,String.valueOf(cc.id));
                        mHD.sendMessage(msg1);
                    }
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_pic) ImageView mPic;
        @BindView(R.id.tv_name) TextView mName;
        @BindView(R.id.tv_p) TextView mP;
        @BindView(R.id.tv_sl) TextView mSL;
        @BindView(R.id.tv_ys) TextView mYS;
        @BindView(R.id.tv_gg) TextView mGG;
        @BindView(R.id.cb_sel) CheckBox mSel;  // 是否被选上
        @BindView(R.id.jia) ImageView mJia;  // 加
        @BindView(R.id.jian) ImageView mJian; // 减

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
