/*
 * Binds the six views of one ProAdapter row. The constructor resolves each view by id into the
 * holder field and casts it to the widget type. unbind clears them all and can run only once,
 * because the cleared target makes a second call throw.
 */
package com.ixvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class ProAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProAdapter.ViewHolder target;

  @UiThread
  public ProAdapter$ViewHolder_ViewBinding(ProAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row lacks this id or the view there has a different class. The quoted field
    // name appears in the message.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'mP'", TextView.class);
    target.mP0 = Utils.findRequiredViewAsType(source, R.id.tv_p0, "field 'mP0'", TextView.class);
    target.mYH = Utils.findRequiredViewAsType(source, R.id.tv_yh, "field 'mYH'", TextView.class);
    target.mUP = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'mUP'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns any later unbind into an IllegalStateException.
    this.target = null;

    target.mPic = null;
    target.mName = null;
    target.mP = null;
    target.mP0 = null;
    target.mYH = null;
    target.mUP = null;
  }
}
