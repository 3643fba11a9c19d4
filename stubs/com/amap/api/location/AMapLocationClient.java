// Stand-in for AMap's location SDK (com.amap.api:location): its client needs AMap's location
// service and servers, which do not answer on the JVM. This one takes the fix from the platform's
// LocationManager (the last known GPS, else network, location) and gives it to the listener on
// the main thread, once (onceLocation) or at each interval until stopLocation; with no location
// permission it answers error 12, with no known location error 13, as AMap does.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public class AMapLocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) mListener.onLocationChanged(locate());
            if (!mOption.isOnceLocation()) mHandler.postDelayed(this, mOption.getInterval());
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mLocate);
        mHandler.post(mLocate);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mLocate);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private AMapLocation locate() {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return error(12, "缺少定位权限");
        }
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location known = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (known == null) known = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (known == null) return error(13, "定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用");
        return new AMapLocation(known);
    }

    private boolean granted(String permission) {
        return mContext.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
