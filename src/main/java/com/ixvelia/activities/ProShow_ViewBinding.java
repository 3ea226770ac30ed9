/*
 * Binds ProShow's views to its fields and its click handling, and undoes it. The constructor looks
 * up each id under a root view and stores the typed views into the activity's fields. It also
 * gives eight views a listener that forwards to ProShow.onClick. unbind must come after the
 * constructor and at most once: it nulls those fields and removes the listeners, using the view
 * references this object kept.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;
import com.youth.banner.Banner;

public class ProShow_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its being null is what makes a second unbind
   * throw.
   */
  private ProShow target;

  /**
   * This and the next seven fields hold the views that got a click listener, so unbind can remove
   * it. For the last five, whose ids are bound to no ProShow field, this object holds the only
   * reference.
   */
  private View backView;

  private View scView;

  private View buyView;

  private View homeView;

  private View gwcView;

  private View closeView;

  private View submitView;

  private View infoView;

  @UiThread
  public ProShow_ViewBinding(ProShow target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found;
    // the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProShow_ViewBinding(final ProShow target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw, and the quoted text names
    // the field in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'mP'", TextView.class);
    target.mP0 = Utils.findRequiredViewAsType(source, R.id.tv_p0, "field 'mP0'", TextView.class);
    target.mYH = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'mYH'", TextView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", Banner.class);
    target.mDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'mDot'", ImageView.class);
    // Views that are both a field and a click target are found untyped first, so the same view can
    // be kept for unbind, and then cast into the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then calls doClick. doClick hands the view on so ProShow.onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sc, "field 'mSC' and method 'onClick'");
    target.mSC = Utils.castView(view, R.id.iv_sc, "field 'mSC'", ImageView.class);
    scView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mView = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'mView'", LinearLayout.class);
    target.mYS = Utils.findRequiredViewAsType(source, R.id.rg_YS, "field 'mYS'", RadioGroup.class);
    target.mGG = Utils.findRequiredViewAsType(source, R.id.rg_GG, "field 'mGG'", RadioGroup.class);
    target.mSmall = Utils.findRequiredViewAsType(source, R.id.iv_small, "field 'mSmall'", ImageView.class);
    target.mSmallName = Utils.findRequiredViewAsType(source, R.id.tv_smallname, "field 'mSmallName'", TextView.class);
    target.mXZ = Utils.findRequiredViewAsType(source, R.id.ll_xz, "field 'mXZ'", LinearLayout.class);
    target.mQGQ = Utils.findRequiredViewAsType(source, R.id.tv_QGQ, "field 'mQGQ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mBuy' and method 'onClick'");
    target.mBuy = Utils.castView(view, R.id.tv_buy, "field 'mBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTS = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'mTS'", TextView.class);
    target.mSJ = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'mSJ'", TextView.class);
    target.mTXT = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'mTXT'", TextView.class);
    target.mQG = Utils.findRequiredViewAsType(source, R.id.ll_qg, "field 'mQG'", LinearLayout.class);
    // The next five ids have no field on ProShow; they are looked up only to attach the click
    // forwarder.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gwc, "method 'onClick'");
    gwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info, "method 'onClick'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProShow target = this.target;
    // target is cleared before anything else, so a repeated call fails here instead of touching
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mP = null;
    target.mP0 = null;
    target.mYH = null;
    target.mPic = null;
    target.mDot = null;
    target.mBack = null;
    target.mSC = null;
    target.mView = null;
    target.mYS = null;
    target.mGG = null;
    target.mSmall = null;
    target.mSmallName = null;
    target.mXZ = null;
    target.mQGQ = null;
    target.mBuy = null;
    target.mTS = null;
    target.mSJ = null;
    target.mTXT = null;
    target.mQG = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    scView.setOnClickListener(null);
    scView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    gwcView.setOnClickListener(null);
    gwcView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
