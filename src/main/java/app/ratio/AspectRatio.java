/*
 * Immutable pair of ratio terms, both final and fixed by the constructor.
 */
package app.ratio;

/**
 * A crop ratio x:y. 10:10 stands for free cropping.
 */
public class AspectRatio {
    public final int ratioX;
    public final int ratioY;

    public AspectRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }
}
