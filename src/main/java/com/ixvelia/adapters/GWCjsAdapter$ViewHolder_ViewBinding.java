/*
 * Wires the six views of one shopping row into a GWCjsAdapter.ViewHolder and releases them later.
 * The constructor runs when ButterKnife.bind is called on the holder. unbind nulls the same fields
 * and works only once.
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

public class GWCjsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GWCjsAdapter.ViewHolder target;

  @UiThread
  public GWCjsAdapter$ViewHolder_ViewBinding(GWCjsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the given type. A missing id
    // or a view of another type throws, with the quoted field name in the message, so the row
    // layout must contain all six ids.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'mP'", TextView.class);
    target.mSL = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'mSL'", TextView.class);
    target.mYS = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'mYS'", TextView.class);
    target.mGG = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'mGG'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GWCjsAdapter.ViewHolder target = this.target;
    // target is read and set to null before the fields are cleared, so a second call fails fast
    // with IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
    target.mName = null;
    target.mP = null;
    target.mSL = null;
    target.mYS = null;
    target.mGG = null;
  }
}
