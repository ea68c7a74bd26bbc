/*
 * Launches PhotoShapeFrameActivity through Robolectric with an Intent that holds the photo path.
 * For each of the mask, foreground and background properties that is given, the Intent also holds
 * the id of the drawable with that name. After startup the test runs the main looper's queued work
 * and draws the window's decor view into an ARGB bitmap of the view's own size. It then writes
 * that bitmap out as a lossless PNG.
 */
package com.Taldebex.shape.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the editor in Robolectric, the host, as a user would:
 * mvn -q test -Dtest=Start -Dphoto=FILE [-Dmask=NAME] [-Dforeground=NAME] [-Dbackground=NAME]
 * with drawable names for the "Mask", "Forground" and "Background" extras. What the screen then
 * shows is written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String photo = System.getProperty("photo");
        assertNotNull("name the photo to edit with -Dphoto=FILE", photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoShapeFrameActivity.class)
                .putExtra("Path", photo);
        String[][] extras = {{"mask", "Mask"}, {"foreground", "Forground"}, {"background", "Background"}};
        for (String[] extra : extras) {
            String name = System.getProperty(extra[0]);
            if (name != null) {
                // getIdentifier returns 0 when no drawable in that package has the name, and that
                // 0 is still put as the extra rather than left out.
                intent.putExtra(extra[1], RuntimeEnvironment.getApplication().getResources()
                        .getIdentifier(name, "drawable", "com.Taldebex.Photoeditoro"));
            }
        }
        PhotoShapeFrameActivity editor = Robolectric.buildActivity(PhotoShapeFrameActivity.class, intent)
                .setup().get();
        // Runs tasks still queued on the main looper after setup, so their effect shows in the
        // drawing below.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = editor.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // FileOutputStream creates no folders, so target must already exist, as it does under a
        // Maven build.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
