/*
 * Steps through Chars from first toward last by a signed step, holding the next value as an Int.
 */
package unnamed

import java.util.NoSuchElementException

class CharRangeIterator(first: Char, last: Char, private val step: Int) : CharIterator() {
    private val last: Int = last.toInt()
    private var hasNextValue: Boolean = if (step > 0) first <= last else first >= last
    /**
     * When the range is empty, nextValue starts at last, so the first nextChar hits the end check
     * and throws.
     */
    private var nextValue: Int = if (hasNextValue) first.toInt() else this.last

    override fun hasNext(): Boolean = hasNextValue

    override fun nextChar(): Char {
        val value = nextValue
        // Only an exact hit on last ends iteration, e.g. 'a' to 'e' by 2 yields a, c, e.
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            nextValue += step
        }
        return value.toChar()
    }
}
