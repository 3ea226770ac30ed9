/*
 * Stores three radio tabs, an empty-state layout and a pull-to-refresh list on the Mlist activity,
 * and forwards debounced taps on the tabs and the back icon to onClick. The pull-to-refresh list
 * is only stored; no refresh listener or adapter is set here. unbind may run once, nulling five
 * fields and removing four listeners.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.R;

/**
 * Binds Mlist's three tabs, empty view and list, and routes the tab and back clicks to onClick.
 */
public class Mlist_ViewBinding implements Unbinder {
  private Mlist target;

  private View rb1View;
  private View rb2View;
  private View rb3View;
  private View backView;

  @UiThread
  public Mlist_ViewBinding(Mlist target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Mlist_ViewBinding(final Mlist target, View source) {
    this.target = target;

    View view;
    // The tabs get click listeners rather than a group change listener, so onClick fires on every
    // tap, including a tap on the tab that is already checked.
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'mRB1' and method 'onClick'");
    target.mRB1 = Utils.castView(view, R.id.rb_1, "field 'mRB1'", RadioButton.class);
    rb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'mRB2' and method 'onClick'");
    target.mRB2 = Utils.castView(view, R.id.rb_2, "field 'mRB2'", RadioButton.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3, "field 'mRB3' and method 'onClick'");
    target.mRB3 = Utils.castView(view, R.id.rb_3, "field 'mRB3'", RadioButton.class);
    rb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mNoData'", LinearLayout.class);
    // ls_list must be a PullToRefreshListView, not a plain ListView, or castView fails with the
    // mPull_lv message.
    target.mPull_lv = Utils.findRequiredViewAsType(source, R.id.ls_list, "field 'mPull_lv'", PullToRefreshListView.class);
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
    Mlist target = this.target;
    // A second unbind throws here rather than failing on the already-nulled rb1View below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRB1 = null;
    target.mRB2 = null;
    target.mRB3 = null;
    target.mNoData = null;
    target.mPull_lv = null;

    // The private copies are still set at this point, which is why they, not the already-nulled
    // activity fields, are used to detach the listeners.
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    rb3View.setOnClickListener(null);
    rb3View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
