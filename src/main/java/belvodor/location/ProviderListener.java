/*
 * Wraps a LocationListener with what LocationProviderManager needs to route fixes: the provider
 * name, the interval asked for, and whether to drop the entry after one fix. Every callback is
 * forwarded to the wrapped listener when one is set and ignored otherwise, so a subclass used
 * without a wrapped listener must override the callbacks to receive fixes, as the manager's
 * internal listener does.
 */
package belvodor.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class ProviderListener implements LocationListener
{
    private String provider;
    /**
     * When true, the manager removes the entry after its first matching fix.
     */
    private boolean requestOnce;
    private LocationListener listener;
    /**
     * The interval this entry asked for; isRequestAllowed compares new requests against it.
     */
    private long minTime;
    
    public void setProvider(final String provider) {
        this.provider = provider;
    }
    
    public void setRequestOnce(final boolean requestOnce) {
        this.requestOnce = requestOnce;
    }
    
    public void setMinTime(final long minTime) {
        this.minTime = minTime;
    }
    
    public void setListener(final LocationListener listener) {
        this.listener = listener;
    }
    
    public LocationListener getListener() {
        return this.listener;
    }
    
    public String getProvider() {
        return this.provider;
    }
    
    public long getMinTime() {
        return this.minTime;
    }
    
    public boolean isRequestOnce() {
        return this.requestOnce;
    }
    
    @Override
    public void onLocationChanged(final Location location) {
        if (this.listener != null) {
            this.listener.onLocationChanged(location);
        }
    }
    
    @Override
    public void onProviderDisabled(final String s) {
        if (this.listener != null) {
            this.listener.onProviderDisabled(s);
        }
    }
    
    @Override
    public void onProviderEnabled(final String s) {
        if (this.listener != null) {
            this.listener.onProviderEnabled(s);
        }
    }
    
    @Override
    public void onStatusChanged(final String s, final int n, final Bundle bundle) {
        if (this.listener != null) {
            this.listener.onStatusChanged(s, n, bundle);
        }
    }
    
    @Override
    public String toString() {
        // Used in the manager's debug logs.
        return "Provider:" + this.provider + " ReuqestOnce:" + this.requestOnce + " Listener:" + this.listener;
    }
    
    @Override
    public int hashCode() {
        // Wrappers of the same listener hash alike, but equals stays identity-based, so a HashSet
        // keeps one entry per wrapper object.
        if (this.listener != null) {
            return this.listener.hashCode();
        }
        return super.hashCode();
    }
}
