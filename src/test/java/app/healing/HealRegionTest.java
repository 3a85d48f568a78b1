/*
 * Checks HealRegion on a bitmap where the only colour to heal from is the surrounding grey, so any
 * pixel that ends up different fails the case.
 */
package app.healing;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealRegionTest {
    static final int GREY = Color.rgb(120, 130, 140);

    /** A dark spot on a uniform patch, outlined by a stroke around it, heals into the patch. */
    @Test
    public void aStrokeOverAUniformAreaLeavesItUniform() {
        Bitmap patch = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        patch.eraseColor(GREY);
        for (int y = 14; y < 20; y++) {
            for (int x = 24; x < 30; x++) {
                patch.setPixel(x, y, Color.rgb(10, 10, 10));
            }
        }
        // The outline runs from corner (22,12) to (32,22) and encloses the 6 by 6 spot at x 24 to
        // 29, y 14 to 19. The rect from (20,10) to (36,26) bounds the outline with a margin.
        float[] outline = {22, 12, 32, 12, 32, 22, 22, 22};
        HealRegion region = new HealRegion(new Rect(20, 10, 36, 26), outline, patch);
        region.findRegion(null, null, patch);
        // The same bitmap serves as source and target, so any pixel the heal does not reach keeps
        // its colour.
        region.heal(null, null, patch, patch, null);
        // Every pixel, inside the region and outside it, must end up the grey patch colour.
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 60; x++) {
                assertEquals(GREY, patch.getPixel(x, y));
            }
        }
    }
}
