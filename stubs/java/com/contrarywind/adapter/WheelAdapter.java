// Replacement for the wheel-view library: the items a WheelView shows.
package com.contrarywind.adapter;

/**
 * Item source of a WheelView; each item is shown by its toString().
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
