// Stand-in for the subsampling image view's image source (shortened name a_2): names an image file.
package com.davemorrissey.labs.subscaleview;

import android.net.Uri;

public class a_2 {
    final String path;

    private a_2(String path) {
        this.path = path;
    }

    /** The image file behind a file URI. */
    public static a_2 a(Uri uri) {
        return new a_2(uri.getPath());
    }

    /** The image file at a path. */
    public static a_2 b(String path) {
        return new a_2(path);
    }
}
