// Stand-in for the photo picker's entry point (shortened name cn.finalteam.galleryfinal.c_2): keeps
// the core config and opens PickerActivity, which answers through the callback c_2.a.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

public class c_2 {

    public interface a {
        void a(int requestCode, List<cn.finalteam.galleryfinal.b.b> photos);

        void a(int requestCode, String message);
    }

    static a_2 core;
    static int requestCode;
    static a callback;

    public static void a(a_2 config) {
        core = config;
    }

    /** Opens the picker from the core config's context. */
    public static void a(int request, b_2 config, a resultCallback) {
        requestCode = request;
        callback = resultCallback;
        core.context.startActivity(new Intent(core.context, PickerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
