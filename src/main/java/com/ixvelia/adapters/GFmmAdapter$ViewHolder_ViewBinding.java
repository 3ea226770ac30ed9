/*
 * Ties a GFmmAdapter.ViewHolder to one row's views. The constructor finds each required view by id
 * in source and stores it, with its type, in the holder. unbind nulls the same seven fields, and
 * only the first call succeeds.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class GFmmAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The guard in unbind checks this to detect a repeat call.
   */
  private GFmmAdapter.ViewHolder target;

  @UiThread
  public GFmmAdapter$ViewHolder_ViewBinding(GFmmAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws with the field name if tv_ty or any of the later ids is missing from item_gfmm, or
    // has another view type.
    target.mTY = Utils.findRequiredViewAsType(source, R.id.tv_ty, "field 'mTY'", TextView.class);
    target.mSL = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'mSL'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mZT = Utils.findRequiredViewAsType(source, R.id.tv_zt, "field 'mZT'", TextView.class);
    target.mAddtime = Utils.findRequiredViewAsType(source, R.id.tv_addtime, "field 'mAddtime'", TextView.class);
    target.mDotime = Utils.findRequiredViewAsType(source, R.id.tv_dotime, "field 'mDotime'", TextView.class);
    target.mSM = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'mSM'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GFmmAdapter.ViewHolder target = this.target;
    // A repeat unbind stops here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTY = null;
    target.mSL = null;
    target.mName = null;
    target.mZT = null;
    target.mAddtime = null;
    target.mDotime = null;
    target.mSM = null;
  }
}
