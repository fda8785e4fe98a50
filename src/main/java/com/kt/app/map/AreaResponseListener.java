/*
 * Handles the area-list response. On success with entries, it records the first area's number as
 * the controller's default and rebuilds the controller's polygon list through parseKML. It then
 * initialises the carousel through initData. Error headers and empty lists are only logged.
 */
package com.kt.app.map;

import android.os.Message;

import com.android.volley.Response;
import com.kt.o100c.net.bean.AreaBean;
import com.kt.o100c.net.bean.RequestAreaListBean;
import com.kt.o100c.util.log.AppLog;

class AreaResponseListener implements Response.Listener<RequestAreaListBean> {
    final AreaLoadCallback owner;

    AreaResponseListener(AreaLoadCallback anOwner) {

        owner = anOwner;
    }

    @Override
    public void onResponse(RequestAreaListBean bean) {
        if (bean.isSuccess()) {

            if (bean.body.areaList != null && bean.body.areaList.size() > 0) {
                AreaBean areaBean = bean.body.areaList.get(0);
                if( areaBean != null ) {
                    owner.owner.defaultAreaNo = Integer.parseInt(areaBean.areaNo);
					AppLog.logInfo("MapAreaController", "mDefaultAreaNo = " + owner.owner.defaultAreaNo);
                }
                AppLog.logInfo("MapAreaController", String.format("Area count : " + bean.body.areaList.size()));

                // parseKML only appends, so clearing first keeps polygons from an earlier load
                // from being added twice.
                owner.owner.areas.clear();
				if(owner.owner.parseKML(bean.body.areaList)) {
					owner.owner.initData();

					// Message 0 is msgKmlDone. It is sent here only after firstShowZoomIn has run,
					// because until then firstShowZoomIn sends it itself.
					if(!owner.owner.firstShow) {
						Message msg = Message.obtain();
						msg.what = 0;
						owner.owner.messageHandler.send(msg);
					}
				}
            } else {
                AppLog.logInfo("MapAreaController", String.format("Store count : 0"));

            }
        } else {
            AppLog.logInfo("MapAreaController", String.format("errorCode : %s, errorMsg : %s", bean.header.errorCode, bean.header.errorMsg));

        }
    }
}
