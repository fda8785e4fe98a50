/*
 * Turns GPS status events into the overlay's lock flag: event 3 sets gpsLocked, event 4 drops a
 * stale lock through resetGpsLockIfStale, and other events are ignored.
 */
package beldatro.android.map;

import android.location.GpsStatus;

class GpsStatusListener
  implements GpsStatus.Listener
{
  final LocationOverlay overlay;

  GpsStatusListener(LocationOverlay overlay)
  {
    this.overlay = overlay;
  }

  public void onGpsStatusChanged(int event)
  {
    switch (event)
    {
    case 3:
      this.overlay.gpsLocked = true;
      break;
    case 4:
      this.overlay.resetGpsLockIfStale();
      break;
    }
  }
}
