/*
 * Feeds a grid of second-level classes. getView reuses or inflates an item_smallclass row, writes
 * the class name and id into its TextView, and asks xUtils to load the class picture into its
 * ImageView. The image options come from the Location passed in, so that object must stay usable
 * for as long as rows are drawn.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_Class;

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

import org.xutils.x;

/**
 * Second-level category grid: a picture and the name of each class.
 */
public class SmallClassAdapter extends BaseAdapter {

    private Context mContext;
    private List<c_Class> mLists;
    Location location;

    public SmallClassAdapter(Context mContext, Location location, List<c_Class> lists) {
        this.mContext = mContext;
        this.location = location;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_smallclass, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        c_Class c_Item = mLists.get(position);
        holder.mName.setText(c_Item.name);
        // ClassFragment sends this tag as the cid of the product list.
        holder.mName.setTag(c_Item.id);
        // The picture address is OAclass.G_data followed by "pclass/" and the item's pic, so for a
        // pic of "a.png" it ends in "pclass/a.png". The load runs asynchronously with the options
        // held in location.imageOptionsPclass.
        x.image().bind(holder.mPic, OAclass.G_data + "pclass/" + c_Item.pic, location.imageOptionsPclass);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView mPic;
        @BindView(R.id.tv_name)
        TextView mName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
