/*
 * Shows one row per c_Oview entry. Each row has a name, two text fields, a coupon amount suffixed
 * with "券", a price prefixed with "¥", a quantity prefixed with "×", and a picture loaded through
 * xUtils. As in the other adapters here, rows are recycled through a ViewHolder stored in the
 * view's tag. The list is held by reference, not copied.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_Oview;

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

public class OviewAdapter extends BaseAdapter {

    private Context mContext;
    private List<c_Oview> mLists;
    Location location;

    public OviewAdapter(Context mContext, List<c_Oview> list, Location location) {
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
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    OAclass oaHelper = new OAclass();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView != null) {
            // The tag on a recycled row is the holder that was created when that row was inflated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            // The parent is given only so the row's XML layout params apply. The list attaches the
            // row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_oview, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        c_Oview cc = mLists.get(position);
        // 填充基本信息
        holder.mName.setText(cc.name);
        // Keeps the item id on the name view for code that reads it back from the row.
        holder.mName.setTag(cc.id);
        holder.mYS.setText(cc.ys);
        holder.mGG.setText(cc.gg);
        holder.mYH.setText(cc.yh + "券");
        holder.mP.setText("¥" + cc.p);
        holder.mSL.setText("×" + cc.sl);
        // The URL uses the item's id as the folder between G_pro and the file name.
        x.image().bind(holder.mPic, OAclass.G_pro + cc.id + "/" + cc.pic, location.imageOptions);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_ys)
        TextView mYS;
        @BindView(R.id.tv_gg)
        TextView mGG;
        @BindView(R.id.iv_pic)
        ImageView mPic;
        @BindView(R.id.tv_p)
        TextView mP;
        @BindView(R.id.tv_yh)
        TextView mYH;
        @BindView(R.id.tv_sl)
        TextView mSL;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
