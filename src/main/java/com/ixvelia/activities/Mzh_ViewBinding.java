/*
 * Connects Mzh's annotated fields to views under a given root, and routes clicks on rb_0, rb_1,
 * iv_back and tv_submit to Mzh.onClick. The constructor looks up and casts each id. unbind later
 * nulls those fields and removes the four listeners, and it can run only once per instance.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.R;

public class Mzh_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private Mzh target;

  /**
   * The clickable views are kept so unbind can detach their listeners after target's fields are
   * nulled.
   */
  private View rb0View;
  private View rb1View;

  private View backView;

  private View submitView;

  @UiThread
  public Mzh_ViewBinding(Mzh target) {
    // Without an explicit root, the window's decor view is searched, so binding must follow
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mzh_ViewBinding(Mzh target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with the text naming the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.rb_0, "field 'mRB0' and method 'onClick'");
    target.mRB0 = Utils.castView(view, R.id.rb_0, "field 'mRB0'", RadioButton.class);
    rb0View = view;
    // The debouncing listener ignores further clicks until the main thread runs again, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'mRB1' and method 'onClick'");
    target.mRB1 = Utils.castView(view, R.id.rb_1, "field 'mRB1'", RadioButton.class);
    rb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without click handling are only looked up and cast to the field type; a view of
    // another type throws.
    target.mJF = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'mJF'", TextView.class);
    target.mGW = Utils.findRequiredViewAsType(source, R.id.tv_gw, "field 'mGW'", TextView.class);
    target.mSL = Utils.findRequiredViewAsType(source, R.id.et_sl, "field 'mSL'", EditText.class);
    target.mSM = Utils.findRequiredViewAsType(source, R.id.et_sm, "field 'mSM'", EditText.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mNoData'", LinearLayout.class);
    target.mSQ = Utils.findRequiredViewAsType(source, R.id.ll_sq, "field 'mSQ'", LinearLayout.class);
    target.mPull_lv = Utils.findRequiredViewAsType(source, R.id.ls_list, "field 'mPull_lv'", PullToRefreshListView.class);
    // iv_back and tv_submit have no field and are kept only so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Mzh target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRB0 = null;
    target.mRB1 = null;
    target.mJF = null;
    target.mGW = null;
    target.mSL = null;
    target.mSM = null;
    target.mNoData = null;
    target.mSQ = null;
    target.mPull_lv = null;

    // Listeners are removed so the views no longer refer back to the activity.
    rb0View.setOnClickListener(null);
    rb0View = null;
    rb1View.setOnClickListener(null);
    rb1View = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
