/*
 * Connects sc's annotated list fields and its back-arrow click to views in the inflated layout,
 * and undoes both in unbind, which may run only once.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class sc_ViewBinding implements Unbinder {
  private sc target;

  private View backView;

  @UiThread
  public sc_ViewBinding(sc target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public sc_ViewBinding(final sc target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mList'", ListView.class);
    target.mNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores rapid repeat taps and forwards the rest to sc.onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    sc target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mNodata = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
