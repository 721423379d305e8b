/*
 * Closed range of Chars built on a step-1 progression, with start and end read from the
 * progression's first and last.
 */
package unnamed

class CharRange(start: Char, endInclusive: Char) : CharProgressionBase(start, endInclusive, 1), ClosedBounds<Char> {

    override val start: Char get() = first

    override val endInclusive: Char get() = last

    override fun equals(other: Any?): Boolean {
        if (other is CharRange) {
            // All empty ranges are equal whatever their bounds, so 'b'..'a' equals 'z'..'y'.
            return isEmpty() && other.isEmpty() || first == other.first && last == other.last
        }
        return false
    }

    override fun hashCode(): Int {
        // Empty ranges hash to -1 to match equals; first 'a' and last 'c' give 31*97+99 = 3106.
        return if (isEmpty()) -1 else 31 * first.toInt() + last.toInt()
    }
    
    fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        private val EMPTY = CharRange(1.toChar(), 0.toChar())
    }
}
