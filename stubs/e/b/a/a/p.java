/* Stand-in for the Play billing client (not served under these names): the parameters of a product query. */
package e.b.a.a;

import com.google.android.gms.internal.play_billing.zzu;

public class p {
    public final zzu<b_2> products;

    public p(a builder) {
        products = builder.a;
    }

    public static class a {
        public zzu<b_2> a;
    }

    /** One product: its id and type. */
    public static class b_2 {
        public final String a;
        public final String b;

        public b_2(a builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class a {
            public String a;
            public String b;
        }
    }
}
