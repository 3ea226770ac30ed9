/*
 * Shows c_GFmm records as item_gfmm rows. Recycled rows are reused through the holder in their
 * tag. getView turns the ty and zt codes into fixed labels and prefixes the amount with "¥+". It
 * copies the name, both times and the remark straight into text views. Nothing is sent back to the
 * caller, so the adapter only displays.
 */
package com.ixvelia.adapters;

import App_Code.c_GFmm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvelia.Location;
import com.ixvelia.R;

import java.util.List;

public class GFmmAdapter extends BaseAdapter {
    private Context mContext;
    private List<c_GFmm> mLists;
    /**
     * Stored but never read by this adapter's own methods.
     */
    Location location;

    public GFmmAdapter(Context context, List<c_GFmm> mLists, Location location) {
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
        // Ids are positions and change when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            // Reuses the holder attached to the view's tag when it was first inflated below.
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gfmm, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        c_GFmm cc = mLists.get(i);

        // Codes 1, 2 and 3 each map to one category label.
        if (cc.ty == 1) {
            holder.mTY.setText("重复消费");
        }
        if (cc.ty == 2) {
            holder.mTY.setText("注册币");
        }
        if (cc.ty == 3) {
            holder.mTY.setText("购物币");
        }

        // The value is appended after "¥+", so sl 50 shows "¥+50".
        holder.mSL.setText("¥+" + cc.sl);
        holder.mName.setText(cc.name);

        // Codes 0, 1 and 2 each select one status label.
        if (cc.zt == 0) {
            holder.mZT.setText("待处理");
        }
        if (cc.zt == 1) {
            holder.mZT.setText("成功");
        }
        if (cc.zt == 2) {
            holder.mZT.setText("失败");
        }

        holder.mAddtime.setText(cc.addtime);
        holder.mDotime.setText(cc.dotime);
        holder.mSM.setText(cc.sm);

        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_ty)
        TextView mTY;
        @BindView(R.id.tv_sl)
        TextView mSL;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_zt)
        TextView mZT;
        @BindView(R.id.tv_addtime)
        TextView mAddtime;
        @BindView(R.id.tv_dotime)
        TextView mDotime;
        @BindView(R.id.tv_sm)
        TextView mSM;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
