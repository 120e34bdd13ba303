/*
 * Holds an immutable, time-stamped snapshot of layout metrics and implements Metrics over its
 * padding and flags. getBounds returns the BooleanPair flags, while the Bounds object is reached
 * through getBoundsRef.
 */
package app.layout.model;

public class MetricsSnapshot implements Metrics {
    public final Bounds bounds;
    public final IntPair padding;
    public final BooleanPair flags;
    public final int columns;
    public final int rows;
    public final long timestamp;

    public MetricsSnapshot(long ts, Bounds bounds, IntPair padding, BooleanPair flags, int colCount,
                           int rowCount) {
        this.timestamp = ts;
        this.bounds = bounds;
        this.padding = padding;
        this.flags = flags;
        this.columns = colCount;
        this.rows = rowCount;
    }

    @Override
    public BooleanPair getBounds() {
        return flags;
    }

    @Override
    public IntPair getPadding() {
        return padding;
    }

    public Bounds getBoundsRef() {
        return bounds;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The comparison is strict, so a snapshot stamped exactly at ts is not older: with timestamp
     * 5, isOlderThan(5) is false and isOlderThan(6) is true.
     */
    public boolean isOlderThan(long ts) {
        return timestamp < ts;
    }
}
