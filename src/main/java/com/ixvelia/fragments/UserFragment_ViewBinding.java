/*
 * Binding for UserFragment's fragment_user layout. The constructor sets seven fields, six from
 * plain typed lookups and mCopy from a view that is also clickable, and wires 23 views to the
 * fragment's single onClick; unbind clears all of this. The fragment may read its fields only
 * after construction has succeeded, and every one is null again after unbind. A missing id or a
 * view of the wrong type throws in the constructor, leaving the earlier fields set and the later
 * ones unset.
 */
package com.ixvelia.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

/**
 * Fills UserFragment's header views from fragment_user and sends every menu row's tap to onClick.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, so it doubles as the already-cleared flag.
   */
  private UserFragment target;
  /**
   * llHqView through ivSetView hold the 23 clickable views only so unbind can find them again and
   * remove their listeners.
   */
  private View llHqView;
  private View llShareView;
  private View llFansView;
  private View llOlist0View;
  private View llOlist1View;
  private View llOlist2View;
  private View llBookView;
  private View llAddressView;
  private View llScView;
  private View llKfView;
  private View llDntView;
  private View llQbView;
  private View llSetView;
  private View llGfmmView;
  private View llGftbView;
  private View llAboutView;
  private View tvMsgView;
  private View llUpView;
  private View llPwdpayView;
  private View llPwdloadView;
  private View tvCopyView;
  private View ivShareView;
  private View ivSetView;

  /**
   * target is final because each anonymous listener below captures it and calls onClick on that
   * captured fragment.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // iv_pic and iv_type must be ImageViews and the four tv_ ids TextViews; the first mismatch
    // throws and stops the bindings that follow.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mType'", ImageView.class);
    target.mUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mUid'", TextView.class);
    target.mAPV = Utils.findRequiredViewAsType(source, R.id.tv_apv, "field 'mAPV'", TextView.class);
    target.mPV = Utils.findRequiredViewAsType(source, R.id.tv_pv, "field 'mPV'", TextView.class);
    target.mNiname = Utils.findRequiredViewAsType(source, R.id.tv_niname, "field 'mNiname'", TextView.class);
    // ll_hq through iv_set are looked up as plain Views, since a click listener needs nothing
    // more. The description names onClick, so a missing id reports which binding broke.
    view = Utils.findRequiredView(source, R.id.ll_hq, "method 'onClick'");
    llHqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
      // main thread re-enables clicks, so two rows tapped in one frame give a single onClick call.
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onClick can tell the 23 views apart only by that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_Olist0, ll_Olist1 and ll_Olist2 are three separate views with three ids; onClick receives
    // one of them per tap and must handle each.
    view = Utils.findRequiredView(source, R.id.ll_Olist0, "method 'onClick'");
    llOlist0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Olist1, "method 'onClick'");
    llOlist1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Olist2, "method 'onClick'");
    llOlist2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_book, "method 'onClick'");
    llBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sc, "method 'onClick'");
    llScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kf, "method 'onClick'");
    llKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dnt, "method 'onClick'");
    llDntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qb, "method 'onClick'");
    llQbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onClick'");
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gfmm, "method 'onClick'");
    llGfmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gftb, "method 'onClick'");
    llGftbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_msg is bound only for its click, so the fragment has no field for it; tv_copy is the only
    // view that gets both.
    view = Utils.findRequiredView(source, R.id.tv_msg, "method 'onClick'");
    tvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_up, "method 'onClick'");
    llUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pwdpay, "method 'onClick'");
    llPwdpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pwdload, "method 'onClick'");
    llPwdloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_copy is the one view bound as both field and listener: it is found once, with a
    // description naming both uses, and the same object goes to mCopy and to tvCopyView.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mCopy' and method 'onClick'");
    // castView checks the found view against TextView and throws on any other type, so the
    // listener below is never set on a mistyped view.
    target.mCopy = Utils.castView(view, R.id.tv_copy, "field 'mCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_set is the last lookup; reaching the end means all seven fields and all 23 listeners are
    // in place.
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onClick'");
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call it once; a second call throws, and any override in a subclass must still call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so a repeat call fails at the check above.
    this.target = null;

    // mCopy is cleared with the six plain fields, while its view's listener is removed further
    // down through tvCopyView.
    target.mPic = null;
    target.mType = null;
    target.mUid = null;
    target.mAPV = null;
    target.mPV = null;
    target.mNiname = null;
    target.mCopy = null;

    // Every listener must come off because each one captured the fragment and calls it directly,
    // not through this.target; left on, a tap on a kept view would reach a fragment whose fields
    // are null.
    llHqView.setOnClickListener(null);
    llHqView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llOlist0View.setOnClickListener(null);
    llOlist0View = null;
    llOlist1View.setOnClickListener(null);
    llOlist1View = null;
    llOlist2View.setOnClickListener(null);
    llOlist2View = null;
    llBookView.setOnClickListener(null);
    llBookView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llScView.setOnClickListener(null);
    llScView = null;
    llKfView.setOnClickListener(null);
    llKfView = null;
    llDntView.setOnClickListener(null);
    llDntView = null;
    llQbView.setOnClickListener(null);
    llQbView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llGfmmView.setOnClickListener(null);
    llGfmmView = null;
    llGftbView.setOnClickListener(null);
    llGftbView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    tvMsgView.setOnClickListener(null);
    tvMsgView = null;
    llUpView.setOnClickListener(null);
    llUpView = null;
    llPwdpayView.setOnClickListener(null);
    llPwdpayView = null;
    llPwdloadView.setOnClickListener(null);
    llPwdloadView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    // Once the last listener is gone, the binder holds no view and no fragment.
    ivSetView.setOnClickListener(null);
    ivSetView = null;
  }
}
