/*
 * Declares five abstract methods, four of them overloads of a.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface e {
    public int b();

    public boolean a(a_2 authparam);

    public boolean a(Intent intent, f fparam);

    public boolean a(String uri);

    public void a();
}
