/*
 * ButterKnife binder for a BigClassAdapter row holder: the constructor finds tv_name in the row
 * view and stores it as the holder's TextView, and unbind empties that field again.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

/**
 * Binds tv_name from item_bigclass.
 */
public class BigClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BigClassAdapter.ViewHolder target;

  @UiThread
  public BigClassAdapter$ViewHolder_ViewBinding(BigClassAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigClassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes a second unbind hit the check above and
    // throw.
    this.target = null;

    target.mName = null;
  }
}
