/*
 * Wires a UserALpay screen to its layout: the constructor finds each required view by id in the
 * source view and stores a typed reference in the activity's fields. It also gives three views
 * click listeners that pass the click to target.onClick, and unbind undoes all of this. The
 * clickable views are kept here so that unbind can detach their listeners.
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

public class UserALpay_ViewBinding implements Unbinder {
  private UserALpay target;

  private View getCodeView;
  private View backView;

  private View submitView;


  @UiThread
  public UserALpay_ViewBinding(UserALpay target) {
    // Uses the activity window's decor view as the root, so ids are searched across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserALpay_ViewBinding(final UserALpay target, View source) {
    this.target = target;

    target.mMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobile'", TextView.class);
    // The description string only appears in the exception thrown when the id is missing from the
    // layout.
    View view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.tv_getcode, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mYzm'", EditText.class);
    target.mTruename = Utils.findRequiredViewAsType(source, R.id.et_truename, "field 'mTruename'", EditText.class);
    target.mALpay = Utils.findRequiredViewAsType(source, R.id.et_alpay, "field 'mALpay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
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
    UserALpay target = this.target;
    // Clearing target first means a second call to unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobile = null;
    target.mGetCode = null;
    target.mYzm = null;
    target.mTruename = null;
    target.mALpay = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
