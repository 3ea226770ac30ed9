/*
 * Looks up views by id under the given root, assigns them to the activity's package-visible
 * fields, and attaches debounced listeners that forward taps to one onClick. Each view with a
 * listener is also kept in its own private field so unbind can detach it later. unbind must follow
 * the constructor exactly once.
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

/**
 * Binds Book's UID, mobile and content views; back and submit go to onClick.
 */
public class Book_ViewBinding implements Unbinder {
  private Book target;

  private View backView;
  private View submitView;

  @UiThread
  public Book_ViewBinding(Book target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Book_ViewBinding(final Book target, View source) {
    this.target = target;

    View view;
    target.mUID = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mUID'", TextView.class);
    // The submit view is fetched once and used twice: it is cast into mSubmit and given the click
    // listener, and the description string names both uses in the error a missing id raises.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.tv_submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobile'", EditText.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", EditText.class);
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
    Book target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUID = null;
    target.mSubmit = null;
    target.mMobile = null;
    target.mContent = null;

    // Removing the listeners drops their reference to the activity, which the anonymous classes
    // capture, so the views no longer keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
