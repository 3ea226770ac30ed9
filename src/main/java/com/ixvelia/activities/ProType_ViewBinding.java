/*
 * Stores four sort icons, a name label, a pull-to-refresh list and an empty-state layout on the
 * ProType activity, and puts listeners on the back icon and four sort rows. The icons are stored
 * but get no listeners, while the ll_px rows get listeners but are not stored. unbind may run once
 * and undoes both halves.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.R;

/**
 * Binds ProType's sort icons, title, list and empty view, and sends the back and sort clicks to
 * onClick.
 */
public class ProType_ViewBinding implements Unbinder {
  private ProType target;

  /**
   * There is one private field per view with a listener; none of these five views has an activity
   * field, so these are the only handles unbind can use to detach them.
   */
  private View backView;
  private View llPxYhView;
  private View llPxZhView;
  private View llPxPView;
  private View llPxPvView;

  @UiThread
  public ProType_ViewBinding(ProType target) {
    // Searches the whole window decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProType_ViewBinding(final ProType target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or holds a view of another type.
    target.mPXyh = Utils.findRequiredViewAsType(source, R.id.iv_px_yh, "field 'mPXyh'", ImageView.class);
    target.mPXzh = Utils.findRequiredViewAsType(source, R.id.iv_px_zh, "field 'mPXzh'", ImageView.class);
    target.mPXp = Utils.findRequiredViewAsType(source, R.id.iv_px_p, "field 'mPXp'", ImageView.class);
    target.mPXpv = Utils.findRequiredViewAsType(source, R.id.iv_px_pv, "field 'mPXpv'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mLS = Utils.findRequiredViewAsType(source, R.id.lv_ls, "field 'mLS'", PullToRefreshListView.class);
    // The empty-state layout is stored as mNodate, and the field on ProType must carry exactly
    // that name for this assignment to compile.
    target.mNodate = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mNodate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // Every click goes to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each sort row pairs with an icon by suffix: ll_px_yh with iv_px_yh, and likewise for zh, p
    // and pv.
    view = Utils.findRequiredView(source, R.id.ll_px_yh, "method 'onClick'");
    llPxYhView = view;
    // All five listeners share one debounce gate, so when two rows are tapped before the main
    // thread runs its next posted task, only the first tap reaches onClick.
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
    view = Utils.findRequiredView(source, R.id.ll_px_p, "method 'onClick'");
    llPxPView = view;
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
    ProType target = this.target;
    // A second unbind throws here, before it touches any of the private views, which the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPXyh = null;
    target.mPXzh = null;
    target.mPXp = null;
    target.mPXpv = null;
    target.mName = null;
    target.mLS = null;
    target.mNodate = null;

    // Detaching the five listeners stops the row views from holding the activity through the
    // captured target.
    backView.setOnClickListener(null);
    backView = null;
    llPxYhView.setOnClickListener(null);
    llPxYhView = null;
    llPxZhView.setOnClickListener(null);
    llPxZhView = null;
    llPxPView.setOnClickListener(null);
    llPxPView = null;
    llPxPvView.setOnClickListener(null);
    llPxPvView = null;
  }
}
