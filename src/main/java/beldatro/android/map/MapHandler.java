/*
 * Runs the map's messages on the main thread: a display change triggers a redraw, and a device
 * notice becomes a short toast.
 */
package beldatro.android.map;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * The map's UI-thread messages: DISPLAY_CHANGED redraws, DEVICE_NOTICE shows its text.
 */
class MapHandler extends Handler {
	private final KMap map;

	MapHandler(KMap map) {
		// Binding to the main looper runs handleMessage on the UI thread whichever thread created
		// or posted to this handler.
		super(Looper.getMainLooper());
		this.map = map;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == KMap.DISPLAY_CHANGED) {
			map.requestRedraw();
		} else if (msg.what == KMap.DEVICE_NOTICE && msg.obj != null) {
			Toast.makeText(map.getContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
		}
	}
}
