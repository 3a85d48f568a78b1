/*
 * Mutable float coordinate pair, held by reference in the blur controllers.
 */
package app.blur;

public class FloatPoint {
    public float offsetX;
    public float offsetY;
}
