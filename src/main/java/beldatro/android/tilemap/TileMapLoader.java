/*
 * Downloads and parses the tile map resource XML for one map type into a new TileMapInfo. The
 * constructor picks one of six fixed URLs, and load() fetches it with HTTP GET and walks it with a
 * pull parser. Each start tag is matched by name to the matching setters, and TileSet elements
 * append their units-per-pixel values in document order. A failure while opening the connection,
 * or a runtime error such as a missing positional attribute, makes load() return null. A parse or
 * read error is only printed, and load() still returns the info holding whatever was read before
 * the error.
 */
package beldatro.android.tilemap;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 타일맵 정보 조회
 *
 */
public class TileMapLoader {
	/**
	 * Only mapType 0 to 5 assigns this; any other value leaves it empty, so load() fails at new
	 * URL and returns null.
	 */
	String url = "";
	
	/**
	 * 생성자
	 * @param mapType 0: 지도, 1: 항공지도, 2: 하이브리드, 3: 교통, 4: 개표, 5: 연속지적
	 */
	public TileMapLoader(int mapType) {
		
		switch(mapType) {
			// 지도
			case 0:
				url = "http://tiles-a.example/TileResource/BaseMap/256/tilemapresource_hd_l14.xml";
				break;
			// 항공지도
			case 1:
				url = "http://tiles-b.example/TileResource/ServiceAir/256/tilemapresource_hd.xml";
				break;

			// 하이브리드
			case 2:

				url = "http://tiles-a.example/TileResource/HybridMap/256/tilemapresource_hd_l14.xml";
				break;

			// 교통
			case 3:

				url = "http://tiles-b.example/TileResource/Traffic/tilemapresource.xml";
				break;
				
			// 개표
			case 4:

				url = "http://tiles-b.example/TileResource/ElectionMap/256/tilemapresource.xml";
				break;

			// 연속지적
			case 5:
				url = "http://tiles-a.example/TileResource/CadastralMap/256/tilemapresource.xml";
				break;
		}
	}
	
	public TileMapInfo load() {
		
		TileMapInfo info = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		
		try {
			// Exceptions from here to connect() skip the parser and reach the outer catch, which
			// returns null.
			conn = (HttpURLConnection)(new URL(url)).openConnection();
			conn.setDoInput(true);
			conn.setRequestMethod("GET");
			// Timeouts are in milliseconds: 20 s to connect, 30 s per read.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(30000);
			conn.connect();
			
			// Index for the next TileSet value; it starts at 0 for each load() call.
			int tupc = 0;
			
			// Created before parsing so that values read before an inner parse or read error are
			// still returned.
			info = new TileMapInfo();
			
			try {
				XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
				xmlPullParserFactory.setNamespaceAware(true);
			    XmlPullParser xpp = xmlPullParserFactory.newPullParser();
			    
			    is = conn.getInputStream();
			    BufferedInputStream bis = new BufferedInputStream(is);
			    
			    // The bytes are decoded as EUC-KR.
			    xpp.setInput(bis, "euc-kr");
			    
			    int eventType = xpp.getEventType();
			    while(eventType != XmlPullParser.END_DOCUMENT) {
			     if(eventType == XmlPullParser.START_DOCUMENT) {

			     } else if(eventType == XmlPullParser.END_DOCUMENT) {
			     } else if(eventType == XmlPullParser.START_TAG) {
			    	 if(xpp.getName().equals("TileMap")) { // TileMap 버전 구문 읽음
			    		 info.setVersion(xpp.getAttributeValue(null, "version"));
			    	 
			    	 } else if(xpp.getName().equals("BoundingBox")) { // bounding box 좌표 읽음
			    		 // Attributes are taken by position, so the XML must list them as minX,
			    		 // minY, maxX, maxY. With fewer than four, IndexOutOfBoundsException
			    		 // escapes the inner catches and load() returns null.
			    		 info.setMinX(xpp.getAttributeValue(0));
			    		 info.setMinY(xpp.getAttributeValue(1));
			    		 info.setMaxX(xpp.getAttributeValue(2));
			    		 info.setMaxY(xpp.getAttributeValue(3));
			    	 
			    	 } else if(xpp.getName().equals("Origin")) { // origin 위치 좌표 읽음
			    		 // Also positional: the first attribute is taken as X and the second as Y.
			    		 info.setOriginX(xpp.getAttributeValue(0));
			    		 info.setOriginY(xpp.getAttributeValue(1));
			    	 
			    	 } else if(xpp.getName().equals("TileFormat")) { // image format 읽음
			    		 info.setWidth(xpp.getAttributeValue(null, "width"));
			    		 info.setHeight(xpp.getAttributeValue(null, "height"));
			    		 info.setExtension(xpp.getAttributeValue(null, "extension"));
			    		 info.setMinLevel(xpp.getAttributeValue(null, "minlevel"));
			    		 info.setMaxLevel(xpp.getAttributeValue(null, "maxlevel"));
			    	 
			    	 } else if(xpp.getName().equals("TileSets")) { // profile 읽음
			    		 info.setProfile(xpp.getAttributeValue(null, "profile"));
			    	 
			    	 } else if(xpp.getName().equals("TileSet")) { // units-per-pixel 읽음
			    		 // The post-increment stores the first TileSet at index 0. For example,
			    		 // three TileSets land at indexes 0, 1 and 2, matching
			    		 // getUnitsPerPixel(index).
			    		 info.insertUnitsPerPixel(tupc++, xpp.getAttributeValue(null, "units-per-pixel")); // unitsperpixel
			    	 
			    	 } else if(xpp.getName().equals("HDResolution")) { // HD 이미지 포맷 읽음
			    		 info.setHdProfile(xpp.getAttributeValue(null, "profile"));
			    		 info.setHdExtension(xpp.getAttributeValue(null, "extension"));
			    		 info.setHdMinLevel(xpp.getAttributeValue(null, "minlevel"));
			    		 info.setHdMaxLevel(xpp.getAttributeValue(null, "maxlevel"));
			    		 info.setCaseType(xpp.getAttributeValue(null, "caseType"));
			    	 }
			     }
			     
			     // Throws XmlPullParserException on malformed input, and the inner catch handles
			     // it.
			     eventType = xpp.next();
			    }
			} catch(XmlPullParserException e) {
				// Neither inner catch clears info, so a partly filled result is returned.
				e.printStackTrace();
			} catch(IOException e) {
				e.printStackTrace();
			}
		} catch(Exception e) {
			e.printStackTrace();
			// Only this outer path discards the result.
			info = null;
		} finally {
			// Runs on every path; the stream is closed before the connection is released.
			if(is != null) {
				try {
					is.close();
				} catch(IOException e) {
					e.printStackTrace();
				}
			}
			if(conn != null) {
				conn.disconnect();
			}
		}
		
		return info;
	}
}
