/*
 * Shows c_mlist records as item_mlist rows. Each row has a label chosen by the numeric type, the
 * ty text, the add time, the sm text and the amount mm colored by its sign. Rows reuse the
 * ViewHolder stored in the convertView tag, so each field set here overwrites what the previous
 * row showed.
 */
package com.ixvelia.adapters;

import App_Code.c_mlist;

import android.content.Context;
import android.graphics.Color;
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

public class MlistAdapter extends BaseAdapter {

    private Context mContext;
    private List<c_mlist> mLists;
    Location location;
    public MlistAdapter(Context mContext, List<c_mlist> lists,Location location) {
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
        // Ids equal positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Reuses the holder tagged on a recycled row, or inflates a new row and tags it with a new
        // holder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_mlist, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        c_mlist cc = mLists.get(position);
        // Type 1 is labeled 现金积分 (cash points), 2 is 购物积分 (shopping points) and 3 is 优惠券 (coupon).
        // The checks are independent, and only one can match a given value.
        if(cc.type ==1) {
            holder.mTYPE.setText("现金积分");
        }
        if(cc.type ==2){
            holder.mTYPE.setText("购物积分");
        }
        if(cc.type ==3){
            holder.mTYPE.setText("优惠券");
        }
        holder.mTY.setText(cc.ty);
        holder.mAddtime.setText(cc.addtime);
        // A positive amount gets an explicit plus sign and red text, so 5 shows ¥+5. Zero and
        // negative amounts fall through to green: 0 shows ¥0, and -5 shows ¥-5 because the minus
        // sign comes from the number itself.
        if(cc.mm>0){
            holder.mMM.setText("¥+"+cc.mm);
            holder.mMM.setTextColor(Color.parseColor("#FF0808"));
        }else{
            holder.mMM.setText("¥"+cc.mm);
            holder.mMM.setTextColor(Color.parseColor("#36D900"));
        }
        holder.mSM.setText(cc.sm);

        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.tv_type)
        TextView mTYPE;
        @BindView(R.id.tv_ty)
        TextView mTY;
        @BindView(R.id.tv_addtime)
        TextView mAddtime;
        @BindView(R.id.tv_sm)
        TextView mSM;
        @BindView(R.id.tv_mm)
        TextView mMM;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
