/*
 * Shows one product card per c_ProIndex entry. Each card has a name, a struck-through price, the
 * current price and a coupon amount. Rows are recycled through the holder kept in the view tag. On
 * each bind the picture is sized to a square half of (G_width − 16) and loaded through xUtils with
 * location.imageOptionsHot. Unlike ProAdapter, this adapter changes no visibility, so the coupon
 * label shows even for a zero amount.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_ProIndex;

import android.content.Context;
import android.graphics.Paint;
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

public class ProHotAdapter extends BaseAdapter {

    private Context mContext;
    private List<c_ProIndex> mLists;
    Location location;

    public ProHotAdapter(Context mContext, List<c_ProIndex> list, Location location) {
        //上下文对象
        this.mContext = mContext;
        //list数据
        this.mLists = list;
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
        // The position serves as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated against the parent only for layout params. The list attaches the returned
            // row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_prohot, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        c_ProIndex cc = mLists.get(position);
        // 填充基本信息
        holder.mName.setText(cc.name);
        // The item id is stored as a tag on the name view for code that reads it back from the
        // row.
        holder.mName.setTag(cc.id);

        holder.mP0.setText("¥"+String.valueOf(cc.p0));
        // setFlags replaces all of the paint's flags with just the strike-through flag.
        holder.mP0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        holder.mP.setText("¥"+String.valueOf(cc.p));
        holder.mYH.setText(String.valueOf(cc.yh)+"券");

        // The cast applies before the division. For example, G_width 1080 gives 1064 / 2 = 532
        // pixels per side, making the picture twice the size of ProAdapter's third-width pictures.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (OAclass.G_width - 16.00) / 2, (int) (OAclass.G_width - 16.00) / 2);
        holder.mPic.setLayoutParams(params);

        // The URL is G_pro + item id + "/" + pic.
        x.image().bind(holder.mPic, OAclass.G_pro + cc.id + "/" + cc.pic, location.imageOptionsHot);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView mPic;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_p)
        TextView mP;
        @BindView(R.id.tv_p0)
        TextView mP0;
        @BindView(R.id.tv_yh)
        TextView mYH;
        @BindView(R.id.tv_sl)
        TextView mSL;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
