/*
 * Server stand-in: typed access to the data (plain maps and lists loaded from data.json).
 */
package com.kt.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class Store {

    final Map<String, Object> data;

    Store(Map<String, Object> data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String name) {
        Object value = data.get(name);
        if (value == null) {
            value = new ArrayList<Map<String, Object>>();
            data.put(name, value);
        }
        return (List<Map<String, Object>>) value;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> map(String name) {
        Object value = data.get(name);
        if (value == null) {
            value = new LinkedHashMap<String, Object>();
            data.put(name, value);
        }
        return (Map<String, Object>) value;
    }

    String config(String key) {
        return str(map("config"), key);
    }

    Map<String, Object> find(String list, String key, String value) {
        for (Map<String, Object> item : list(list)) {
            if (str(item, key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** The next number of a sequence kept in "counters". */
    String next(String counter) {
        Map<String, Object> counters = map("counters");
        int value = num(counters, counter) + 1;
        counters.put(counter, String.valueOf(value));
        return String.valueOf(value);
    }

    boolean liked(String mbrNo, String kind, String no) {
        for (Map<String, Object> like : list("likes")) {
            if (str(like, "mbrNo").equals(mbrNo) && str(like, "kind").equals(kind) && str(like, "no").equals(no)) {
                return true;
            }
        }
        return false;
    }

    void setLiked(String mbrNo, String kind, String no, boolean on) {
        list("likes").removeIf(like -> str(like, "mbrNo").equals(mbrNo) && str(like, "kind").equals(kind)
                && str(like, "no").equals(no));
        if (on) {
            Map<String, Object> like = new LinkedHashMap<>();
            like.put("mbrNo", mbrNo);
            like.put("kind", kind);
            like.put("no", no);
            list("likes").add(like);
        }
    }

    static String str(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    static int num(Map<String, Object> map, String key) {
        try {
            return Integer.parseInt(str(map, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(Map<String, Object> map, String key) {
        try {
            return Double.parseDouble(str(map, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        return format.format(new Date());
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
