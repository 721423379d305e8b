/*
 * Pooled, mutable pair of width and height. obtain reuses a recycled instance when one is free and
 * allocates otherwise; recycle returns an instance to the pool. Both are synchronized on the
 * class, because the deque is shared.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * 文字所占的宽高，用完放回池中复用
 */
public class TextExtent {

    private static final ArrayDeque<TextExtent> pool = new ArrayDeque<>();

    public float width;
    public float height;

    public static synchronized TextExtent obtain(float width, float height) {
        TextExtent extent = pool.isEmpty() ? new TextExtent() : pool.pop();
        extent.width = width;
        extent.height = height;
        return extent;
    }

    /**
     * Don't use an extent after recycling it, because the next obtain overwrites its fields.
     */
    public static synchronized void recycle(TextExtent extent) {
        pool.push(extent);
    }
}
