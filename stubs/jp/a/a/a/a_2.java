// Stand-in for the image transformations library's blur (shortened name jp.a.a.a.a_2): scales the
// image down by the sampling factor, then box-blurs it by the radius in both directions.
package jp.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

public class a_2 implements com.a.a.v {
    private final int radius, sampling;

    public a_2(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap a(Bitmap source) {
        int w = Math.max(1, source.getWidth() / sampling), h = Math.max(1, source.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = blur(blur(pixels, h, w, 1, w), w, h, w, 1);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /** Averages each pixel with its radius neighbours along lines of count pixels, step apart. */
    private int[] blur(int[] in, int lines, int count, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < count; i++) {
                int[] sum = new int[4];
                int n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(count - 1, i + radius); k++, n++) {
                    int c = in[line * lineStep + k * step];
                    for (int ch = 0; ch < 4; ch++) {
                        sum[ch] += (c >>> (ch * 8)) & 0xFF;
                    }
                }
                int c = 0;
                for (int ch = 0; ch < 4; ch++) {
                    c |= (sum[ch] / n) << (ch * 8);
                }
                out[line * lineStep + i * step] = c;
            }
        }
        return out;
    }
}
