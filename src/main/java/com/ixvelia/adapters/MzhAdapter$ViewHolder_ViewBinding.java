/*
 * Connects the five text views of a row to an MzhAdapter.ViewHolder when ButterKnife.bind runs.
 * unbind releases them again and works only once.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class MzhAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MzhAdapter.ViewHolder target;

  @UiThread
  public MzhAdapter$ViewHolder_ViewBinding(MzhAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if any id is absent or is not a TextView, so the row layout must keep all
    // five ids.
    target.mFty = Utils.findRequiredViewAsType(source, R.id.tv_fty, "field 'mFty'", TextView.class);
    target.mTty = Utils.findRequiredViewAsType(source, R.id.tv_tty, "field 'mTty'", TextView.class);
    target.mAddtime = Utils.findRequiredViewAsType(source, R.id.tv_addtime, "field 'mAddtime'", TextView.class);
    target.mSM = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'mSM'", TextView.class);
    target.mSL = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'mSL'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MzhAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeat call fails instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFty = null;
    target.mTty = null;
    target.mAddtime = null;
    target.mSM = null;
    target.mSL = null;
  }
}
