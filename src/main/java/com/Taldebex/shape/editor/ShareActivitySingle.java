/*
 * Displays a saved JPEG decoded straight from its file path and offers it to other apps. The path
 * is read once in onCreate and shared by the preview and the Share handler, which wraps an
 * ACTION_SEND intent in a chooser.
 */
package com.Taldebex.shape.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.Taldebex.Photoeditoro.R;

import java.io.File;

/**
 * Shows the saved image from "ImagePath", titled by "FileName" where given; Share sends the file.
 */
public class ShareActivitySingle extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        final String path = getIntent().getStringExtra("ImagePath");
        // Without this extra the activity keeps its default title.
        if (getIntent().hasExtra("FileName")) {
            setTitle(getIntent().getStringExtra("FileName"));
        }
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                // The stream is a file URI built from the same path the preview decoded.
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                startActivity(Intent.createChooser(send, "Share image"));
            }
        });
    }
}
