/*
 * Fetches a starting location at init. It reads the last known fix from GPS if that provider is
 * enabled, otherwise from the network provider, keeps it in the static lastLocation and passes it
 * to CoreApplication.getInitHelper().setLocation. If no fix is held after that, it registers a
 * network listener that updates lastLocation and the init helper on each later fix. Exceptions
 * from the lookup or the registration are logged, not thrown.
 */
package belvodor.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.elbebex.core.CoreApplication;

public class LocationHelper
{
    /**
     * Static and shared: written by the last-known lookup and by the update listener, and null
     * until a fix arrives.
     */
    public static Location lastLocation;
    
    public static void init() {
        try {
            fetchLastKnownLocation();
        }
        catch (Exception ex) {
            Logger.error(ex);
        }
    }
    
    private static void fetchLastKnownLocation() {
        final LocationManager locationManager = (LocationManager)AppInfo.getAppContext().getSystemService("location");
        Location lastKnownLocation;
        // The network provider is read only when GPS is disabled; an enabled GPS without a last
        // fix goes straight to the listener below.
        if (locationManager.isProviderEnabled("gps")) {
            lastKnownLocation = locationManager.getLastKnownLocation("gps");
            if (lastKnownLocation != null) {
                Logger.info("get last gps Location changed : Lat: " + lastKnownLocation.getLatitude() + " Lng: " + lastKnownLocation.getLongitude());
                LocationHelper.lastLocation = lastKnownLocation;
                CoreApplication.getInitHelper().setLocation(LocationHelper.lastLocation);
            }
        }
        else if (locationManager.isProviderEnabled("network")) {
            lastKnownLocation = locationManager.getLastKnownLocation("network");
            if (lastKnownLocation != null) {
                Logger.info("get last net Location changed : Lat: " + lastKnownLocation.getLatitude() + " Lng: " + lastKnownLocation.getLongitude());
                LocationHelper.lastLocation = lastKnownLocation;
                CoreApplication.getInitHelper().setLocation(LocationHelper.lastLocation);
            }
        }
        // Checks the static field, so a fix left by an earlier init call also skips registering
        // the listener.
        if (LocationHelper.lastLocation == null) {
            try {
                requestNetworkUpdates(locationManager);
            }
            catch (Exception ex) {
                Logger.error(ex);
            }
        }
        else {
            CoreApplication.getInitHelper().setLocation(LocationHelper.lastLocation);
        }
    }
    
    public static void requestNetworkUpdates(final LocationManager locationManager) {
        // Asks for network fixes at most every 300000 ms with no distance threshold; no reference
        // to the listener is kept here, so it stays registered.
        locationManager.requestLocationUpdates("network", 300000L, 0.0f, new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {
                if (location != null) {
                    Logger.info("get current Location changed : Lat: " + location.getLatitude() + " Lng: " + location.getLongitude());
                    LocationHelper.lastLocation = location;
                    CoreApplication.getInitHelper().setLocation(LocationHelper.lastLocation);
                }
            }
            
            @Override
            public void onProviderDisabled(final String s) {
            }
            
            @Override
            public void onProviderEnabled(final String s) {
            }
            
            @Override
            public void onStatusChanged(final String s, final int n, final Bundle bundle) {
            }
        });
    }
}
