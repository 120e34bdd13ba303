/*
 * Immutable pair of booleans, stored in argument order as first and second.
 */
package app.layout.model;

public class BooleanPair {
    public final boolean first;
    public final boolean second;

    public BooleanPair(boolean a, boolean b) {
        first = a;
        second = b;
    }
}
