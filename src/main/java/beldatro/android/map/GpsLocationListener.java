/*
 * Feeds GPS fixes into the shared LocationOverlay. Each fix stamps lastFixTime, sets gpsLocked and
 * stores the projected position and accuracy. It then either recenters the map or, in TYPE_BASE
 * mode, only posts message 0 to the map's handler. That timestamp is what resetGpsLockIfStale
 * later checks before letting network fixes take over again.
 */
package beldatro.android.map;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class GpsLocationListener
  implements LocationListener
{
  final LocationOverlay overlay;

  GpsLocationListener(LocationOverlay overlay)
  {
    this.overlay = overlay;
  }

  public void onLocationChanged(Location location)
  {
    this.overlay.lastFixTime = System.currentTimeMillis();
    if (!this.overlay.gpsLocked)
      this.overlay.gpsLocked = true;
    this.overlay.position = this.overlay.map.getProjection().convert( 1, 9, new GeoPoint((float) location.getLongitude(), (float) location.getLatitude() ) );
    this.overlay.accuracy = location.getAccuracy();
    if (this.overlay.mode != TrackMode.TYPE_BASE)
      this.overlay.map.setMapCenter(this.overlay.position);
    else
      this.overlay.map.handler.sendEmptyMessage(0);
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
