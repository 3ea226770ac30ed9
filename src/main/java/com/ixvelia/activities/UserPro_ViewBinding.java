/*
 * Wires the views of the UserPro screen into that activity's fields and sends their clicks to its
 * single onClick method. The constructor looks up each required view in the given root, casts it
 * to the field's type and stores it on the target. Seven of the views also get a debounced click
 * listener that passes the clicked view to target.onClick, which must tell them apart by id. Those
 * seven views are also kept here so that unbind can detach their listeners and drop every
 * reference, after which the binding cannot be used again.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class UserPro_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private UserPro target;

  /**
   * This and the six view fields below are held only so unbind can remove their click listeners;
   * backView and the four ll views are bound for clicks alone and have no matching field on the
   * target.
   */
  private View qyView;

  private View submitView;

  private View backView;

  private View llCb1View;

  private View llCb2View;

  private View llCb3View;

  private View llCb8View;

  @UiThread
  public UserPro_ViewBinding(UserPro target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPro_ViewBinding(final UserPro target, View source) {
    this.target = target;

    View view;
    target.mTruename = Utils.findRequiredViewAsType(source, R.id.et_truename, "field 'mTruename'", EditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobile'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddress'", EditText.class);
    // The same view is fetched once and used twice, cast into the mQY field and given the click
    // listener; the description string names both uses for the error ButterKnife raises when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.et_qy, "field 'mQY' and method 'onClick'");
    target.mQY = Utils.castView(view, R.id.et_qy, "field 'mQY'", TextView.class);
    qyView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSM = Utils.findRequiredViewAsType(source, R.id.et_sm, "field 'mSM'", EditText.class);
    target.mCB1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'mCB1'", CheckBox.class);
    target.mCB2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'mCB2'", CheckBox.class);
    target.mCB3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'mCB3'", CheckBox.class);
    target.mCB8 = Utils.findRequiredViewAsType(source, R.id.cb_8, "field 'mCB8'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.tv_submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMM = Utils.findRequiredViewAsType(source, R.id.tv_mm, "field 'mMM'", TextView.class);
    target.mTY = Utils.findRequiredViewAsType(source, R.id.tv_ty, "field 'mTY'", TextView.class);
    target.mLS = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mLS'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb1, "method 'onClick'");
    llCb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb2, "method 'onClick'");
    llCb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb3, "method 'onClick'");
    llCb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb8, "method 'onClick'");
    llCb8View = view;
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
    UserPro target = this.target;
    // A second call fails here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTruename = null;
    target.mMobile = null;
    target.mAddress = null;
    target.mQY = null;
    target.mSM = null;
    target.mCB1 = null;
    target.mCB2 = null;
    target.mCB3 = null;
    target.mCB8 = null;
    target.mSubmit = null;
    target.mMM = null;
    target.mTY = null;
    target.mLS = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold an
    // anonymous class that points back to the target activity.
    qyView.setOnClickListener(null);
    qyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    llCb1View.setOnClickListener(null);
    llCb1View = null;
    llCb2View.setOnClickListener(null);
    llCb2View = null;
    llCb3View.setOnClickListener(null);
    llCb3View = null;
    llCb8View.setOnClickListener(null);
    llCb8View = null;
  }
}
