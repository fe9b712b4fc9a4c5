package com.gz.tfw.healthysports.impl;

/**
 * Tells that the pay button of a list row was tapped.
 */
public interface IPayItem {
    void payItem(int position);
}
