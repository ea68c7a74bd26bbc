// Stand-in for the photo picker's screen: lists the photo files (jpg, jpeg, png) under external
// storage's DCIM and Pictures folders, each shown through the core config's loader. A tap hands that
// photo to the callback and closes; with no photo found the callback gets a message instead.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> photos = new ArrayList<>();
        // Walks the DCIM and Pictures folders on disk, where the library queries the media store,
        // so photos kept elsewhere are not listed.
        find(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photos);
        find(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photos);
        if (photos.isEmpty()) {
            c_2.callback.a(c_2.requestCode, "No photo found");
            finish();
            return;
        }
        Collections.sort(photos);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(c_2.core.theme.backgroundRes);
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        for (final String path : photos) {
            ImageView thumb = new ImageView(this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            c_2.core.loader.a(this, path, thumb, c_2.core.theme.placeholder);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<cn.finalteam.galleryfinal.b.b> picked = new ArrayList<>();
                    picked.add(new cn.finalteam.galleryfinal.b.b(path));
                    c_2.callback.a(c_2.requestCode, picked);
                    finish();
                }
            });
            list.addView(thumb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    private static void find(File dir, List<String> photos) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                find(file, photos);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                photos.add(file.getAbsolutePath());
            }
        }
    }
}
