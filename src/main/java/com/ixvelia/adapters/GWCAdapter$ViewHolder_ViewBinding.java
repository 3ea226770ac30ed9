/*
 * Ties a GWCAdapter.ViewHolder to one row's views, including the checkbox and the two step buttons
 * that GWCAdapter attaches listeners to. The constructor finds each required view by id in source
 * and stores it, with its type. unbind clears all nine fields and rejects a second call.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class GWCAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value tells unbind the binding is already
   * released.
   */
  private GWCAdapter.ViewHolder target;

  @UiThread
  public GWCAdapter$ViewHolder_ViewBinding(GWCAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_gwc lacks the id or holds a view of the wrong type. The jia and
    // jian ids must exist along with the text views.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'mP'", TextView.class);
    target.mSL = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'mSL'", TextView.class);
    target.mYS = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'mYS'", TextView.class);
    target.mGG = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'mGG'", TextView.class);
    target.mSel = Utils.findRequiredViewAsType(source, R.id.cb_sel, "field 'mSel'", CheckBox.class);
    target.mJia = Utils.findRequiredViewAsType(source, R.id.jia, "field 'mJia'", ImageView.class);
    target.mJian = Utils.findRequiredViewAsType(source, R.id.jian, "field 'mJian'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GWCAdapter.ViewHolder target = this.target;
    // Only the first unbind clears anything; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
    target.mName = null;
    target.mP = null;
    target.mSL = null;
    target.mYS = null;
    target.mGG = null;
    target.mSel = null;
    target.mJia = null;
    target.mJian = null;
  }
}
