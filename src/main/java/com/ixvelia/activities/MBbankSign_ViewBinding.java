/*
 * Binds the MBbankSign activity's WebView into mWeb and sends debounced taps on the back icon to
 * onClick. unbind, allowed once, nulls mWeb and removes that listener.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class MBbankSign_ViewBinding implements Unbinder {
  private MBbankSign target;

  private View backView;

  @UiThread
  public MBbankSign_ViewBinding(MBbankSign target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MBbankSign_ViewBinding(final MBbankSign target, View source) {
    this.target = target;

    View view;
    // mWeb is only looked up and stored; nothing here loads web content into it or tears it down.
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'mWeb'", WebView.class);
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
    MBbankSign target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling mWeb drops only the activity's reference; the WebView itself is not destroyed here.
    target.mWeb = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
