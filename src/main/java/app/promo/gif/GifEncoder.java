package app.promo.gif;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Writes an animated GIF (GIF89a, looping) frame by frame. Each frame gets its own 256-colour
 * table, taken from the colours that occur most in it. Use: set width and height, setImage and
 * configure the first frame, setOutput (which writes it), then setImage, configure and addFrame for
 * each later frame, and finish.
 */
public class GifEncoder {
    /** Frame delay in hundredths of a second. */
    public static final int DEFAULT_DELAY = 20;
    /** Every n-th pixel is counted when the colour table is chosen. */
    public static final int DEFAULT_QUALITY = 10;

    public int width;
    public int height;

    public Bitmap image;
    public int delay = DEFAULT_DELAY;
    public int quality = DEFAULT_QUALITY;
    /** Whether colour index 0 is transparent. */
    public boolean transparent;

    public OutputStream out;
    /** The configured frame: 256 RGB entries and one index a pixel. */
    public byte[] colorTable;
    public byte[] indexedPixels;

    public void setImage(Bitmap image) {
        this.image = image;
    }

    /** Picks the colour table of the current image and maps its pixels to it, at width x height. */
    public void configure() {
        Bitmap frame = image;
        if (frame.getWidth() != width || frame.getHeight() != height) {
            frame = Bitmap.createScaledBitmap(image, width, height, true);
        }
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);

