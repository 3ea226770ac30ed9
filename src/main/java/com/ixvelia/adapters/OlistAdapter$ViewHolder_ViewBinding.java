/*
 * Binds and releases the sixteen views of one OlistAdapter row. The constructor finds each view in
 * the inflated row by its resource id, casts it to the declared widget type and stores it in the
 * matching holder field. unbind later sets the same fields back to null. One binding object serves
 * exactly one holder, and it can be unbound only once.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class OlistAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets this field to null, and that null is how a second
   * unbind call is detected.
   */
  private OlistAdapter.ViewHolder target;

  @UiThread
  public OlistAdapter$ViewHolder_ViewBinding(OlistAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not present in the row or the view there is not
    // of the given class. The quoted field name is used in that error message.
    target.mPic1 = Utils.findRequiredViewAsType(source, R.id.iv_p1, "field 'mPic1'", ImageView.class);
    target.mPic2 = Utils.findRequiredViewAsType(source, R.id.iv_p2, "field 'mPic2'", ImageView.class);
    target.mPic3 = Utils.findRequiredViewAsType(source, R.id.iv_p3, "field 'mPic3'", ImageView.class);
    target.mPic4 = Utils.findRequiredViewAsType(source, R.id.iv_p4, "field 'mPic4'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mZT = Utils.findRequiredViewAsType(source, R.id.tv_zt, "field 'mZT'", TextView.class);
    target.mProName = Utils.findRequiredViewAsType(source, R.id.tv_proname, "field 'mProName'", TextView.class);
    target.mProP = Utils.findRequiredViewAsType(source, R.id.tv_prop, "field 'mProP'", TextView.class);
    target.mProYH = Utils.findRequiredViewAsType(source, R.id.tv_proyh, "field 'mProYH'", TextView.class);
    target.mProSL = Utils.findRequiredViewAsType(source, R.id.tv_prosl, "field 'mProSL'", TextView.class);
    // These two product-detail fields use the ids tv_ys and tv_gg, the same ids OviewAdapter binds
    // to its own mYS and mGG.
    target.mProYS = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'mProYS'", TextView.class);
    target.mProGG = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'mProGG'", TextView.class);
    target.mMM = Utils.findRequiredViewAsType(source, R.id.tv_mm, "field 'mMM'", TextView.class);
    target.mYH = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'mYH'", TextView.class);
    target.mPRO0 = Utils.findRequiredViewAsType(source, R.id.ll_pro0, "field 'mPRO0'", LinearLayout.class);
    target.mPRO1 = Utils.findRequiredViewAsType(source, R.id.ll_pro1, "field 'mPRO1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so its views can still be
    // nulled after this.target is already null.
    OlistAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic1 = null;
    target.mPic2 = null;
    target.mPic3 = null;
    target.mPic4 = null;
    target.mName = null;
    target.mZT = null;
    target.mProName = null;
    target.mProP = null;
    target.mProYH = null;
    target.mProSL = null;
    target.mProYS = null;
    target.mProGG = null;
    target.mMM = null;
    target.mYH = null;
    target.mPRO0 = null;
    target.mPRO1 = null;
  }
}
