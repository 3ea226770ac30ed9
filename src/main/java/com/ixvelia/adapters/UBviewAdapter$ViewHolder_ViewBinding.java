/*
 * Wires the eleven views of a UBviewAdapter row holder to their layout ids and clears them again.
 * The constructor looks up each id under the source view and stores it, typed, in the holder's
 * matching field. unbind nulls every field and drops the holder, so a second unbind call throws.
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

public class UBviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  private UBviewAdapter.ViewHolder target;

  @UiThread
  public UBviewAdapter$ViewHolder_ViewBinding(UBviewAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing under source or the view has another type,
    // and its error message uses the quoted field name.
    target.mTT = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'mTT'", TextView.class);
    target.mLL1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'mLL1'", LinearLayout.class);
    target.mNN1 = Utils.findRequiredViewAsType(source, R.id.tv_nn1, "field 'mNN1'", TextView.class);
    target.mTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTime1'", TextView.class);
    target.mZT1 = Utils.findRequiredViewAsType(source, R.id.tv_zt1, "field 'mZT1'", TextView.class);
    target.mPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'mPic1'", ImageView.class);
    // The ids ending in 2 form the second half of the row, mirroring the first; UBviewAdapter
    // shows one half per row.
    target.mLL2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'mLL2'", LinearLayout.class);
    target.mNN2 = Utils.findRequiredViewAsType(source, R.id.tv_nn2, "field 'mNN2'", TextView.class);
    target.mTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTime2'", TextView.class);
    target.mZT2 = Utils.findRequiredViewAsType(source, R.id.tv_zt2, "field 'mZT2'", TextView.class);
    target.mPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'mPic2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UBviewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so an unbind that has started is never
    // repeated.
    this.target = null;

    target.mTT = null;
    target.mLL1 = null;
    target.mNN1 = null;
    target.mTime1 = null;
    target.mZT1 = null;
    target.mPic1 = null;
    target.mLL2 = null;
    target.mNN2 = null;
    target.mTime2 = null;
    target.mZT2 = null;
    target.mPic2 = null;
  }
}
