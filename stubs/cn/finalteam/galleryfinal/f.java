// Stand-in for the photo picker's scroll option (shortened name cn.finalteam.galleryfinal.f): whether
// thumbnail loading pauses while the list scrolls or flings. This picker loads its thumbnails at once,
// so neither changes anything.
package cn.finalteam.galleryfinal;

public class f {
    public f(boolean pauseOnScroll, boolean pauseOnFling) {
    }
}
