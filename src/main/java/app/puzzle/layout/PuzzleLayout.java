package app.puzzle.layout;

import android.graphics.RectF;

import com.telvivo.photolib.puzzle.model.Line;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage layout: the areas of its photos, in parts of the collage's width and height (0 to 1).
 * A theme picks how the whole is split.
 */
public abstract class PuzzleLayout {
    public final int theme;
    public final List<RectF> pieces = new ArrayList<>();

    public PuzzleLayout(int theme) {
        this.theme = theme;
    }

    /** How many themes this layout offers. */
    public abstract int getLineCount();

    /** Splits the whole area, which {@link #layout()} puts in pieces, into the theme's areas. */
    public abstract void applySplit();

    public void layout() {
        pieces.clear();
        pieces.add(new RectF(0f, 0f, 1f, 1f));
        applySplit();
    }

    /** Cuts the last area of the list in two along the direction, at ratio of its size. */
    public void split(List<RectF> areas, Line.Direction direction, float ratio) {
        RectF area = areas.remove(areas.size() - 1);
        if (direction == Line.Direction.HORIZONTAL) {
            float y = area.top + area.height() * ratio;
            areas.add(new RectF(area.left, area.top, area.right, y));
            areas.add(new RectF(area.left, y, area.right, area.bottom));
        } else {
            float x = area.left + area.width() * ratio;
            areas.add(new RectF(area.left, area.top, x, area.bottom));
            areas.add(new RectF(x, area.top, area.right, area.bottom));
        }
    }
}
