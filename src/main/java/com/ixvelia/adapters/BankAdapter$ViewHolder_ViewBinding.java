/*
 * Ties a BankAdapter.ViewHolder to the views of one inflated row, and later releases them. The
 * constructor finds each required view by id in source and stores it, with its type, in the
 * matching holder field. unbind clears those same fields and may run only once.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class BankAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs. After that it is null, and the repeat-call check relies on that.
   */
  private BankAdapter.ViewHolder target;

  @UiThread
  public BankAdapter$ViewHolder_ViewBinding(BankAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. The row layout must therefore hold all six ids.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mNo'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
    target.mSel = Utils.findRequiredViewAsType(source, R.id.cb_sel, "field 'mSel'", CheckBox.class);
    target.mData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mData'", LinearLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAdapter.ViewHolder target = this.target;
    // A second unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mNo = null;
    target.mPic = null;
    target.mSel = null;
    target.mData = null;
    target.mNoData = null;
  }
}
