// Stand-in for AMap's location SDK (com.amap.api:location): see AMapLocationClient.
package com.amap.api.location;

import android.location.Location;

/**
 * Adds only an error code and info; AMap's class also carries address fields.
 */
public class AMapLocation extends Location {
    private int mErrorCode;
    private String mErrorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        mErrorInfo = errorInfo;
    }
}
