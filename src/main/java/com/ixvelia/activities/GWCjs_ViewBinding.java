package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

/**
 * GWCjs lists its @OnClick ids as raw numbers, so the clicks are bound by those numbers; they are
 * pinned in res/values/public.xml: 2131230941 gwcjs_back, 2131230942..2131230945 gwcjs_cb_1,
 * gwcjs_cb_2, gwcjs_cb_3, gwcjs_cb_8, 2131230946 gwcjs_ll_add, 2131230952 gwcjs_submit,
 * 2131231116..2131231119 ll_cb_1, ll_cb_2, ll_cb_3, ll_cb_8.
 */
public class GWCjs_ViewBinding implements Unbinder {
  private GWCjs target;

  private View view2131230946;

  private View view2131230952;

  private View view2131230941;

  private View view2131230942;

  private View view2131230943;

  private View view2131230944;

  private View view2131230945;

  private View view2131231116;

  private View view2131231117;

  private View view2131231118;

  private View view2131231119;

  @UiThread
  public GWCjs_ViewBinding(GWCjs target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GWCjs_ViewBinding(final GWCjs target, View source) {
    this.target = target;

    View view;
    target.mTS = Utils.findRequiredViewAsType(source, R.id.gwcjs_ts, "field 'mTS'", TextView.class);
    target.mSM = Utils.findRequiredViewAsType(source, R.id.et_sm, "field 'mSM'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.gwcjs_address, "field 'mAddress'", TextView.class);
    target.mPMM = Utils.findRequiredViewAsType(source, R.id.gwcjs_pmm, "field 'mPMM'", TextView.class);
    target.mAMM = Utils.findRequiredViewAsType(source, R.id.gwcjs_amm, "field 'mAMM'", TextView.class);
    target.mYH = Utils.findRequiredViewAsType(source, R.id.gwcjs_yh, "field 'mYH'", TextView.class);
    target.mSL = Utils.findRequiredViewAsType(source, R.id.gwcjs_sl, "field 'mSL'", TextView.class);
    target.mTruename = Utils.findRequiredViewAsType(source, R.id.gwcjs_truename, "field 'mTruename'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.gwcjs_mobile, "field 'mMobile'", TextView.class);
    view = Utils.findRequiredView(source, 2131230952, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, 2131230952, "field 'mSubmit'", Button.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSHOW1 = Utils.findRequiredViewAsType(source, R.id.gwcjs_ll_address, "field 'mSHOW1'", LinearLayout.class);
    target.mSHOW0 = Utils.findRequiredViewAsType(source, R.id.gwcjs_tv_add, "field 'mSHOW0'", TextView.class);
    target.mTJINFO = Utils.findRequiredViewAsType(source, R.id.tv_tjinfo, "field 'mTJINFO'", TextView.class);
    view = Utils.findRequiredView(source, 2131230942, "field 'mCB1' and method 'onClick'");
    target.mCB1 = Utils.castView(view, 2131230942, "field 'mCB1'", CheckBox.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230943, "field 'mCB2' and method 'onClick'");
    target.mCB2 = Utils.castView(view, 2131230943, "field 'mCB2'", CheckBox.class);
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230944, "field 'mCB3' and method 'onClick'");
    target.mCB3 = Utils.castView(view, 2131230944, "field 'mCB3'", CheckBox.class);
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230945, "field 'mCB8' and method 'onClick'");
    target.mCB8 = Utils.castView(view, 2131230945, "field 'mCB8'", CheckBox.class);
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.list_lv = Utils.findRequiredViewAsType(source, R.id.gwcjs_mylist, "field 'list_lv'", ListView.class);
    view = Utils.findRequiredView(source, 2131230946, "method 'onClick'");
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230941, "method 'onClick'");
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231116, "method 'onClick'");
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231117, "method 'onClick'");
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231118, "method 'onClick'");
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231119, "method 'onClick'");
    view2131231119 = view;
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
    GWCjs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTS = null;
    target.mSM = null;
    target.mAddress = null;
    target.mPMM = null;
    target.mAMM = null;
    target.mYH = null;
    target.mSL = null;
    target.mTruename = null;
    target.mMobile = null;
    target.mSubmit = null;
    target.mSHOW1 = null;
    target.mSHOW0 = null;
    target.mTJINFO = null;
    target.mCB1 = null;
    target.mCB2 = null;
    target.mCB3 = null;
    target.mCB8 = null;
    target.list_lv = null;

    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
  }
}
