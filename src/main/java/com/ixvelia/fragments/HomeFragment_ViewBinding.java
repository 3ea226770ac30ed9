/*
 * Binding for HomeFragment's fragment_home layout. The constructor sets seven typed view fields
 * and wires 25 views to onClick, and unbind undoes both. The fragment may read those fields only
 * after construction has finished, and they are null again after unbind. A missing or mistyped id
 * aborts the constructor partway, leaving the earlier fields set and the later ones unset.
 */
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
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private HomeFragment target;
  /**
   * b1View through ivShareView keep each clicked view only so unbind can reach it again and take
   * its listener off; nothing else reads them.
   */
  private View b1View;
  private View b2View;
  private View b3View;
  private View b4View;
  private View b5View;
  private View b6View;
  private View b7View;
  private View b8View;
  private View b9View;
  private View b10View;
  private View ivMsgView;
  private View ivScanView;
  private View t1View;
  private View t2View;
  private View t3View;
  private View t4View;
  private View t5View;
  private View t6View;
  private View t7View;
  private View t8View;
  private View t9View;
  private View t10View;
  private View tvSokeyView;
  private View llSearchView;
  private View ivShareView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view; the matching field keeps each view after the
    // local moves on.
    View view;
    // Each lookup throws if fragment_home lacks the id or holds a view of another type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // The view at each id must be an instance of the named class, such as HorizontalListView or
    // MyRefreshScrollView, or of a subclass; a plain ListView at hlv would throw here.
    target.mClassList = Utils.findRequiredViewAsType(source, R.id.hlv, "field 'mClassList'", HorizontalListView.class);
    target.mLSPro = Utils.findRequiredViewAsType(source, R.id.lv_lspro, "field 'mLSPro'", PullToRefreshListView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_hot, "field 'mGridView'", MyGridView.class);
    target.mMsgSL = Utils.findRequiredViewAsType(source, R.id.tv_msgsl, "field 'mMsgSL'", TextView.class);
    target.mSV = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mSV'", MyRefreshScrollView.class);
    target.mTJ = Utils.findRequiredViewAsType(source, R.id.lv_tj, "field 'mTJ'", MyListView.class);
    // Clickable views are looked up without a type, since setOnClickListener needs only View. The
    // description names the method, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.b1, "method 'onClick'");
    b1View = view;
    // All 25 views go to the one onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick is reached only through ButterKnife's debouncing listener, which ignores further
      // clicks on any debounced view until the main thread re-enables them; a fast double tap on
      // b1 calls onClick once.
      @Override
      public void doClick(View p0) {
        // The listener calls the captured target, not this.target, so it would still reach the
        // fragment after unbind; that is why unbind removes every listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b2, "method 'onClick'");
    b2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b3, "method 'onClick'");
    b3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b4, "method 'onClick'");
    b4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b5, "method 'onClick'");
    b5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b6, "method 'onClick'");
    b6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b7, "method 'onClick'");
    b7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b8, "method 'onClick'");
    b8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b9, "method 'onClick'");
    b9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b10, "method 'onClick'");
    b10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_msg and iv_scan reach onClick just as the buttons do, so adding an icon needs both a
    // binding here and a case for its id in onClick.
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onClick'");
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // t1 to t10 are bound apart from b1 to b10, so a label and its button reach onClick with
    // different ids; treating them alike is up to onClick.
    view = Utils.findRequiredView(source, R.id.t1, "method 'onClick'");
    t1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t2, "method 'onClick'");
    t2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t3, "method 'onClick'");
    t3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t4, "method 'onClick'");
    t4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t5, "method 'onClick'");
    t5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t6, "method 'onClick'");
    t6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t7, "method 'onClick'");
    t7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t8, "method 'onClick'");
    t8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t9, "method 'onClick'");
    t9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t10, "method 'onClick'");
    t10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_sokey and ll_search each get their own listener, so onClick receives whichever of the two
    // views the tap landed on.
    view = Utils.findRequiredView(source, R.id.tv_sokey, "method 'onClick'");
    tvSokeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_share is the last lookup. If any earlier one threw, the fragment keeps a partly filled
    // set of fields and gets no binder to unbind with.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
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
    // Clearing target first makes any later call fail at the check above, even though the fields
    // below are cleared afterwards.
    this.target = null;

    // Nulling the seven view fields lets the old view tree be collected while the fragment lives
    // on; reading them before the next bind would hit null.
    target.mBanner = null;
    target.mClassList = null;
    target.mLSPro = null;
    target.mGridView = null;
    target.mMsgSL = null;
    target.mSV = null;
    target.mTJ = null;

    // Each of the 25 listeners is taken off before its field is nulled, because the field is the
    // only path back to that view. Every clickable view was required in the constructor, so none
    // of these fields is null here.
    b1View.setOnClickListener(null);
    b1View = null;
    b2View.setOnClickListener(null);
    b2View = null;
    b3View.setOnClickListener(null);
    b3View = null;
    b4View.setOnClickListener(null);
    b4View = null;
    b5View.setOnClickListener(null);
    b5View = null;
    b6View.setOnClickListener(null);
    b6View = null;
    b7View.setOnClickListener(null);
    b7View = null;
    b8View.setOnClickListener(null);
    b8View = null;
    b9View.setOnClickListener(null);
    b9View = null;
    b10View.setOnClickListener(null);
    b10View = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    t1View.setOnClickListener(null);
    t1View = null;
    t2View.setOnClickListener(null);
    t2View = null;
    t3View.setOnClickListener(null);
    t3View = null;
    t4View.setOnClickListener(null);
    t4View = null;
    t5View.setOnClickListener(null);
    t5View = null;
    t6View.setOnClickListener(null);
    t6View = null;
    t7View.setOnClickListener(null);
    t7View = null;
    t8View.setOnClickListener(null);
    t8View = null;
    t9View.setOnClickListener(null);
    t9View = null;
    t10View.setOnClickListener(null);
    t10View = null;
    tvSokeyView.setOnClickListener(null);
    tvSokeyView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    // With ivShareView, the last of the 25, cleared, the binder holds no reference to the fragment
    // or any of its views.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
