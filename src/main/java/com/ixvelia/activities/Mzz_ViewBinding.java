/*
 * Binds views from a layout to fields of the given Mzz target, sends clicks on six of those views
 * to its onClick, and undoes all of this in unbind. The constructor looks up each id under the
 * source view and throws if one is absent. It casts the view to the expected type, stores it on
 * the target and, where needed, wraps the click in a debouncing listener. The six clicked views
 * are also kept in this binding's own fields, so unbind can detach their listeners after nulling
 * the target's fields. unbind may run only once.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.R;

public class Mzz_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so it also records whether the bindings have already been cleared.
   */
  private Mzz target;

  /**
   * These views are held only so unbind can remove their listeners; views bound purely as fields
   * get no listener and are not kept here.
   */
  private View rb0View;
  private View rb1View;
  private View backView;
  private View submitView;
  private View llCb0View;
  private View llCb1View;

  @UiThread
  public Mzz_ViewBinding(Mzz target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mzz_ViewBinding(final Mzz target,
      View source) {
    this.target = target;

    View view;
    // The description string is what appears in the exception message if rb_0 is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rb_0, "field 'mRB0' and method 'onClick'");
    target.mRB0 = Utils.castView(view, R.id.rb_0, "field 'mRB0'", RadioButton.class);
    rb0View = view;
    // Each handler passes the clicked view through, so the target's single onClick must tell the
    // buttons apart by view id.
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
    // The checkboxes get no listener here; click listeners are attached to the ll_cb0 and ll_cb1
    // views further down instead.
    target.mCB0 = Utils.findRequiredViewAsType(source, R.id.cb_ty0, "field 'mCB0'", CheckBox.class);
    target.mCB1 = Utils.findRequiredViewAsType(source, R.id.cb_ty1, "field 'mCB1'", CheckBox.class);
    target.mTS = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'mTS'", TextView.class);
    target.mGW = Utils.findRequiredViewAsType(source, R.id.tv_gw, "field 'mGW'", TextView.class);
    target.mSL = Utils.findRequiredViewAsType(source, R.id.et_sl, "field 'mSL'", EditText.class);
    target.mTUID = Utils.findRequiredViewAsType(source, R.id.et_tuid, "field 'mTUID'", EditText.class);
    target.mSM = Utils.findRequiredViewAsType(source, R.id.et_sm, "field 'mSM'", EditText.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mNoData'", LinearLayout.class);
    target.mSQ = Utils.findRequiredViewAsType(source, R.id.ll_sq, "field 'mSQ'", LinearLayout.class);
    target.mPull_lv = Utils.findRequiredViewAsType(source, R.id.ls_list, "field 'mPull_lv'", PullToRefreshListView.class);
    // iv_back is bound only for its click and is not stored on the target.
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
    view = Utils.findRequiredView(source, R.id.ll_cb0, "method 'onClick'");
    llCb0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb1, "method 'onClick'");
    llCb1View = view;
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
    Mzz target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRB0 = null;
    target.mRB1 = null;
    target.mCB0 = null;
    target.mCB1 = null;
    target.mTS = null;
    target.mGW = null;
    target.mSL = null;
    target.mTUID = null;
    target.mSM = null;
    target.mNoData = null;
    target.mSQ = null;
    target.mPull_lv = null;

    // Clearing each listener drops the anonymous class, which holds a reference to the target,
    // from the view.
    rb0View.setOnClickListener(null);
    rb0View = null;
    rb1View.setOnClickListener(null);
    rb1View = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    llCb0View.setOnClickListener(null);
    llCb0View = null;
    llCb1View.setOnClickListener(null);
    llCb1View = null;
  }
}
