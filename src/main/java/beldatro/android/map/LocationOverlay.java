/*
 * Draws the user's position on a KMap as a translucent accuracy circle with a location icon, plus
 * a heading icon while the compass is on. The constructor registers the GPS, network and
 * GPS-status listeners and fetches two sensors. Those listeners write position, accuracy,
 * gpsLocked and lastFixTime straight into this object's package-private fields, and draw reads
 * them on the next redraw. setMode chooses the compass state and recenters the map, and
 * setCompassEnabled registers or unregisters the sensor listener. stopTracking removes the
 * listener registrations made by the constructor and by setCompassEnabled.
 */
package beldatro.android.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import beldatro.android.map.overlay.Overlay;

class LocationOverlay
  extends Overlay
{
  Paint paint;
  KMap map;
  Drawable locationIcon;
  Drawable headingIcon;
  LocationManager locationManager;
  SensorManager sensorManager;
  private Sensor accelerometerSensor;
  private Sensor orientationSensor;
  GeoPoint position;
  float accuracy;
  /**
   * The default mode follows the position with north up, which matches compassEnabled starting
   * false.
   */
  TrackMode mode = TrackMode.TYPE_NORTH_UP_TRACE;
  boolean compassEnabled = false;
  /**
   * While true, NetworkLocationListener leaves position alone. GPS fixes and status events set it,
   * and resetGpsLockIfStale clears it.
   */
  boolean gpsLocked = false;
  long lastFixTime = 0;

  float[] rotationMatrix = new float[9];
  float[] orientation = new float[3];
  int sampleCount = 0;
  float azimuth = 0;
  LocationListener gpsListener = new GpsLocationListener( this );
  LocationListener networkListener = new NetworkLocationListener( this );
  GpsStatus.Listener gpsStatusListener = new GpsStatusListener( this );

  boolean sensorReady = false;
  SensorEventListener sensorListener = new OrientationSensorListener( this );

  LocationOverlay(KMap map, Drawable locationIcon, Drawable headingIcon, Context context)
  {
    this.map = map;
    this.locationIcon = locationIcon;
    this.headingIcon = headingIcon;
    this.locationManager = ( (LocationManager) context.getSystemService( "location" ) );
    // GPS updates have no minimum time or distance, so every fix arrives. Network updates come at
    // most every 6000 ms and after 15 m of movement.
    this.locationManager.requestLocationUpdates( "gps", 0L, 0.0F, this.gpsListener );
    this.locationManager.requestLocationUpdates( "network", 6000L, 15.0F, this.networkListener );
    this.locationManager.addGpsStatusListener( this.gpsStatusListener );
    this.sensorManager = ( (SensorManager) context.getSystemService( "sensor" ) );
    this.orientationSensor = this.sensorManager.getDefaultSensor( 3 );
    this.accelerometerSensor = this.sensorManager.getDefaultSensor( 1 );
    this.paint = new Paint( 1 );
    this.paint.setColor( Color.parseColor( "#1A68C9" ) );
    this.lastFixTime = System.currentTimeMillis();
  }

  // Drops the GPS lock when no GPS fix arrived for more than six seconds.
  final void resetGpsLockIfStale()
  {
    // This only acts while locked. With the last fix at 10000 ms, a call at 16000 keeps the lock
    // and a call at 16001 drops it. Restamping lastFixTime starts the next six-second window from
    // now.
    if ( ( this.gpsLocked ) && (this.lastFixTime + 6000L < System.currentTimeMillis()))
    {
      this.gpsLocked = false;
      this.lastFixTime = System.currentTimeMillis();
    }
  }

  @Override
  public Overlay onDoubleTap(KMap map, float x, float y)
  {
    return null;
  }

  @Override
  public Overlay onLongPress(KMap map, float x, float y)
  {
    return null;
  }

  @Override
  public Overlay onTap(KMap map, float x, float y)
  {
    return null;
  }

  @Override
  public void draw(Canvas canvas, KMap map)
  {
    // Nothing is drawn until the first fix from either listener sets position.
    if (this.position != null)
    {
      ScreenPoint screenPoint = map.getProjection().convert( this.position );
      int i = this.locationIcon.getIntrinsicWidth();
      int j = this.locationIcon.getIntrinsicHeight();
      // The accuracy in meters divided by meters per pixel gives the circle radius in pixels. For
      // example, 30 m at 1.5 m/px gives a 20 px radius.
      float f = this.accuracy / this.map.displayMetersPerPixel;
      // The same circle is drawn twice with one Paint: a faint fill at alpha 40, then a 2 px
      // outline at alpha 130. Changing only the alpha keeps the blue set in the constructor.
      this.paint.setStyle( Paint.Style.FILL );
      this.paint.setAlpha( 40 );
      canvas.drawCircle( screenPoint.getX().intValue(), screenPoint.getY().intValue(), f, this.paint );
      this.paint.setStyle( Paint.Style.STROKE );
      this.paint.setStrokeWidth( 2.0F );
      this.paint.setAlpha( 130 );
      canvas.drawCircle( screenPoint.getX().intValue(), screenPoint.getY().intValue(), f, this.paint );
      if (this.compassEnabled)
      {
        int k = this.headingIcon.getIntrinsicWidth();
        int m = this.headingIcon.getIntrinsicHeight();
        // The heading icon's bottom centre sits on the position, so the icon points up from it. It
        // is drawn before the location icon so the location icon stays on top.
        this.headingIcon.setBounds( screenPoint.getX().intValue() - k / 2, screenPoint.getY().intValue() - m, k / 2 + screenPoint.getX().intValue(), screenPoint.getY().intValue() );
        this.headingIcon.draw(canvas);
      }
      // The location icon is centred on the point. A 24x24 icon at (100, 200) gets the bounds (88,
      // 188) to (112, 212).
      this.locationIcon.setBounds( screenPoint.getX().intValue() - i / 2, screenPoint.getY().intValue() - j / 2, i / 2 + screenPoint.getX().intValue(), screenPoint.getY().intValue() + j / 2 );
      this.locationIcon.draw(canvas);
    }
  }

  GeoPoint getPosition()
  {
    return this.position;
  }

  void setLocationIcon(Drawable icon)
  {
    this.locationIcon = icon;
  }

  void setHeadingIcon(Drawable icon)
  {
    this.headingIcon = icon;
  }

  TrackMode getMode()
  {
    return this.mode;
  }

  public void setMode(TrackMode newMode)
  {
    // Setting the current mode again does nothing, so the map is not recentered.
    if (this.mode != newMode)
    {
      this.mode = newMode;
      // The north-up case also resets the map angle to 0, undoing any rotation left from compass
      // mode. It is the last case, so the missing break changes nothing.
      switch (newMode)
      {
        case TYPE_BASE:
          setCompassEnabled(false);
          break;
        case TYPE_COMPASS_TRACE:
          setCompassEnabled(true);
          break;
        case TYPE_NORTH_UP_TRACE:
          setCompassEnabled(false);
          this.map.setAngle(0.0F);
      }
      // The map is recentered on every real mode change, including a change to TYPE_BASE, but only
      // once a position is known.
      if (this.position != null)
      {
        this.map.setMapCenter(this.position);
      }
    }
  }

  public void setCompassEnabled(boolean enabled)
  {
    // The change guard keeps the sensor listener from being registered twice for the same sensors.
    if (this.compassEnabled != enabled)
    {
      this.compassEnabled = enabled;
      this.sensorReady = false;
      if (enabled)
      {
        this.sensorManager.registerListener(this.sensorListener, this.accelerometerSensor, 1);
        this.sensorManager.registerListener(this.sensorListener, this.orientationSensor, 1);
      }
      else
      {
        // Unregistering with only the listener removes it from both sensors at once.
        this.sensorManager.unregisterListener(this.sensorListener);
      }
    }
  }

  void stopTracking()
  {
    this.locationManager.removeUpdates( this.gpsListener );
    this.locationManager.removeUpdates( this.networkListener );
    this.locationManager.removeGpsStatusListener( this.gpsStatusListener );
    this.sensorManager.unregisterListener(this.sensorListener);
    // Zeroing lastFixTime means any later resetGpsLockIfStale call finds a held lock stale.
    this.lastFixTime = 0L;
  }
}
