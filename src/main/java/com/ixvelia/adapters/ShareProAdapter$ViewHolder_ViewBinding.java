/*
 * Sets the nine view fields of ShareProAdapter.ViewHolder, including the checkbox and the plus and
 * minus images, to views found by id in an item_gwc row, and sets all of them back to null on
 * unbind.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class ShareProAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the target only until unbind; null afterwards signals that the bindings were already
     * cleared.
     */
    private ShareProAdapter.ViewHolder target;

    @UiThread
    public ShareProAdapter$ViewHolder_ViewBinding(ShareProAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup throws IllegalStateException naming the field if the id is missing or the
        // view is not of the requested class, including CheckBox for mSel and ImageView for mJia
        // and mJian.
        target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'mP'", TextView.class);
        target.mSL = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'mSL'", TextView.class);
        target.mYS = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'mYS'", TextView.class);
        target.mGG = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'mGG'", TextView.class);
        target.mSel = Utils.findRequiredViewAsType(source, R.id.cb_sel, "field 'mSel'", CheckBox.class);
        target.mJia = Utils.findRequiredViewAsType(source, R.id.jia, "field 'mJia'", ImageView.class);
        target.mJian = Utils.findRequiredViewAsType(source, R.id.jian, "field 'mJian'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareProAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before nulling the fields lets a second unbind fail fast at the
        // check above.
        this.target = null;

        target.mPic = null;
        target.mName = null;
        target.mP = null;
        target.mSL = null;
        target.mYS = null;
        target.mGG = null;
        target.mSel = null;
        target.mJia = null;
        target.mJian = null;
    }
}
