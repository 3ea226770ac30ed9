/*
 * Feeds a ListView of top-level classes. getView inflates item_bigclass only when there is no row
 * to reuse, and keeps the row's bound ViewHolder in the view's tag. It then writes each class's
 * name and id into the TextView and paints the row as selected or not. The selection is not stored
 * here: every call reads it from the shared OAclass.G_bigcid, so a change to that value shows only
 * when rows are drawn again.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_Class;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvelia.R;

import java.util.List;

/**
 * Top-level category list. The row whose id equals OAclass.G_bigcid is drawn as selected.
 */
public class BigClassAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept as passed, not copied, so getCount and getView always read the caller's current list.
     */
    private List<c_Class> mLists;

    public BigClassAdapter(Context mContext, List<c_Class> lists) {
        this.mContext = mContext;
        this.mLists = lists;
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
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bigclass, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        c_Class c_Item = mLists.get(position);
        holder.mName.setText(c_Item.name);
        // ClassFragment reads the class id back from this tag.
        holder.mName.setTag(c_Item.id);
        // Both branches set colour and background because a reused row keeps the look of the row
        // it showed before. For example, with G_bigcid 5 and ids 3, 5, 7, only the second row gets
        // hclass_hove on white.
        if (c_Item.id == OAclass.G_bigcid) {
            holder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.hclass_hove));
            holder.mName.setBackgroundColor(Color.WHITE);
        } else {
            holder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.hclass));
            holder.mName.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView mName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
