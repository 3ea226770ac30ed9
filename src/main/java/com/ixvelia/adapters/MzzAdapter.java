/*
 * Lists c_ZZ transfer records as item_mzz rows. Each row compares the sender and receiver ids with
 * the current OAclass.G_uid to label the direction, maps ty to a points-type label and colors the
 * amount sl by its sign. Rows are recycled through the ViewHolder kept in each view's tag.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_ZZ;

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

public class MzzAdapter extends BaseAdapter {

    private Context mContext;
    private List<c_ZZ> mLists;
    Location location;
    public MzzAdapter(Context mContext, List<c_ZZ> lists,Location location) {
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
        // Ids equal positions.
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
                    R.layout.item_mzz, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        c_ZZ cc = mLists.get(position);
        holder.mTuid.setText(String.valueOf(cc.tuid));
        holder.mAddtime.setText(cc.addtime);
        // fuid equal to G_uid labels the row 转出 (out), and tuid equal to G_uid labels it 转入 (in).
        // The second check runs last, so if both ids equal G_uid the row reads 转入.
        if(cc.fuid== OAclass.G_uid){
            holder.mFX.setText("转出：");
        }
        if(cc.tuid== OAclass.G_uid){
            holder.mFX.setText("转入：");
        }
        // ty 0 reads 购物积分 (shopping points) and ty 1 reads 特殊积分 (special points).
        if(cc.ty==0){
            holder.mTY.setText("购物积分");
        }
        if(cc.ty==1){
            holder.mTY.setText("特殊积分");
        }

        // Applies the same sign rule as the amounts in MlistAdapter: 20 shows ¥+20 in red, while 0
        // shows ¥0 and -20 shows ¥-20, both in green.
        if(cc.sl>0){
            holder.mSL.setText("¥+"+cc.sl);
            holder.mSL.setTextColor(Color.parseColor("#FF0808"));
        }else{
            holder.mSL.setText("¥"+cc.sl);
            holder.mSL.setTextColor(Color.parseColor("#36D900"));
        }
        holder.mSM.setText(cc.sm);
        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.tv_tuid)
        TextView mTuid;
        @BindView(R.id.tv_addtime)
        TextView mAddtime;
        @BindView(R.id.tv_sm)
        TextView mSM;
        @BindView(R.id.tv_sl)
        TextView mSL;
        @BindView(R.id.tv_fx)
        TextView mFX;
        @BindView(R.id.tv_ty)
        TextView mTY;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
