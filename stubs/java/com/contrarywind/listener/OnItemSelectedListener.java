// Replacement for the wheel-view library: listener of WheelView.
package com.contrarywind.listener;

/**
 * Told the index of the item a WheelView settles on after the user scrolls it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
