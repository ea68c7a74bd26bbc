// Stand-in for the photo picker's theme (shortened name cn.finalteam.galleryfinal.i) and its
// builder i.a. The picker takes its thumbnails' placeholder and its background from it.
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class i {
    Drawable placeholder;
    int backgroundRes;

    public static class a {
        private final i theme = new i();

        /** The placeholder shown while a thumbnail loads. */
        public a a(Drawable placeholder) {
            theme.placeholder = placeholder;
            return this;
        }

        /** The icon drawable; this picker draws none. */
        public a b(Drawable icon) {
            return this;
        }

        /** The picker's background colour resource. */
        public a a(int colorRes) {
            theme.backgroundRes = colorRes;
            return this;
        }

        /** Bar colour resources; this picker draws no bars. */
        public a b(int colorRes) {
            return this;
        }

        public a d(int colorRes) {
            return this;
        }

        public a g(int colorRes) {
            return this;
        }

        /** The text colour; this picker shows no text. */
        public a c(int color) {
            return this;
        }

        public i a() {
            return theme;
        }
    }
}
