package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

/**
 * Binds the UserReg2 views. Submit is both a field and a click; back is a click only.
 */
public class UserReg2_ViewBinding implements Unbinder {
  private UserReg2 target;

  private View submitView;
  private View backView;

  @UiThread
  public UserReg2_ViewBinding(UserReg2 target) {
    // Views are looked up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReg2_ViewBinding(final UserReg2 target, View source) {
    this.target = target;

    View view;
    target.mLLTJ = Utils.findRequiredViewAsType(source, R.id.ll_tj, "field 'mLLTJ'", LinearLayout.class);
    target.mTJ = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'mTJ'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", EditText.class);
    target.mGFname = Utils.findRequiredViewAsType(source, R.id.et_gfname, "field 'mGFname'", EditText.class);
    target.mGFno = Utils.findRequiredViewAsType(source, R.id.et_gfno, "field 'mGFno'", EditText.class);
    target.mGFpwd = Utils.findRequiredViewAsType(source, R.id.et_gfpwd, "field 'mGFpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.btn_submit, "field 'mSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    UserReg2 target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLTJ = null;
    target.mTJ = null;
    target.mName = null;
    target.mGFname = null;
    target.mGFno = null;
    target.mGFpwd = null;
    target.mSubmit = null;

    // Removing the listeners drops their references to target.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
