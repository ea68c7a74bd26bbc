// Stand-in for the photo picker's image loader interface (shortened name cn.finalteam.galleryfinal.e):
// the picker shows each thumbnail through it.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface e {
    /**
     * The library's loader also receives the target width and height; this one gets no size.
     */
    void a(Context context, String path, ImageView view, Drawable placeholder);
}
