// Stand-in for the image loading library's transformation type (shortened name com.a.a.v).
package com.a.a;

import android.graphics.Bitmap;

public interface v {
    /** Returns the transformed image. */
    Bitmap a(Bitmap source);
}
