/*
 * Gathers static helpers the rest of the app calls directly: AES string encryption and decryption
 * that share one key setup, locale selection, signature hashing, network and package checks,
 * device identifiers, and intents that open a store page or return to the main pager screen. No
 * instance state is kept. The only shared state is the reflective handle to the framework's
 * text-line cache, which the static initializer resolves once and clearTextLineCache reads.
 * Several methods catch their own exceptions and fall back to a default result such as false, null
 * or the unchanged input.
 */
package com.kt.o100c.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.android.volley.VolleyError;
import com.kt.app.common.APPlication;
import com.kt.app.common.AppVolleyError;
import com.kt.app.common.TimeFormatter;
import com.kt.o100c.constants.NavigationTarget;
import com.kt.app.main.MainPagerActivity;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.o100c.util.log.AppLog;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * App-level general purpose utilities.
 */
public class AppUtils {

    /**
     * Log tag shared by every AppUtils call to AppLog.
     */
    private static final String TAG = "Utils";

    /**
     * Reflective handle to the static sCached field of android.text.TextLine. The static block
     * sets it once, and it is null when that lookup failed, which turns clearTextLineCache into a
     * no-op.
     */
    private static final Field sCachedField;

    /**
     * Reverses encryptAes: Base64-decodes the text, decrypts it with AES in CBC mode with PKCS5
     * padding, and reads the bytes as UTF-8. Null or empty input gives null. Any failure, such as
     * text that is not Base64 or was not made by encryptAes, returns the input as it came.
     */
    public static String decryptAes(String string) {
        if (TextUtils.isEmpty(string)) return null;

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] key = new byte[16];
            byte[] oldKey = "YOUR_AES_KEY".getBytes("UTF-8");
            // Builds the 16-byte AES-128 key from the UTF-8 bytes of the key string: a longer
            // string is cut to its first 16 bytes, and a shorter one leaves the remaining bytes at
            // zero. encryptAes derives the key the same way, so the two must change together.
            System.arraycopy(oldKey, 0, key, 0, oldKey.length > key.length ? key.length : oldKey.length);
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            // The same 16 bytes also serve as the CBC initialization vector, matching encryptAes;
            // decryption only succeeds when both sides use the same key and IV.
            IvParameterSpec iv = new IvParameterSpec(key);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            //noinspection CharsetObjectCanBeUsed
            return new String(cipher.doFinal(Base64.decode(string, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            // do nothing
        }

        // on failure the input is handed back unchanged
        return string;
    }

    /**
     * Empties each slot of the framework's static TextLine cache array without replacing the array
     * itself. A failed reflective read leaves cached null, so nothing is touched.
     */
    public static void clearTextLineCache() {
        if (sCachedField != null) {
            Object cached = null;
            try {
                // The field is static, so the receiver argument is null.
                cached = sCachedField.get(null);
            } catch (Exception e) {
            }
            if (cached != null) {
                int len = Array.getLength(cached);
                for (int i = 0; i < len; i++) {
                    Array.set(cached, i, null);
                }
            }
        }
    }

    /**
     * Applies the stored language choice to the given context's resources. An unset choice (-1) is
     * first resolved from the device locale and saved back, so later calls skip detection. Code 0
     * is English and 1 is Chinese. Any other stored code keeps the Chinese default locale but is
     * still stored and passed to TimeFormatter.
     */
    public static void updateLanguage(Context context) {
        Locale locale = Locale.CHINESE;
        int lang = APPlication.getInstance().getAppInitializer().getLanguage();
        String lan = Locale.getDefault().getLanguage();
        AppLog.logInfo(TAG, "getLanguage() language = " + lang);
        AppLog.logInfo(TAG, "default lang = " + lan);
        // Example: a default language of "en" becomes lang 0 and English; "zh", a null language or
        // anything else, such as "fr", becomes 1 and Chinese.
        if (lang == -1) {
            if (lan != null) {
                lan = lan.toLowerCase();
            }
            if (lan == null || lan.startsWith("zh")) {
                lang = 1;
            } else if (lan.startsWith("en")) {
                lang = 0;
            } else {
                lang = 1;
            }
        }
        switch (lang) {
            case 0:
                locale = Locale.ENGLISH;
                break;
            case 1:
                locale = Locale.CHINESE;
                break;
            default:
                break;
        }

        // Saved before the configuration update, so the initializer and the time formatter agree
        // with the locale being applied.
        APPlication.getInstance().getAppInitializer().setLanguage(lang);
        TimeFormatter.getInstance().setFormatType(lang);

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // Writes the chosen locale into the resource configuration and keeps the current display
        // metrics.
        resources.updateConfiguration(configuration, metrics);
    }

    /**
     * Returns the Base64 SHA digest of the app's first signing certificate, or null when the
     * package lookup or digest fails or there are no signatures. Only the first signature is ever
     * hashed, because the loop returns on its first pass.
     */
    public static String getAppSignature(Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            final Signature[] signatures = packageInfo.signatures;
            for (int i = 0; i < signatures.length; i++) {
                Signature signature = signatures[i];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                // A 20-byte SHA-1 digest encodes to 28 Base64 characters plus the trailing
                // newline, 29 in all; the return below trims it back to 28.
                final String signatureBase64 = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                AppLog.logInfo(TAG, "REMOVE_ME : SIGNATURE:" + signatureBase64 + ", len = " + signatureBase64.length());
                // drop the trailing line break added by Base64.DEFAULT
                return signatureBase64.substring(0, signatureBase64.length() -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLog.logWarn(TAG, "getAppSignature : Failed");
        return null;
    }

    /**
     * Reports whether WiFi or mobile data is usable. From Lollipop on it checks only the active
     * network and counts just the WiFi and mobile types, so other types leave the result false.
     * Earlier versions check WiFi, then mobile, and also accept the CONNECTING state. Any
     * exception is caught and gives false.
     */
    public static boolean isNetworkOn(Context context) {
        boolean result = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NetworkInfo network = connectivityManager.getActiveNetworkInfo();
                if(network == null) {
                    result = false;
                    AppLog.logInfo(TAG, "isNetworkOn() is " + result);
                } else if (network.getType() == ConnectivityManager.TYPE_WIFI) {
                    result = true;
                    AppLog.logInfo(TAG, "isNetworkOn(WIFI) is " + result);
                } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
                    result = true;
                    AppLog.logInfo(TAG, "isNetworkOn(MOBILE) is " + result);
                }
            } else {
                // Older path: returns as soon as either of the two transports is connected or
                // connecting.
                NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State wifi = info.getState();
                if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                    return true;
                }
                //check with mobile
                info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo.State mobile = info.getState();
                if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True for text starting with "http" (which covers "https") or "javascript"; null or empty
     * gives false. The check is case-sensitive, so "HTTP:" is rejected.
     */
    public static boolean isHttpUrl(String url) {
        boolean isHttp = false;
        if (!TextUtils.isEmpty(url) ) {
            isHttp = url.startsWith("http") || url.startsWith("javascript");
        }
        return isHttp;
    }

    public static void goMarket(Context context, String url) {
        AppLog.logInfo(TAG, "goMarket() = " + url);
        try {
            final String URI_OPEN_MARKET_PREFIX = "market://details?id=";
            Uri uri = Uri.parse(URI_OPEN_MARKET_PREFIX+url);
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like goMarket, but takes a full URI as given, so any scheme the system can handle is opened.
     */
    public static void goMarketWithUrl(Context context, String url) {
        AppLog.logInfo(TAG, "goMarketWithUrl() = " + url);
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the network error dialog only for errors that are not AppVolleyError; those are left
     * to the caller. The context is cast to AppCompatActivity for its fragment manager, so any
     * other context type throws, and the exception is caught and logged instead of a dialog being
     * shown.
     */
    public static void showPermitDialog(Context context, VolleyError message) {
        if(!(message instanceof AppVolleyError)) {
            try {
                LocationPermitListener listener = new LocationPermitListener();
                NetErrDialog dialog = NetErrDialog.newInstance(listener, message);
                dialog.show(((android.support.v7.app.AppCompatActivity) context).getSupportFragmentManager(), TAG);
            } catch (Exception e) {
                AppLog.logError(TAG, "", e);
            }
        }
    }

    /**
     * Returns false only on NameNotFoundException; any other exception from the package manager
     * propagates to the caller.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        boolean installed = true;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            AppLog.logInfo(TAG, packageName + " installed.");
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
            AppLog.logInfo(TAG, packageName + " not installed!");
        }
        return installed;
    }

    /**
     * Returns the WiFi MAC address with its colons removed, so six colon-separated hex pairs
     * become 12 characters. Returns an empty string when the system reports none.
     */
    public static String getMacAddress(Context context) {
        String macAddress;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        macAddress = wifiInfo.getMacAddress();
        if(macAddress==null) {
            macAddress = "";
        } else {
            macAddress = macAddress.replaceAll(":", "");
        }
        AppLog.logInfo(TAG, "getMacAddress() = " + macAddress);
        return macAddress;
    }

    public static String getAndroidId(Context appContext) {
        String deviceId = "";
        // String concatenation turns a null setting into the text "null" rather than returning
        // null, so callers always get a non-null string.
        deviceId = deviceId + Settings.Secure.getString(appContext.getContentResolver(), "android_id");
        AppLog.logInfo(TAG, "getAndroidId() : " + deviceId);
        return deviceId;
    }

    /**
     * Always posts to the main looper's queue, even when called on the main thread, so r runs
     * later and never inline. A new Handler is created on each call.
     */
    public static void runOnMainThread(Runnable r) {
        Handler mainHander = new Handler(Looper.getMainLooper());
        mainHander.post(r);
    }

    /**
     * Returns to MainPagerActivity: CLEAR_TOP finishes the activities above it, and SINGLE_TOP
     * delivers the intent to that instance instead of recreating it. The target travels as its
     * enum ordinal, so reordering NavigationTarget changes what the receiver sees.
     */
    public static void goHomeWithTarget(Context context, NavigationTarget target) {
        AppLog.logInfo(TAG, "goHome()");
        Intent i = new Intent(context, MainPagerActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("INTENT_EXTRA_GOHOME", target.ordinal());
        context.startActivity(i);
    }

    /**
     * Same as goHomeWithTarget with HOME_TO_HOME as the target.
     */
    public static void goHome(Context context) {
        AppLog.logInfo(TAG, "goHome()");
        Intent i = new Intent(context, MainPagerActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("INTENT_EXTRA_GOHOME", NavigationTarget.HOME_TO_HOME.ordinal());
        context.startActivity(i);
    }

    /**
     * Unlike goHome, sets only CLEAR_TOP and a separate clear extra. Before starting the activity,
     * it releases the shared WebView and its holder and asks the session manager to finish all.
     */
    public static void goHomeClear(Context context) {
        AppLog.logInfo(TAG, "goHomeClear()");
        Intent i = new Intent(context, MainPagerActivity.class);
        i.putExtra("INTENT_EXTRA_GOHOME_CLEAR", "INTENT_EXTRA_GOHOME_CLEAR");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        APPlication.getInstance().releaseWebView();
        APPlication.getInstance().releaseWebViewHolder();
        APPlication.getInstance().getSessionManager().finishAll();
        context.startActivity(i);
    }

    /**
     * Encrypts the UTF-8 bytes with the same key and IV setup as decryptAes and returns Base64
     * text. Base64.DEFAULT inserts a line break every 76 characters and one at the end, which the
     * decode in decryptAes accepts. Null or empty input gives null.
     */
    public static String encryptAes(String string) {
        if (TextUtils.isEmpty(string)) return null;

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] key = new byte[16];
            byte[] oldKey = "YOUR_AES_KEY".getBytes("UTF-8");
            System.arraycopy(oldKey, 0, key, 0, oldKey.length > key.length ? key.length : oldKey.length);
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            IvParameterSpec iv = new IvParameterSpec(key);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            //noinspection CharsetObjectCanBeUsed
            return Base64.encodeToString(cipher.doFinal(string.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            // do nothing
        }

        // on failure the input is handed back unchanged
        return string;
    }

    static {
        // Resolved once when the class loads. If the class or field cannot be found or opened,
        // sCachedField stays null and the failure is only printed.
        Field sCachedFieldTmp = null;
        try {
            Class<?> classTextLine = Class.forName("android.text.TextLine");
            sCachedFieldTmp = classTextLine.getDeclaredField("sCached");
            sCachedFieldTmp.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sCachedField = sCachedFieldTmp;
    }
}
