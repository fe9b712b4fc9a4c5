// Replacement for the alert-view library: listener of AlertView.
package com.bigkoo.alertview;

/**
 * Told which of the AlertView's other buttons was picked (its index in setOthers); o is the view.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
