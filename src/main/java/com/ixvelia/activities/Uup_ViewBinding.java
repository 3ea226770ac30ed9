/*
 * Binds Uup's views for ButterKnife.bind: the constructor looks up each required view by id in the
 * given root, casts it to the field's type and stores it in Uup. Eight clickable views get
 * debounced listeners that all forward to Uup.onClick. Those views are also kept here so that
 * unbind can detach their listeners and clear every field, and unbind may run only once.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class Uup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as used up.
   */
  private Uup target;

  /**
   * The view fields exist only so unbind can remove their listeners; iv_back, rb_0, rb_1 and the
   * three rows have no field in Uup.
   */
  private View submitView;

  private View backView;

  private View settjView;

  private View rb1View;

  private View llRbTy1View;

  private View llRbTy2View;

  private View llRbTy3View;

  private View rb0View;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole window.
   */
  @UiThread
  public Uup_ViewBinding(Uup target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Uup_ViewBinding(final Uup target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails at once, with an error naming the described
    // field.
    target.mRG = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRG'", RadioGroup.class);
    target.mTY1 = Utils.findRequiredViewAsType(source, R.id.rb_ty1, "field 'mTY1'", RadioButton.class);
    target.mTY2 = Utils.findRequiredViewAsType(source, R.id.rb_ty2, "field 'mTY2'", RadioButton.class);
    target.mTY3 = Utils.findRequiredViewAsType(source, R.id.rb_ty3, "field 'mTY3'", RadioButton.class);
    target.mUID = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mUID'", TextView.class);
    target.mTJ = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'mTJ'", TextView.class);
    // bt_submit is both a field and a click source, so it is found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.bt_submit, "field 'mSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops a rapid repeat tap, so onClick is not run twice for one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settj, "field 'mSETTJ' and method 'onClick'");
    target.mSETTJ = Utils.castView(view, R.id.tv_settj, "field 'mSETTJ'", TextView.class);
    settjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAPV = Utils.findRequiredViewAsType(source, R.id.tv_apv, "field 'mAPV'", TextView.class);
    target.mPV = Utils.findRequiredViewAsType(source, R.id.tv_pv, "field 'mPV'", TextView.class);
    target.mSM = Utils.findRequiredViewAsType(source, R.id.et_sm, "field 'mSM'", EditText.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mNoData'", LinearLayout.class);
    target.mSQ = Utils.findRequiredViewAsType(source, R.id.ll_sq, "field 'mSQ'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mList'", ListView.class);
    target.mTITLE = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTITLE'", TextView.class);
    // Bound for its click only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_0, "method 'onClick'");
    rb0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_1, "method 'onClick'");
    rb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rb_ty1, "method 'onClick'");
    llRbTy1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rb_ty2, "method 'onClick'");
    llRbTy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rb_ty3, "method 'onClick'");
    llRbTy3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first so a second call throws, then nulls Uup's fields, then detaches each
   * listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    Uup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRG = null;
    target.mTY1 = null;
    target.mTY2 = null;
    target.mTY3 = null;
    target.mUID = null;
    target.mTJ = null;
    target.mSubmit = null;
    target.mSETTJ = null;
    target.mAPV = null;
    target.mPV = null;
    target.mSM = null;
    target.mNoData = null;
    target.mSQ = null;
    target.mList = null;
    target.mTITLE = null;

    // Detaching removes the listeners, which hold the activity as target, from views that may
    // still be alive.
    submitView.setOnClickListener(null);
    submitView = null;
    settjView.setOnClickListener(null);
    settjView = null;
    backView.setOnClickListener(null);
    backView = null;
    rb0View.setOnClickListener(null);
    rb0View = null;
    rb1View.setOnClickListener(null);
    rb1View = null;
    llRbTy1View.setOnClickListener(null);
    llRbTy1View = null;
    llRbTy2View.setOnClickListener(null);
    llRbTy2View = null;
    llRbTy3View.setOnClickListener(null);
    llRbTy3View = null;
  }
}
