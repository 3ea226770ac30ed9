/*
 * Fills eight package-visible fields with the icons and labels of the tab bar and puts a debounced
 * listener on each of the four ll_ tab rows, all calling onClick. The icons and labels themselves
 * get no listeners. unbind may be called at most once; it clears the fields before the listeners.
 */
package com.ixvelia.activities;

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
 * Binds Main's four tab icons and labels, and sends taps on the four tab rows to onClick.
 */
public class Main_ViewBinding implements Unbinder {
  private Main target;

  /**
   * These are kept only so unbind can remove the tab row listeners, since the rows have no field
   * on the activity.
   */
  private View homeView;
  private View classView;
  private View gwcView;
  private View myView;

  @UiThread
  public Main_ViewBinding(Main target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main_ViewBinding(final Main target, View source) {
    this.target = target;

    View view;
    target.mImageHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mImageHome'", ImageView.class);
    target.mImageClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'mImageClass'", ImageView.class);
    // mImageGwc and mTextGwc bind to iv_school and tv_school, while their row listener uses
    // ll_gwc; renaming any of these ids means changing the matching lookup here.
    target.mImageGwc = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'mImageGwc'", ImageView.class);
    target.mImageMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'mImageMy'", ImageView.class);
    target.mTextHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTextHome'", TextView.class);
    target.mTextClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTextClass'", TextView.class);
    target.mTextGwc = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTextGwc'", TextView.class);
    target.mTextMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'mTextMy'", TextView.class);
    // The rows all call the same onClick, so the view's id is the only thing that tells the tabs
    // apart.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    homeView = view;
    // The debounce gate is shared by every DebouncingOnClickListener, so a tap on a second tab
    // before the main thread runs its next posted task is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class, "method 'onClick'");
    classView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gwc, "method 'onClick'");
    gwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "method 'onClick'");
    myView = view;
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
    Main target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageHome = null;
    target.mImageClass = null;
    target.mImageGwc = null;
    target.mImageMy = null;
    target.mTextHome = null;
    target.mTextClass = null;
    target.mTextGwc = null;
    target.mTextMy = null;

    // Removing the listeners releases the captured Main from the tab rows.
    homeView.setOnClickListener(null);
    homeView = null;
    classView.setOnClickListener(null);
    classView = null;
    gwcView.setOnClickListener(null);
    gwcView = null;
    myView.setOnClickListener(null);
    myView = null;
  }
}
