// Stand-in for the photo picker's scroll option (shortened name cn.finalteam.galleryfinal.f): whether
// thumbnail loading pauses while the list scrolls or flings. This picker loads its thumbnails at once.
package cn.finalteam.galleryfinal;

public class f {
    final boolean pauseOnScroll, pauseOnFling;

    public f(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }
}
