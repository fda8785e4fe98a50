/*
 * Calls a detail page makes on its host: push pages, go back, flag an open layer, and pass
 * strings.
 */
package com.kt.o100c.detail.common;

import java.util.Map;

public interface DetailDelegator {
	public void setPassData(String  data);
	public void moveDetail(String type, Map<String, String> detailBundle);

	public void setOpenLayer(boolean openFlag);
	public void moveHistoryBack();
	public String getPassData();
	public void moveBack3();

}
