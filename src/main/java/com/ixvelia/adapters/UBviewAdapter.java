/*
 * Feeds a list of c_UBview records to a list widget, one item_ubview row per record. getView
 * reuses a recycled row through the ViewHolder kept in its tag, or inflates a new row and binds
 * its views with ButterKnife. Each row shows the record's nn in a title view and measures its
 * width with OAclass.WordWidth to pick a capped or default width for both name views. It then
 * shows one of two halves of the row by the record's fx value, filling in name, read state, time
 * and picture. The list is stored by reference, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_UBview;

import android.content.Context;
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

import org.xutils.common.util.DensityUtil;
import org.xutils.x;

public class UBviewAdapter extends BaseAdapter {

    private List<c_UBview> mLists;
    private Context mContext;
    /**
     * Supplies imageOptions for loading remote pictures in the fx 0 half.
     */
    Location location;

    public UBviewAdapter(Context mContext, List<c_UBview> mLists, Location location) {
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
        // The position doubles as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, which was set below when the row
        // was first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // attachToRoot is false because the list widget adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ubview, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        c_UBview cc = mLists.get(position);
        holder.mTT.setText(cc.nn);

        int Iwidth = OAclass.WordWidth(holder.mTT, cc.nn);

        Log.e("字符宽度", "宽度：" + Iwidth + "，屏幕宽度：" + OAclass.G_width + "，宽度DP：" + OAclass.G_widthDip + "，字符：" + cc.nn);
        // Names measured wider than 225 get a fixed width of 225 dp on both name views; narrower
        // names use OAclass.G_ubview_layoutparams_mr. Both branches set the params because rows
        // are reused and may still carry params from an earlier record.
        if (Iwidth > 225) {
            //当前字符过长

            if (OAclass.G_ubview_layoutparams == null) {
                // Built once and kept in OAclass, so every long-name row shares this one
                // LayoutParams instance.
                OAclass.G_ubview_layoutparams = new LinearLayout.LayoutParams(DensityUtil.dip2px(225), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            holder.mNN1.setLayoutParams(OAclass.G_ubview_layoutparams);
            holder.mNN2.setLayoutParams(OAclass.G_ubview_layoutparams);
        } else {

            holder.mNN1.setLayoutParams(OAclass.G_ubview_layoutparams_mr);
            holder.mNN2.setLayoutParams(OAclass.G_ubview_layoutparams_mr);
        }

        // fx picks which half of the row is visible: 0 shows the second group (LL2), which uses
        // the record's picture.
        if (cc.fx == 0) {

            holder.mLL1.setVisibility(View.GONE);
            holder.mLL2.setVisibility(View.VISIBLE);
            holder.mNN2.setText(cc.nn);
            // zt 0 and 1 select the unread and read labels.
            if (cc.zt == 0) holder.mZT2.setText("未读");
            if (cc.zt == 1) holder.mZT2.setText("已读");
            holder.mTime2.setText(cc.addtime);

            // A pic value shorter than 6 characters counts as no picture and shows the msg_u
            // drawable. Longer values are loaded through xUtils with the image options held by location.
            if (cc.pic.length() < 6) {
                holder.mPic2.setImageResource(R.drawable.msg_u);
            } else {
                x.image().bind(holder.mPic2, cc.pic, location.imageOptions);
            }

        }

        // fx 1 shows the first group (LL1) and hides the second.
        if (cc.fx == 1) {

            holder.mLL1.setVisibility(View.VISIBLE);
            holder.mLL2.setVisibility(View.GONE);
            holder.mNN1.setText(cc.nn);
            if (cc.zt == 0) holder.mZT1.setText("未读");
            if (cc.zt == 1) holder.mZT1.setText("已读");
            holder.mTime1.setText(cc.addtime);

            // This half always uses the fixed msg_u0 drawable and ignores the record's pic.
            holder.mPic1.setImageResource(R.drawable.msg_u0);
        }

        return convertView;
    }

    /**
     * Caches the row's views so reused rows skip view lookups;
     * UBviewAdapter$ViewHolder_ViewBinding fills the fields through ButterKnife.bind.
     */
    class ViewHolder {

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.tv_tt)
        TextView mTT;

        @BindView(R.id.ll1)
        LinearLayout mLL1;
        @BindView(R.id.tv_nn1)
        TextView mNN1;
        @BindView(R.id.tv_time1)
        TextView mTime1;
        @BindView(R.id.tv_zt1)
        TextView mZT1;
        @BindView(R.id.iv_pic1)
        ImageView mPic1;

        @BindView(R.id.ll2)
        LinearLayout mLL2;
        @BindView(R.id.tv_nn2)
        TextView mNN2;
        @BindView(R.id.tv_time2)
        TextView mTime2;
        @BindView(R.id.tv_zt2)
        TextView mZT2;
        @BindView(R.id.iv_pic2)
        ImageView mPic2;
    }
}
