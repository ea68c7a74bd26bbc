// Stand-in for the subsampling scale image view library: decodes the named image file and shows it
// fitted in the view, turned by its orientation in steps of 90 degrees.
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {
    private Bitmap image;
    private int orientation;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Decodes the image before returning and shows it. */
    public void setImage(a_2 source) {
        // Decodes on the calling thread before returning, unlike the library, which decodes on a
        // background task and shows the image later.
        image = BitmapFactory.decodeFile(source.path);
        show();
    }

    public int getOrientation() {
        return orientation;
    }

    /** Turns the image to 0, 90, 180 or 270 degrees. */
    public void setOrientation(int degrees) {
        orientation = degrees;
        show();
    }

    /** Clears what the view shows. */
    public void a() {
        image = null;
        show();
    }

    private void show() {
        if (image == null) {
            setImageDrawable(null);
            return;
        }
        Matrix turn = new Matrix();
        turn.setRotate(orientation);
        setImageBitmap(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), turn, true));
    }
}
