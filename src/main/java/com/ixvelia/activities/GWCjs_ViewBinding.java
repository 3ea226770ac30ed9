/*
 * Binds eighteen GWCjs fields (ten labels, one input, the submit button, an address layout, four
 * checkboxes and a list) and puts debounced click listeners on eleven views, all of which call the
 * activity's single onClick. Each pay checkbox and its ll_cb row are listened to separately, so a
 * tap on either one reaches onClick with a different view id. The lookups throw on the first
 * missing or mistyped view. unbind may run once and undoes every field and listener.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

/**
 * Binds the GWCjs views: totals, address, note, referrer and line list, the pay-type boxes, and
 * the back, add-address, submit, pay-type box and pay-type row clicks.
 */
public class GWCjs_ViewBinding implements Unbinder {
  private GWCjs target;

  /**
   * Each private View below keeps a view with a listener so unbind can remove that listener. The
   * activity's own fields are nulled first, and some of these views, such as the rows, the add
   * block and the back icon, have no activity field at all.
   */
  private View addView;

  private View submitView;

  private View backView;

  private View cb1View;

  private View cb2View;

  private View cb3View;

  /**
   * cb8View pairs with gwcjs_cb_8 and llCb8View with ll_cb_8; the numbering follows the layout
   * ids, which skip 4 to 7.
   */
  private View cb8View;

  private View llCb1View;

  private View llCb2View;

  private View llCb3View;

  private View llCb8View;

  @UiThread
  public GWCjs_ViewBinding(GWCjs target) {
    // Resolves ids against the decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GWCjs_ViewBinding(final GWCjs target, View source) {
    this.target = target;

    View view;
    // The plain field lookups come first. A view missing here aborts binding before any listener
    // is attached and leaves only the earlier fields filled, with no binding object to unbind.
    target.mTS = Utils.findRequiredViewAsType(source, R.id.gwcjs_ts, "field 'mTS'", TextView.class);
    target.mSM = Utils.findRequiredViewAsType(source, R.id.et_sm, "field 'mSM'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.gwcjs_address, "field 'mAddress'", TextView.class);
    target.mPMM = Utils.findRequiredViewAsType(source, R.id.gwcjs_pmm, "field 'mPMM'", TextView.class);
    target.mAMM = Utils.findRequiredViewAsType(source, R.id.gwcjs_amm, "field 'mAMM'", TextView.class);
    target.mYH = Utils.findRequiredViewAsType(source, R.id.gwcjs_yh, "field 'mYH'", TextView.class);
    target.mSL = Utils.findRequiredViewAsType(source, R.id.gwcjs_sl, "field 'mSL'", TextView.class);
    target.mTruename = Utils.findRequiredViewAsType(source, R.id.gwcjs_truename, "field 'mTruename'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.gwcjs_mobile, "field 'mMobile'", TextView.class);
    // gwcjs_submit is found once, cast to Button for mSubmit and then given its listener, so the
    // same object sits in both the activity field and submitView.
    view = Utils.findRequiredView(source, R.id.gwcjs_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.gwcjs_submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mSHOW1 and mSHOW0 are plain lookups with no listener; the tappable add block is
    // gwcjs_ll_add, further down.
    target.mSHOW1 = Utils.findRequiredViewAsType(source, R.id.gwcjs_ll_address, "field 'mSHOW1'", LinearLayout.class);
    target.mSHOW0 = Utils.findRequiredViewAsType(source, R.id.gwcjs_tv_add, "field 'mSHOW0'", TextView.class);
    target.mTJINFO = Utils.findRequiredViewAsType(source, R.id.tv_tjinfo, "field 'mTJINFO'", TextView.class);
    // Each checkbox gets a click listener rather than a checked-change listener, so onClick sees
    // user taps but not programmatic setChecked calls.
    view = Utils.findRequiredView(source, R.id.gwcjs_cb_1, "field 'mCB1' and method 'onClick'");
    target.mCB1 = Utils.castView(view, R.id.gwcjs_cb_1, "field 'mCB1'", CheckBox.class);
    cb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwcjs_cb_2, "field 'mCB2' and method 'onClick'");
    target.mCB2 = Utils.castView(view, R.id.gwcjs_cb_2, "field 'mCB2'", CheckBox.class);
    cb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwcjs_cb_3, "field 'mCB3' and method 'onClick'");
    target.mCB3 = Utils.castView(view, R.id.gwcjs_cb_3, "field 'mCB3'", CheckBox.class);
    cb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwcjs_cb_8, "field 'mCB8' and method 'onClick'");
    target.mCB8 = Utils.castView(view, R.id.gwcjs_cb_8, "field 'mCB8'", CheckBox.class);
    cb8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views get listeners but are not stored on the activity, so only the private
    // fields keep them.
    target.list_lv = Utils.findRequiredViewAsType(source, R.id.gwcjs_mylist, "field 'list_lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.gwcjs_ll_add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwcjs_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ll_cb rows are listened to apart from the gwcjs_cb boxes, so onClick can receive either
    // id for the same number.
    view = Utils.findRequiredView(source, R.id.ll_cb_1, "method 'onClick'");
    llCb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb_2, "method 'onClick'");
    llCb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb_3, "method 'onClick'");
    llCb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb_8, "method 'onClick'");
    llCb8View = view;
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
    GWCjs target = this.target;
    // A second unbind finds target null and throws here, instead of failing on the already-nulled
    // private views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTS = null;
    target.mSM = null;
    target.mAddress = null;
    target.mPMM = null;
    target.mAMM = null;
    target.mYH = null;
    target.mSL = null;
    target.mTruename = null;
    target.mMobile = null;
    target.mSubmit = null;
    target.mSHOW1 = null;
    target.mSHOW0 = null;
    target.mTJINFO = null;
    target.mCB1 = null;
    target.mCB2 = null;
    target.mCB3 = null;
    target.mCB8 = null;
    target.list_lv = null;

    // All eleven listeners are removed, so no view keeps the activity reachable through the
    // captured target.
    addView.setOnClickListener(null);
    addView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    cb1View.setOnClickListener(null);
    cb1View = null;
    cb2View.setOnClickListener(null);
    cb2View = null;
    cb3View.setOnClickListener(null);
    cb3View = null;
    cb8View.setOnClickListener(null);
    cb8View = null;
    llCb1View.setOnClickListener(null);
    llCb1View = null;
    llCb2View.setOnClickListener(null);
    llCb2View = null;
    llCb3View.setOnClickListener(null);
    llCb3View = null;
    llCb8View.setOnClickListener(null);
    llCb8View = null;
  }
}
