/*
 * Fills a list widget with one order row per c_Olist entry. getView reuses a recycled row and the
 * ViewHolder stored in its tag when one is given; otherwise it inflates item_olist and binds a new
 * holder. It then writes the order's name, its status text from OAclass.OrderZT, its coupon and
 * its amount. It also shows up to four product pictures, loaded through xUtils with
 * location.imageOptions. The first product's details fill two product rows, and those rows are
 * visible only when the order has exactly one product. The list is stored by reference, not
 * copied.
 */
package com.ixvelia.adapters;

import App_Code.OAclass;
import App_Code.c_Olist;

import android.content.Context;
import android.util.Log;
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

public class OlistAdapter extends BaseAdapter {

    private Context mContext;
    private List<c_Olist> mLists;
    /**
     * Supplies the imageOptions passed to every picture load in getView.
     */
    Location location;

    public OlistAdapter(Context mContext, List<c_Olist> list, Location location) {
        //上下文对象
        this.mContext = mContext;
        //list数据
        this.mLists = list;
        this.location = location;
    }

    @Override
    public int getCount() {
        // This throws NullPointerException if the adapter was built with a null list.
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id does not stay with an order when the list
        // changes.
        return position;
    }

    /**
     * One helper per adapter, used here only to turn the order status code into display text.
     */
    OAclass oaHelper = new OAclass();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView != null) {
            // A recycled row carries the holder that was stored as its tag when the row was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            // attachToRoot is false because the list attaches the row itself. The parent is passed
            // only so the layout params of the XML root are applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_olist, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        c_Olist cc = mLists.get(position);
        // 填充基本信息
        holder.mName.setText(cc.name);
        // The order id is kept on the name view as a tag, so code holding the row can read it
        // back.
        holder.mName.setTag(cc.id);
        holder.mZT.setText(oaHelper.OrderZT(cc.zt));
        holder.mYH.setText(cc.yh + "券");
        holder.mMM.setText("¥" + cc.mm);
        // Logs the product count at error level every time a row is bound.
        Log.e("订单列表item", "getView: " + cc.pros.size());

        // Picture 1 is shown when there is at least one product. Pictures 2 to 4 are hidden first
        // and shown again by the loop only for products that exist. For example, a row recycled
        // from a four-product order and reused for a two-product order ends with pictures 3 and 4
        // hidden.
        holder.mPic1.setVisibility(cc.pros.size() > 0 ? View.VISIBLE : View.GONE);
        holder.mPic2.setVisibility(View.GONE);
        holder.mPic3.setVisibility(View.GONE);
        holder.mPic4.setVisibility(View.GONE);

        // Product detail rows show only for exactly one product. Both branches set visibility so
        // recycled rows are corrected.
        if (cc.pros.size() != 1) {
            holder.mPRO0.setVisibility(View.GONE);
            holder.mPRO1.setVisibility(View.GONE);
        } else {
            holder.mPRO0.setVisibility(View.VISIBLE);
            holder.mPRO1.setVisibility(View.VISIBLE);
        }
        // Walks the products. With three products, i=0 fills the detail text and picture 1, i=1
        // fills picture 2 and i=2 fills picture 3, then the loop ends. The detail text is written
        // for any non-empty order but is visible only when the count is 1.
        for (int i = 0; i < cc.pros.size(); i++) {
            if (i == 0) {
                holder.mProName.setText(cc.pros.get(i).name);
                holder.mProP.setText("¥" + String.valueOf(cc.pros.get(i).p));
                holder.mProYH.setText(cc.pros.get(i).yh + "券");
                holder.mProSL.setText("×" + String.valueOf(cc.pros.get(i).sl));
                holder.mProYS.setText(cc.pros.get(i).ys);
                holder.mProGG.setText(cc.pros.get(i).gg);
                // The picture URL is OAclass.G_pro + the product's no + "/" + its pic.
                x.image().bind(holder.mPic1, OAclass.G_pro + cc.pros.get(i).no + "/" + cc.pros.get(i).pic, location.imageOptions);
            }
            if (i == 1) {
                holder.mPic2.setVisibility(View.VISIBLE);

                x.image().bind(holder.mPic2, OAclass.G_pro + cc.pros.get(i).no + "/" + cc.pros.get(i).pic, location.imageOptions);
            }
            if (i == 2) {
                holder.mPic3.setVisibility(View.VISIBLE);
                x.image().bind(holder.mPic3, OAclass.G_pro + cc.pros.get(i).no + "/" + cc.pros.get(i).pic, location.imageOptions);
            }
            if (i == 3) {
                holder.mPic4.setVisibility(View.VISIBLE);
                x.image().bind(holder.mPic4, OAclass.G_pro + cc.pros.get(i).no + "/" + cc.pros.get(i).pic, location.imageOptions);
            }
            // Stops once the fourth product is handled, because the row has only four picture
            // slots. With six products, i=3 fills picture 4 and then the loop breaks.
            if (i >= 3) {
                break;
            }
        }
        return convertView;
    }

    /**
     * Holds the row's views. ButterKnife.bind fills them through
     * OlistAdapter$ViewHolder_ViewBinding, using the ids in the annotations.
     */
    class ViewHolder {
        @BindView(R.id.iv_p1)
        ImageView mPic1;
        @BindView(R.id.iv_p2)
        ImageView mPic2;
        @BindView(R.id.iv_p3)
        ImageView mPic3;
        @BindView(R.id.iv_p4)
        ImageView mPic4;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_zt)
        TextView mZT;
        @BindView(R.id.tv_proname)
        TextView mProName;
        @BindView(R.id.tv_prop)
        TextView mProP;
        @BindView(R.id.tv_proyh)
        TextView mProYH;
        @BindView(R.id.tv_prosl)
        TextView mProSL;
        @BindView(R.id.tv_ys)
        TextView mProYS;
        @BindView(R.id.tv_gg)
        TextView mProGG;
        @BindView(R.id.tv_mm)
        TextView mMM;
        @BindView(R.id.tv_yh)
        TextView mYH;
        @BindView(R.id.ll_pro0)
        LinearLayout mPRO0;
        @BindView(R.id.ll_pro1)
        LinearLayout mPRO1;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
