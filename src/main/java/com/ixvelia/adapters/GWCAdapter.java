/*
 * Shows c_Gwc entries as item_gwc rows, with a checkbox and two step buttons. Row actions are not
 * applied to the list here. Each one posts a Message to the caller's Handler, using an offset from
 * iMsgWhat and the entry id as a string. The caller must act on those messages and refresh the
 * list. Rows are recycled through the holder in the view tag, and every listener is replaced on
 * each bind.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_Gwc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvelia.Location;
import com.ixvelia.R;

import java.util.List;

import org.xutils.x;

public class GWCAdapter extends BaseAdapter {
    private Context mContext;
    private List<c_Gwc> mLists;
    Location location;
    /**
     * May be null, in which case checkbox changes and button taps post nothing.
     */
    Handler mHD;
    /**
     * Base message code. The step-up button sends it unchanged, step-down sends +1, checking sends
     * +2 and unchecking sends +3. With 100 that is 100 through 103.
     */
    int iMsgWhat;

    public GWCAdapter(Context context, List<c_Gwc> mLists, Location location, int msgwhat, Handler HD) {
        this.mContext = context;
        this.mLists = mLists;
        this.location = location;
        this.mHD = HD;
        this.iMsgWhat = msgwhat;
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
        // Positions serve as ids, so they are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gwc, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // final so the listeners below can use it. Each listener reports the entry that was bound
        // at this position.
        final c_Gwc cc = mLists.get(i);

        holder.mName.setText(cc.pname);
        holder.mName.setTag(cc.id);

        // Joins two values with fixed text, so p 12.5 and yh 3 give "¥12.5+3券".
        holder.mP.setText("¥" + String.valueOf(cc.p) + "+" + String.valueOf(cc.yh) + "券");
        holder.mYS.setText(String.valueOf(cc.ys));
        holder.mGG.setText(String.valueOf(cc.gg));

        // A recycled row still carries the previous item's listener
        holder.mSel.setOnCheckedChangeListener(null);
        // Without the line above, this setChecked would fire the old listener and post a select or
        // unselect message for the previous item's id.
        holder.mSel.setChecked(cc.issel);

        x.image().bind(holder.mPic, OAclass.G_pro + cc.pid + "/" + cc.pic, location.imageOptions);
        holder.mSL.setText(String.valueOf(cc.sl));

        holder.mSel.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (mHD != null) {
                        // obj is the id as a String. A receiver has to parse it back to match the
                        // entry.
                        Message msg1 = mHD.obtainMessage(iMsgWhat + 2,
                                                    String.valueOf(cc.id));
                        mHD.sendMessage(msg1);
                    }
                } else {
                    if (mHD != null) {
                        Message msg1 = mHD.obtainMessage(iMsgWhat + 3,
                                String.valueOf(cc.id));
                        mHD.sendMessage(msg1);
                    }
                }
            }
        });

        holder.mJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHD != null) {
                    Message msg1 = mHD.obtainMessage(iMsgWhat,
                            String.valueOf(cc.id));
                    mHD.sendMessage(msg1);
                }
            }
        });

        holder.mJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step-down is only reported while sl is above 1, so a quantity of 1 posts
                // nothing. The adapter never changes sl itself.
                if (cc.sl > 1) {
                    if (mHD != null) {
                        Message msg1 = mHD.obtainMessage(iMsgWhat + 1,
                                String.valueOf(cc.id));
                        mHD.sendMessage(msg1);
                    }
                }
            }
        });

        return view;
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
        @BindView(R.id.cb_sel)
        CheckBox mSel;
        @BindView(R.id.jia)
        ImageView mJia;
        @BindView(R.id.jian)
        ImageView mJian;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
