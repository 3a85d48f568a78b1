package shared.edit.library.editimage.state;

/** The photo's flips of this editing session, across the rotate tool's uses. */
public class FlipState {
    public static int flipX = 0;
    public static int flipY = 0;
}
