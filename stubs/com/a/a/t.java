// Stand-in for the image loading library's entry point (shortened name com.a.a.t): loads image
// files into ImageViews through requests (u), keeping decoded results in a small memory cache.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

public class t {
    private static t instance;
    /**
     * Counts at most 20 bitmaps, where the library sizes its memory cache in bytes from the
     * available heap.
     */
    final LruCache<String, Bitmap> cache = new LruCache<>(20);

    public static synchronized t a(Context context) {
        if (instance == null) {
            instance = new t();
        }
        return instance;
    }

    /** A request for an image file. */
    public u a(File file) {
        return new u(this, file);
    }
}
