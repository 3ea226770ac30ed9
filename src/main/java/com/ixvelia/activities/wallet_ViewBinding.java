/*
 * Connects wallet's seventeen annotated text views and four click targets to the inflated layout,
 * and reverses this in unbind. The constructor looks up each field by id and fails if one is
 * missing. It wires the back, zz, zh and list views to wallet.onClick through debounced listeners.
 * Each of these views is kept so unbind can later detach its listener. unbind may be called at
 * most once; it nulls the target's fields and the held views.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class wallet_ViewBinding implements Unbinder {
  private wallet target;

  /**
   * Held only so unbind can remove its listener; the other click views are kept for the same
   * reason.
   */
  private View backView;

  private View zzView;

  private View zhView;

  private View listView;

  @UiThread
  public wallet_ViewBinding(wallet target) {
    // Searches from the window's decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public wallet_ViewBinding(final wallet target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not a
    // TextView, so a layout mismatch shows up at bind time.
    target.mJF = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'mJF'", TextView.class);
    target.mGW = Utils.findRequiredViewAsType(source, R.id.tv_gw, "field 'mGW'", TextView.class);
    target.mYH = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'mYH'", TextView.class);
    target.mTS = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'mTS'", TextView.class);
    target.mCFXF = Utils.findRequiredViewAsType(source, R.id.tv_cfxf, "field 'mCFXF'", TextView.class);
    target.mXFMM = Utils.findRequiredViewAsType(source, R.id.tv_xfmm, "field 'mXFMM'", TextView.class);
    target.mDSL = Utils.findRequiredViewAsType(source, R.id.tv_dsl, "field 'mDSL'", TextView.class);
    target.mDPT = Utils.findRequiredViewAsType(source, R.id.tv_dpt, "field 'mDPT'", TextView.class);
    target.mDHY = Utils.findRequiredViewAsType(source, R.id.tv_dhy, "field 'mDHY'", TextView.class);
    target.mYSL = Utils.findRequiredViewAsType(source, R.id.tv_ysl, "field 'mYSL'", TextView.class);
    target.mYPT = Utils.findRequiredViewAsType(source, R.id.tv_ypt, "field 'mYPT'", TextView.class);
    target.mYHY = Utils.findRequiredViewAsType(source, R.id.tv_yhy, "field 'mYHY'", TextView.class);
    target.mMPT = Utils.findRequiredViewAsType(source, R.id.tv_mpt, "field 'mMPT'", TextView.class);
    target.mMHY = Utils.findRequiredViewAsType(source, R.id.tv_mhy, "field 'mMHY'", TextView.class);
    target.mLPT = Utils.findRequiredViewAsType(source, R.id.tv_lpt, "field 'mLPT'", TextView.class);
    target.mLHY = Utils.findRequiredViewAsType(source, R.id.tv_lhy, "field 'mLHY'", TextView.class);
    target.mKS = Utils.findRequiredViewAsType(source, R.id.tv_ks, "field 'mKS'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // All four listeners forward to the same wallet.onClick, which picks the action from the
    // clicked view's id; the debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // zz is wired before zh, unlike the annotation order; the order has no effect because each id
    // gets its own listener.
    view = Utils.findRequiredView(source, R.id.tv_zz, "method 'onClick'");
    zzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zh, "method 'onClick'");
    zhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list, "method 'onClick'");
    listView = view;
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
    wallet target = this.target;
    // A second unbind throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so an exception below still leaves this
    // binding marked cleared.
    this.target = null;

    target.mJF = null;
    target.mGW = null;
    target.mYH = null;
    target.mTS = null;
    target.mCFXF = null;
    target.mXFMM = null;
    target.mDSL = null;
    target.mDPT = null;
    target.mDHY = null;
    target.mYSL = null;
    target.mYPT = null;
    target.mYHY = null;
    target.mMPT = null;
    target.mMHY = null;
    target.mLPT = null;
    target.mLHY = null;
    target.mKS = null;

    // The anonymous listeners capture wallet, so detaching them removes the views' references to
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    zzView.setOnClickListener(null);
    zzView = null;
    zhView.setOnClickListener(null);
    zhView = null;
    listView.setOnClickListener(null);
    listView = null;
  }
}
