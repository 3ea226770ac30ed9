/*
 * ButterKnife binder for a SmallClassAdapter row holder: the constructor fills the holder's
 * ImageView from iv_pic and its TextView from tv_name, throwing if either id is missing or of
 * another type, and unbind sets both back to null.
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

/**
 * Binds iv_pic and tv_name from item_smallclass.
 */
public class SmallClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SmallClassAdapter.ViewHolder target;

  @UiThread
  public SmallClassAdapter$ViewHolder_ViewBinding(SmallClassAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallClassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mPic = null;
    target.mName = null;
  }
}
