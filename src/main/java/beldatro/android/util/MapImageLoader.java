/*
 * Loads and holds the shared default map images, and offers static helpers for storage space and
 * HTTP downloads. loadDefaultImages fills the public bitmap and drawable fields over HTTP,
 * getNoDataBitmap picks one of the no-data tiles, and releaseImages recycles them all and nulls
 * the fields. The static methods need no instance: two report external storage size, two report
 * the data partition, and three fetch URLs.
 */
package beldatro.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 이미지 로딩 유틸리티
 *
 */
public class MapImageLoader {
	
	/**
	 * These no-data tiles are null until loadDefaultImages succeeds and again after releaseImages,
	 * so getNoDataBitmap can return null.
	 */
	public Bitmap southNoData6 = null;
	public Bitmap southNoData7 = null;
	public Bitmap northNoData6 = null;
	public Bitmap northNoData7 = null;
	public Bitmap alphaBitmap = null;
	
	public Bitmap defaultTile = null;
	public Drawable markerDrawable = null;
	public Drawable balloonDrawable = null;
	
	private void recycleDrawable(Drawable drawable) {
		if(drawable != null) {
	        // The cast requires a BitmapDrawable, which is what loadDrawable creates; any other
	        // Drawable type would throw ClassCastException.
	        final BitmapDrawable bd = (BitmapDrawable)drawable;
			recycleBitmap(bd.getBitmap());	
	        // Clearing the callback detaches the drawable from any view still referencing it.
	        drawable.setCallback(null);
		}
	}
	
	private void recycleBitmap(Bitmap bitmap) {
		if(bitmap != null && !bitmap.isRecycled()) {
			// RecyclingBitmapRef.clear() recycles the bitmap. The null and isRecycled checks let
			// releaseImages run more than once.
			new RecyclingBitmapRef(this, bitmap).clear();
		}
	}

