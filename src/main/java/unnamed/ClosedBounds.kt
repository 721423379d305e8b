/*
 * Start and end of a range in which both ends are included.
 */
package unnamed

/**
 * 闭区间的两端
 */
interface ClosedBounds<T : Comparable<T>> {
    val start: T
    val endInclusive: T
}
