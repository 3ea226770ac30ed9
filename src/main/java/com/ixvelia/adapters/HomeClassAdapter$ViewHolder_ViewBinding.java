/*
 * Fills and clears the name text and the marker image of a HomeClassAdapter.ViewHolder. The
 * constructor runs through ButterKnife.bind, and unbind works only once.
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

public class HomeClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeClassAdapter.ViewHolder target;

  @UiThread
  public HomeClassAdapter$ViewHolder_ViewBinding(HomeClassAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row lacks tv_name or iv_dot, or if either has another view type. The quoted
    // field name goes into the message.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'mPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeClassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPic = null;
  }
}
