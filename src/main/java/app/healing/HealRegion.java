package app.healing;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;

import androidx.renderscript.RenderScript;

import com.example.android.rs.sample.ScriptC_find_region;
import com.example.android.rs.sample.ScriptC_healing;

/**
 * The healing brush for one stroke, in plain Java (the RenderScript kernels do not run here).
 * The outline (x, y pairs) encloses the pixels to heal inside cropRect, both in the patch's
 * coordinates. findRegion picks the place in the patch whose surroundings best match the
 * outline's border; heal copies that place over the outline and solves Laplace's equation for
 * the difference at the border, so the copy takes on the colours around the stroke without a seam.
 */
public class HealRegion {
    public final Rect cropRect;
    public final float[] outline;
    public final Bitmap image;
    public boolean[] mask;
    public int offsetX, offsetY;

    public HealRegion(Rect cropRect, float[] outline, Bitmap image) {
        this.cropRect = cropRect;
        this.outline = outline;
        this.image = image;
    }

    /** Marks the pixels of the patch that lie inside the outline, then finds the source offset. */
    public void findRegion(ScriptC_find_region script, RenderScript renderScript, Bitmap patch) {
        int width = patch.getWidth();
        int height = patch.getHeight();
        mask = new boolean[width * height];
        for (int y = Math.max(0, cropRect.top); y < Math.min(height, cropRect.bottom); y++) {
            for (int x = Math.max(0, cropRect.left); x < Math.min(width, cropRect.right); x++) {
                mask[y * width + x] = inside(x + 0.5f, y + 0.5f);
            }
        }
        int[] pixels = new int[width * height];
        patch.getPixels(pixels, 0, width, 0, 0, width, height);
        long best = Long.MAX_VALUE;
        offsetX = 0;
        offsetY = 0;
        int step = Math.max(1, Math.max(cropRect.width(), cropRect.height()) / 8);
        for (int dy = -cropRect.top; dy + cropRect.bottom <= height; dy += step) {
            for (int dx = -cropRect.left; dx + cropRect.right <= width; dx += step) {
                if (Rect.intersects(cropRect, new Rect(cropRect.left + dx, cropRect.top + dy, cropRect.right + dx, cropRect.bottom + dy))) {
                    continue;
                }
                long cost = borderCost(pixels, width, height, dx, dy);
                if (cost < best) {
                    best = cost;
                    offsetX = dx;
                    offsetY = dy;
                }
            }
        }
    }

    /** Writes the healed pixels of src into dest; stops early when the task is cancelled. */
    public void heal(ScriptC_healing script, RenderScript renderScript, Bitmap src, Bitmap dest, AsyncTask task) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] result = pixels.clone();
        float[][] diff = new float[3][width * height];
        for (int c = 0; c < 3; c++) {
            float start = averageBorderDiff(pixels, width, c);
            for (int i = 0; i < pixels.length; i++) {
                diff[c][i] = mask[i] ? start : 0f;
            }
        }
        // Jacobi iterations: inside the mask the difference is the mean of its four neighbours;
        // outside it is fixed at the image's colour less the copied colour.
        for (int iteration = 0; iteration < 300; iteration++) {
            if (task != null && task.isCancelled()) {
                return;
            }
            for (int c = 0; c < 3; c++) {
                float[] next = diff[c].clone();
                for (int y = Math.max(0, cropRect.top); y < Math.min(height, cropRect.bottom); y++) {
                    for (int x = Math.max(0, cropRect.left); x < Math.min(width, cropRect.right); x++) {
                        int i = y * width + x;
                        if (mask[i]) {
                            next[i] = (neighbour(diff[c], pixels, width, height, x - 1, y, c)
                                    + neighbour(diff[c], pixels, width, height, x + 1, y, c)
                                    + neighbour(diff[c], pixels, width, height, x, y - 1, c)
                                    + neighbour(diff[c], pixels, width, height, x, y + 1, c)) / 4f;
                        }
                    }
                }
                diff[c] = next;
            }
        }
        for (int i = 0; i < pixels.length; i++) {
            if (mask[i]) {
                int source = pixels[sourceIndex(i, width)];
                int r = clamp(((source >> 16) & 0xFF) + diff[0][i]);
                int g = clamp(((source >> 8) & 0xFF) + diff[1][i]);
                int b = clamp((source & 0xFF) + diff[2][i]);
                result[i] = (pixels[i] & 0xFF000000) | (r << 16) | (g << 8) | b;
            }
        }
        dest.setPixels(result, 0, width, 0, 0, width, height);
    }

    /** Point in polygon by the even-odd rule over the outline's edges. */
    public boolean inside(float px, float py) {
        boolean in = false;
        int n = outline.length / 2;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            float xi = outline[2 * i], yi = outline[2 * i + 1];
            float xj = outline[2 * j], yj = outline[2 * j + 1];
            if ((yi > py) != (yj > py) && px < (xj - xi) * (py - yi) / (yj - yi) + xi) {
                in = !in;
            }
        }
        return in;
    }

    public int sourceIndex(int i, int width) {
        int height = mask.length / width;
        int x = Math.max(0, Math.min(width - 1, i % width + offsetX));
        int y = Math.max(0, Math.min(height - 1, i / width + offsetY));
        return y * width + x;
    }

    /** Sum of squared colour differences between the outline's border and the same border moved by dx, dy. */
    public long borderCost(int[] pixels, int width, int height, int dx, int dy) {
        long cost = 0;
        for (int y = Math.max(0, cropRect.top); y < Math.min(height, cropRect.bottom); y++) {
            for (int x = Math.max(0, cropRect.left); x < Math.min(width, cropRect.right); x++) {
                int i = y * width + x;
                if (mask[i] || !touchesMask(x, y, width, height)) {
                    continue;
                }
                int a = pixels[i];
                int b = pixels[Math.max(0, Math.min(pixels.length - 1, i + dy * width + dx))];
                for (int shift = 0; shift <= 16; shift += 8) {
                    int d = ((a >> shift) & 0xFF) - ((b >> shift) & 0xFF);
                    cost += d * d;
                }
            }
        }
        return cost;
    }

    public boolean touchesMask(int x, int y, int width, int height) {
        return (x > 0 && mask[y * width + x - 1]) || (x < width - 1 && mask[y * width + x + 1])
                || (y > 0 && mask[(y - 1) * width + x]) || (y < height - 1 && mask[(y + 1) * width + x]);
    }

    /** Mean border difference of channel c (0 red, 1 green, 2 blue): the starting guess inside. */
    public float averageBorderDiff(int[] pixels, int width, int c) {
        float sum = 0;
        int count = 0;
        int height = pixels.length / width;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % width, y = i / width;
            if (!mask[i] && touchesMask(x, y, width, height)) {
                sum += channel(pixels[i], c) - channel(pixels[sourceIndex(i, width)], c);
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    public float neighbour(float[] diff, int[] pixels, int width, int height, int x, int y, int c) {
        x = Math.max(0, Math.min(width - 1, x));
        y = Math.max(0, Math.min(height - 1, y));
        int i = y * width + x;
        if (mask[i]) {
            return diff[i];
        }
        return channel(pixels[i], c) - channel(pixels[sourceIndex(i, width)], c);
    }

    public static int channel(int color, int c) {
        return (color >> (16 - 8 * c)) & 0xFF;
    }

    public static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
