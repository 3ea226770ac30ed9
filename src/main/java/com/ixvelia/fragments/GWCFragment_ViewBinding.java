/*
 * ButterKnife binder for GWCFragment. The constructor fills the lv_list list, the tv_mm text, the
 * ll_nodata layout and the cb_all checkbox, then sends taps on tv_all, tv_del and tv_js to the
 * fragment's onClick. The three tapped views are kept in fields only so that unbind can remove
 * their listeners. unbind runs once: it leaves target null, so a second call throws.
 */
package com.ixvelia.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class GWCFragment_ViewBinding implements Unbinder {
  private GWCFragment target;

  private View allView;

  private View delView;

  private View jsView;

  @UiThread
  public GWCFragment_ViewBinding(final GWCFragment target, View source) {
    this.target = target;

    View view;
    target.mLS = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mLS'", ListView.class);
    target.mMM = Utils.findRequiredViewAsType(source, R.id.tv_mm, "field 'mMM'", TextView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mNoData'", LinearLayout.class);
    target.mAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    allView = view;
    // Each listener passes the tapped view itself, so onClick tells tv_all, tv_del and tv_js apart
    // by it. The debouncing base ignores a further click until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onClick'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_js, "method 'onClick'");
    jsView = view;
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
    GWCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLS = null;
    target.mMM = null;
    target.mNoData = null;
    target.mAll = null;

    // Each listener captured the fragment, so left in place it would keep calling a fragment whose
    // fields are now null.
    allView.setOnClickListener(null);
    allView = null;
    delView.setOnClickListener(null);
    delView = null;
    jsView.setOnClickListener(null);
    jsView = null;
  }
}
