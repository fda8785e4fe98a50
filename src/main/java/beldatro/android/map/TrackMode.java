/*
 * Tracking modes for LocationOverlay; only TYPE_BASE leaves the map uncentered when a new fix
 * arrives.
 */
package beldatro.android.map;

public enum TrackMode
{
	TYPE_BASE,
	TYPE_NORTH_UP_TRACE,
	TYPE_COMPASS_TRACE;
}
