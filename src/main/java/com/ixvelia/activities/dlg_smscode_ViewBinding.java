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
 * Binds the dlg_smscode views. Send is both a field and a click; cancel and submit are clicks
 * only.
 */
public class dlg_smscode_ViewBinding implements Unbinder {
  private dlg_smscode target;

  private View sendView;
  private View cancelView;
  private View submitView;

  @UiThread
  public dlg_smscode_ViewBinding(dlg_smscode target) {
    // Views are looked up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public dlg_smscode_ViewBinding(final dlg_smscode target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mSend' and method 'onClick'");
    target.mSend = Utils.castView(view, R.id.tv_send, "field 'mSend'", TextView.class);
    sendView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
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
    dlg_smscode target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mSend = null;
    target.mCode = null;

    // Removing the listeners drops their references to target.
    sendView.setOnClickListener(null);
    sendView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
