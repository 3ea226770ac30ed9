/*
 * Connects UserReg3's annotated fields and click handler to its layout. The constructor finds each
 * view by id, casts it to the field's type and stores it on the activity. It also routes taps on
 * btn_submit, tv_js and iv_back to UserReg3.onClick through DebouncingOnClickListener. Those three
 * views are kept here so unbind can detach their listeners. unbind clears every field and listener
 * and may run once; a second call throws IllegalStateException.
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

public class UserReg3_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which is how a repeated unbind is detected.
   */
  private UserReg3 target;

  private View submitView;

  private View jsView;

  private View backView;

  @UiThread
  public UserReg3_ViewBinding(UserReg3 target) {
    // Binds against the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReg3_ViewBinding(final UserReg3 target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type raises an error whose text names the field given
    // here.
    target.mC1 = Utils.findRequiredViewAsType(source, R.id.et_c1, "field 'mC1'", EditText.class);
    target.mC2 = Utils.findRequiredViewAsType(source, R.id.et_c2, "field 'mC2'", EditText.class);
    target.mC3 = Utils.findRequiredViewAsType(source, R.id.et_c3, "field 'mC3'", EditText.class);
    target.mC4 = Utils.findRequiredViewAsType(source, R.id.et_c4, "field 'mC4'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwd'", EditText.class);
    target.mPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'mPwd2'", EditText.class);
    // Submit and tv_js are both fields and click targets, so each view is looked up once, cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.btn_submit, "field 'mSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops clicks arriving in quick succession, so a double tap on submit
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_js, "field 'mJS' and method 'onClick'");
    target.mJS = Utils.castView(view, R.id.tv_js, "field 'mJS'", TextView.class);
    jsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    // iv_back is only a click target; UserReg3 has no field bound to it.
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
    UserReg3 target = this.target;
    // target is null only after an earlier unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mC1 = null;
    target.mC2 = null;
    target.mC3 = null;
    target.mC4 = null;
    target.mPwd = null;
    target.mPwd2 = null;
    target.mSubmit = null;
    target.mJS = null;
    target.mName = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // target.
    submitView.setOnClickListener(null);
    submitView = null;
    jsView.setOnClickListener(null);
    jsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
