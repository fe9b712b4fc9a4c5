// Replacement for UpdatePlugin's CheckCallback (no registry serves it): the outcome of an update check.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Called on the main thread: start, then one of noUpdate, onCheckError, onCheckIgnore (a version
 * the user ignored before) or hasUpdate followed by the user's answer (onUserCancel,
 * onCheckIgnore, or a download).
 */
public interface CheckCallback {

    void onCheckStart();

    void hasUpdate(Update update);

    void noUpdate();

    void onCheckError(Throwable t);

    void onUserCancel();

    void onCheckIgnore(Update update);
}
