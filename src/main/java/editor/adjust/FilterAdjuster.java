package editor.adjust;

/**
 * Moves a GPU filter's settings from a control's value. adjust sets the first setting,
 * adjustSecondary the second one where the filter has two; range maps 0..100 onto start..end.
 */
public abstract class FilterAdjuster {
    public final float start;
    public final float end;

    public FilterAdjuster(float start, float end) {
        this.start = start;
        this.end = end;
    }

    public float range(float percentage) {
        return (end - start) * percentage / 100.0f + start;
    }

    public abstract void adjust(float value);

    public void adjustSecondary(float value) {
    }
}
