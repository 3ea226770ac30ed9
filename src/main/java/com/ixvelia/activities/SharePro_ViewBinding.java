/*
 * Copies three SharePro views into the activity's fields and makes three more forward their taps
 * to its onClick through debouncing listeners. The binder keeps those three clickable views in its
 * own fields so unbind can later null the activity fields and detach all three listeners. When the
 * decor view is searched, construction must follow setContentView, and unbind may run only once.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

/**
 * Binds SharePro's list, total line and empty view; back, generate and reset go to onClick.
 */
public class SharePro_ViewBinding implements Unbinder {
  private SharePro target;

  private View backView;
  private View tvJsView;
  private View tvResetView;

  @UiThread
  public SharePro_ViewBinding(SharePro target) {
    // Searching the decor view means the lookups throw if setContentView has not run yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePro_ViewBinding(final SharePro target, View source) {
    this.target = target;

    View view;
    // mLS here is a plain ListView, unlike the pull-to-refresh list that Pro binds to a field of
    // the same name.
    target.mLS = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mLS'", ListView.class);
    target.mMM = Utils.findRequiredViewAsType(source, R.id.tv_mm, "field 'mMM'", TextView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_js and tv_reset have no activity fields, so the binder's copies are the only references
    // unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.tv_js, "method 'onClick'");
    tvJsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    tvResetView = view;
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
    SharePro target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLS = null;
    target.mMM = null;
    target.mNoData = null;

    backView.setOnClickListener(null);
    backView = null;
    tvJsView.setOnClickListener(null);
    tvJsView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
