/*
 * Binds the Olist activity's title, four radio tabs and their RadioGroup, a pull-to-refresh list
 * and an empty-state layout, and forwards debounced taps on the tabs and the back icon to onClick.
 * The tabs are both stored on the activity and given listeners, while the group, list, title and
 * empty layout are only stored. unbind may follow once, nulling eight fields and removing five
 * listeners.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.R;

public class Olist_ViewBinding implements Unbinder {
  private Olist target;

  private View backView;

  /**
   * The tab ids are rb_0, rb_1, rb_2 and rb_5; the fields and the listener copies follow those
   * ids, so there are no views for 3 or 4 here.
   */
  private View rb0View;

  private View rb1View;

  private View rb2View;

  private View rb5View;

  @UiThread
  public Olist_ViewBinding(Olist target) {
    // The decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Olist_ViewBinding(final Olist target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // findRequiredView throws on a missing id and castView throws if the view is not a
    // RadioButton; both messages name mTy0.
    view = Utils.findRequiredView(source, R.id.rb_0, "field 'mTy0' and method 'onClick'");
    target.mTy0 = Utils.castView(view, R.id.rb_0, "field 'mTy0'", RadioButton.class);
    rb0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'mTy1' and method 'onClick'");
    target.mTy1 = Utils.castView(view, R.id.rb_1, "field 'mTy1'", RadioButton.class);
    rb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'mTy2' and method 'onClick'");
    target.mTy2 = Utils.castView(view, R.id.rb_2, "field 'mTy2'", RadioButton.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_5, "field 'mTy5' and method 'onClick'");
    target.mTy5 = Utils.castView(view, R.id.rb_5, "field 'mTy5'", RadioButton.class);
    rb5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPull_lv = Utils.findRequiredViewAsType(source, R.id.ls_list, "field 'mPull_lv'", PullToRefreshListView.class);
    // The RadioGroup is stored without any listener, so checked changes are seen only through the
    // click listeners on each tab.
    target.mTy = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mTy'", RadioGroup.class);
    target.mNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mNodata'", LinearLayout.class);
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
    Olist target = this.target;
    // A second unbind is rejected here; without this guard it would fail on the nulled backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTy0 = null;
    target.mTy1 = null;
    target.mTy2 = null;
    target.mTy5 = null;
    target.mPull_lv = null;
    target.mTy = null;
    target.mNodata = null;

    backView.setOnClickListener(null);
    backView = null;
    rb0View.setOnClickListener(null);
    rb0View = null;
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    rb5View.setOnClickListener(null);
    rb5View = null;
  }
}
