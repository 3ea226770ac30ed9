package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

/**
 * Binds the UserReg views. The send view is both a field and a click; back and submit are clicks
 * only.
 */
public class UserReg_ViewBinding implements Unbinder {
  private UserReg target;

  private View sendView;
  private View backView;
  private View submitView;

  @UiThread
  public UserReg_ViewBinding(UserReg target) {
    // Views are looked up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReg_ViewBinding(final UserReg target, View source) {
    this.target = target;

    View view;
    target.mLLTJ = Utils.findRequiredViewAsType(source, R.id.ll_tj, "field 'mLLTJ'", LinearLayout.class);
    target.mTJ = Utils.findRequiredViewAsType(source, R.id.et_tj, "field 'mTJ'", EditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobile'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCode'", EditText.class);
    target.mP1 = Utils.findRequiredViewAsType(source, R.id.et_p1, "field 'mP1'", EditText.class);
    target.mP2 = Utils.findRequiredViewAsType(source, R.id.et_p2, "field 'mP2'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    UserReg target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLTJ = null;
    target.mTJ = null;
    target.mMobile = null;
    target.mCode = null;
    target.mP1 = null;
    target.mP2 = null;
    target.mSend = null;

    // Removing the listeners drops their references to target.
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
