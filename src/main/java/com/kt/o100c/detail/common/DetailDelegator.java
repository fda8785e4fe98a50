package com.kt.o100c.detail.common;

import java.util.Map;

/**
 * Implemented by DetailActivity; pages use it to navigate and to pass data.
 */
public interface DetailDelegator {
	public void setPassData2(String  data);
	public void moveDetail(String type, Map<String, String> detailBundle);

	public void setOpenLayer2(boolean openFlag);
	public void moveHistoryBack2();
	public String getPassData2();
	public void moveBack3();

}
