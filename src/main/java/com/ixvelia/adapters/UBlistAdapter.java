/*
 * Fills rows from c_UB items with a type-based icon and label, a count shown only when it is above
 * zero, the nn text and addtime. getView reuses the ViewHolder stored in a recycled row's tag or
 * inflates item_ub and binds a new one. The count visibility, text fields and tag are then set
 * again on each call.
 */
package com.ixvelia.adapters;

import App_Code.c_UB;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvelia.Location;
import com.ixvelia.R;

import java.util.List;

public class UBlistAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Read directly by getCount and getView, so it must stay non-null; the caller's edits show
     * once the view refreshes.
     */
    private List<c_UB> mLists;
    Location location;

    public UBlistAdapter(Context pContext, List<c_UB> pLists, Location location) {
        mContext = pContext;
        mLists = pLists;
        this.location = location;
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ub, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final c_UB cc = mLists.get(position);

        // Only a count above zero shows and fills mSL. At zero or less it is hidden, also on a
        // recycled row that showed a count.
        if (cc.sl > 0) {
            holder.mSL.setVisibility(View.VISIBLE);
            holder.mSL.setText(String.valueOf(cc.sl));
        } else {
            holder.mSL.setVisibility(View.GONE);
        }

        // Types 1 to 5 each choose a fixed drawable and label; for example, ty 3 gives msg_ty3
        // with "优惠促销". Any other ty sets neither the image nor the label in this call.
        switch (cc.ty) {
            case 1:
                holder.mPic.setImageResource(R.drawable.msg_ty1);
                holder.mTY.setText("新闻和通知");
                break;
            case 2:
                holder.mPic.setImageResource(R.drawable.msg_ty2);
                holder.mTY.setText("账户通知");
                break;
            case 3:
                holder.mPic.setImageResource(R.drawable.msg_ty3);
                holder.mTY.setText("优惠促销");
                break;
            case 4:
                holder.mPic.setImageResource(R.drawable.msg_ty4);
                holder.mTY.setText("在线反馈");
                break;
            case 5:
                holder.mPic.setImageResource(R.drawable.msg_ty5);
                holder.mTY.setText("物流动态");
                break;
        }

        // The tag is set after the switch, so every row, whatever its ty, carries its item id on
        // mTY.
        holder.mTY.setTag(cc.id);
        // TextView shows empty text for a null CharSequence, so a null nn or addtime yields a
        // blank field rather than a crash.
        holder.mNN.setText(cc.nn);
        holder.mDate.setText(cc.addtime);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_pic) ImageView mPic;
        @BindView(R.id.tv_sl) TextView mSL;
        @BindView(R.id.tv_nn) TextView mNN;
        @BindView(R.id.tv_date) TextView mDate;
        @BindView(R.id.tv_ty) TextView mTY;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
