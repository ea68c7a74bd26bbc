/*
 * Implements e's method a: it shows the placeholder first, then passes the file at path and the
 * target view through the call chain on t.
 */
package com.Taldebex.shape.editor.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.a.a.t;

import java.io.File;

/**
 * The gallery picker's loader: shows a photo file in the picker's thumbnail view, with the
 * placeholder until it is decoded.
 */
public class PickerConfig implements cn.finalteam.galleryfinal.e {

    @Override
    public void a(Context context, String path, ImageView view, Drawable placeholder) {
        view.setImageDrawable(placeholder);
        t.a(context).a(new File(path)).a(view);
    }
}
