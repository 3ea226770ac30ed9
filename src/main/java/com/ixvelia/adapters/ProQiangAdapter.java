/*
 * Fills list rows from c_Pro items with a name, a current price and a struck-through price, a
 * points figure, an optional coupon badge and an image that xUtils loads from OAclass.G_pro, id
 * and pic. When stock is zero or less, an overlay appears whose text depends on the current hour
 * in GMT+8. getView either reuses the ViewHolder kept in a recycled row's tag or inflates
 * item_proqiang and binds a new one. It then resets each varying field from the item at that
 * position.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_Pro;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvelia.Location;
import com.ixvelia.R;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.xutils.x;

public class ProQiangAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so the caller's later edits appear once the view refreshes; it must not
     * be null because getCount reads its size.
     */
    private List<c_Pro> mLists;
    Location location;

    public ProQiangAdapter(Context pContext, List<c_Pro> pLists, Location mlocation) {
        mContext = pContext;
        mLists = pLists;
        location = mlocation;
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
        // The id is just the position, so it changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_proqiang, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final c_Pro cc = mLists.get(position);

        holder.mName.setText(cc.name);
        holder.mName.setTag(cc.id);

        Calendar calendars = Calendar.getInstance();
        // The hour is read in GMT+8 whatever the device zone is, so the cutoffs below are fixed to
        // that offset.
        calendars.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        int Uhour = Integer.valueOf(calendars.get(Calendar.HOUR_OF_DAY));
        // With stock at zero or less the text is "抢光了", but it becomes "未开始" when cc.cc is 1, 2 or
        // 3 and the hour is before 10, 13 or 19 respectively. For example, at 11:00 an item with
        // cc 2 shows "未开始" and one with cc 1 shows "抢光了"; any other cc always gets "抢光了".
        if (cc.sl <= 0) {
            holder.mSL0.setVisibility(View.VISIBLE);
            String strTxt = "抢光了";
            if (cc.cc == 1 && Uhour < 10) {
                strTxt = "未开始";
            }
            if (cc.cc == 2 && Uhour < 13) {
                strTxt = "未开始";
            }
            if (cc.cc == 3 && Uhour < 19) {
                strTxt = "未开始";
            }
            holder.mtxt.setText(strTxt);
        } else {
            // A recycled row may still show the overlay, so it must be hidden here.
            holder.mSL0.setVisibility(View.GONE);
        }

        holder.mP.setText("¥"+String.valueOf(cc.p));
        holder.mP0.setText("¥"+String.valueOf(cc.p0));
        holder.mts.setText(String.valueOf(cc.ts)+"积分");
        holder.mP0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The badge is shown only for yh above zero, but its text is set in both cases.
        if (cc.yh <= 0) {
            holder.mYH.setVisibility(View.GONE);
        } else {
            holder.mYH.setVisibility(View.VISIBLE);
        }
        holder.mYH.setText(String.valueOf(cc.yh)+"券");
        // 图片绑定
        x.image().bind(holder.mPic, OAclass.G_pro + cc.id + "/" + cc.pic, location.imageOptions);


        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_pic) ImageView mPic;
        @BindView(R.id.tv_name) TextView mName;
        @BindView(R.id.tv_p) TextView mP;
        @BindView(R.id.tv_p0) TextView mP0;
        @BindView(R.id.tv_yh) TextView mYH;
        @BindView(R.id.tv_ts) TextView mts;
        @BindView(R.id.ll_sl0) RelativeLayout mSL0;
        @BindView(R.id.tv_txt) TextView mtxt;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
