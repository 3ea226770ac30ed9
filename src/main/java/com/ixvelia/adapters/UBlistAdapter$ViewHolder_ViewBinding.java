/*
 * Sets the five view fields of UBlistAdapter.ViewHolder to views found by id in an item_ub row,
 * and nulls them on unbind; ButterKnife.bind in the holder's constructor finds this class by name.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class UBlistAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on this.
     */
    private UBlistAdapter.ViewHolder target;

    @UiThread
    public UBlistAdapter$ViewHolder_ViewBinding(UBlistAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is absent or the
        // view has the wrong type.
        target.mTY = Utils.findRequiredViewAsType(source, R.id.tv_ty, "field 'mTY'", TextView.class);
        target.mSL = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'mSL'", TextView.class);
        target.mNN = Utils.findRequiredViewAsType(source, R.id.tv_nn, "field 'mNN'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
        target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UBlistAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this before the fields makes a repeated unbind throw.
        this.target = null;

        target.mTY = null;
        target.mSL = null;
        target.mNN = null;
        target.mDate = null;
        target.mPic = null;
    }
}
