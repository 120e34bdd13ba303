/*
 * Immutable pair of ints; the first argument becomes width, the second height.
 */
package app.layout.model;

public class IntPair {
    public final int width;
    public final int height;

    public IntPair(int w, int h) {
        width = w;
        height = h;
    }
}
