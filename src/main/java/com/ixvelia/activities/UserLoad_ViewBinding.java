package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

/**
 * Binds the UserLoad views. The login button is both a field and a click; the other five clicks
 * have no field. The @OnClick list also names 2131231500 and 2131231548, which have no case in
 * onClick and no known id name, so they are not bound.
 */
public class UserLoad_ViewBinding implements Unbinder {
  private UserLoad target;

  private View loadView;
  private View backView;
  private View getPwdView;
  private View xieyiView;
  private View wxView;
  private View phoneView;

  @UiThread
  public UserLoad_ViewBinding(UserLoad target) {
    // Views are looked up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoad_ViewBinding(final UserLoad target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_load, "field 'mLoad' and method 'onClick'");
    target.mLoad = Utils.castView(view, R.id.btn_load, "field 'mLoad'", Button.class);
    loadView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_getpwd, "method 'onClick'");
    getPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onClick'");
    phoneView = view;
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
    UserLoad target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPwd = null;
    target.mLoad = null;

    // Removing the listeners drops their references to target.
    loadView.setOnClickListener(null);
    loadView = null;
    backView.setOnClickListener(null);
    backView = null;
    getPwdView.setOnClickListener(null);
    getPwdView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
