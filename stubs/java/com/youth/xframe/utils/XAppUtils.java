// Replacement for XFrame's XAppUtils (no registry serves XFrame): facts about the app itself.
package com.youth.xframe.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.youth.xframe.XFrame;

/**
 * Reads the app's package data through the context given to XFrame.init.
 */
public class XAppUtils {

    /** This app's PackageInfo, or null if the package manager does not know it. */
    public static PackageInfo getPackageInfo() {
        Context context = XFrame.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
