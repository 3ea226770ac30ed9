/*
 * Connects an MBBankAdd screen to its layout: the constructor finds each required view by id,
 * stores it in the screen's fields and sends clicks on six views to the screen's single onClick.
 * The six clickable views are kept in this object's own fields so unbind can detach their
 * listeners later. Construct it only after the screen's content is set. Unbind may run once; a
 * second call finds target null and throws.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class MBBankAdd_ViewBinding implements Unbinder {
  private MBBankAdd target;

  /**
   * Kept so unbind can remove the click listener. Only the send view is also stored on the screen,
   * as mSend.
   */
  private View sendView;
  private View backView;
  private View submit1View;
  private View submit2View;
  private View submit3View;
  private View scanView;

  @UiThread
  public MBBankAdd_ViewBinding(MBBankAdd target) {
    // Uses the window's decor view as the search root, so every id below must be in the content
    // already set on that activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MBBankAdd_ViewBinding(final MBBankAdd target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name appears in the error. A layout that drops one of these ids fails here instead of
    // leaving a null field.
    target.mLL1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'mLL1'", LinearLayout.class);
    target.mLL2 = Utils.findRequiredViewAsType(source, R.id.ll_l2, "field 'mLL2'", LinearLayout.class);
    target.mLL3 = Utils.findRequiredViewAsType(source, R.id.ll_l3, "field 'mLL3'", LinearLayout.class);
    target.mXYK = Utils.findRequiredViewAsType(source, R.id.ll_xyk, "field 'mXYK'", LinearLayout.class);
    target.mXYK1 = Utils.findRequiredViewAsType(source, R.id.ll_xyk1, "field 'mXYK1'", LinearLayout.class);
    target.mTITLE = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTITLE'", TextView.class);
    target.mETBankNo = Utils.findRequiredViewAsType(source, R.id.et_bankno, "field 'mETBankNo'", EditText.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankName'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bankno, "field 'tvBankNo'", TextView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_banktype, "field 'tvBankType'", TextView.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.etTruename = Utils.findRequiredViewAsType(source, R.id.et_truename, "field 'etTruename'", EditText.class);
    target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCvv = Utils.findRequiredViewAsType(source, R.id.et_cvv, "field 'etCvv'", EditText.class);
    target.etExd = Utils.findRequiredViewAsType(source, R.id.et_exd, "field 'etExd'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // tv_send is both a field and a click source. It is looked up untyped first, then cast to
    // TextView for mSend, and that same view object gets the listener.
    View view = Utils.findRequiredView(source, R.id.tv_send, "field 'mSend' and method 'onClick'");
    target.mSend = Utils.castView(view, R.id.tv_send, "field 'mSend'", TextView.class);
    sendView = view;
    // The debouncing listener drops a second click that arrives before the main thread's next
    // pass, so a quick double tap calls onClick once. All six clickable views call the same
    // onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvMM = Utils.findRequiredViewAsType(source, R.id.tv_mm, "field 'tvMM'", TextView.class);
    // Back, the three submit buttons and scan only handle clicks: they get no field on the screen
    // and are remembered only here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit1, "method 'onClick'");
    submit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit2, "method 'onClick'");
    submit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit3, "method 'onClick'");
    submit3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    scanView = view;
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
    MBBankAdd target = this.target;
    // Reading target into a local first lets this check stop a repeated unbind before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the screen's view fields means the screen object holds none of these views after
    // unbind.
    target.mLL1 = null;
    target.mLL2 = null;
    target.mLL3 = null;
    target.mXYK = null;
    target.mXYK1 = null;
    target.mTITLE = null;
    target.mETBankNo = null;
    target.tvBankName = null;
    target.tvBankNo = null;
    target.tvBankType = null;
    target.ivBank = null;
    target.etTruename = null;
    target.etNo = null;
    target.etMobile = null;
    target.etCvv = null;
    target.etExd = null;
    target.tvMobile = null;
    target.mSend = null;
    target.etCode = null;
    target.tvMM = null;

    // Each listener captures the target, so removing it stops the views from keeping the screen
    // reachable.
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
    submit1View.setOnClickListener(null);
    submit1View = null;
    submit2View.setOnClickListener(null);
    submit2View = null;
    submit3View.setOnClickListener(null);
    submit3View = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
