/*
 * Binds ClassFragment's top-level ListView and subcategory MyGridView from the inflated layout,
 * and nulls both on unbind. The target is cleared first, so a repeated unbind throws.
 */
package com.ixvelia.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;
import com.ixvelia.views.MyGridView;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  @UiThread
  public ClassFragment_ViewBinding(ClassFragment target, View source) {
    this.target = target;

    target.mC1 = Utils.findRequiredViewAsType(source, R.id.lv_C1, "field 'mC1'", ListView.class);
    // The lookup fails with the quoted field name if gv_C2 is missing or is not a MyGridView.
    target.mC2 = Utils.findRequiredViewAsType(source, R.id.gv_C2, "field 'mC2'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mC1 = null;
    target.mC2 = null;
  }
}