        // Count the colours at 5 bits a channel, on every quality-th pixel.
        int[] counts = new int[32768];
        long[] sums = new long[32768 * 3];
        for (int i = 0; i < pixels.length; i += Math.max(1, quality)) {
            int key = key(pixels[i]);
            counts[key]++;
            sums[key * 3] += (pixels[i] >> 16) & 0xff;
            sums[key * 3 + 1] += (pixels[i] >> 8) & 0xff;
            sums[key * 3 + 2] += pixels[i] & 0xff;
        }
        Integer[] keys = new Integer[32768];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = i;
        }
        Arrays.sort(keys, (a, b) -> counts[b] - counts[a]);
        colorTable = new byte[768];
        int colors = 0;
        while (colors < 256 && counts[keys[colors]] > 0) {
            int key = keys[colors];
            for (int c = 0; c < 3; c++) {
                colorTable[colors * 3 + c] = (byte) (sums[key * 3 + c] / counts[key]);
            }
            colors++;
        }

        // Each pixel takes the nearest colour of the table, looked up once a 15-bit colour.
        int[] nearest = new int[32768];
        Arrays.fill(nearest, -1);
        indexedPixels = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int key = key(pixels[i]);
            if (nearest[key] < 0) {
                nearest[key] = nearestColor(pixels[i], Math.max(colors, 1));
            }
            indexedPixels[i] = (byte) nearest[key];
        }
    }

    public void setDelay() {
        delay = DEFAULT_DELAY;
    }

    public void setQuality() {
        quality = DEFAULT_QUALITY;
    }

    /** Frames are opaque: no colour is transparent. */
    public void setTransparent() {
        transparent = false;
    }

    /** Opens the file and writes the GIF header, then the frame configured so far, if any. */
    public boolean setOutput(String path) {
        try {
            out = new BufferedOutputStream(new FileOutputStream(path));
            out.write("GIF89a".getBytes("US-ASCII"));
            writeShort(width);
            writeShort(height);
            // No global colour table, background 0, square pixels.
            out.write(new byte[]{0, 0, 0});
            // NETSCAPE2.0 application extension: loop forever.
            out.write(new byte[]{0x21, (byte) 0xff, 0x0b});
            out.write("NETSCAPE2.0".getBytes("US-ASCII"));
            out.write(new byte[]{3, 1, 0, 0, 0});
            if (indexedPixels != null) {
                addFrame();
            }
            return true;
        } catch (IOException e) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                out = null;
            }
            return false;
        }
    }

    /** Writes the configured frame. */
    public void addFrame() throws IOException {
        if (out == null || indexedPixels == null) {
            throw new IOException("GIF output not open or frame not configured");
        }
        // Graphic control extension: delay and transparency.
        out.write(new byte[]{0x21, (byte) 0xf9, 4, (byte) (transparent ? 1 : 0)});
        writeShort(delay);
        out.write(new byte[]{0, 0});
        // Image descriptor with a local colour table of 256 entries.
        out.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0x87);
        out.write(colorTable);
        writeLzw(indexedPixels);
    }

    /** Writes the trailer and closes the file. */
    public boolean finish() {
        if (out == null) {
            return false;
        }
        try {
            out.write(0x3b);
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            out = null;
        }
    }

    private static int key(int argb) {
        return ((argb >> 9) & 0x7c00) | ((argb >> 6) & 0x3e0) | ((argb >> 3) & 0x1f);
    }

    private int nearestColor(int argb, int colors) {
        int r = (argb >> 16) & 0xff, g = (argb >> 8) & 0xff, b = argb & 0xff;
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < colors; i++) {
            int dr = r - (colorTable[i * 3] & 0xff);
            int dg = g - (colorTable[i * 3 + 1] & 0xff);
            int db = b - (colorTable[i * 3 + 2] & 0xff);
            int distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    /** LZW-compresses 8-bit indices as GIF image data, in sub-blocks of up to 255 bytes. */
    private void writeLzw(byte[] indices) throws IOException {
        final int minCodeSize = 8;
        final int clearCode = 1 << minCodeSize;
        final int endCode = clearCode + 1;
        out.write(minCodeSize);
        BlockWriter writer = new BlockWriter(out);
        // Table of (prefix code << 8 | next index) -> code.
        HashMap<Integer, Integer> table = new HashMap<>();
        int codeSize = minCodeSize + 1;
        int nextCode = endCode + 1;
        writer.writeCode(clearCode, codeSize);
        int prefix = indices.length > 0 ? indices[0] & 0xff : -1;
        for (int i = 1; i < indices.length; i++) {
            int next = indices[i] & 0xff;
            Integer code = table.get((prefix << 8) | next);
            if (code != null) {
                prefix = code;
                continue;
            }
            writer.writeCode(prefix, codeSize);
            if (nextCode < 4096) {
                table.put((prefix << 8) | next, nextCode++);
                if (nextCode > (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            } else {
                writer.writeCode(clearCode, codeSize);
                table.clear();
                codeSize = minCodeSize + 1;
                nextCode = endCode + 1;
            }
            prefix = next;
        }
        if (prefix >= 0) {
            writer.writeCode(prefix, codeSize);
            if (nextCode >= (1 << codeSize) && codeSize < 12) {
                codeSize++;
            }
        }
        writer.writeCode(endCode, codeSize);
        writer.finish();
    }

    /** Packs codes least significant bit first into data sub-blocks. */
    private static class BlockWriter {
        private final OutputStream out;
        private final byte[] block = new byte[255];
        private int blockSize;
        private int bits;
        private int bitCount;

        BlockWriter(OutputStream out) {
            this.out = out;
        }

        void writeCode(int code, int size) throws IOException {
            bits |= code << bitCount;
            bitCount += size;
            while (bitCount >= 8) {
                writeByte(bits & 0xff);
                bits >>>= 8;
                bitCount -= 8;
            }
        }

        void writeByte(int value) throws IOException {
            block[blockSize++] = (byte) value;
            if (blockSize == 255) {
                flushBlock();
            }
        }

        void flushBlock() throws IOException {
            if (blockSize > 0) {
                out.write(blockSize);
                out.write(block, 0, blockSize);
                blockSize = 0;
            }
        }

        void finish() throws IOException {
            if (bitCount > 0) {
                writeByte(bits & 0xff);
                bits = 0;
                bitCount = 0;
            }
            flushBlock();
            out.write(0);
        }
    }
}
