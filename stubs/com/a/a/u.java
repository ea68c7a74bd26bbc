// Stand-in for the image loading library's request (shortened name com.a.a.u): decodes a file,
// applies its transformations and sets the result into an ImageView before returning.
package com.a.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class u {
    private final t loader;
    private final File file;
    private final List<v> transformations = new ArrayList<>();
    private boolean cached = true;

    u(t loader, File file) {
        this.loader = loader;
        this.file = file;
    }

    /** Sets the memory policy: NO_CACHE neither reads nor keeps a cached image. */
    public u a(p policy, p... more) {
        cached = policy != p.NO_CACHE && !Arrays.asList(more).contains(p.NO_CACHE);
        return this;
    }

    public u a(v transformation) {
        transformations.add(transformation);
        return this;
    }

    /** Decodes the file, applies the transformations and shows the result in the view. */
    public void a(ImageView view) {
        // The key appends the list's toString, where the library uses each transformation's key().
        // A transformation without its own toString gets a fresh key for every instance.
        String key = file.getAbsolutePath() + transformations;
        Bitmap bitmap = cached ? loader.cache.get(key) : null;
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            for (v transformation : transformations) {
                if (bitmap != null) {
                    bitmap = transformation.a(bitmap);
                }
            }
            if (cached && bitmap != null) {
                loader.cache.put(key, bitmap);
            }
        }
        view.setImageBitmap(bitmap);
    }
}
