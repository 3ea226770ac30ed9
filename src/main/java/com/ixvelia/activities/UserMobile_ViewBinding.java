/*
 * Connects a UserMobile screen to its layout: the constructor finds each required view by id and
 * stores a typed reference in the activity's fields. It also gives five clickable views listeners
 * that pass the click to target.onClick, whose switch handles each view by its id. The clickable
 * views are kept in fields so that unbind can remove their listeners and clear every reference it
 * set. unbind may run only once per binding.
 */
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

public class UserMobile_ViewBinding implements Unbinder {
  private UserMobile target;

  private View ogetCodeView;
  private View getCodeView;
  private View osubmitView;
  private View submitView;
  private View backView;

  @UiThread
  public UserMobile_ViewBinding(UserMobile target) {
    // Searches the activity window's decor view, so ids anywhere in the window content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMobile_ViewBinding(final UserMobile target, View source) {
    this.target = target;

    target.mOmobile = Utils.findRequiredViewAsType(source, R.id.tv_omobile, "field 'mOmobile'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then given
    // its listener; the description text is only used in the exception raised when the id is
    // absent.
    View view = Utils.findRequiredView(source, R.id.tv_ogetcode, "field 'mOGetCode' and method 'onClick'");
    target.mOGetCode = Utils.castView(view, R.id.tv_ogetcode, "field 'mOGetCode'", TextView.class);
    ogetCodeView = view;
    // The debouncing listener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOYzm = Utils.findRequiredViewAsType(source, R.id.et_oyzm, "field 'mOYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.tv_getcode, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mYzm'", EditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_osubmit, "field 'mOSubmit' and method 'onClick'");
    target.mOSubmit = Utils.castView(view, R.id.btn_osubmit, "field 'mOSubmit'", Button.class);
    osubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.btn_submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOld = Utils.findRequiredViewAsType(source, R.id.ll_old, "field 'mOld'", LinearLayout.class);
    target.mNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'mNew'", LinearLayout.class);
    // iv_back has no field on the activity, so only its listener view is kept.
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
    UserMobile target = this.target;
    // A second call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOmobile = null;
    target.mOGetCode = null;
    target.mOYzm = null;
    target.mGetCode = null;
    target.mYzm = null;
    target.mMobile = null;
    target.mOSubmit = null;
    target.mSubmit = null;
    target.mOld = null;
    target.mNew = null;

    // Detaching the listeners stops the inner classes from holding the activity after unbinding.
    ogetCodeView.setOnClickListener(null);
    ogetCodeView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    osubmitView.setOnClickListener(null);
    osubmitView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
