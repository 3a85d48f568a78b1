/* ML Kit's recognized text (not served) under its obfuscated name: b is the whole text found. */
package e.s.e.b.e;

public class a {
    public final String b;

    public a(String text) {
        this.b = text;
    }
}
