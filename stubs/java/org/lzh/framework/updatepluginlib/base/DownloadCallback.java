// Replacement for UpdatePlugin's DownloadCallback (no registry serves it): the course of an update download.
package org.lzh.framework.updatepluginlib.base;

import java.io.File;

/**
 * Called on the main thread: start, progress (total -1 when unknown), then complete with the
 * downloaded file or error.
 */
public interface DownloadCallback {

    void onDownloadStart();

    void onDownloadComplete(File file);

    void onDownloadProgress(long current, long total);

    void onDownloadError(Throwable t);
}
