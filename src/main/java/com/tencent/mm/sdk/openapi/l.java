package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Its a() returns 2, and the Bundle constructor passes the data to a(Bundle).
 */
public class l extends b_2 {
    public l() {
    }

    public l(Bundle data) {
        a(data);
    }

    @Override
    public int a() {
        return 2;
    }

    @Override
    public void a(Bundle data) {
        super.a(data);
    }
}
