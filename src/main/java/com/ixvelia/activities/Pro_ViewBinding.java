/*
 * Wires the Pro screen's views to the activity. The constructor looks up six views by resource id
 * and stores them in the activity's fields. It then attaches a debouncing listener to five
 * clickable views, and each listener forwards the tap to the activity's onClick. The binder keeps
 * its own references to those five views because the activity has no fields for them, and unbind
 * uses them to detach the listeners after nulling the activity's fields. Build it after the layout
 * is set, and unbind it once.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.R;

/**
 * Binds Pro's list, category title and sort icons, and sends the back and sort clicks to
 * onClick.
 */
public class Pro_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is what makes a second unbind
   * throw.
   */
  private Pro target;

  /**
   * Held only so unbind can remove the listener; none of these five views has a field on the
   * activity.
   */
  private View backView;
  private View llPxPView;
  private View llPxYhView;
  private View llPxZhView;
  private View llPxPvView;

  @UiThread
  public Pro_ViewBinding(Pro target) {
    // Searches the whole window decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pro_ViewBinding(final Pro target, View source) {
    // The listeners below capture the final parameter, not this field, so they keep calling the
    // activity until unbind removes them from the views.
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or holds a view of another type.
    target.mLS = Utils.findRequiredViewAsType(source, R.id.lv_ls, "field 'mLS'", PullToRefreshListView.class);
    target.mCname = Utils.findRequiredViewAsType(source, R.id.tv_cname, "field 'mCname'", TextView.class);
    // The four sort icons get no listener here. Only the ll_px_* views below forward clicks, so
    // onClick sees those ids, not the iv_px_* ids.
    target.mPXzh = Utils.findRequiredViewAsType(source, R.id.iv_px_zh, "field 'mPXzh'", ImageView.class);
    target.mPXp = Utils.findRequiredViewAsType(source, R.id.iv_px_p, "field 'mPXp'", ImageView.class);
    target.mPXyh = Utils.findRequiredViewAsType(source, R.id.iv_px_yh, "field 'mPXyh'", ImageView.class);
    target.mPXpv = Utils.findRequiredViewAsType(source, R.id.iv_px_pv, "field 'mPXpv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // Every click goes to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_px_p, "method 'onClick'");
    llPxPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_px_yh, "method 'onClick'");
    llPxYhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_px_zh, "method 'onClick'");
    llPxZhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_px_pv, "method 'onClick'");
    llPxPvView = view;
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
    Pro target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLS = null;
    target.mCname = null;
    target.mPXzh = null;
    target.mPXp = null;
    target.mPXyh = null;
    target.mPXpv = null;

    backView.setOnClickListener(null);
    backView = null;
    llPxPView.setOnClickListener(null);
    llPxPView = null;
    llPxYhView.setOnClickListener(null);
    llPxYhView = null;
    llPxZhView.setOnClickListener(null);
    llPxZhView = null;
    llPxPvView.setOnClickListener(null);
    llPxPvView = null;
  }
}
