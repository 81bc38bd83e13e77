/*
 * Gets one location fix and turns it into a readable address. checkPermission tests for fine or
 * coarse permission and asks for both when neither is granted. locate picks the network provider,
 * else GPS. It delivers the last known fix right away, or asks for one update on the main looper.
 * deliver reverse-geocodes the fix and calls the callback once, with code 0 and an address or with
 * ERROR_NO_ADDRESS and an empty string. So the callback may run inside locate itself or later on
 * the main thread.
 */
package com.cn.nordenor.live.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * 一次性定位：取系统定位（网络优先，其次 GPS）的一个位置，反查出地址后回调；errorCode 0 为成功。
 */
public class LocationHelper {
    /**
     * The activity gets the permission result back with this request code.
     */
    public static final int REQUEST_CODE = 0x10C;
    public static final int ERROR_NO_ADDRESS = 1;

    public interface LocationCallback {
        void onLocationResult(int errorCode, double latitude, double longitude, String address);
    }

    /** 已有定位权限返回 true；没有时向用户申请并返回 false。 */
    public static boolean checkPermission(Activity activity) {
        // Either fine or coarse permission is enough.
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            // The answer comes back asynchronously through the activity. The false returned below
            // means "not yet granted", not "denied".
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE);
        }
        return granted;
    }

    /** 开始定位；没有可用的定位来源时返回 false。 */
    @SuppressWarnings("MissingPermission")
    public static boolean locate(Context context, final LocationCallback callback) {
        // Only the application context is used by the pending listener and the Geocoder, so
        // neither holds on to the caller's context.
        final Context appContext = context.getApplicationContext();
        final LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        String provider;
        // getProviders(true) lists only enabled providers. Network is preferred over GPS; with
        // neither enabled, locate returns false.
        List<String> providers = manager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return false;
        }
        try {
            // A cached fix, however old, is delivered at once and synchronously, before locate
            // returns true.
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                deliver(appContext, last, callback);
                return true;
            }
            // Asks for one fix on the main looper, so deliver and its Geocoder lookup run on the
            // main thread. Returning true means the request started, not that a result will
            // arrive.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    deliver(appContext, location, callback);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    private static void deliver(Context context, Location location, LocationCallback callback) {
        String address = null;
        try {
            // Asks for at most one result in the Chinese locale. Any exception from the lookup,
            // such as an IOException, is swallowed and ends as ERROR_NO_ADDRESS.
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                Address a = list.get(0);
                StringBuilder sb = new StringBuilder();
                // Joins city, district and street with no separators, skipping parts that are
                // missing.
                if (a.getLocality() != null) {
                    sb.append(a.getLocality());
                }
                if (a.getSubLocality() != null) {
                    sb.append(a.getSubLocality());
                }
                if (a.getThoroughfare() != null) {
                    sb.append(a.getThoroughfare());
                }
                // Falls back to the first full address line only when none of the three parts was
                // present.
                if (sb.length() == 0 && a.getMaxAddressLineIndex() >= 0) {
                    sb.append(a.getAddressLine(0));
                }
                address = sb.toString();
            }
        } catch (Exception ignored) {
        }
        // No match, an empty string, or a geocoder exception all report ERROR_NO_ADDRESS with "".
        // The coordinates are still passed in every case.
        if (address == null || address.isEmpty()) {
            callback.onLocationResult(ERROR_NO_ADDRESS, location.getLatitude(), location.getLongitude(), "");
        } else {
            callback.onLocationResult(0, location.getLatitude(), location.getLongitude(), address);
        }
    }
}
