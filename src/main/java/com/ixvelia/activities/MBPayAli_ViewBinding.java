/*
 * Binds the four display views of an MBPayAli screen and sends back clicks to its onClick. Unbind
 * clears them and throws if it is called a second time.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class MBPayAli_ViewBinding implements Unbinder {
  private MBPayAli target;

  private View backView;

  @UiThread
  public MBPayAli_ViewBinding(MBPayAli target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MBPayAli_ViewBinding(final MBPayAli target, View source) {
    // The final target parameter is what the listener below calls. The field copy is what unbind
    // checks and clears.
    this.target = target;

    target.mMM = Utils.findRequiredViewAsType(source, R.id.tv_mm, "field 'mMM'", TextView.class);
    target.mUID = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mUID'", TextView.class);
    target.mNAME = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNAME'", TextView.class);
    // If iv_ewm is missing or is not an ImageView, construction fails here, with the field named
    // in the error, before the screen can post a QR bitmap into it.
    target.mEWM = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'mEWM'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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
    MBPayAli target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMM = null;
    target.mUID = null;
    target.mNAME = null;
    target.mEWM = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
