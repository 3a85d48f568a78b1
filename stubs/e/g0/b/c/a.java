/* Stand-in for the banner indicator's options (not served) under the obfuscated names the code
 * sets: c the style, e_3 the normal and f the checked colour, g the gap, i and j the normal and
 * checked widths. */
package e.g0.b.c;

public class a {
    public int c;
    public int e_3;
    public int f;
    public float g;
    public float i;
    public float j;
}
