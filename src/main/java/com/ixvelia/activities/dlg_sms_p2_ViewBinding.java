/*
 * Wires a dlg_sms_p2 instance to its views. The mUID label, the mSend view and the mCODE and mP2
 * inputs become target fields, and taps on tv_send, tv_cancel, tv_setp2 and tv_submit all reach
 * the target's single onClick, which must branch on the view id. tv_send is both a field and a
 * click target, so it is looked up once and then cast. unbind reverses each step and may run only
 * once.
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

public class dlg_sms_p2_ViewBinding implements Unbinder {
  private dlg_sms_p2 target;

  /**
   * Held so unbind can remove its listener; the target's mSend points at the same view but is
   * cleared separately.
   */
  private View sendView;

  private View cancelView;

  private View setp2View;

  private View submitView;

  @UiThread
  public dlg_sms_p2_ViewBinding(dlg_sms_p2 target) {
    // The search root is the window's decor view, so the target's content must already be set or
    // the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public dlg_sms_p2_ViewBinding(final dlg_sms_p2 target, View source) {
    this.target = target;

    View view;
    target.mUID = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mUID'", TextView.class);
    // One lookup serves both uses: castView checks that this view is a TextView before it is
    // stored as mSend, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mSend' and method 'onClick'");
    target.mSend = Utils.castView(view, R.id.tv_send, "field 'mSend'", TextView.class);
    sendView = view;
    // Debounced, so a quick second tap on send is dropped rather than passed to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCODE = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCODE'", EditText.class);
    target.mP2 = Utils.findRequiredViewAsType(source, R.id.et_p2, "field 'mP2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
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
    dlg_sms_p2 target = this.target;
    // Calling unbind again throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUID = null;
    target.mSend = null;
    target.mCODE = null;
    target.mP2 = null;

    // Removing each listener ends its hold on target.
    sendView.setOnClickListener(null);
    sendView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    setp2View.setOnClickListener(null);
    setp2View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
