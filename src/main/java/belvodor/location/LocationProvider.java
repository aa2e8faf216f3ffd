package belvodor.location;

import android.location.LocationListener;

/**
 * LocationProviderManager passes its own dispatching listener here and removes with null.
 */
public interface LocationProvider
{
    void requestLocationUpdates(final long p0, final float p1, final LocationListener p2);
    
    void removeUpdates(final LocationListener p0);
}
