/*
 * Lookups happen once in the constructor, and all four ids must resolve to the right types or the
 * constructor throws. unbind later nulls both target fields and removes both listeners, and a
 * second unbind throws. Cancel and submit reach the same onClick, so the target must tell them
 * apart by view id.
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

import com.ixvelia.R;

/**
 * Binds dlg_tjset's uid label and referrer input; tv_cancel and tv_submit go to onClick.
 */
public class dlg_tjset_ViewBinding implements Unbinder {
  private dlg_tjset target;

  /**
   * These two views are kept only so that unbind can reach their listeners.
   */
  private View cancelView;
  private View submitView;

  @UiThread
  public dlg_tjset_ViewBinding(dlg_tjset target) {
    // Looks under the window's decor view, so the content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public dlg_tjset_ViewBinding(final dlg_tjset target, View source) {
    this.target = target;

    View view;
    target.mUID = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mUID'", TextView.class);
    // Must be an EditText, or the lookup throws.
    target.mTJ = Utils.findRequiredViewAsType(source, R.id.et_tj, "field 'mTJ'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // The debounced listener drops a tap that closely follows another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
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
    dlg_tjset target = this.target;
    // target is null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUID = null;
    target.mTJ = null;

    // Detaching the listeners releases their references to target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
