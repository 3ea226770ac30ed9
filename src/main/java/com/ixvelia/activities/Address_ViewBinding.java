/*
 * Wires an Address activity's empty-state layout and list into its fields, and routes taps on the
 * back icon and the add label through debounced listeners to the activity's onClick. The
 * constructor does every lookup in one pass. unbind reverses that work and may run only once;
 * afterwards the activity holds no references to these views.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class Address_ViewBinding implements Unbinder {
  private Address target;

  private View backView;

  private View addView;

  @UiThread
  public Address_ViewBinding(Address target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Address_ViewBinding(final Address target, View source) {
    this.target = target;

    View view;
    target.mNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mNodata'", LinearLayout.class);
    target.mLV = Utils.findRequiredViewAsType(source, R.id.ls_list, "field 'mLV'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    addView = view;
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
    Address target = this.target;
    // A null target means unbind already ran, so a second call is rejected here instead of being
    // repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNodata = null;
    target.mLV = null;

    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
