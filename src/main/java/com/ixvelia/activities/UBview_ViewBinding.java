/*
 * Wires UBview's views and clicks for ButterKnife. The constructor looks up ls_list, tv_send and
 * et_nn by id in the source view and stores them in the activity's fields. It also gives tv_send
 * and iv_back debouncing click listeners that forward to UBview.onClick. unbind clears those
 * fields and listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.R;

public class UBview_ViewBinding implements Unbinder {
  private UBview target;

  private View sendView;

  private View backView;

  @UiThread
  public UBview_ViewBinding(UBview target) {
    // With no source given, the activity's window decor view is searched, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UBview_ViewBinding(final UBview target, View source) {
    this.target = target;

    View view;
    target.mPull_lv = Utils.findRequiredViewAsType(source, R.id.ls_list, "field 'mPull_lv'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mSend' and method 'onClick'");
    target.mSend = Utils.castView(view, R.id.tv_send, "field 'mSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNN = Utils.findRequiredViewAsType(source, R.id.et_nn, "field 'mNN'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    UBview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPull_lv = null;
    target.mSend = null;
    target.mNN = null;

    // The stored view references let the listeners be removed even though the activity's fields
    // were already nulled.
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
