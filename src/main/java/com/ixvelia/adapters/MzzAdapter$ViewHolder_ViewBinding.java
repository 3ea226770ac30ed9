/*
 * Finds the six text views of a row for an MzzAdapter.ViewHolder when ButterKnife.bind runs.
 * unbind nulls them so the holder drops its references to the views, and it works only once.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class MzzAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MzzAdapter.ViewHolder target;

  @UiThread
  public MzzAdapter$ViewHolder_ViewBinding(MzzAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or is not a TextView, with the quoted field name in
    // the message.
    target.mTuid = Utils.findRequiredViewAsType(source, R.id.tv_tuid, "field 'mTuid'", TextView.class);
    target.mAddtime = Utils.findRequiredViewAsType(source, R.id.tv_addtime, "field 'mAddtime'", TextView.class);
    target.mSM = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'mSM'", TextView.class);
    target.mSL = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'mSL'", TextView.class);
    target.mFX = Utils.findRequiredViewAsType(source, R.id.tv_fx, "field 'mFX'", TextView.class);
    target.mTY = Utils.findRequiredViewAsType(source, R.id.tv_ty, "field 'mTY'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MzzAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTuid = null;
    target.mAddtime = null;
    target.mSM = null;
    target.mSL = null;
    target.mFX = null;
    target.mTY = null;
  }
}
