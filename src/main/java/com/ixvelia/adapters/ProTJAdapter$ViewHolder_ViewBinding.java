/*
 * Sets the six view fields of ProTJAdapter.ViewHolder to views found by id in an item_protj row,
 * and nulls them on unbind. ButterKnife.bind in the holder's constructor locates this class by
 * name.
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

public class ProTJAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private ProTJAdapter.ViewHolder target;

    @UiThread
    public ProTJAdapter$ViewHolder_ViewBinding(ProTJAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type throws IllegalStateException that names the
        // field, so the holder cannot be built against a layout lacking any of these six views.
        target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'mP'", TextView.class);
        target.mP0 = Utils.findRequiredViewAsType(source, R.id.tv_p0, "field 'mP0'", TextView.class);
        target.mYH = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'mYH'", TextView.class);
        target.mSL = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'mSL'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProTJAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first makes a repeated unbind throw instead of running again.
        this.target = null;

        target.mPic = null;
        target.mName = null;
        target.mP = null;
        target.mP0 = null;
        target.mYH = null;
        target.mSL = null;
    }
}
