/*
 * Binds the four text views of a UupAdapter row holder to their layout ids and nulls them on
 * unbind. The target is cleared first, so a second unbind throws.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class UupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UupAdapter.ViewHolder target;

  @UiThread
  public UupAdapter$ViewHolder_ViewBinding(UupAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if its id is missing under source or the view
    // is not a TextView.
    target.mTTY = Utils.findRequiredViewAsType(source, R.id.tv_tty, "field 'mTTY'", TextView.class);
    target.mAddtime = Utils.findRequiredViewAsType(source, R.id.tv_addtime, "field 'mAddtime'", TextView.class);
    target.mSM = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'mSM'", TextView.class);
    target.mPV = Utils.findRequiredViewAsType(source, R.id.tv_pv, "field 'mPV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTTY = null;
    target.mAddtime = null;
    target.mSM = null;
    target.mPV = null;
  }
}
