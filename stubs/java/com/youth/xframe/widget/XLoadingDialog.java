// Replacement for XFrame's XLoadingDialog (no registry serves XFrame): a spinner-and-message dialog.
package com.youth.xframe.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One shared dialog: with(context) returns the same instance until another context asks, so a
 * later with(...).dismiss() closes the dialog an earlier with(...).show() opened.
 */
public class XLoadingDialog extends Dialog {

    private static XLoadingDialog dialog;
    private final Context owner;
    private final LinearLayout layout;
    private final TextView messageTv;

    private XLoadingDialog(Context context) {
        super(context);
        owner = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        messageTv = new TextView(context);
        messageTv.setText("加载中...");
        messageTv.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        layout.addView(messageTv);
        setContentView(layout);
    }

    public static XLoadingDialog with(Context context) {
        if (dialog == null || (context != null && dialog.owner != context)) {
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (RuntimeException ignored) {
                    // its window went with its activity
                }
            }
            dialog = new XLoadingDialog(context);
        }
        return dialog;
    }

    public XLoadingDialog setCanceled(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public XLoadingDialog setOrientation(int orientation) {
        layout.setOrientation(orientation);
        return this;
    }

    public XLoadingDialog setBackgroundColor(int color) {
        layout.setBackgroundColor(color);
        return this;
    }

    public XLoadingDialog setMessageColor(int color) {
        messageTv.setTextColor(color);
        return this;
    }

    public XLoadingDialog setMessage(String message) {
        messageTv.setText(message);
        return this;
    }
}
