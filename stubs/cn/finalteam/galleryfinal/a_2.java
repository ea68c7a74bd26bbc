// Stand-in for the photo picker's core config (shortened name cn.finalteam.galleryfinal.a_2) and its
// builder a_2.a.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class a_2 {
    final Context context;
    final e loader;
    final i theme;

    private a_2(Context context, e loader, i theme) {
        this.context = context;
        this.loader = loader;
        this.theme = theme;
    }

    public static class a {
        private final a_2 core;

        public a(Context context, e loader, i theme) {
            core = new a_2(context, loader, theme);
        }

        /** The picker's functions and scroll option; this picker has none to set (see b_2, f). */
        public a a(b_2 functions) {
            // The library's builder keeps the config it is given; this one drops it.
            return this;
        }

        public a a(f scrollOption) {
            return this;
        }

        public a_2 a() {
            return core;
        }
    }
}
