package shared.edit.library.editimage.state;

/** Indices of the editor's saved and pending image states in this session. */
public class ImageStateHolder {
    public static int savedIndex = 0;
    public static int pendingIndex = -1;

    /** Whether a state is pending beyond the saved one, so the flips may be exchanged. */
    public static boolean canSwap() {
        return pendingIndex >= 0 && pendingIndex != savedIndex;
    }
}
