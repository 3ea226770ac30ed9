/*
 * Binds an MBBank screen's list, amount text and submit button to its layout, and sends submit and
 * back clicks to the screen's onClick. Unbind clears those fields and listeners and may run only
 * once.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class MBBank_ViewBinding implements Unbinder {
  private MBBank target;

  private View submitView;
  private View backView;

  @UiThread
  public MBBank_ViewBinding(MBBank target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MBBank_ViewBinding(final MBBank target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mList'", ListView.class);
    // The submit view is both the mSubmit field and a click source, so it is looked up once, cast
    // for the field and then given the listener.
    View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.tv_submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMM = Utils.findRequiredViewAsType(source, R.id.tv_mm, "field 'mMM'", TextView.class);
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
    MBBank target = this.target;
    // A null target means unbind already ran. Throwing here keeps the listener fields from being
    // used after they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mSubmit = null;
    target.mMM = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
