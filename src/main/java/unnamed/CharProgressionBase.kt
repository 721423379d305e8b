/*
 * Works out once, at construction, the last value a char progression reaches; a zero step throws
 * IllegalArgumentException.
 */
package unnamed

/**
 * 字符等差序列：从 first 起每次前进 step，到 last 为止（last 为不越过终点的最后一个值）
 */
open class CharProgressionBase(start: Char, endInclusive: Char, val step: Int) {

    val first: Char = start

    val last: Char = lastElement(start.code, endInclusive.code, step).toChar()

    private companion object {
        fun lastElement(start: Int, end: Int, step: Int): Int = when {
            // For 'a' to 'e' with step 3: 101 − floorMod(4, 3) = 100, so last is 'd'. A start at
            // or past the end yields end.
            step > 0 -> if (start >= end) end else end - Math.floorMod(end - start, step)
            step < 0 -> if (start <= end) end else end + Math.floorMod(start - end, -step)
            else -> throw IllegalArgumentException("Step is zero.")
        }
    }
}
