/*
 * Binds UBlist's two view fields and routes its two clickable views to onClick through debouncing
 * listeners. The binder holds those two views itself so unbind can detach them after nulling the
 * fields. Construction needs the content view already set, and a second unbind throws.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.R;

/**
 * Binds UBlist's pull-to-refresh list and empty view; back and add go to onClick.
 */
public class UBlist_ViewBinding implements Unbinder {
  private UBlist target;

  private View backView;
  private View ivAddView;

  @UiThread
  public UBlist_ViewBinding(UBlist target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UBlist_ViewBinding(final UBlist target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing or the view is of another type. For example,
    // ls_list must be a PullToRefreshListView, so a layout mismatch fails at bind time.
    target.mPull_lv = Utils.findRequiredViewAsType(source, R.id.ls_list, "field 'mPull_lv'", PullToRefreshListView.class);
    target.mNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_add has no activity field; ivAddView is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    ivAddView = view;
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
    UBlist target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPull_lv = null;
    target.mNodata = null;

    backView.setOnClickListener(null);
    backView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
