// Stand-in for the photo picker's photo info (shortened name cn.finalteam.galleryfinal.b.b).
package cn.finalteam.galleryfinal.b;

public class b {
    /**
     * The library's photo info also holds an id and a size.
     */
    private final String path;

    public b(String path) {
        this.path = path;
    }

    /** The photo's file path. */
    public String a() {
        return path;
    }
}
