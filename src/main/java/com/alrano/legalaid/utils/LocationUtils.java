/*
 * Wraps the platform LocationManager for one location subscription at a time, and the Geocoder for
 * reverse lookups. register checks permission, picks the best enabled provider, drops the previous
 * subscription through unregister and hands over the last known fix. It then subscribes a listener
 * that forwards updates and status changes. The manager and listener are kept in static fields so
 * the next register can remove them. getSubLocality and getStreet share getAddress, which asks the
 * Geocoder, with a Chinese locale, for one result.
 */
package com.alrano.legalaid.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位工具类（LocationManager + Geocoder）
 * Without a location permission or an enabled provider nothing is registered and no callback
 * comes; address lookups give "" when the geocoder has no answer.
 */
public class LocationUtils {
    private static final String TAG = "LegalAid";
    /**
     * Static state shared by register and unregister: either both fields are null or both hold the
     * current subscription.
     */
    private static LocationManager locationManager;
    private static LocationListener locationListener;

    /**
     * Sends the last known location (when there is one) and then each update to the listener,
     * on the main thread. A new registration replaces the previous one.
     */
    public static void register(Context context, long minTime, long minDistance, final OnLocationChangeListener listener) {
        if (!hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Log.d(TAG, "no location permission");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // true limits the choice to providers that are currently enabled; an empty Criteria
        // accepts any of them.
        String provider = manager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            Log.d(TAG, "no location provider");
            return;
        }
        // Runs only after both checks pass, so a register that returns early leaves any earlier
        // subscription running.
        unregister();
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            listener.getLastKnownLocation(last);
        }
        LocationListener locListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // minDistance is a long here, but the platform takes metres as a float. Passing the main
        // looper delivers the callbacks on the main thread, whichever thread calls register.
        manager.requestLocationUpdates(provider, minTime, (float) minDistance, locListener, Looper.getMainLooper());
        // Stored only after requestLocationUpdates returns, so unregister only removes a listener
        // that was actually registered.
        locationManager = manager;
        locationListener = locListener;
    }

    private static void unregister() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationManager = null;
        locationListener = null;
    }

    /**
     * 区县名称，例如 "海淀区"。
     */
    public static String getSubLocality(Context context, double latitude, double longitude) {
        Address address = getAddress(context, latitude, longitude);
        if (address == null || address.getSubLocality() == null) {
            return "";
        }
        return address.getSubLocality();
    }

    /**
     * 街道名称。
     */
    public static String getStreet(Context context, double latitude, double longitude) {
        Address address = getAddress(context, latitude, longitude);
        if (address == null || address.getThoroughfare() == null) {
            return "";
        }
        return address.getThoroughfare();
    }

    @SuppressWarnings("deprecation")
    private static Address getAddress(Context context, double latitude, double longitude) {
        try {
            // getFromLocation may block on a network lookup, so calling these helpers off the main
            // thread keeps the UI responsive. A maximum of 1 asks for a single best match.
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (IOException e) {
            Log.d(TAG, "geocoder: " + e.getMessage());
        }
        return null;
    }

    private static boolean hasPermission(Context context, String permission) {
        // Checks against this process's own pid and uid, which asks whether the app itself holds
        // the permission.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 定位回调
     */
    public interface OnLocationChangeListener {
        /**
         * Called at most once per register, before any update, and only when the provider has a
         * cached fix.
         */
        void getLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }
}
