package com.ixvelia.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvelia.R;
import com.ixvelia.views.HorizontalListView;
import com.ixvelia.views.MyGridView;
import com.ixvelia.views.MyListView;
import com.ixvelia.views.MyRefreshScrollView;
import com.youth.banner.Banner;

/**
 * Fills HomeFragment's seven view fields from fragment_home and sends the clicks of the shortcut
 * buttons, their labels, the search bar and the top icons to onClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;
  private View b1Click;
  private View b2Click;
  private View b3Click;
  private View b4Click;
  private View b5Click;
  private View b6Click;
  private View b7Click;
  private View b8Click;
  private View b9Click;
  private View b10Click;
  private View ivMsgClick;
  private View ivScanClick;
  private View t1Click;
  private View t2Click;
  private View t3Click;
  private View t4Click;
  private View t5Click;
  private View t6Click;
  private View t7Click;
  private View t8Click;
  private View t9Click;
  private View t10Click;
  private View tvSokeyClick;
  private View llSearchClick;
  private View ivShareClick;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if fragment_home lacks the id or holds a view of another type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mClassList = Utils.findRequiredViewAsType(source, R.id.hlv, "field 'mClassList'", HorizontalListView.class);
    target.mLSPro = Utils.findRequiredViewAsType(source, R.id.lv_lspro, "field 'mLSPro'", PullToRefreshListView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_hot, "field 'mGridView'", MyGridView.class);
    target.mMsgSL = Utils.findRequiredViewAsType(source, R.id.tv_msgsl, "field 'mMsgSL'", TextView.class);
    target.mSV = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mSV'", MyRefreshScrollView.class);
    target.mTJ = Utils.findRequiredViewAsType(source, R.id.lv_tj, "field 'mTJ'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.b1, "method 'onClick'");
    b1Click = view;
    // All 25 views go to the one onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b2, "method 'onClick'");
    b2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b3, "method 'onClick'");
    b3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b4, "method 'onClick'");
    b4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b5, "method 'onClick'");
    b5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b6, "method 'onClick'");
    b6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b7, "method 'onClick'");
    b7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b8, "method 'onClick'");
    b8Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b9, "method 'onClick'");
    b9Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b10, "method 'onClick'");
    b10Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onClick'");
    ivMsgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    ivScanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t1, "method 'onClick'");
    t1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t2, "method 'onClick'");
    t2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t3, "method 'onClick'");
    t3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t4, "method 'onClick'");
    t4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t5, "method 'onClick'");
    t5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t6, "method 'onClick'");
    t6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t7, "method 'onClick'");
    t7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t8, "method 'onClick'");
    t8Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t9, "method 'onClick'");
    t9Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t10, "method 'onClick'");
    t10Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sokey, "method 'onClick'");
    tvSokeyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareClick = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mClassList = null;
    target.mLSPro = null;
    target.mGridView = null;
    target.mMsgSL = null;
    target.mSV = null;
    target.mTJ = null;

    b1Click.setOnClickListener(null);
    b1Click = null;
    b2Click.setOnClickListener(null);
    b2Click = null;
    b3Click.setOnClickListener(null);
    b3Click = null;
    b4Click.setOnClickListener(null);
    b4Click = null;
    b5Click.setOnClickListener(null);
    b5Click = null;
    b6Click.setOnClickListener(null);
    b6Click = null;
    b7Click.setOnClickListener(null);
    b7Click = null;
    b8Click.setOnClickListener(null);
    b8Click = null;
    b9Click.setOnClickListener(null);
    b9Click = null;
    b10Click.setOnClickListener(null);
    b10Click = null;
    ivMsgClick.setOnClickListener(null);
    ivMsgClick = null;
    ivScanClick.setOnClickListener(null);
    ivScanClick = null;
    t1Click.setOnClickListener(null);
    t1Click = null;
    t2Click.setOnClickListener(null);
    t2Click = null;
    t3Click.setOnClickListener(null);
    t3Click = null;
    t4Click.setOnClickListener(null);
    t4Click = null;
    t5Click.setOnClickListener(null);
    t5Click = null;
    t6Click.setOnClickListener(null);
    t6Click = null;
    t7Click.setOnClickListener(null);
    t7Click = null;
    t8Click.setOnClickListener(null);
    t8Click = null;
    t9Click.setOnClickListener(null);
    t9Click = null;
    t10Click.setOnClickListener(null);
    t10Click = null;
    tvSokeyClick.setOnClickListener(null);
    tvSokeyClick = null;
    llSearchClick.setOnClickListener(null);
    llSearchClick = null;
    ivShareClick.setOnClickListener(null);
    ivShareClick = null;
  }
}
