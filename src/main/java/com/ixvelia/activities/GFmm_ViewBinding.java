/*
 * Wires GFmm's annotated view fields and sends clicks on seven views to GFmm.onClick, and unbind
 * reverses all of it. The constructor finds each view by id under the source root and casts it to
 * the field type; a missing id or wrong type fails at once with an exception naming the field.
 * Views that get listeners are also kept here so that unbind can detach them. The target field
 * doubles as the bound flag, so unbind may run only once.
 */
package com.ixvelia.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelia.R;

public class GFmm_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    private GFmm target;

    /**
     * Kept only so unbind can remove the listener; the same holds for the other view fields below.
     */
    private View submitView;

    private View backView;

    private View rb0View;

    private View rb1View;

    private View llRbTy1View;

    private View llRbTy2View;

    private View llRbTy3View;

    @UiThread
    public GFmm_ViewBinding(GFmm target) {
        // Using the window's decor view as the root lets every id from the content layout be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GFmm_ViewBinding(final GFmm target, View source) {
        this.target = target;

        View view;
        // The quoted description is only used in the error message if the id is absent or the view
        // has another type.
        target.mRG = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRG'", RadioGroup.class);
        target.mTY1 = Utils.findRequiredViewAsType(source, R.id.rb_ty1, "field 'mTY1'", RadioButton.class);
        target.mTY2 = Utils.findRequiredViewAsType(source, R.id.rb_ty2, "field 'mTY2'", RadioButton.class);
        target.mTY3 = Utils.findRequiredViewAsType(source, R.id.rb_ty3, "field 'mTY3'", RadioButton.class);
        target.mUID = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mUID'", TextView.class);
        target.mGW = Utils.findRequiredViewAsType(source, R.id.tv_gw, "field 'mGW'", TextView.class);
        target.mCFXF = Utils.findRequiredViewAsType(source, R.id.tv_cfxf, "field 'mCFXF'", TextView.class);
        // bt_submit needs both a field and a click listener, so it is looked up once and cast
        // separately, and the error text names both uses.
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mSubmit' and method 'onClick'");
        target.mSubmit = Utils.castView(view, R.id.bt_submit, "field 'mSubmit'", Button.class);
        submitView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the previous click has
        // been processed, which keeps a double tap on submit from posting two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", EditText.class);
        target.mSL = Utils.findRequiredViewAsType(source, R.id.et_sl, "field 'mSL'", EditText.class);
        target.mP2 = Utils.findRequiredViewAsType(source, R.id.et_p2, "field 'mP2'", EditText.class);
        target.mSM = Utils.findRequiredViewAsType(source, R.id.et_sm, "field 'mSM'", EditText.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mNoData'", LinearLayout.class);
        target.mSQ = Utils.findRequiredViewAsType(source, R.id.ll_sq, "field 'mSQ'", LinearLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mList'", ListView.class);
        target.mTITLE = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTITLE'", TextView.class);
        // The back view is bound only for clicks and gets no field in GFmm.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_0, "method 'onClick'");
        rb0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_1, "method 'onClick'");
        rb1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rb_ty1, "method 'onClick'");
        llRbTy1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rb_ty2, "method 'onClick'");
        llRbTy2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rb_ty3, "method 'onClick'");
        llRbTy3View = view;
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
        GFmm target = this.target;
        // Calling unbind a second time fails here instead of dereferencing already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means code that touches them after unbinding hits a
        // NullPointerException instead of working on detached views.
        target.mRG = null;
        target.mTY1 = null;
        target.mTY2 = null;
        target.mTY3 = null;
        target.mUID = null;
        target.mGW = null;
        target.mCFXF = null;
        target.mSubmit = null;
        target.mName = null;
        target.mSL = null;
        target.mP2 = null;
        target.mSM = null;
        target.mNoData = null;
        target.mSQ = null;
        target.mList = null;
        target.mTITLE = null;

        // Removing the listeners breaks the link from each view back to target through the
        // anonymous listener classes.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
        rb0View.setOnClickListener(null);
        rb0View = null;
        rb1View.setOnClickListener(null);
        rb1View = null;
        llRbTy1View.setOnClickListener(null);
        llRbTy1View = null;
        llRbTy2View.setOnClickListener(null);
        llRbTy2View = null;
        llRbTy3View.setOnClickListener(null);
        llRbTy3View = null;
    }
}
