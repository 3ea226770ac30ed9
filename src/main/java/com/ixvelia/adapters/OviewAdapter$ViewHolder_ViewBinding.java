/*
 * Binds the seven views of one OviewAdapter row into its holder. Each view is looked up by
 * resource id and cast to its field's type. unbind nulls the same fields and marks the binding as
 * used, so it works only once per holder.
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

public class OviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OviewAdapter.ViewHolder target;

  @UiThread
  public OviewAdapter$ViewHolder_ViewBinding(OviewAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes construction throw, and the error names the
    // quoted field.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mYS = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'mYS'", TextView.class);
    target.mGG = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'mGG'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
    target.mP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'mP'", TextView.class);
    target.mYH = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'mYH'", TextView.class);
    target.mSL = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'mSL'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OviewAdapter.ViewHolder target = this.target;
    // Reading the target into a local and then clearing it makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mYS = null;
    target.mGG = null;
    target.mPic = null;
    target.mP = null;
    target.mYH = null;
    target.mSL = null;
  }
}
