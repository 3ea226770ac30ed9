/*
 * Connects a dlg_xy instance to its layout. It looks up the web view and both buttons, stores them
 * in the activity's fields, and routes both buttons' clicks to onClick. unbind reverses all of
 * this and can run only once per binding.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class dlg_xy_ViewBinding implements Unbinder {
  private dlg_xy target;

  private View cancelView;

  private View submitView;

  @UiThread
  public dlg_xy_ViewBinding(dlg_xy target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public dlg_xy_ViewBinding(final dlg_xy target, View source) {
    this.target = target;

    View view;
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.wv_xy, "field 'mWeb'", WebView.class);
    // Required lookups throw an error naming the quoted field when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.tv_cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.tv_submit, "field 'mSubmit'", TextView.class);
    submitView = view;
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
    dlg_xy target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
    target.mCancel = null;
    target.mSubmit = null;

    // Detaching the listeners drops their references to the activity along with the stored views.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
