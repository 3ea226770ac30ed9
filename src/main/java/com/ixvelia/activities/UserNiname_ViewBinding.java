package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

/**
 * Binds the UserNiname views: the nickname field, and back and submit clicks.
 */
public class UserNiname_ViewBinding implements Unbinder {
  private UserNiname target;

  private View backView;
  private View submitView;

  @UiThread
  public UserNiname_ViewBinding(UserNiname target) {
    // Views are looked up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNiname_ViewBinding(final UserNiname target, View source) {
    this.target = target;

    View view;
    target.mNiname = Utils.findRequiredViewAsType(source, R.id.et_niname, "field 'mNiname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // does not send the request twice.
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
    UserNiname target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNiname = null;

    // Removing the listeners drops their references to target.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
