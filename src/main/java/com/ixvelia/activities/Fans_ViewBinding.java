/*
 * Binds the Fans activity's count label, three radio tabs, list and empty-state layout, and
 * forwards debounced taps on the tabs and the back icon to its onClick. Each tab view is both cast
 * into its activity field and kept in a private field for detaching. unbind nulls the activity's
 * six fields and strips all four listeners; a second unbind throws.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

/**
 * Binds Fans' count, tabs, list and empty view; back and the three tabs go to onClick.
 */
public class Fans_ViewBinding implements Unbinder {
  private Fans target;

  private View backView;
  /**
   * These private copies of the views with listeners are needed because the activity's fields are
   * nulled first on unbind, and these still hold the handles used to remove the listeners.
   */
  private View rb0View;
  private View rb1View;
  private View rb2View;

  @UiThread
  public Fans_ViewBinding(Fans target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Fans_ViewBinding(final Fans target, View source) {
    this.target = target;

    View view;
    target.mTJSL = Utils.findRequiredViewAsType(source, R.id.tv_tjsl, "field 'mTJSL'", TextView.class);
    // castView after findRequiredView throws if rb_0 is not a RadioButton and names mRB0 in the
    // message, so a layout change fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.rb_0, "field 'mRB0' and method 'onClick'");
    target.mRB0 = Utils.castView(view, R.id.rb_0, "field 'mRB0'", RadioButton.class);
    rb0View = view;
    // DebouncingOnClickListener ignores a tap that arrives before its re-enable task runs on the
    // main thread, and that gate is shared by every such listener, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.mList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mList'", ListView.class);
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
    Fans target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means the guard above trips on any later call.
    this.target = null;

    target.mTJSL = null;
    target.mRB0 = null;
    target.mRB1 = null;
    target.mRB2 = null;
    target.mList = null;
    target.mNodata = null;

    backView.setOnClickListener(null);
    backView = null;
    rb0View.setOnClickListener(null);
    rb0View = null;
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
  }
}
