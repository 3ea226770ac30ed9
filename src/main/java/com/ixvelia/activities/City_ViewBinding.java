/*
 * ButterKnife view binding for City: the constructor looks up the three ListViews in the source
 * view and routes taps on the back icon to City.onClick. unbind clears those fields and the
 * listener.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class City_ViewBinding implements Unbinder {
  private City target;

  private View backView;

  @UiThread
  public City_ViewBinding(City target) {
    // When only the activity is given, lookups run against its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public City_ViewBinding(final City target, View source) {
    this.target = target;

    View view;
    target.list_P = Utils.findRequiredViewAsType(source, R.id.list_p, "field 'list_P'", ListView.class);
    target.list_C = Utils.findRequiredViewAsType(source, R.id.list_c, "field 'list_C'", ListView.class);
    target.list_A = Utils.findRequiredViewAsType(source, R.id.list_a, "field 'list_A'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, then calls doClick.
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
    City target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_P = null;
    target.list_C = null;
    target.list_A = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
