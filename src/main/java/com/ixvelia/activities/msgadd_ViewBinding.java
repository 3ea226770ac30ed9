/*
 * Holds the target and both clicked views from the constructor until unbind, so unbind can undo
 * exactly what was bound. The mNN input must exist as an EditText, or binding throws.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

/**
 * Binds msgadd's text box; cancel and submit go to onClick.
 */
public class msgadd_ViewBinding implements Unbinder {
  private msgadd target;

  private View cancelView;
  private View submitView;

  @UiThread
  public msgadd_ViewBinding(msgadd target) {
    // The search root is the decor view, so the target's content has to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public msgadd_ViewBinding(final msgadd target, View source) {
    this.target = target;

    View view;
    target.mNN = Utils.findRequiredViewAsType(source, R.id.et_nn, "field 'mNN'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // Debounced: a second tap that closely follows the first does not reach onClick.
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
    msgadd target = this.target;
    // unbind runs only once; the first call nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNN = null;

    // Without this, the listeners would still reference target after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
