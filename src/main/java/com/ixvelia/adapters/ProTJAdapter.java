/*
 * Fills list rows from c_ProIndex items with a name, a current price and a struck-through price, a
 * coupon count and an image that xUtils loads from OAclass.G_pro, id and pic. The image is sized
 * as a square derived from OAclass.G_width. Rows are recycled through the ViewHolder kept in each
 * view's tag, and every call to getView sets the text, image size and image again for the item at
 * that position.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_ProIndex;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvelia.Location;
import com.ixvelia.R;

import java.util.List;

import org.xutils.x;

public class ProTJAdapter extends BaseAdapter {
    private Context mContext;
    private List<c_ProIndex> mLists;
    Location location;

    public ProTJAdapter(Context pContext, List<c_ProIndex> pLists, Location mlocation) {
        // A null context is only logged, and construction goes on storing it.
        if (pContext == null) {
            Log.e("错误检查", "context是空");
        }
        mContext = pContext;
        // Kept by reference; getCount and getView read it directly, so it must be non-null.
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
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_protj, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final c_ProIndex cc = mLists.get(position);

        holder.mName.setText(cc.name);
        holder.mName.setTag(cc.id);
        holder.mP0.setText("¥" + String.valueOf(cc.p0));
        holder.mP0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mP.setText("¥" + String.valueOf(cc.p));
        holder.mYH.setText(String.valueOf(cc.yh) + "券");

        // The side is (G_width - 16) / 3 using integer division; for a G_width of 1080 that is
        // 1064 / 3 = 354 for both width and height. A new LayoutParams is applied on each call, so
        // recycled rows pick up the current G_width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((OAclass.G_width - 16) / 3, (OAclass.G_width - 16) / 3);
        holder.mPic.setLayoutParams(params);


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
        @BindView(R.id.tv_sl) TextView mSL;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
