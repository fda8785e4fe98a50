/*
 * Response holding a list of hotel addresses.
 */
package com.kt.o100c.net.bean;

import java.util.List;

public class RequestHotelAddrBean extends RequestBean {

    public BodyBean body;

    public class BodyBean {

        public List<HotelListBean> hotelList;

    }
}
