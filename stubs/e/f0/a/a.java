package e.f0.a;

import com.xw.repo.BubbleSeekBar;

/**
 * Stand-in for BubbleSeekBar's settings builder (com.xw.repo, obfuscated here): min a, max b,
 * progress c, float type d, track, second track and thumb sizes e to h, colours i to k, section
 * count l, further flags and sizes m to H, and the bar I that the settings are for.
 */
public class a {
    public float a, b, c;
    public boolean d;
    public int e, f, g, h, i, j, k, l;
    public boolean m, n, o;
    public int p, q, r, s;
    public boolean t;
    public int u, v;
    public boolean w;
    public long x;
    public boolean y, z, A;
    public int B, C, D;
    public boolean E;
    public long F;
    public boolean G, H;
    public BubbleSeekBar I;
}
