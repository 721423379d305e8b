/*
 * Pooled pair of floats. obtain reuses a recycled instance when one is free and otherwise
 * allocates, and recycle returns the point to the unbounded pool.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * 单精度坐标点（如文字的锚点），用完放回池中复用
 */
public class FloatPoint {

    private static final ArrayDeque<FloatPoint> pool = new ArrayDeque<>();

    public float x;
    public float y;

    public static synchronized FloatPoint obtain(float x, float y) {
        FloatPoint point = pool.isEmpty() ? new FloatPoint() : pool.pop();
        point.x = x;
        point.y = y;
        return point;
    }

    /**
     * A point must not be used after recycling or recycled twice, because the pool would then hand
     * one instance to two callers.
     */
    public static synchronized void recycle(FloatPoint point) {
        pool.push(point);
    }
}
