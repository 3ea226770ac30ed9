/*
 * Lists c_HomeClass categories as item_homeclass rows and highlights the one whose id equals the
 * shared OAclass.G_cid. That row shows its marker image and uses the hclass_hove color, while the
 * others hide the marker and use hclass. Rows are recycled through the ViewHolder kept in each
 * view's tag.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_HomeClass;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

public class HomeClassAdapter extends BaseAdapter {

    private Context mContext;
    private List<c_HomeClass> mLists;
    private Location location;

    public HomeClassAdapter(Context mContext, List<c_HomeClass> lists, Location location) {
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
        // Ids equal positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Reuses the holder stored in a recycled row's tag. Otherwise it inflates a new row and
        // tags it with a new holder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_homeclass, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        c_HomeClass c_Item = mLists.get(position);
        holder.mName.setText(c_Item.name);
        // Stores the category id on the name view so that code holding only the row can read it
        // back.
        holder.mName.setTag(c_Item.id);
        // Both branches set both the color and the visibility because a recycled row keeps the
        // previous row's state. Dropping either half would leave a stale highlight. A change to
        // G_cid shows only once rows are redrawn, for example after notifyDataSetChanged.
        if (c_Item.id == OAclass.G_cid) {
            holder.mPic.setVisibility(View.VISIBLE);
            holder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.hclass_hove));
        } else {
            holder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.hclass));
            // GONE removes the marker from the layout, so it takes no space in unselected rows.
            holder.mPic.setVisibility(View.GONE);
        }
        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.iv_dot)
        ImageView mPic;
        @BindView(R.id.tv_name)
        TextView mName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
