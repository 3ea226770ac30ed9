/*
 * Connects ProSearch to its layout: the constructor looks up each required view by id and assigns
 * it to the matching field, and routes taps on the search and back views into ProSearch.onClick.
 * unbind reverses this, nulling the fields and listeners, and can run only once per binding.
 */
package com.ixvelia.activities;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class ProSearch_ViewBinding implements Unbinder {
  private ProSearch target;

  private View searchView;

  private View backView;

  @UiThread
  public ProSearch_ViewBinding(ProSearch target) {
    // With no source given, views are looked up from the activity window's decor view, so this
    // must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProSearch_ViewBinding(final ProSearch target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.mLS = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mLS'", ListView.class);
    target.mKey = Utils.findRequiredViewAsType(source, R.id.et_sokey, "field 'mKey'", EditText.class);
    target.mHot = Utils.findRequiredViewAsType(source, R.id.wl_hot, "field 'mHot'", WrapLayout.class);
    target.mNow = Utils.findRequiredViewAsType(source, R.id.wl_now, "field 'mNow'", WrapLayout.class);
    target.mLLNow = Utils.findRequiredViewAsType(source, R.id.ll_now, "field 'mLLNow'", LinearLayout.class);
    target.mLLHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'mLLHot'", LinearLayout.class);
    target.mLLPro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'mLLPro'", LinearLayout.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an accepted one, so a
    // quick double tap does not run two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    ProSearch target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLS = null;
    target.mKey = null;
    target.mHot = null;
    target.mNow = null;
    target.mLLNow = null;
    target.mLLHot = null;
    target.mLLPro = null;
    target.mNoData = null;

    // The listeners hold target, so removing them lets the views stop referencing the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
