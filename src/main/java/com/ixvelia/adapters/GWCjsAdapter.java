/*
 * Feeds a list of c_Gwc items to an Android list view as item_gwcjs rows. getView reuses recycled
 * rows through the ViewHolder kept in each row's tag. It then fills the name, the price with its
 * coupon amount, two plain values, the quantity and a picture that xUtils loads using the image
 * options of the passed Location. The list is kept by reference, so it must not be null.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_Gwc;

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

public class GWCjsAdapter extends BaseAdapter {

    private Context mContext;
    private List<c_Gwc> mLists;
    Location location;
    public GWCjsAdapter(Context mContext, List<c_Gwc> lists,Location location) {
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
        // The id is just the position, so an item's id changes whenever entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder as its tag. A new row is inflated without
        // being attached to parent and gets a fresh holder stored as its tag.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_gwcjs, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        c_Gwc cc = mLists.get(position);
        holder.mName.setText(cc.pname);
        // Stores the item id on the name view so that code holding only the row can read it back.
        holder.mName.setTag(cc.id);
        // For integer p of 99 and yh of 10 this reads ¥99+10券.
        holder.mP.setText("¥"+String.valueOf(cc.p)+"+"+String.valueOf(cc.yh)+"券");
        holder.mYS.setText(String.valueOf(cc.ys));
        holder.mGG.setText(String.valueOf(cc.gg));
            // The URL is OAclass.G_pro followed by pid, a slash and pic. For example, pid 42 with
            // pic a.jpg yields G_pro + "42/a.jpg".
            x.image().bind(holder.mPic, OAclass.G_pro+cc.pid+"/"+cc.pic,location.imageOptions);
        // A quantity of 3 shows as ×3.
        holder.mSL.setText("×"+String.valueOf(cc.sl));
        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView mPic;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_p)
        TextView mP;
        @BindView(R.id.tv_sl)
        TextView mSL;
        @BindView(R.id.tv_ys)
        TextView mYS;
        @BindView(R.id.tv_gg)
        TextView mGG;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
