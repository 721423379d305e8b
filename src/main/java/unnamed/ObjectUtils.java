package unnamed;

/**
 * 对象比较工具
 */
public final class ObjectUtils {

    /**
     * Two nulls are equal; otherwise a's equals method decides.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
