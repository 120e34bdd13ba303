/*
 * Read-only view that exposes padding as an IntPair and bounds as a BooleanPair.
 */
package app.layout.model;

public interface Metrics {
    IntPair getPadding();

    BooleanPair getBounds();
}
