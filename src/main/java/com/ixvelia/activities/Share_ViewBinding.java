/*
 * Fills two Share fields from the layout and routes six clickable views to the activity's single
 * onClick through debouncing listeners. The add-product row is the one view that is both a field
 * and a click source, so it is fetched once and then typed with castView. The binder keeps all six
 * clickable views so that unbind can null the two fields and then detach each listener, once.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;
import com.youth.banner.Banner;

/**
 * Binds Share's poster banner and add-product row; its buttons and tabs go to onClick.
 */
public class Share_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the bindings are gone, and another unbind throws.
   */
  private Share target;

  private View backView;
  private View llProaddView;
  private View llPicView;
  private View llWxView;
  private View rb0View;
  private View rb1View;

  @UiThread
  public Share_ViewBinding(Share target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Share_ViewBinding(final Share target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // One lookup serves both roles. castView then requires ll_proadd to be a LinearLayout and
    // throws otherwise, so the field and the listener share the same view object.
    view = Utils.findRequiredView(source, R.id.ll_proadd, "field 'mProadd' and method 'onClick'");
    target.mProadd = Utils.castView(view, R.id.ll_proadd, "field 'mProadd'", LinearLayout.class);
    llProaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debounce flag is shared by every DebouncingOnClickListener. A tap here is therefore
    // dropped if any bound view was tapped before the re-enable posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic, "method 'onClick'");
    llPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rb_0 and rb_1 are click-only, and the binder keeps no selection state; onClick receives
    // whichever of them was tapped.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    Share target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mProadd = null;

    backView.setOnClickListener(null);
    backView = null;
    llProaddView.setOnClickListener(null);
    llProaddView = null;
    llPicView.setOnClickListener(null);
    llPicView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    rb0View.setOnClickListener(null);
    rb0View = null;
    rb1View.setOnClickListener(null);
    rb1View = null;
  }
}
