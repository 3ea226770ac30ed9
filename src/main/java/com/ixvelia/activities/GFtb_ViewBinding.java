/*
 * Binds the GFtb activity's uid label, submit button and three text inputs, and sends taps on the
 * submit button and the back icon to its onClick through debounced listeners. Every lookup in the
 * constructor must succeed for binding to finish. unbind undoes the binding once: it nulls the
 * five fields and detaches both listeners.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

/**
 * Binds GFtb's uid label, submit button and the three inputs; iv_back and bt_submit go to onClick.
 */
public class GFtb_ViewBinding implements Unbinder {
  private GFtb target;

  private View submitView;
  private View backView;

  @UiThread
  public GFtb_ViewBinding(GFtb target) {
    // Uses the window's decor view as the root, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GFtb_ViewBinding(final GFtb target, View source) {
    this.target = target;

    View view;
    target.mUID = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mUID'", TextView.class);
    // bt_submit must be a Button or a subclass of it; castView throws otherwise, naming mSubmit in
    // the message.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.bt_submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three inputs carry no listeners, so unbind only has to null them.
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", EditText.class);
    target.mNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'mNo'", EditText.class);
    target.mP2 = Utils.findRequiredViewAsType(source, R.id.et_p2, "field 'mP2'", EditText.class);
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
    GFtb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUID = null;
    target.mSubmit = null;
    target.mName = null;
    target.mNo = null;
    target.mP2 = null;

    // Listeners are removed through the private copies, because the activity's mSubmit was already
    // nulled above.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
