/*
 * Body holds only a list of StoreNearBean entries under a key derived from storeList.
 */
package com.kt.o100c.net.bean;

import java.util.List;

public class RequestStoreNearBean extends RequestBean {

    public BodyBean body;

    public class BodyBean {

        public List<StoreNearBean> storeList;
    }
}
