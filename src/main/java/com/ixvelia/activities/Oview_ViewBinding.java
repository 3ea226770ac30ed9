/*
 * Binds Oview's annotated fields to the views in a given root and routes clicks on tv_pay, iv_back
 * and tv_cancel to Oview.onClick. The constructor must run after the layout is set, and unbind may
 * be called once to clear the fields and listeners.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class Oview_ViewBinding implements Unbinder {
  private Oview target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View payView;
  private View backView;
  private View cancelView;

  @UiThread
  public Oview_ViewBinding(Oview target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Oview_ViewBinding(final Oview target, View source) {
    this.target = target;

    View view;
    // tv_pay is both a bound field and a click source, so it is looked up once and serves both
    // purposes.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mPay' and method 'onClick'");
    target.mPay = Utils.castView(view, R.id.tv_pay, "field 'mPay'", TextView.class);
    payView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mZT = Utils.findRequiredViewAsType(source, R.id.tv_zt, "field 'mZT'", TextView.class);
    target.mTruename = Utils.findRequiredViewAsType(source, R.id.tv_truename, "field 'mTruename'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobile'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mAMM = Utils.findRequiredViewAsType(source, R.id.tv_amm, "field 'mAMM'", TextView.class);
    target.mMM = Utils.findRequiredViewAsType(source, R.id.tv_mm, "field 'mMM'", TextView.class);
    target.mYH = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'mYH'", TextView.class);
    target.mZK = Utils.findRequiredViewAsType(source, R.id.tv_zk, "field 'mZK'", TextView.class);
    target.mPMM = Utils.findRequiredViewAsType(source, R.id.tv_pmm, "field 'mPMM'", TextView.class);
    target.mAddtime = Utils.findRequiredViewAsType(source, R.id.tv_addtime, "field 'mAddtime'", TextView.class);
    target.mPaytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'mPaytime'", TextView.class);
    target.mWLNAME = Utils.findRequiredViewAsType(source, R.id.tv_wlname, "field 'mWLNAME'", TextView.class);
    target.mWLNO = Utils.findRequiredViewAsType(source, R.id.tv_wlno, "field 'mWLNO'", TextView.class);
    target.mWLTIME = Utils.findRequiredViewAsType(source, R.id.tv_wltime, "field 'mWLTIME'", TextView.class);
    target.mJS = Utils.findRequiredViewAsType(source, R.id.tv_js, "field 'mJS'", TextView.class);
    target.mPtype = Utils.findRequiredViewAsType(source, R.id.tv_ptype, "field 'mPtype'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mList'", ListView.class);
    target.mAddList = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mAddList'", LinearLayout.class);
    target.mAddAdd = Utils.findRequiredViewAsType(source, R.id.ll_addressadd, "field 'mAddAdd'", LinearLayout.class);
    target.mPay0 = Utils.findRequiredViewAsType(source, R.id.ll_pay0, "field 'mPay0'", LinearLayout.class);
    target.mPay1 = Utils.findRequiredViewAsType(source, R.id.ll_pay1, "field 'mPay1'", LinearLayout.class);
    target.mWLlay = Utils.findRequiredViewAsType(source, R.id.ll_wl, "field 'mWLlay'", LinearLayout.class);
    target.mRePay = Utils.findRequiredViewAsType(source, R.id.ll_repay, "field 'mRePay'", LinearLayout.class);
    // iv_back and tv_cancel are click-only: no field holds them, only the local view kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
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
    Oview target = this.target;
    // A second call finds target already null and throws, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer refers to the activity even if a later step fails.
    this.target = null;

    target.mPay = null;
    target.mName = null;
    target.mZT = null;
    target.mTruename = null;
    target.mMobile = null;
    target.mAddress = null;
    target.mAMM = null;
    target.mMM = null;
    target.mYH = null;
    target.mZK = null;
    target.mPMM = null;
    target.mAddtime = null;
    target.mPaytime = null;
    target.mWLNAME = null;
    target.mWLNO = null;
    target.mWLTIME = null;
    target.mJS = null;
    target.mPtype = null;
    target.mList = null;
    target.mAddList = null;
    target.mAddAdd = null;
    target.mPay0 = null;
    target.mPay1 = null;
    target.mWLlay = null;
    target.mRePay = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive.
    payView.setOnClickListener(null);
    payView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
