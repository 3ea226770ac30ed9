/*
 * Shows one product card per c_Pro entry. Each card has a name, the current price, a
 * struck-through second price, a coupon label and a label shown only for type 8. getView recycles
 * rows through the holder stored in the view tag. Each call also sizes the picture as a square one
 * third of (G_width − 16), then loads it through xUtils. Every optional label gets an explicit
 * visibility in both cases, so a reused row never keeps the state from its previous item.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_Pro;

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

public class ProAdapter extends BaseAdapter {

    private Context mContext;
    private List<c_Pro> mLists;
    Location location;

    public ProAdapter(Context mContext, List<c_Pro> list, Location location) {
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
        // Ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pro, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        c_Pro cc = mLists.get(position);
        // 填充基本信息

        holder.mName.setText(cc.name);
        // The product id rides on the name view as a tag, so code holding the row can read it
        // back.
        holder.mName.setTag(cc.id);
        // mUP is shown only for items whose ty is 8. The else branch hides it again on recycled
        // rows.
        if (cc.ty==8) {
            holder.mUP.setVisibility(View.VISIBLE);
        }else
        {
            holder.mUP.setVisibility(View.GONE);
        }
        holder.mP.setText("¥"+String.valueOf(cc.p));
        holder.mP0.setText("¥"+String.valueOf(cc.p0));
        // setFlags replaces the paint's whole flag set with the strike-through flag alone.
        holder.mP0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        // The coupon label is hidden for zero or negative values, but its text is still set below.
        if (cc.yh <= 0.0) {
            holder.mYH.setVisibility(View.GONE);
        }
        else
        {
            holder.mYH.setVisibility(View.VISIBLE);
        }
        holder.mYH.setText(String.valueOf(cc.yh)+"券");

        // The cast applies before the division. For example, G_width 1080 gives (int)1064.0 =
        // 1064, and 1064 / 3 = 354 pixels for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (OAclass.G_width - 16.00) / 3, (int) (OAclass.G_width - 16.00) / 3);
        holder.mPic.setLayoutParams(params);

        // The picture URL is G_pro + product id + "/" + pic, loaded with location.imageOptions.
        x.image().bind(holder.mPic, OAclass.G_pro + cc.id + "/" + cc.pic, location.imageOptions);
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
        @BindView(R.id.tv_up)
        TextView mUP;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
