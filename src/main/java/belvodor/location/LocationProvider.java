/*
 * Contract a loaded location plugin fulfils: deliver fixes to a listener, and stop them.
 */
package belvodor.location;

import android.location.LocationListener;

public interface LocationProvider
{
    void requestLocationUpdates(final long minTime, final float minDistance, final LocationListener listener);
    
    void removeUpdates(final LocationListener listener);
}
