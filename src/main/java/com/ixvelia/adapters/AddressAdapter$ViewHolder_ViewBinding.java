/*
 * Fills an AddressAdapter row holder's four TextViews from the row view it is given. No click is
 * bound, so unbind only nulls those fields. ButterKnife.bind in the holder's constructor creates
 * it, so the lookups run once per inflated row, not on each getView.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  /**
   * There is no one-argument form here, because a holder has no window; the row view comes in as
   * source.
   */
  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTruename = Utils.findRequiredViewAsType(source, R.id.truename, "field 'mTruename'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobile'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mMR = Utils.findRequiredViewAsType(source, R.id.tv_mr, "field 'mMR'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTruename = null;
    target.mMobile = null;
    target.mAddress = null;
    target.mMR = null;
  }
}
