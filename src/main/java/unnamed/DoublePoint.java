/*
 * Pooled pair of doubles. obtain reuses a recycled instance when one is free and otherwise
 * allocates, and recycle returns the point to the unbounded pool.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * 双精度坐标点，用完放回池中复用
 */
public class DoublePoint {

    private static final ArrayDeque<DoublePoint> pool = new ArrayDeque<>();

    public double x;
    public double y;

    public static synchronized DoublePoint obtain(double x, double y) {
        DoublePoint point = pool.isEmpty() ? new DoublePoint() : pool.pop();
        point.x = x;
        point.y = y;
        return point;
    }

    /**
     * A point must not be used after recycling or recycled twice, because the pool would then hand
     * one instance to two callers.
     */
    public static synchronized void recycle(DoublePoint point) {
        pool.push(point);
    }
}
