/*
 * Shows c_Fans entries as item_fans rows. Rows are recycled through the holder stored in each
 * view's tag. On every bind, getView copies the nickname, mobile, add time and recommendation
 * count as text. It maps the type code to a membership label and loads the avatar with the shared
 * image options from location.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_Fans;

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

public class FansAdapter extends BaseAdapter {
    private Context mContext;
    private List<c_Fans> mLists;
    Location location;
    OAclass oaHelper = new OAclass();

    public FansAdapter(Context context, List<c_Fans> mLists, Location location) {
        this.mContext = context;
        this.mLists = mLists;
        this.location = location;
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Object getItem(int i) {
        return mLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view already carries the holder attached when it was first inflated.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fans, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        c_Fans cc = mLists.get(i);

        holder.mNiName.setText(cc.niname);
        holder.mNiName.setTag(cc.id);
        holder.mMobile.setText(cc.mobile);
        holder.mAddtime.setText(cc.addtime);
        // The count is placed inside a fixed phrase, so tjsl 3 gives "已经推荐3人 〉".
        holder.mTJSL.setText("已经推荐" + cc.tjsl + "人 〉");
        // Codes 0, 1 and 2 each pick one membership label.
        if (cc.type == 0) {
            holder.mTYPE.setText("普通会员");
        }
        if (cc.type == 1) {
            holder.mTYPE.setText("VIP会员");
        }
        if (cc.type == 2) {
            holder.mTYPE.setText("店会员");
        }

        // pic is passed as the full image address, with no prefix added, unlike the other adapters
        // here.
        x.image().bind(holder.mPic, cc.pic, location.imageOptions);

        return view;
    }

    class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView mPic;
        @BindView(R.id.tv_niname)
        TextView mNiName;
        @BindView(R.id.tv_type)
        TextView mTYPE;
        @BindView(R.id.tv_mobile)
        TextView mMobile;
        @BindView(R.id.tv_addtime)
        TextView mAddtime;
        @BindView(R.id.tv_tjsl)
        TextView mTJSL;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
