/*
 * Binds the TSkline chart screen: twenty-two view fields are filled from the layout, and seventeen
 * views get a debouncing listener that forwards the tapped view to the activity's single onClick.
 * Sixteen of those views are also fields, so each is fetched once with findRequiredView and then
 * type-checked with castView. The chart and five text labels are fields only, and iv_back is a
 * click only. The binder keeps its own reference to every clickable view, and unbind nulls the
 * fields first, then detaches the seventeen listeners in binding order. It must run after the
 * layout is set and be unbound exactly once.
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

import com.github.fujianlian.klinechart.KLineChartView;
import com.ixvelia.R;

/**
 * Binds TSkline's chart, labels and panels. Every clickable view goes to the single onClick. The
 * @OnClick of TSkline lists ll_set, so the settings panel is bound both as the field mSet and as a
 * click that onClick ignores.
 */
public class TSkline_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it, and a null value makes any further unbind throw.
   */
  private TSkline target;
  /**
   * One field per clickable view, in binding order. Adding a clickable view means adding a lookup
   * and listener in the constructor and a matching pair of lines in unbind.
   */
  private View tvMaView;
  private View tvBollView;
  private View tvMhideView;
  private View tvMacdView;
  private View tvKdjView;
  private View tvRsiView;
  private View tvErView;
  private View tvFhideView;
  private View tv1mView;
  private View tv15mView;
  private View tv1hView;
  private View tv4hView;
  private View tv1dView;
  private View tvFsView;
  private View llSetView;
  private View ivSetView;
  /**
   * iv_back is the only clickable view with no matching activity field.
   */
  private View backView;

  @UiThread
  public TSkline_ViewBinding(TSkline target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TSkline_ViewBinding(final TSkline target, View source) {
    // Listeners capture the final parameter rather than this field, so clearing the field alone
    // would not stop them; unbind also removes them from the views.
    this.target = target;

    View view;
    // The chart is a field only; no listener is attached to it here.
    target.mKline = Utils.findRequiredViewAsType(source, R.id.kLineChartView, "field 'mKline'", KLineChartView.class);
    // findRequiredView fails if tv_MA is missing, and castView fails if it is not a TextView. The
    // same object goes to mMA and to tvMaView, so the field and the listener always refer to one
    // view.
    view = Utils.findRequiredView(source, R.id.tv_MA, "field 'mMA' and method 'onClick'");
    target.mMA = Utils.castView(view, R.id.tv_MA, "field 'mMA'", TextView.class);
    tvMaView = view;
    // The debounce flag is shared by every DebouncingOnClickListener. If tv_MA and then tv_BOLL
    // are tapped before the posted re-enable runs on the main thread, only the tv_MA tap reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_BOLL, "field 'mBOLL' and method 'onClick'");
    target.mBOLL = Utils.castView(view, R.id.tv_BOLL, "field 'mBOLL'", TextView.class);
    tvBollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_MHIDE, "field 'mMHIDE' and method 'onClick'");
    target.mMHIDE = Utils.castView(view, R.id.tv_MHIDE, "field 'mMHIDE'", TextView.class);
    tvMhideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_MACD through tv_FHIDE repeat the same pattern. All of them share one handler, so onClick
    // tells them apart by the tapped view's id or by comparing it with these fields.
    view = Utils.findRequiredView(source, R.id.tv_MACD, "field 'mMACD' and method 'onClick'");
    target.mMACD = Utils.castView(view, R.id.tv_MACD, "field 'mMACD'", TextView.class);
    tvMacdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_KDJ, "field 'mKDJ' and method 'onClick'");
    target.mKDJ = Utils.castView(view, R.id.tv_KDJ, "field 'mKDJ'", TextView.class);
    tvKdjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_RSI, "field 'mRSI' and method 'onClick'");
    target.mRSI = Utils.castView(view, R.id.tv_RSI, "field 'mRSI'", TextView.class);
    tvRsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ER, "field 'mER' and method 'onClick'");
    target.mER = Utils.castView(view, R.id.tv_ER, "field 'mER'", TextView.class);
    tvErView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_FHIDE, "field 'mFHIDE' and method 'onClick'");
    target.mFHIDE = Utils.castView(view, R.id.tv_FHIDE, "field 'mFHIDE'", TextView.class);
    tvFhideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six labels from tv_1m to tv_fs are bound the same way and also reach onClick, so that
    // one method handles these taps along with all the ones above.
    view = Utils.findRequiredView(source, R.id.tv_1m, "field 'm1M' and method 'onClick'");
    target.m1M = Utils.castView(view, R.id.tv_1m, "field 'm1M'", TextView.class);
    tv1mView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_15m, "field 'm15M' and method 'onClick'");
    target.m15M = Utils.castView(view, R.id.tv_15m, "field 'm15M'", TextView.class);
    tv15mView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1h, "field 'm1H' and method 'onClick'");
    target.m1H = Utils.castView(view, R.id.tv_1h, "field 'm1H'", TextView.class);
    tv1hView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4h, "field 'm4H' and method 'onClick'");
    target.m4H = Utils.castView(view, R.id.tv_4h, "field 'm4H'", TextView.class);
    tv4hView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1d, "field 'm1D' and method 'onClick'");
    target.m1D = Utils.castView(view, R.id.tv_1d, "field 'm1D'", TextView.class);
    tv1dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fs, "field 'mFS' and method 'onClick'");
    target.mFS = Utils.castView(view, R.id.tv_fs, "field 'mFS'", TextView.class);
    tvFsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView demands a LinearLayout for ll_set. Changing the layout's container type makes this
    // line throw at bind time rather than when the field is used.
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'mSet' and method 'onClick'");
    target.mSet = Utils.castView(view, R.id.ll_set, "field 'mSet'", LinearLayout.class);
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_set is bound separately from ll_set, with its own listener and an ImageView check, so
    // each reaches onClick under its own id.
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'mPset' and method 'onClick'");
    target.mPset = Utils.castView(view, R.id.iv_set, "field 'mPset'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five labels are fields only, so unbind nulls them but has no listeners of theirs to
    // remove.
    target.mCNY = Utils.findRequiredViewAsType(source, R.id.tv_cny, "field 'mCNY'", TextView.class);
    target.mZF = Utils.findRequiredViewAsType(source, R.id.tv_zf, "field 'mZF'", TextView.class);
    target.mHIGHT = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'mHIGHT'", TextView.class);
    target.mLOW = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'mLOW'", TextView.class);
    target.mSL = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'mSL'", TextView.class);
    // iv_back is bound last and is click-only; the binder's backView is the only reference kept to
    // it.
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
    // Reads target into a local before clearing the field, so the rest of unbind can still null
    // the activity's views.
    TSkline target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the twenty-two fields releases the activity's references to the view tree. Any
    // activity code that touches them after unbind sees null.
    target.mKline = null;
    target.mMA = null;
    target.mBOLL = null;
    target.mMHIDE = null;
    target.mMACD = null;
    target.mKDJ = null;
    target.mRSI = null;
    target.mER = null;
    target.mFHIDE = null;
    target.m1M = null;
    target.m15M = null;
    target.m1H = null;
    target.m4H = null;
    target.m1D = null;
    target.mFS = null;
    target.mSet = null;
    target.mPset = null;
    target.mCNY = null;
    target.mZF = null;
    target.mHIGHT = null;
    target.mLOW = null;
    target.mSL = null;

    // Removing each listener releases the anonymous class that holds target, so the views no
    // longer keep the activity reachable.
    tvMaView.setOnClickListener(null);
    tvMaView = null;
    tvBollView.setOnClickListener(null);
    tvBollView = null;
    tvMhideView.setOnClickListener(null);
    tvMhideView = null;
    tvMacdView.setOnClickListener(null);
    tvMacdView = null;
    tvKdjView.setOnClickListener(null);
    tvKdjView = null;
    tvRsiView.setOnClickListener(null);
    tvRsiView = null;
    tvErView.setOnClickListener(null);
    tvErView = null;
    tvFhideView.setOnClickListener(null);
    tvFhideView = null;
    tv1mView.setOnClickListener(null);
    tv1mView = null;
    tv15mView.setOnClickListener(null);
    tv15mView = null;
    tv1hView.setOnClickListener(null);
    tv1hView = null;
    tv4hView.setOnClickListener(null);
    tv4hView = null;
    tv1dView.setOnClickListener(null);
    tv1dView = null;
    tvFsView.setOnClickListener(null);
    tvFsView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
