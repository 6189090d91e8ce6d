// Stand-in for Google Mobile Ads' LoadAdError (not served), minified as the code writes it.
package c.i.b.d.a;

public class l {
    private final String message;

    public l(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
