/*
 * Drives the two VR screens under Robolectric. The store test adds an accelerometer and a
 * magnetometer, then lets WebUrlOverrider turn an o100c moveVRImgView link into a started intent
 * and launches VRWebActivity with it. It then feeds one reading from each sensor and checks three
 * things: the linkUrl loads only after that, a compass direction label appears, and a javascript
 * set call is sent both when the page finishes and when btn_set is clicked. The native test only
 * checks that VRNativeActivity shows the text VR.
 */
package com.kt.o100c.detail.vr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.o100c.web.common.WebUrlOverrider;
import com.kt.standin.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class VrScreensTest {

    @Test
    public void theStoreVrPageLoadsOnTheFirstCompassReadingAndFollowsIt() throws Exception {
        App.server();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors are added before the screen launches; sendSensorEventToListeners below
        // reaches only listeners registered on this manager.
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // A null WebView is passed; the page activity alone is used to start the intent read back
        // on the next line.
        new WebUrlOverrider(null).isOverrideUrl(null, "o100c://moveVRImgView?storeNo=7001", page);
        Intent vr = shadowOf(page).getNextStartedActivity();
        VRWebActivity screen = App.launch(VRWebActivity.class, vr);
        WebView web = (WebView) screen.findViewById(R.id.webView);
        assertNull("nothing loads before the compass answers", shadowOf(web).getLastLoadedUrl());

        // upright phone, facing magnetic north
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 9.8f, 0f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[] {0f, 0f, -40f}).build());
        assertEquals(vr.getStringExtra("linkUrl"), shadowOf(web).getLastLoadedUrl());
        String direction = ((TextView) screen.findViewById(R.id.tv_direction)).getText().toString();
        assertTrue(direction, direction.matches("N|NE|E|SE|S|SW|W|NW"));

        shadowOf(web).getWebViewClient().onPageFinished(web, vr.getStringExtra("linkUrl"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:set('"));
        // Loading about:blank first means the check after the click proves that the click itself
        // sent a new set call, rather than the earlier call still being the last one.
        web.loadUrl("about:blank");
        screen.findViewById(R.id.btn_set).performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:set('"));
    }

    @Test
    public void theNativeVrScreenShowsItsLayout() {
        VRNativeActivity screen = Robolectric.buildActivity(VRNativeActivity.class).setup().get();
        assertNotNull(App.withText(screen.getWindow().getDecorView(), "VR"));
    }
}