	/**
	 * 외부저장장치 장착여부
	 */
	public static boolean isExternalStorageMounted() {
		String status = Environment.getExternalStorageState();

		// A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so this returns false for it.
		return status.equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * 외부 저장소 전체 용량
	 */
	public static long getExternalTotalSpace() {
		// -1 marks the case where external storage is not mounted, as distinct from a real size.
		long size = -1;
		
		if(isExternalStorageMounted()) {
			File f = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(f.getPath());
			// Casting to long before multiplying avoids int overflow: for example, 4096-byte
			// blocks × 1,000,000 blocks = 4,096,000,000, which is above Integer.MAX_VALUE.
			size = (long)stat.getBlockSize() * stat.getBlockCount();
		}
		
		return size;
	}
	
	/**
	 * 외부 저장소 여유 용량
	 */
	public static long getExternalFreeSpace() {
		long size = -1;
		
		if(isExternalStorageMounted()) {
			File f = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(f.getPath());
			// Counts only the blocks available to the app, not all free blocks.
			size = (long)stat.getBlockSize() * stat.getAvailableBlocks();
		}
		
		return size;
	}
	
	/**
	 *  데이터 저장소 전체 용량
	 */
	public static long getDataTotalSpace() {
		long size;
		
		// There is no mount check here, because the data directory is always present.
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		size = (long)stat.getBlockSize() * stat.getBlockCount();
		
		return size;
	}
	
	/**
	 * 데이터 저장소 여유 용량
	 */
	public static long getDataFreeSpace() {
		long size;
		
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		size = (long)stat.getBlockSize() * stat.getAvailableBlocks();
		
		return size;
	}
	
	/**
	 * 기본 이미지 로드(nodata 및 marker, baloon)
	 */
	public boolean loadDefaultImages(Context context) {
		// The first failure stops the sequence and returns false; fields already loaded keep their
		// new images, and later ones keep their previous values.
		try {
			northNoData6 = loadBitmap(context, "http://tiles-a.example/TileResource/defaultImg/nodata_n6.png");
			northNoData7 = loadBitmap(context, "http://tiles-a.example/TileResource/defaultImg/nodata_n7.png");
			southNoData6 = loadBitmap(context, "http://tiles-a.example/TileResource/defaultImg/nodata_s6.png");
			southNoData7 = loadBitmap(context, "http://tiles-a.example/TileResource/defaultImg/nodata_s7.png");
			defaultTile = loadBitmap(context, "http://tiles-a.example/TileResource/defaultImg/default_tile_256.png");
			
			markerDrawable = loadDrawable(context, "http://tiles-a.example/TileResource/defaultImg/marker1.png");
			balloonDrawable = loadDrawable(context, "http://tiles-a.example/TileResource/defaultImg/defaultBalloon.png");
			
			// This is created last, so it is only set when every download before it succeeded.
			alphaBitmap = Bitmap.createBitmap(3, 3, Bitmap.Config.ALPHA_8);
		} catch(Exception e) {
			return false;
		}
		
		return true;
	}
	
	public void releaseImages() {
		
		// Bitmap recycling
		recycleBitmap(northNoData6);
		// Recycling happens before the fields are nulled, so the references are still available to
		// recycle.
		recycleBitmap(northNoData7);
		recycleBitmap(southNoData6);
		recycleBitmap(southNoData7);
		recycleBitmap(defaultTile);
		recycleBitmap(alphaBitmap);
		
		// Drawable recycling and setCallback(null)
		recycleDrawable(balloonDrawable);
		recycleDrawable(markerDrawable);
		
		// Set to null
		northNoData6 = null;
		// Nulling stops getNoDataBitmap from handing out recycled bitmaps.
		northNoData7 = null;
		southNoData6 = null;
		southNoData7 = null;
		defaultTile = null;
		alphaBitmap = null;
		
		balloonDrawable = null;
		markerDrawable = null;
	}

	/**
	 * HTTP URL connection
	 */
	public static HttpURLConnection openConnection(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
		
		conn.setDoInput(true);
		conn.setRequestMethod("GET");
		// Each timeout is 5 s. connect() runs before returning, so callers get an open connection
		// they must release.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		conn.connect();
		
		return conn;
	}
	
	private Bitmap loadBitmap(Context context, String url) throws IOException {
		
		HttpURLConnection con = openConnection(url);
		InputStream is = con.getInputStream();
		
		// decodeStream returns null rather than throwing when the data is not a decodable image,
		// so a field can end up null.
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		is.close();
		
		return bitmap;
	}
	
	private Drawable loadDrawable(Context context, String url) throws IOException {
		
		HttpURLConnection con = openConnection(url);
		InputStream is = con.getInputStream();
		
		BitmapDrawable drawable = new BitmapDrawable(is);
		DisplayMetrics dm = new DisplayMetrics();
		dm.setToDefaults();
		
		// Sets the target density from a DisplayMetrics reset by setToDefaults.
		drawable.setTargetDensity(dm);
		is.close();
		
		return (Drawable)drawable;
	}
	
	public Bitmap getNoDataBitmap(int hemisphere, int level) {
		Bitmap bitmap = null;
		
		// Hemisphere 0 selects the north images and any other value selects the south. Levels
		// below 7 use the 6 image and 7 and up use the 7 image; for example, hemisphere 1 at level
		// 9 gives southNoData7.
		if(hemisphere == 0) {
			if(level < 7) {
				bitmap = northNoData6;
			} else {
				bitmap = northNoData7;
			}
		} else {
			if(level < 7) {
				bitmap = southNoData6;
			} else {
				bitmap = southNoData7;
			}
		}
		
		return bitmap;
	}

	
	/**
	 * Fetches the URL with HTTP GET and returns the buffered content.
	 * Failures are passed on to the caller.
	 */
	public static InputStream openHttpStream(String urlString) throws IOException {
		InputStream inputStream = null;	
		HttpClient httpclient = null;

		try {
			URL url = new URL(urlString);

			// toURI can throw the checked URISyntaxException, which throwUnchecked passes on
			// unchanged even though only IOException is declared.
			HttpGet httpget = new HttpGet(url.toURI());
			HttpResponse response; 
			
			httpclient = new DefaultHttpClient();
			response = httpclient.execute(httpget);
			
			HttpEntity entity = response.getEntity();
			// BufferedHttpEntity reads the whole body into memory, so the returned stream stays
			// readable after the connection manager is shut down in finally.
			BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(entity);
			
			// returns input stream
			inputStream = bufferedEntity.getContent();
		} catch(Exception e) {
			// Rethrows the original exception (e.g. IOException) unchanged.
			throw MapImageLoader.<RuntimeException>throwUnchecked(e);
		} finally {
			// Runs on both success and failure; httpclient stays null only if URL or URI creation
			// failed.
			if(httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}
		
		return inputStream;
	}
	
	/**
	 * Downloads the whole response body (sized by Content-Length)
	 */
	public static byte[] downloadBytes(String urlString) throws IOException {
		HttpURLConnection conn = null;
		BufferedInputStream bis = null;
		byte[] data = null;
		
		try {
			conn = openConnection(urlString);
			
			InputStream is = conn.getInputStream();
			bis = new BufferedInputStream(is, 2048);
			
			// The length is -1 when the server sends no Content-Length; the loop then reads until
			// end of stream.
			int length = conn.getContentLength();
			ByteArrayOutputStream out = new ByteArrayOutputStream(2048);
	
			int readBytes = 0;
			int s = 0;
			byte[] buf = new byte[2048];
			
			while(length < 0 || readBytes < length) {
				// Caps each read at the bytes still expected. For example, with length 5000 the
				// reads request 2048, 2048 and then 904.
				int toRead = (length < 0) ? buf.length : Math.min(buf.length, length - readBytes);
				s = bis.read(buf, 0, toRead);
				if(s == -1) {
					if(length < 0)
						break;
					// With a known length, an early end of stream throws instead of returning a
					// truncated body.
					throw new EOFException("Unexpected end of stream: " + readBytes + " of " + length + " bytes");
				}
				out.write(buf, 0, s);
				readBytes += s;
			}
			
			data = out.toByteArray();
			
			bis.close();	
		} finally {
			if(bis != null)
				bis.close();
			
			// The connection is released on every path, including the EOFException path.
			if(conn != null)
				conn.disconnect();
		}
		
		return data;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
		// return type only lets callers write throw to satisfy the compiler.
		throw (T) thrown;
	}
}
