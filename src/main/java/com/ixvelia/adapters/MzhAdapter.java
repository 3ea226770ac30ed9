/*
 * Renders c_ZH records as item_mzh rows. Each row has two fixed labels, 现金 (cash) and 购物
 * (shopping), plus the record's add time, its amount sl and its sm text. Recycled rows keep their
 * ViewHolder in the view tag, and the list is read by reference on each call.
 */
package com.ixvelia.adapters;

import App_Code.c_ZH;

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

public class MzhAdapter extends BaseAdapter {

    private Context mContext;
    private List<c_ZH> mLists;
    Location location;
    public MzhAdapter(Context mContext, List<c_ZH> lists,Location location) {
        this.mContext = mContext;
        this.mLists = lists;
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
        // Ids equal positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Reuses the holder tagged on a recycled row, or inflates a new row and tags it with a new
        // holder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_mzh, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        c_ZH cc = mLists.get(position);
        // Both labels are the same for every row and do not depend on cc.
        holder.mFty.setText("现金");
        holder.mTty.setText("购物");
        holder.mAddtime.setText(cc.addtime);
        // The amount gets only a ¥ prefix with no sign handling, so 50 shows ¥50 and -50 shows
        // ¥-50.
        holder.mSL.setText("¥"+cc.sl);
        holder.mSM.setText(cc.sm);
        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.tv_addtime)
        TextView mAddtime;
        @BindView(R.id.tv_fty)
        TextView mFty;
        @BindView(R.id.tv_tty)
        TextView mTty;
        @BindView(R.id.tv_sm)
        TextView mSM;
        @BindView(R.id.tv_sl)
        TextView mSL;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
