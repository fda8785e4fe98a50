package com.kt.app.common;

import com.a.a.ad;

/**
 * Declares no members, so it behaves exactly like its superclass.
 */
public class AppVolleyError extends ad {

}
