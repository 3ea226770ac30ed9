/*
 * Backs a list widget with the given list. Count, item and id follow the list's positions. getView
 * inflates a row only when no recycled view is offered, and it keeps the ButterKnife-bound holder
 * in the row's tag for reuse. Each call sets text on all three text fields and the badge's
 * visibility, so a recycled row keeps nothing from its earlier item.
 */
package com.ixvelia.adapters;

import App_Code.c_Add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvelia.R;

import java.util.List;

/**
 * Lists the user's addresses (c_Add), one item_address row each. Address reads the row's c_Add
 * back from the tag on truename.
 */
public class AddressAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is stored by reference, not copied, so changes the caller makes appear once the
     * adapter is notified.
     */
    private List<c_Add> mLists;

    public AddressAdapter(Context context, List<c_Add> lists) {
        this.mContext = context;
        this.mLists = lists;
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
        // The position is the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so no inflate or view lookup is
        // needed.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // attachToRoot is false because the list adds the row itself; parent is still passed
            // so the row's layout params are applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        c_Add cc = mLists.get(position);
        holder.mTruename.setText(cc.truename);
        // Set again on each call, so a recycled row's tag points at the current item and not at
        // the one it showed before.
        holder.mTruename.setTag(cc);
        holder.mMobile.setText(cc.mobile);
        // Joins four parts with hyphens; for example A, B, C and D give A-B-C-D, and a null part
        // shows as the text null.
        holder.mAddress.setText(cc.pname + "-" + cc.cname + "-" + cc.aname + "-" + cc.addtrss);
        // mr 1 marks the default address; recycled rows must hide the badge again.
        holder.mMR.setVisibility(cc.mr == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.truename)
        TextView mTruename;
        @BindView(R.id.tv_mobile)
        TextView mMobile;
        @BindView(R.id.tv_address)
        TextView mAddress;
        @BindView(R.id.tv_mr)
        TextView mMR;

        public ViewHolder(View view) {
            // Fills the four @BindView fields from view; the returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
