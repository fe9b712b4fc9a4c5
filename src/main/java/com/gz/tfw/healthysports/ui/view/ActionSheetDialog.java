/*
 * Builds a dialog anchored to the bottom from dialog_action_sheet and adds one TextView to its
 * content layout for each addSheetItem call. builder creates the dialog and finds the layout, so
 * setCancelable, setCanceledOnTouchOutside, addSheetItem and show all need it to run first. The
 * setters return this, so the calls chain from builder through the items, ending with show.
 */
package com.gz.tfw.healthysports.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.tfw.healthysports.R;

/**
 * Bottom sheet with a list of text items above a cancel item. Call builder() first, then add the
 * items and show it. A tapped item reports its 1-based position and closes the sheet.
 */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout contentLl;
    /**
     * Counts the items added so far; each new item takes the next number.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        contentLl = view.findViewById(R.id.ll_sheet_content);
        // The cancel item only dismisses the sheet and reports nothing to any listener.
        view.findViewById(R.id.tv_sheet_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and content height, so the sheet spans the bottom edge of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, final OnSheetItemClickListener listener) {
        // For example, the first item added reports 1 and the second reports 2, so numbers follow
        // the order of the calls.
        final int which = ++itemCount;
        TextView itemTv = new TextView(context);
        itemTv.setText(name);
        itemTv.setTextSize(18);
        itemTv.setGravity(Gravity.CENTER);
        // The padding is in pixels, not dp, so the item height changes with screen density.
        itemTv.setPadding(0, 30, 0, 30);
        // The color's name is a hex string, which Color.parseColor turns into the text color.
        itemTv.setTextColor(Color.parseColor(color.getName()));
        itemTv.setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(which);
            // Runs after the listener, or on its own when no listener was given, so every tap
            // closes the sheet.
            dialog.dismiss();
        });
        contentLl.addView(itemTv);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
