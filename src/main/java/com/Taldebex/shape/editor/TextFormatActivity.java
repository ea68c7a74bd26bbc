/*
 * Turns typed text into a sticker bitmap for the caller: the Done handler validates the input,
 * drawText sizes a bitmap from the text's measured bounds and paints it twice, and the bytes go
 * back in the result.
 */
package com.Taldebex.shape.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.Taldebex.Photoeditoro.R;

import java.io.ByteArrayOutputStream;

/**
 * Text sticker screen: Done draws the typed text onto a transparent bitmap just large enough for
 * it and returns the PNG bytes as the "Bitmap" extra. Empty text is refused and the screen stays.
 */
public class TextFormatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_format);
        final EditText input = (EditText) findViewById(R.id.text_input);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so it is refused too.
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Type a text first", Toast.LENGTH_SHORT).show();
                    return;
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                // PNG keeps the transparent background, and the quality argument is ignored for
                // this lossless format.
                drawText(text).compress(Bitmap.CompressFormat.PNG, 100, png);
                setResult(RESULT_OK, new Intent().putExtra("Bitmap", png.toByteArray()));
                finish();
            }
        });
    }

    /** Black text with a white outline, readable on light and dark photos alike. */
    private Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // At density 2 this gives 96 px text, a 12 px stroke and so a 12 px margin.
        paint.setTextSize(48 * getResources().getDisplayMetrics().density);
        paint.setStrokeWidth(paint.getTextSize() / 8);
        Rect bounds = new Rect();
        // The bounds are relative to the drawing origin on the baseline, so bounds.top is negative
        // for glyphs that rise above it.
        paint.getTextBounds(text, 0, text.length(), bounds);
        // The stroke straddles each glyph edge, so a full stroke width of margin keeps the outline
        // inside the bitmap.
        int margin = (int) paint.getStrokeWidth();
        Bitmap bitmap = Bitmap.createBitmap(bounds.width() + 2 * margin, bounds.height() + 2 * margin,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This puts the glyphs' top-left corner at (margin, margin): with bounds.top of -70 and a
        // margin of 12, the baseline y is 82.
        float x = margin - bounds.left, y = margin - bounds.top;
        // The outline is drawn first, so the fill painted over it covers the stroke's inner half
        // and leaves only the outer rim white.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawText(text, x, y, paint);
        return bitmap;
    }
}
