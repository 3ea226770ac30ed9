/*
 * Binds five text views of a row into an MlistAdapter.ViewHolder when ButterKnife.bind runs: type,
 * ty, add time, sm and mm. unbind nulls them again and works only once.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class MlistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MlistAdapter.ViewHolder target;

  @UiThread
  public MlistAdapter$ViewHolder_ViewBinding(MlistAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the row and be a TextView. Otherwise the lookup throws and names the
    // field.
    target.mTYPE = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTYPE'", TextView.class);
    target.mTY = Utils.findRequiredViewAsType(source, R.id.tv_ty, "field 'mTY'", TextView.class);
    target.mAddtime = Utils.findRequiredViewAsType(source, R.id.tv_addtime, "field 'mAddtime'", TextView.class);
    target.mSM = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'mSM'", TextView.class);
    target.mMM = Utils.findRequiredViewAsType(source, R.id.tv_mm, "field 'mMM'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MlistAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTYPE = null;
    target.mTY = null;
    target.mAddtime = null;
    target.mSM = null;
    target.mMM = null;
  }
}
