/*
 * Ties a FansAdapter.ViewHolder to one inflated row's views. The constructor finds each required
 * view by id in source and assigns it, with its type, to the holder field. unbind clears the same
 * six fields and throws if it is called again.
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

public class FansAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs, which marks the binding as cleared.
   */
  private FansAdapter.ViewHolder target;

  @UiThread
  public FansAdapter$ViewHolder_ViewBinding(FansAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view's type does not
    // match. item_fans therefore needs all six ids.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
    target.mNiName = Utils.findRequiredViewAsType(source, R.id.tv_niname, "field 'mNiName'", TextView.class);
    target.mTYPE = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTYPE'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobile'", TextView.class);
    target.mAddtime = Utils.findRequiredViewAsType(source, R.id.tv_addtime, "field 'mAddtime'", TextView.class);
    target.mTJSL = Utils.findRequiredViewAsType(source, R.id.tv_tjsl, "field 'mTJSL'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
    target.mNiName = null;
    target.mTYPE = null;
    target.mMobile = null;
    target.mAddtime = null;
    target.mTJSL = null;
  }
}
