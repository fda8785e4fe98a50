/*
 * A VolleyError subtype that adds no members; it only gives the error its own type.
 */
package com.kt.app.common;

import com.android.volley.VolleyError;

public class AppVolleyError extends VolleyError {

}
