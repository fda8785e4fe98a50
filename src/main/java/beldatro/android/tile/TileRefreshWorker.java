/*
 * Background thread that fills the shared TileCache for one list of tile positions, visiting them
 * from the middle outward and asking the manager for a screen refresh after each step and once
 * more at the end unless cancelled. For map type 5, each tile's overlay state decides the action:
 * 0 only asks for a refresh, 1 reloads bytes from the cache and stores them again, and any other
 * state downloads the bytes. For other map types, a tile is fetched as a stream only when the
 * cache has no overlay tile for it. interrupt also sets a cancelled flag, and every loop checks
 * both.
 */
package beldatro.android.tile;

import android.os.SystemClock;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import beldatro.android.map.ScreenPoint;
import beldatro.android.tilemap.TileMapInfo;
import beldatro.android.util.MapImageLoader;

class TileRefreshWorker extends Thread 
{
	final TileWorkerManager manager;
	TileCache cache = null;
	int mapType, zoom, profile;
	ScreenPoint tiles[] = null;
	TileMapInfo info;

	/**
	 * Pads the zoom to at least two digits, e.g. 7 becomes "07".
	 */
	NumberFormat zeroPadFormat = new DecimalFormat("00");
	boolean useHd = false;

	boolean cancelled = false;

	public TileRefreshWorker(TileWorkerManager manager, TileCache cache, int mapType, int zoom, int profile, ScreenPoint[] tiles, TileMapInfo info, boolean hd)
	{
		super();
		this.manager = manager;
		this.cache = cache;
		this.tiles = tiles;
		this.mapType = mapType;
		this.zoom = zoom;
		this.profile = profile;
		this.info = info;
		this.useHd = hd;
	}


	@Override
	public void interrupt() {
		super.interrupt();
		// Kept apart from the thread's interrupt status, which code called from run may clear.
		this.cancelled = true;
	}

	@Override
	public void run() {
		super.run();
		
		int offset = 0;
		int dir = 0;
		int listSize = tiles.length;
		// start at the middle tile and step outward, alternating sides
		int key = listSize / 2 + listSize % 2 - 1;
		if(listSize % 2 == 0)
		{
			dir = offset + 1;
		}
		InputStream is = null;

		if(5 == this.mapType)
		{
			while(!this.isInterrupted() && !cancelled)
			{
				int x = tiles[key].getX().intValue();
				int y = tiles[key].getY().intValue();
				int state = this.cache.getOverlayState(x, y);
				if(state == 0)
				{
					this.manager.requestRefresh();
				}
				else if(state == 1)
				{
					byte[] refined = this.cache.loadTileBytes(x, y, 5);
					this.cache.putTileBytes(x, y, refined, this.mapType, this.profile);
				}
				else
				{
					StringBuilder url = null;
					// Profile 1002 uses the HD profile and extension one zoom level lower, so zoom
					// 7 requests "06".
					if(this.profile == 1002)
					{
						url = UrlBuilder.build(this.info.getHdProfile(), this.zeroPadFormat.format(zoom - 1), 
								this.manager.formatHex(x), this.manager.formatHex(y), this.info.getHdExtension(), this.useHd);
					}
					else
					{
						url = UrlBuilder.build(this.info.getProfile(), this.zeroPadFormat.format(zoom), 
								this.manager.formatHex(x), this.manager.formatHex(y), this.info.getExtension(), this.useHd);
					}
					byte[] bytes = null;
					// At most three tries; an exception waits 100 ms first, while a null result
					// retries at once.
					for(int i=0; i<3; i++) {
						if(this.isInterrupted() || cancelled) {
							break;
						}
						try {
							bytes = MapImageLoader.downloadBytes(url.toString());
						}catch(Exception ex) {
							SystemClock.sleep(100);
						}
						if(bytes != null) {
							break;
						}
					}
					if(this.isInterrupted() || cancelled) {
						break;
					}

					// 정상적으로 읽었다면 캐쉬에 넣고 화면갱신
					if(bytes != null && !cancelled)	{
						this.cache.putTileBytes(x, y, bytes, this.mapType, this.profile);
					}
				}
				
				// Each step widens by one and flips sides; leaving through key < 0 skips the
				// refresh, leaving through key >= listSize does not.
				offset++;
				if(dir % 2 != 0) {
					key += offset;
					dir = 0;
				} else {
					key -= offset;
					dir = 1;
				}
				if(key < 0) {
					break;
				}
				if(!cancelled) this.manager.requestRefresh();
				if(key >= listSize) {
					break;
				}
			}
		}
		else
		{
			breakpoint:
			while(!this.isInterrupted() && !cancelled) {
				int x = tiles[key].getX().intValue();
				int y = tiles[key].getY().intValue();
				
				if(this.cache.getOverlayTile(x, y) == null) 
				{
					StringBuilder url = UrlBuilder.build(this.info.getProfile(), this.zeroPadFormat.format(zoom), 
							this.manager.formatHex(x), this.manager.formatHex(y), this.info.getExtension(), this.useHd);
					
					is = null;
					for(int i = 0; i<3; i++)
					{
						if(this.isInterrupted() || cancelled) 
						{
							break;
						}
						try
						{
							is = MapImageLoader.openHttpStream(url.toString());
						}
						catch(FileNotFoundException ex)
						{
							// A missing resource will not appear on retry, so the loop stops at
							// once; other Exceptions retry at once, and Errors wait 100 ms first.
							break;
						}
						catch(Exception ex) {
							
						}
						catch (Error ex){
							SystemClock.sleep(100);
						}
						if(is != null) break;
					}

					if(this.isInterrupted() || cancelled)
					{
						if(is != null)
						{
							try {
								// On cancel the opened stream is closed here, since it never
								// reaches the cache.
								is.close();
							} catch (IOException ex)
							{
								ex.printStackTrace();
							}
						}
						break breakpoint;
					}
					// 정상적으로 읽었다면 캐쉬에 넣고 화면갱신
					if(is != null && !cancelled)
					{
						// The open stream is handed to the cache; this method does not close it
						// afterwards.
						this.cache.putOverlayStream(x, y, is, this.mapType, this.profile);
					}
				}
				offset++;
				if(dir % 2 != 0) {
					key += offset;
					dir = 0;
				} else {
					key -= offset;
					dir = 1;
				}
				if(key < 0) break;
				if(!cancelled) this.manager.requestRefresh();
				if(key >= listSize) break;
			}
		}

		if(!cancelled)
		{
			this.manager.requestRefresh();
		}
	}
}
