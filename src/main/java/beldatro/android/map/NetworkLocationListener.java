/*
 * Supplies network positions to the same LocationOverlay fields as the GPS listener, but only
 * while gpsLocked is false. Unlike GPS fixes, these never set the lock or touch lastFixTime, so
 * they cannot stop themselves from being used.
 */
package beldatro.android.map;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class NetworkLocationListener
  implements LocationListener
{
  final LocationOverlay overlay;

  NetworkLocationListener(LocationOverlay overlay)
  {
    this.overlay = overlay;
  }

  // Network fixes are only used while there is no GPS lock.
  public void onLocationChanged(Location location)
  {
    // Checking staleness before testing the flag means the fix that arrives just after a GPS lock
    // expires is already used.
    this.overlay.resetGpsLockIfStale();
    if (!this.overlay.gpsLocked)
    {
      this.overlay.position = this.overlay.map.getProjection().convert( 1, 9, new GeoPoint((float) location.getLongitude(), (float) location.getLatitude() ) );
      this.overlay.accuracy = location.getAccuracy();
      if (this.overlay.mode != TrackMode.TYPE_BASE)
        this.overlay.map.setMapCenter(this.overlay.position);
      else
        this.overlay.map.handler.sendEmptyMessage(0);
    }
  }

  public void onProviderDisabled(String provider)
  {
  }

  public void onProviderEnabled(String provider)
  {
  }

  public void onStatusChanged(String provider, int status, Bundle extras)
  {
  }
}
