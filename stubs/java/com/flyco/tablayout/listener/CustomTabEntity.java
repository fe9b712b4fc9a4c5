// Replacement for the tab-layout library: one tab of a CommonTabLayout.
package com.flyco.tablayout.listener;

/**
 * A tab's title and its selected / unselected icon resources (0 for none).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
