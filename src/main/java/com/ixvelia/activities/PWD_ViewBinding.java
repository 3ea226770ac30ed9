/*
 * Connects PWD's annotated fields and its onClick handler to the views of its layout. Each field
 * is looked up by id under a root view and cast to its declared type. Each of the five clickable
 * views gets a debounced listener that forwards to PWD.onClick. unbind reverses this by nulling
 * the fields and removing the listeners, and it can succeed only once per instance.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class PWD_ViewBinding implements Unbinder {
  private PWD target;

  /**
   * The clickable views are kept here only so that unbind can later remove their listeners.
   */
  private View rb0View;
  private View rb1View;
  private View submitView;
  private View paySubmitView;
  private View backView;

  @UiThread
  public PWD_ViewBinding(PWD target) {
    // With no root given, lookups start from the window's decor view, so setContentView must
    // already have run, as it does in PWD.onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PWD_ViewBinding(final PWD target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field or method in that error.
    target.mRG = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRG'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_0, "field 'mRB0' and method 'onClick'");
    target.mRB0 = Utils.castView(view, R.id.rb_0, "field 'mRB0'", RadioButton.class);
    rb0View = view;
    // DebouncingOnClickListener filters clicks that land in quick succession before it calls
    // doClick, which limits double submits from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'mRB1' and method 'onClick'");
    target.mRB1 = Utils.castView(view, R.id.rb_1, "field 'mRB1'", RadioButton.class);
    rb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOpwd = Utils.findRequiredViewAsType(source, R.id.et_opwd, "field 'mOpwd'", EditText.class);
    target.mNpwd = Utils.findRequiredViewAsType(source, R.id.et_npwd, "field 'mNpwd'", EditText.class);
    target.mRpwd = Utils.findRequiredViewAsType(source, R.id.et_rpwd, "field 'mRpwd'", EditText.class);
    target.mPayNpwd = Utils.findRequiredViewAsType(source, R.id.et_pay_npwd, "field 'mPayNpwd'", EditText.class);
    target.mPayRpwd = Utils.findRequiredViewAsType(source, R.id.et_pay_rpwd, "field 'mPayRpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mPwdLoad' and method 'onClick'");
    target.mPwdLoad = Utils.castView(view, R.id.tv_submit, "field 'mPwdLoad'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_submit, "field 'mPwdPay' and method 'onClick'");
    target.mPwdPay = Utils.castView(view, R.id.tv_pay_submit, "field 'mPwdPay'", TextView.class);
    paySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLload = Utils.findRequiredViewAsType(source, R.id.ll_pwd_load, "field 'mLLload'", LinearLayout.class);
    target.mLLpay = Utils.findRequiredViewAsType(source, R.id.ll_pwd_pay, "field 'mLLpay'", LinearLayout.class);
    // The back arrow has no field; it is bound only for its click.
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
    PWD target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, through a local copy, so the instance counts as unbound even if a later step
    // throws.
    this.target = null;

    target.mRG = null;
    target.mRB0 = null;
    target.mRB1 = null;
    target.mOpwd = null;
    target.mNpwd = null;
    target.mRpwd = null;
    target.mPayNpwd = null;
    target.mPayRpwd = null;
    target.mPwdLoad = null;
    target.mPwdPay = null;
    target.mLLload = null;
    target.mLLpay = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the target PWD.
    rb0View.setOnClickListener(null);
    rb0View = null;
    rb1View.setOnClickListener(null);
    rb1View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    paySubmitView.setOnClickListener(null);
    paySubmitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
