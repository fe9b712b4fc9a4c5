package com.gz.tfw.healthysports.utils;

import android.content.Context;

import java.io.File;

/**
 * App directories.
 */
public class FileUtil {

    /**
     * Creates relPath under the app's external files dir (its internal one when there is no
     * external storage) and returns its path ending with a separator.
     */
    public static String getDir(String relPath, Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, relPath);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
