package com.kt.standin;

import com.squareup.picasso.Picasso;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric, the host, creates the application again for every test in one process, and the
 * application hands Picasso its instance in onCreate; Picasso takes one per process. Each new
 * application's instance replaces the last, as a new process would have it.
 */
@Implements(Picasso.class)
public class PicassoPerTestShadow {

    @Implementation
    protected static void setSingletonInstance(Picasso picasso) {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", picasso);
    }
}
