/*
 * Binds the LaunchAct activity's info label and background image; the label also forwards
 * debounced taps to onClick. unbind may run once: it nulls both fields and removes the single
 * listener.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class LaunchAct_ViewBinding implements Unbinder {
  private LaunchAct target;

  private View infoView;

  @UiThread
  public LaunchAct_ViewBinding(LaunchAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchAct_ViewBinding(final LaunchAct target, View source) {
    this.target = target;

    View view;
    // tv_info is both stored as mInfo and given a listener, and the description string names both
    // uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'mInfo' and method 'onClick'");
    target.mInfo = Utils.castView(view, R.id.tv_info, "field 'mInfo'", TextView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchAct target = this.target;
    // Guards against a second unbind, which would otherwise fail on the null infoView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfo = null;
    target.mPic = null;

    infoView.setOnClickListener(null);
    infoView = null;
  }
}
