/*
 * Sets the eight view fields of ProQiangAdapter.ViewHolder to views looked up by id in a row from
 * item_proqiang, and sets them back to null on unbind. ButterKnife.bind(this, view) in the
 * holder's constructor finds this class by the holder's binary name plus "_ViewBinding" and runs
 * the constructor below. The holder discards the returned Unbinder.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class ProQiangAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private ProQiangAdapter.ViewHolder target;

    @UiThread
    public ProQiangAdapter$ViewHolder_ViewBinding(ProQiangAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is absent from
        // source or the view has another type, so a layout mismatch fails as soon as the holder is
        // built.
        target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'mP'", TextView.class);
        target.mP0 = Utils.findRequiredViewAsType(source, R.id.tv_p0, "field 'mP0'", TextView.class);
        target.mYH = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'mYH'", TextView.class);
        target.mts = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'mts'", TextView.class);
        target.mtxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'mtxt'", TextView.class);
        target.mSL0 = Utils.findRequiredViewAsType(source, R.id.ll_sl0, "field 'mSL0'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProQiangAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference before the fields makes a second unbind call fail at the check
        // above.
        this.target = null;

        target.mPic = null;
        target.mName = null;
        target.mP = null;
        target.mP0 = null;
        target.mYH = null;
        target.mts = null;
        target.mtxt = null;
        target.mSL0 = null;
    }
}
