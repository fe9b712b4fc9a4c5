// Replacement for the alert-view library: a list dialog with a cancel button.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a titled AlertDialog listing the other buttons; picking one reports its index, cancel
 * only closes.
 */
public class AlertView {
    public enum Style { Alert }

    private final Builder b;

    private AlertView(Builder b) {
        this.b = b;
    }

    public void show() {
        // Cancel closes the dialog without calling the listener, while the library's view reports
        // cancel with position -1.
        new AlertDialog.Builder(b.context).setTitle(b.title)
                .setItems(b.others, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (b.listener != null) {
                            b.listener.onItemClick(AlertView.this, which);
                        }
                    }
                })
                .setNegativeButton(b.cancelText, null).show();
    }

    /** Collects the dialog's parts. */
    public static class Builder {
        private Context context;
        private String title, cancelText;
        private String[] others = new String[0];
        private OnItemClickListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * The style is ignored; every AlertView here is a platform list dialog.
         */
        public Builder setStyle(Style style) {
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertView build() {
            return new AlertView(this);
        }
    }
}
