/*
 * Keeps one process-wide listener for device location and writes each fix's latitude and longitude
 * into UserPreferences. The first getInstance call creates the instance, and its constructor picks
 * a provider and starts updates at once. stopLocation removes the listener and clears the
 * singleton, so the next getInstance call starts a fresh one.
 */
package com.cn.nordenor.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.util.List;

//位置工具类
public class LocationUtils {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile LocationUtils instance;
    private LocationManager locationManager;
    private String provider;
    private Location location;
    String TAG = "FLY.LocationUtils";

    /**
     * Starts location updates during construction, so getInstance must be called on a thread with
     * a Looper. That is the thread the listener's callbacks are delivered on.
     */
    private LocationUtils(Context context) {
        this.context = context;
        startLocation();
    }

    /**
     * The context from the first call is kept for the singleton's life, and contexts passed on
     * later calls are ignored.
     */
    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils(context);
                }
            }
        }
        return instance;
    }

    private Context context;

    // 开启
    private void startLocation() {
        // Only providers currently enabled are listed. Network is preferred over GPS when both are
        // on.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // 获取位置提供器，GPS或是NetWork
        List<String> providers = locationManager.getProviders(true);

        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            Log.d(TAG, "如果是网络定位");
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            Log.d(TAG, "如果是GPS定位");
            provider = LocationManager.GPS_PROVIDER;
        } else {
            Log.d(TAG, "没有可用的位置提供器");
            // With no enabled provider, no updates are requested, although locationManager is
            // already set.
            return;
        }

        //如果没有权限，不进行下面的步骤
        if(Build.VERSION.SDK_INT >= 23
                &&ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED&&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){

            return;
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED&&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Reached only when fine or coarse location permission is granted. The last known fix is
        // stored at once, and then updates are requested every 5000 ms or every 3 m of movement.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            //不为空,更新地理位置经纬度
            updateLocation(location);
        }

        //监听状态
        locationManager.requestLocationUpdates(provider, 5 * 1000, 3, locationListener);
    }

    //保存并打印定位信息
    private void updateLocation(Location location) {
        // The coordinates are stored as strings built by concatenation, for example "31.2304".
        this.location = location;
        String locInfo = "纬度：" + location.getLatitude() + "经度：" + location.getLongitude();
        UserPreferences.setLatitude(location.getLatitude()+"");
        UserPreferences.setLongitude(location.getLongitude()+"");
        Log.d(TAG, locInfo);
    }

    /**
     * The same listener object is registered in startLocation and removed in stopLocation, so it
     * must stay this one field.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            location.getAccuracy();
            updateLocation(location); //刷新当前信息
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
            //当provider被用户打开时触发

        }

        @Override
        public void onProviderDisabled(String provider) {
            //当provider被用户关闭后触发

        }
    };

    /**
     * Does nothing when neither location permission is granted on API 23 or higher.
     */
    public void stopLocation() {
        if (Build.VERSION.SDK_INT >= 23
                &&ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return;
        }

        if (locationManager != null) {
            // Clearing the instance here lets a later getInstance call build a new object and
            // request updates again.
            instance = null;
            locationManager.removeUpdates(locationListener); //移除监听器
        }
    }
}
