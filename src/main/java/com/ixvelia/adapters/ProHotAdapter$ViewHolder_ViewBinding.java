/*
 * Binds the six views of one ProHotAdapter row. Each view is looked up by resource id and cast
 * into its holder field when the binding is built. unbind nulls the fields and clears the target,
 * so the binding can be released only once.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class ProHotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProHotAdapter.ViewHolder target;

  @UiThread
  public ProHotAdapter$ViewHolder_ViewBinding(ProHotAdapter.ViewHolder target, View source) {
    this.target = target;

    // If the id is missing from the row or the view has another class, this throws, naming the
    // quoted field.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'mP'", TextView.class);
    target.mP0 = Utils.findRequiredViewAsType(source, R.id.tv_p0, "field 'mP0'", TextView.class);
    target.mYH = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'mYH'", TextView.class);
    target.mSL = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'mSL'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProHotAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target nulled, any later unbind call throws.
    this.target = null;

    target.mPic = null;
    target.mName = null;
    target.mP = null;
    target.mP0 = null;
    target.mYH = null;
    target.mSL = null;
  }
}
