/*
 * Holder for one picker image, holding only its content Uri.
 */
package com.kt.app.detail.talk;

import android.net.Uri;

final class ImageItem {
    Uri uri;
}
