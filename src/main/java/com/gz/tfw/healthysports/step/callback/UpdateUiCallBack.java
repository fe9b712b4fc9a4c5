package com.gz.tfw.healthysports.step.callback;

/**
 * Receives the step count whenever it changes.
 */
public interface UpdateUiCallBack {
    void updateUi(int stepCount);
}
