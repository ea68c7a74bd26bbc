/*
 * Previews colour filters on a photo and returns the chosen result as a saved file. onCreate
 * decodes the photo once and builds one button per name in NAMES, each with a filtered thumbnail.
 * A tap replaces shown with a new filtered copy of the untouched original, and Done saves whatever
 * shown holds, which is the unfiltered photo if nothing was tapped.
 */
package com.Taldebex.shape.editor.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Taldebex.Photoeditoro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Filters the photo at the "image" path. Each filter in the row shows its result as a thumb and,
 * tapped, on the photo. Done writes the shown photo as a JPEG into the app's own storage and
 * returns its file URI as the "ImageUri" extra.
 */
public class FilterActivity extends Activity {

    /**
     * Position i is the index that filter(i) turns into a matrix, so names and filters must stay
     * in the same order.
     */
    private static final String[] NAMES = {"Original", "Grey", "Sepia"};

    private Bitmap shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        final Bitmap photo = BitmapFactory.decodeFile(getIntent().getStringExtra("image"));
        final ImageView image = (ImageView) findViewById(R.id.filter_image);
        LinearLayout row = (LinearLayout) findViewById(R.id.filters);
        shown = photo;
        image.setImageBitmap(photo);
        // Thumbnails are 96 px wide and keep the photo's aspect: a 60x40 photo gives 96x64, and
        // integer division rounds the height down.
        Bitmap thumb = Bitmap.createScaledBitmap(photo, 96, 96 * photo.getHeight() / photo.getWidth(), true);
        for (int i = 0; i < NAMES.length; i++) {
            final ColorMatrix filter = filter(i);
            Button button = new Button(this);
            button.setText(NAMES[i]);
            button.setCompoundDrawablesWithIntrinsicBounds(null,
                    new BitmapDrawable(getResources(), apply(thumb, filter)), null, null);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Filtering always starts from photo, not from shown, so taps never stack:
                    // Sepia after Grey gives plain sepia.
                    shown = apply(photo, filter);
                    image.setImageBitmap(shown);
                }
            });
            row.addView(button);
        }
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The millisecond time keeps each save's file name distinct, so earlier results
                // are not overwritten.
                File file = new File(getFilesDir(), "filtered_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    shown.compress(Bitmap.CompressFormat.JPEG, 95, out);
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "Could not save the photo", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("ImageUri", Uri.fromFile(file).toString()));
                finish();
            }
        });
    }

    /** 0 original, 1 grey, 2 sepia. */
    private static ColorMatrix filter(int index) {
        ColorMatrix matrix = new ColorMatrix();
        if (index > 0) {
            matrix.setSaturation(0);
        }
        if (index == 2) {
            ColorMatrix tint = new ColorMatrix();
            // Applied after the greying, this scales red, green and blue by 1, 0.85 and 0.65 and
            // keeps alpha: a grey of 200 becomes 200, 170, 130.
            tint.setScale(1f, 0.85f, 0.65f, 1f);
            matrix.postConcat(tint);
        }
        return matrix;
    }

    private static Bitmap apply(Bitmap source, ColorMatrix filter) {
        // The result is a new bitmap of the source's size, so the source is left as it was, and
        // index 0's identity matrix yields a plain copy.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(filter));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
