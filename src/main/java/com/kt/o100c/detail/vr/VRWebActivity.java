/*
 * Shows a VR web page driven by the device orientation. The page URL comes from the linkUrl intent
 * extra, but the page loads only when the first orientation reading arrives. Each reading is
 * stored and shown as a compass direction. reloadPage pushes the stored azimuth into the page
 * through a javascript: URL; the web client calls it when a page finishes loading, and so does the
 * settings button. The orientation sensor runs only between onResume and onPause.
 */
package com.kt.o100c.detail.vr;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.app.common.BaseActivity;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.orientation.OrientationCallback;
import com.kt.o100c.util.orientation.OrientationListener;
import com.kt.o100c.web.common.WebViewCustom;

public class VRWebActivity extends BaseActivity implements OrientationCallback{

    private final String logTag = getClass().getSimpleName();

    private String linkUrl;

    /**
     * Package-visible so VRWebViewClient can hide it once loading finishes.
     */
    View progressView;
    private View closeButton, settingButton;
    private WebViewCustom webView;
    private OrientationListener orientationSensor;
    private TextView directionText;
    private boolean pageLoaded = false;

    private float[] orientationValues;

    /**
     * Splits the circle into 45-degree sectors centred on each point, with azimuth in degrees: 30
     * gives NE, -170 and 200 give S; only NaN, which fails every comparison, returns null.
     */
    private String toCompassDirection(float azimuth) {
        if (azimuth >= -22.5 && azimuth < 22.5) return "N";
        if (azimuth >= 22.5 && azimuth < 67.5) return "NE";
        if (azimuth >= 67.5 && azimuth < 112.5) return "E";
        if (azimuth >= 112.5 && azimuth < 157.5) return "SE";
        if (azimuth >= 157.5 || azimuth < -157.5) return "S";
        if (azimuth >= -157.5 && azimuth < -112.5) return "SW";
        if (azimuth >= -112.5 && azimuth < -67.5) return "W";
        if (azimuth >= -67.5 && azimuth < -22.5) return "NW";
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vr_web_activity_layout);

        // intent 에서 링크 url 읽어오기
        readLinkUrl();

        // 초기화
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();

        webView.onPause();

        // Stops orientation updates while paused; onResume starts them again.
        orientationSensor.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        webView.onResume();

        // Restarted on each resume with the argument 2.
        orientationSensor.start(2);
    }


    @Override
    public void onOrientationChanged(float[] values) {
        // values must have at most three entries, the size of orientationValues.
        for (int i = 0; i < values.length; i++) {
            orientationValues[i] = values[i];
        }

        // 나침반 방향 전환
        directionText.setText(toCompassDirection(values[0]));
        
        // 방향 받아오면 웹페이지 로딩
        if(!pageLoaded) {
            pageLoaded = true;
            webView.loadUrl(linkUrl);
        }
    }


    /**
     * intent 에서 링크 url 읽어오기
     */
    private void readLinkUrl() {
        linkUrl = getIntent().getStringExtra("linkUrl");
        AppLog.logInfo(logTag, "linkUrl : " + linkUrl);

    }



    /**
     * 초기화
     */
    private void initViews() {
        // The activity is both the context and the callback for the orientation listener.
        orientationSensor = new OrientationListener(this, this);

        progressView = findViewById(R.id.vg_progress);

        webView = (WebViewCustom) findViewById(R.id.webView);
        webView.initNestedHelper();
        webView.setWebViewClient(new VRWebViewClient(this, null));

        closeButton = findViewById(R.id.btn_close);
        settingButton = findViewById(R.id.btn_set);
        directionText = (TextView) findViewById(R.id.tv_direction);

        closeButton.setOnClickListener(new VRBackClickListener(this));
        settingButton.setOnClickListener(new VRReloadClickListener(this));

        // Holds the latest reading for reloadPage; it is zero until the first callback.
        orientationValues = new float[3];

        // The progress view stays up until VRWebViewClient hides it when the page finishes.
        progressView.setVisibility(View.VISIBLE);
    }


    final void reloadPage() {
        // Does nothing before the first load has started; for azimuth 45.5 it runs set('45.5',
        // '0', '0'), always sending zero for the other two arguments.
        if(pageLoaded){
            webView.loadUrl("javascript:set('"+orientationValues[0] + "', '" + "0" + "', '" + "0" + "')");
        }
    }
}
