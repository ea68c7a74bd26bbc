// Stand-in for the photo picker's function config (shortened name cn.finalteam.galleryfinal.b_2) and
// its builder b_2.a. This picker picks a single photo and offers none of the switched functions
// (camera, editing, cropping, ...), so the switches change nothing.
package cn.finalteam.galleryfinal;

public class b_2 {
    public static class a {
        private final b_2 config = new b_2();

        /**
         * The library's builder records each switch in its config; these discard the value.
         */
        public a a(boolean on) { return this; }
        public a b(boolean on) { return this; }
        public a c(boolean on) { return this; }
        public a d(boolean on) { return this; }
        public a e(boolean on) { return this; }
        public a f(boolean on) { return this; }
        public a g(boolean on) { return this; }
        public a h(boolean on) { return this; }

        public b_2 a() {
            return config;
        }
    }
}
