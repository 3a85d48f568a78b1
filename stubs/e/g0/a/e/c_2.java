/* Stand-in for BannerViewPager's options (not served) under the obfuscated names the code sets:
 * b the interval of the turns in milliseconds, e_3 the indicator's visibility, k the indicator's
 * margins, q the indicator's options. The app's app.banner.config.BannerConfig extends it. */
package e.g0.a.e;

public class c_2 {
    public int b = 3000;
    public int e_3;
    public a k;
    public final e.g0.b.c.a q = new e.g0.b.c.a();

    /** The indicator's margins. */
    public static class a {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public a(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
