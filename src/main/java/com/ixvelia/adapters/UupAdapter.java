/*
 * Lists c_UUP records as rows inflated from item_uup, reusing rows through a ViewHolder kept in
 * the view's tag. Each row shows the record's addtime, tty and sm strings, and its pv value after
 * a minus sign and a yuan sign.
 */
package com.ixvelia.adapters;

import App_Code.c_UUP;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvelia.Location;
import com.ixvelia.R;

import java.util.List;

public class UupAdapter extends BaseAdapter {

    private List<c_UUP> mLists;
    private Context mContext;
    Location location;

    public UupAdapter(Context mContext, List<c_UUP> mLists, Location location) {
        this.mContext = mContext;
        this.mLists = mLists;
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row carries the holder that was stored in its tag when it was inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_uup, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        c_UUP cc = mLists.get(position);

        holder.mAddtime.setText(cc.addtime);
        holder.mTTY.setText(cc.tty);

        // The text is "-¥" followed by String.valueOf(pv), with no rounding or grouping applied.
        holder.mPV.setText("-¥" + String.valueOf(cc.pv));
        holder.mSM.setText(cc.sm);

        return convertView;
    }

    /**
     * Fields are filled by UupAdapter$ViewHolder_ViewBinding through ButterKnife.bind.
     */
    class ViewHolder {

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.tv_addtime)
        TextView mAddtime;
        @BindView(R.id.tv_tty)
        TextView mTTY;
        @BindView(R.id.tv_sm)
        TextView mSM;
        @BindView(R.id.tv_pv)
        TextView mPV;
    }
}
