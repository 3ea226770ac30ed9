/*
 * Connects AddressAdd's view fields to its layout and wires the region label, submit button and
 * back icon to AddressAdd.onClick. The constructor finds each id under a root view, casts it to
 * the field's type and keeps the clickable views. unbind later detaches their listeners and nulls
 * every field and reference set here.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class AddressAdd_ViewBinding implements Unbinder {
  private AddressAdd target;

  private View qyView;

  private View submitView;

  private View backView;

  @UiThread
  public AddressAdd_ViewBinding(AddressAdd target) {
    // The one-argument form uses the window's decor view as root, so the content view must already
    // be set, as AddressAdd.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAdd_ViewBinding(final AddressAdd target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without address_qy stops binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.address_qy, "field 'tv_qy' and method 'onClick'");
    target.tv_qy = Utils.castView(view, R.id.address_qy, "field 'tv_qy'", TextView.class);
    qyView = view;
    // DebouncingOnClickListener filters out repeat clicks that arrive in quick succession before
    // forwarding the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views take no click handler, so only their type is checked and no extra reference is
    // kept.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'tv_title'", TextView.class);
    target.et_truename = Utils.findRequiredViewAsType(source, R.id.address_truename, "field 'et_truename'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.address_mobile, "field 'et_mobile'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.address_address, "field 'et_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_submit, "field 'but_submit' and method 'onClick'");
    target.but_submit = Utils.castView(view, R.id.address_submit, "field 'but_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.iv_back, "field 'img_back'", ImageView.class);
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
    AddressAdd target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_qy = null;
    target.tv_title = null;
    target.et_truename = null;
    target.et_mobile = null;
    target.et_address = null;
    target.but_submit = null;
    target.img_back = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // old activity.
    qyView.setOnClickListener(null);
    qyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
