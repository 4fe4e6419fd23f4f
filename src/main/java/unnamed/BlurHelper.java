/*
 * Computes a separable box blur in two passes over an int array of ARGB pixels. blur reads the
 * bitmap, runs blurLines across every row into a second array, then down every column back into
 * the first, and writes the result to a new bitmap. blurLines keeps running sums per channel,
 * adding the pixel that enters the window and removing the one that leaves it, so the cost per
 * pixel does not grow with the radius.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur: each pixel becomes the mean of the 2 * radius + 1 pixels around it, first along the
 * rows, then along the columns; past the border the edge pixel is repeated.
 */
public class BlurHelper {
    public final Context context;

    public BlurHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns a blurred copy; the given bitmap is left unchanged.
     */
    public Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] rowsBlurred = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        blurLines(pixels, rowsBlurred, width, height, 1, width, radius);
        blurLines(rowsBlurred, pixels, height, width, width, 1, radius);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Blurs lineCount lines of length pixels each, keeping a running sum per channel. step is the
     * distance between neighbours on a line, lineStep the distance between line starts.
     */
    public static void blurLines(int[] in, int[] out, int length, int lineCount, int step, int lineStep, int radius) {
        int size = 2 * radius + 1;
        for (int line = 0; line < lineCount; line++) {
            int start = line * lineStep;
            // Channel 0 is alpha, then red, green and blue, matching the shifts 24, 16, 8 and 0.
            long[] sums = new long[4];
            for (int i = -radius; i <= radius; i++) {
                addPixel(sums, in[start + clamp(i, length) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                int pixel = 0;
                for (int channel = 0; channel < 4; channel++) {
                    // Integer division truncates; each mean is at most 255, so the shifted
                    // channels never overlap.
                    pixel |= (int) (sums[channel] / size) << (24 - 8 * channel);
                }
                out[start + i * step] = pixel;
                // Slides the window for the next pixel: index i + radius + 1 enters and index i -
                // radius leaves, both clamped to the line.
                addPixel(sums, in[start + clamp(i + radius + 1, length) * step], 1);
                addPixel(sums, in[start + clamp(i - radius, length) * step], -1);
            }
        }
    }

    public static void addPixel(long[] sums, int pixel, int sign) {
        for (int channel = 0; channel < 4; channel++) {
            sums[channel] += sign * ((pixel >>> (24 - 8 * channel)) & 0xff);
        }
    }

    public static int clamp(int index, int length) {
        return Math.max(0, Math.min(length - 1, index));
    }
}
