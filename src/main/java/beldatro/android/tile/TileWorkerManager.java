/*
 * Owns the download and refresh worker threads for one zoom level and passes their refresh
 * requests to a UI Handler. Callers build workers with startDownloaders and startUpdaters and then
 * call start; setZoom and stopAll interrupt and drop every worker, so workers must be built again
 * after a zoom change. Each worker takes the zoom, profile and map type current when it is built.
 */
package beldatro.android.tile;

import android.content.Context;
import android.os.Handler;

import beldatro.android.map.ScreenPoint;
import beldatro.android.tilemap.TileMapInfo;

public class TileWorkerManager {

	int mapType = 0;
	int zoom;
	int profile = 1000;
	TileDownloader downloaders[] = null;
	TileRefreshWorker updaters[] = null;
	TileMapInfo baseInfo, overlayInfo, hdInfo;
	Handler handler;
	TileCache cache;

	private boolean modeFiveActive;
	boolean modeTwoActive = false;


	public TileWorkerManager(Handler refresh, Context context, TileMapInfo baseInfo, TileMapInfo overlayInfo, TileMapInfo hdInfo, TileCache cache) 
	{
		this.handler = refresh;
		this.baseInfo = baseInfo;
		this.overlayInfo = overlayInfo;
		this.hdInfo = hdInfo;
		this.cache = cache;
	}

	/**
	 * Gives eight hex digits with leading zeros for tile coordinates in URLs, e.g. 255 gives
	 * "000000ff" and -1 gives "ffffffff".
	 */
	final String formatHex(int num) {
		String s = Integer.toHexString(num);
		StringBuffer xs = new StringBuffer("00000000");
		xs.replace(xs.length() - s.length(), xs.length(), s);
		return xs.toString();
	}

	/**
	 * Threads start only once, so a second call without building new workers throws
	 * IllegalThreadStateException.
	 */
	public void start() 
	{
		if(this.downloaders != null)
		{
			for(int i=0; i<this.downloaders.length; i++)
			{
				this.downloaders[i].start();
			}
		}

		if(this.updaters != null)
		{
			for(int i=0; i<this.updaters.length; i++)
			{
				this.updaters[i].start();
			}
		}
	}

	public void setZoom(int zoom)
	{
		this.stopAll();
		this.zoom = zoom;
	}

	/**
	 * Only builds the workers; they run once start is called.
	 */
	public void startDownloaders(ScreenPoint[][] downloadLists)
	{
		this.downloaders = new TileDownloader[downloadLists.length];
		for(int i=0; i<downloadLists.length; i++)
		{
			this.downloaders[i] = new TileDownloader(this, this.cache, mapType, this.zoom, this.profile, downloadLists[i]);
		}
	}

	public void startUpdaters(ScreenPoint[][] refreshLists, TileMapInfo overlay, int overlayId, boolean hd)
	{
		this.updaters = new TileRefreshWorker[refreshLists.length];
		for(int i=0; i<refreshLists.length; i++)
		{
			// overlayId becomes the worker's map type, so 5 selects its state-driven branch.
			this.updaters[i] = new TileRefreshWorker(this, this.cache, overlayId, this.zoom, this.profile, refreshLists[i], overlay, hd);
		}
	}

	public void stopAll()
	{
		if(this.downloaders != null)
		{
			for(int i=0; i<this.downloaders.length; i++)
			{
				if(this.downloaders[i] != null) this.downloaders[i].interrupt();
				this.downloaders[i] = null;
			}
		}
		this.downloaders = null;

		if(this.updaters != null)
		{
			for(int i=0; i<this.updaters.length; i++)
			{
				if(this.updaters[i] != null) this.updaters[i].interrupt();
				this.updaters[i] = null;
			}
		}
		this.updaters = null;
	}

	/**
	 * Keeps the two mode flags exclusive: at most one is true.
	 */
	public void setMapType(int mode)
	{
		mapType = mode;
		if(mode == 2)
		{
			this.modeTwoActive = true;
			this.modeFiveActive = false;
		}
		else if(mode == 5)
		{
			this.modeFiveActive = true;
			this.modeTwoActive = false;
		}
		else
		{
			this.modeTwoActive = false;
			this.modeFiveActive = false;
		}
	}

	public void requestRefresh()
	{
		// Merges bursts of requests into a single pending message 0.
		if(!handler.hasMessages(0))
		{
			handler.sendMessage(handler.obtainMessage(0, "refresh"));
		}
	}
	public void setProfile(int profile)
	{
		this.profile = profile;
	}
}
