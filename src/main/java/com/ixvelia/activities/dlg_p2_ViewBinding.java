/*
 * Connects a dlg_p2 instance to its layout. The target's mP2 input and mUID label are filled, and
 * taps on tv_cancel, tv_submit and tv_setp2 all go to the target's single onClick, which has to
 * tell them apart by the clicked view's id. Everything is bound once in the constructor, and
 * unbind undoes it.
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

public class dlg_p2_ViewBinding implements Unbinder {
  private dlg_p2 target;

  /**
   * Each clicked view is kept only so that unbind can detach its listener.
   */
  private View cancelView;

  private View submitView;

  private View setp2View;

  @UiThread
  public dlg_p2_ViewBinding(dlg_p2 target) {
    // Lookups search under the window's decor view, so the target's content must be set first, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public dlg_p2_ViewBinding(final dlg_p2 target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText; the quoted text names the field
    // in that error.
    target.mP2 = Utils.findRequiredViewAsType(source, R.id.et_p2, "field 'mP2'", EditText.class);
    target.mUID = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mUID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    // The debounced listener ignores a tap that comes too soon after the last one, so onClick does
    // not run twice for it.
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
    view = Utils.findRequiredView(source, R.id.tv_setp2, "method 'onClick'");
    setp2View = view;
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
    dlg_p2 target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mP2 = null;
    target.mUID = null;

    // Clearing the listeners drops the anonymous classes' references to target, so the views no
    // longer keep it reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    setp2View.setOnClickListener(null);
    setp2View = null;
  }
}
