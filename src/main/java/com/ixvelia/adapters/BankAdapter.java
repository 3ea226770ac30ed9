/*
 * Shows a list of c_Bank entries as item_bank rows. getView takes a recycled row's holder from its
 * tag, or inflates a new row and binds a fresh holder. It then fills in the label, the last digits
 * of the number, the checkbox, the picture and the data-or-placeholder switch from the entry at
 * that position. The list is held by reference, so the row count follows the caller's later
 * changes to it.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_Bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvelia.Location;
import com.ixvelia.R;

import java.util.List;

import org.xutils.x;

public class BankAdapter extends BaseAdapter {
    private Context mContext;
    private List<c_Bank> mLists;
    Location location;

    public BankAdapter(Context context, List<c_Bank> mLists, Location location) {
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
        // The position also serves as the id, so ids shift whenever entries are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_bank, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        c_Bank cc = mLists.get(i);

        // Only types 1 and 2 add a suffix. Any other type writes an empty label, which still
        // replaces text left over from a recycled row.
        String strName = "";
        if (cc.type == 1) {
            strName = cc.name + "-储蓄卡";
        }
        if (cc.type == 2) {
            strName = cc.name + "-信用卡";
        }

        holder.mName.setTag(cc.id);
        holder.mName.setText(strName);

        String strTmp = cc.no;

        // Keeps the last four characters, so "6222001234" becomes "1234". Numbers of four
        // characters or fewer are shown whole. no must not be null.
        if (cc.no.length() > 4) {
            strTmp = cc.no.substring(cc.no.length() - 4);
        }

        holder.mNo.setText("尾号" + strTmp);

        if (cc.select == 1) {
            holder.mSel.setChecked(true);
        } else {
            holder.mSel.setChecked(false);
        }

        // The address is OAclass.G_ad, then "/", then pic, joined as plain text.
        x.image().bind(holder.mPic, OAclass.G_ad + "/" + cc.pic, location.imageOptions);

        // An id of zero or less hides the data row and shows the placeholder row instead.
        if (cc.id <= 0) {
            holder.mData.setVisibility(View.GONE);
            holder.mNoData.setVisibility(View.VISIBLE);
        } else {
            holder.mData.setVisibility(View.VISIBLE);
            holder.mNoData.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_no)
        TextView mNo;
        @BindView(R.id.iv_pic)
        ImageView mPic;
        @BindView(R.id.cb_sel)
        CheckBox mSel;
        @BindView(R.id.ll_data)
        LinearLayout mData;
        @BindView(R.id.ll_nodata)
        LinearLayout mNoData;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
