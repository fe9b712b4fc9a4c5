// Stand-in for the AMap location SDK: a fix with an error code.
package com.amap.api.location;

import android.location.Location;

/**
 * A platform Location with an error code: 0 for a fix, else the reason in getErrorInfo().
 */
public class AMapLocation extends Location {
    /** Error code of a request refused for want of the location permission. */
    static final int PERMISSION_ERROR = 1;
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("gps");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
