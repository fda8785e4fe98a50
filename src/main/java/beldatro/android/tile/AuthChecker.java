/*
 * Authenticates a key against a remote HTTP endpoint and turns the numeric result into a Korean
 * message for the user. Both authenticate overloads build a GET URL with osType fixed to 2, read
 * the XML reply with a pull parser, and return the integer in the code attribute of the Result
 * element, or -1 when none was read. One overload sends the user key as given; the other sends the
 * Base64 of "apiKey:projectId" to a different endpoint. getMessage maps the codes -1 to 3 to the
 * message fields below.
 */
package beldatro.android.tile;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import beldatro.android.util.Base64Encoder;
import beldatro.android.util.MapImageLoader;

public class AuthChecker
{
	/**
	 * Shared instance, created lazily by getInstance; the public constructor still allows other
	 * instances.
	 */
	private static AuthChecker instance;

	/**
	 * Returned by getMessage for -1; userKeyMsg, authFailMsg and unknownErrorMsg go with codes 1,
	 * 2 and 3.
	 */
	public final String networkErrorMsg = "네트워크 상태가 좋지 않습니다. 잠시후 다시 시도해 주세요";
	public final String userKeyMsg = "UserKey를 입력해 주세요";
	public final String authFailMsg = "인증에 실패하였습니다. UserKey를 확인해 주세요";
	public final String unknownErrorMsg = "알수 없는 오류가 발생하였습니다. 잠시후 다시 시도해 주세요";

	public AuthChecker()
	{
	}

	public static AuthChecker getInstance()
	{
		if(instance == null)
		{
			instance = new AuthChecker();
		}
		return instance;
	}

	/**
	 * Any network, parser or other exception inside the try is swallowed, so a failed request
	 * gives -1 and never throws from there.
	 */
	public int authenticate(String userKey)
	{
		// Logs only whether the key is null and masks its value.
		Log.d("hts", "userKey -------------------------------- : " + (userKey == null ? "null" : "****"));
		int code;
		code = -1;
		String iscodeL = null;
		
		StringBuilder connectUrlPass = new StringBuilder(
				"http://map.mapservice.example/TileResource/Auth.jsp");
		connectUrlPass.append("?").append("userKey=").append(userKey)
				.append("&").append("osType=").append("2");

		HttpURLConnection con = null;
		XmlPullParser xpp = null;

		try {
			con = MapImageLoader.openConnection(connectUrlPass.toString());

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			xpp = factory.newPullParser();
			// The reply is decoded as EUC-KR whatever the server declares.
			xpp.setInput(new BufferedInputStream(con.getInputStream()),
					"euc-kr");

			int eventType = xpp.getEventType();

			// Scans the whole document, so with several Result tags the last one wins, and a
			// Result without a code attribute sets iscodeL back to null.
			while (eventType != XmlPullParser.END_DOCUMENT) {

				if (eventType == XmlPullParser.START_TAG
						&& xpp.getName().equalsIgnoreCase("Result")) {

					iscodeL = xpp.getAttributeValue(null, "code");

				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e1) {
		} catch (IOException e1) {
		} catch (Exception ex){
		} finally{
			// Runs on success and failure alike, so the connection is always released.
			if (con != null) {
				con.disconnect();
			}
		}
		// without a result code the answer stays -1
		if (iscodeL != null) {
			// This runs outside the try, so a non-numeric code attribute throws
			// NumberFormatException to the caller.
			code = Integer.parseInt(iscodeL);
		}
		return code;
	}
	
	public int authenticate(String apiKey, String projectId){
		int code;
		code = -1;
		String iscodeL = null;
		
		String userKeyStr = apiKey + ":" + projectId;
		// getBytes() uses the platform default charset; for example "k:p" is sent as "azpw".
		String userKey = Base64Encoder.encode(userKeyStr.getBytes());
		
		StringBuilder connectUrlPass = new StringBuilder(
				"http://sdk.mapservice.example/TileResource/AuthSDK.jsp");
		connectUrlPass.append("?").append("userKey=").append(userKey)
				.append("&").append("osType=").append("2");

		HttpURLConnection con = null;
		XmlPullParser xpp = null;

		try {
			con = MapImageLoader.openConnection(connectUrlPass.toString());

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			xpp = factory.newPullParser();
			xpp.setInput(new BufferedInputStream(con.getInputStream()),
					"euc-kr");

			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				if (eventType == XmlPullParser.START_TAG
						&& xpp.getName().equalsIgnoreCase("Result")) {

					iscodeL = xpp.getAttributeValue(null, "code");

				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e1) {
		} catch (IOException e1) {
		} catch (Exception ex){
		} finally{
			if (con != null) {
				con.disconnect();
			}
		}
		// without a result code the answer stays -1
		if (iscodeL != null) {
			code = Integer.parseInt(iscodeL);
		}
		return code;
		
	}
	
	/**
	 * Code 0 and any code outside -1 to 3 give null, so callers should treat null as "no message".
	 */
	public String getMessage(int code){
		String msg = null;
		switch(code){
		case -1 : 
			msg = networkErrorMsg;
			break;
		case 0 : 
			break;
		case 1 : 
			msg = userKeyMsg;
			break;
		case 2 : 
			msg = authFailMsg;
			break;
		case 3 : 
			msg = unknownErrorMsg;
			break;
		}
		return msg;
	}
}
