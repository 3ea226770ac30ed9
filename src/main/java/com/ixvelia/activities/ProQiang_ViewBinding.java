/*
 * Binds ProQiang's view fields to views found under a source view, and routes clicks on the three
 * session panels and the back button to ProQiang.onClick. unbind nulls those fields and detaches
 * every listener it set, and it may be called only once.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.R;

public class ProQiang_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private ProQiang target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ll1View;

  private View ll2View;

  private View ll3View;

  private View backView;

  @UiThread
  public ProQiang_ViewBinding(ProQiang target) {
    // Uses the window's decor view as the root, so the content view must be set first; ProQiang
    // binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProQiang_ViewBinding(final ProQiang target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mLS = Utils.findRequiredViewAsType(source, R.id.lv_ls, "field 'mLS'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.ll1, "field 'mLL1' and method 'onClick'");
    target.mLL1 = Utils.castView(view, R.id.ll1, "field 'mLL1'", LinearLayout.class);
    ll1View = view;
    // The debouncing listener drops rapid repeat taps, then forwards the tapped view so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "field 'mLL2' and method 'onClick'");
    target.mLL2 = Utils.castView(view, R.id.ll2, "field 'mLL2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "field 'mLL3' and method 'onClick'");
    target.mLL3 = Utils.castView(view, R.id.ll3, "field 'mLL3'", LinearLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTime1 = Utils.findRequiredViewAsType(source, R.id.tv_1_time, "field 'mTime1'", TextView.class);
    target.mTime2 = Utils.findRequiredViewAsType(source, R.id.tv_2_time, "field 'mTime2'", TextView.class);
    target.mTime3 = Utils.findRequiredViewAsType(source, R.id.tv_3_time, "field 'mTime3'", TextView.class);
    target.mTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_1_txt, "field 'mTxt1'", TextView.class);
    target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_2_txt, "field 'mTxt2'", TextView.class);
    target.mTxt3 = Utils.findRequiredViewAsType(source, R.id.tv_3_txt, "field 'mTxt3'", TextView.class);
    target.mJS = Utils.findRequiredViewAsType(source, R.id.tv_js, "field 'mJS'", TextView.class);
    // The back button has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    ProQiang target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLS = null;
    target.mLL1 = null;
    target.mLL2 = null;
    target.mLL3 = null;
    target.mTime1 = null;
    target.mTime2 = null;
    target.mTime3 = null;
    target.mTxt1 = null;
    target.mTxt2 = null;
    target.mTxt3 = null;
    target.mJS = null;

    // Removing the listeners stops the views from keeping references to the listeners, which hold
    // the activity.
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
