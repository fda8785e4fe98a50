/*
 * Response holding a list of areas under its body.
 */
package com.kt.o100c.net.bean;

import java.util.List;

public class RequestAreaListBean extends RequestBean {

    public BodyBean body;

    public class BodyBean {

        public List<AreaBean> areaList;

    }
}
