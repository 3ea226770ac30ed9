// Stand-in for SYDialog (com.ninetripods.sydialoglib), which no registry here serves: only the members this app calls.
package com.ninetripods.sydialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain android.app.Dialog: either the layout given to setDialogView (handed to the
 * OnBuildListener), or a title, a content text and the buttons that were set. show() may be called
 * from any thread; the dialog is made and shown on the main thread.
 */
public class SYDialog extends Dialog implements IDialog {

    /**
     * The library's dialog is a DialogFragment, kept across configuration changes; this one is a
     * plain Dialog, so recreating the activity drops it.
     */
    private SYDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private IDialog.OnBuildListener buildListener;
        private String title;
        private String content;
        private String positiveText;
        private IDialog.OnClickListener positiveListener;
        private boolean hasPositive;
        private String negativeText;
        private IDialog.OnClickListener negativeListener;
        private boolean hasNegative;
        private float dimAmount = 0.5f;
        private int animStyle;
        private boolean cancelableOutSide;
        private float screenWidthP = 0.8f;
        private int gravity = Gravity.CENTER;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener listener) {
            this.buildListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(IDialog.OnClickListener listener) {
            return setPositiveButton("确定", listener);
        }

        public Builder setPositiveButton(String text, IDialog.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            this.hasPositive = true;
            return this;
        }

        public Builder setNegativeButton(String text, IDialog.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.hasNegative = true;
            return this;
        }

        /** How dark the screen behind the dialog gets, 0 to 1. */
        public Builder setWindowBackgroundP(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            this.cancelableOutSide = cancelableOutSide;
            return this;
        }

        /** Dialog width as a share of the screen width, 0 to 1. */
        public Builder setScreenWidthP(float screenWidthP) {
            this.screenWidthP = screenWidthP;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public void show() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                build().show();
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        build().show();
                    }
                });
            }
        }

        private SYDialog build() {
            SYDialog dialog = new SYDialog(context);
            View view;
            if (layoutRes != 0) {
                view = LayoutInflater.from(context).inflate(layoutRes, null);
                dialog.setContentView(view);
                if (buildListener != null) {
                    buildListener.onBuildChildView(dialog, view, layoutRes);
                }
            } else {
                dialog.setContentView(plainView(dialog));
            }
            dialog.setCanceledOnTouchOutside(cancelableOutSide);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(gravity);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * screenWidthP);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.dimAmount = dimAmount;
                if (animStyle != 0) {
                    lp.windowAnimations = animStyle;
                }
                window.setAttributes(lp);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return dialog;
        }

        private View plainView(final SYDialog dialog) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad / 2);
            if (title != null) {
                TextView tv = text(title, 18, Color.parseColor("#333333"));
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                root.addView(tv);
            }
            if (content != null) {
                TextView tv = text(content, 15, Color.parseColor("#666666"));
                tv.setPadding(0, pad / 2, 0, pad / 2);
                root.addView(tv);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            if (hasNegative) {
                buttons.addView(button(dialog, negativeText, negativeListener, pad));
            }
            if (hasPositive) {
                buttons.addView(button(dialog, positiveText, positiveListener, pad));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return root;
        }

        private TextView text(String s, int sp, int color) {
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

        /** A button without a listener just closes the dialog. */
        private TextView button(final SYDialog dialog, String s, final IDialog.OnClickListener listener, int pad) {
            TextView tv = text(s, 16, Color.parseColor("#1E88E5"));
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return tv;
        }
    }
}
