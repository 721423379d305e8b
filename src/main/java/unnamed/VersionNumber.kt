/*
 * Holds a version as major, minor and patch plus any extra parts, with -1 for each part not given.
 * isAtLeast and isAtMost compare part by part from major downward, while isCompatibleWith demands
 * an exact minor match when major is 0. Equality and hashing cover every part, and toString prints
 * only the parts before the first -1.
 */
package unnamed

/**
 * A version number of the form `major.minor.patch`, optionally followed by further parts.
 * Missing parts are -1.
 */
abstract class VersionNumber(vararg numbers: Int) {
    val major: Int = numbers.getOrNull(0) ?: -1
    val minor: Int = numbers.getOrNull(1) ?: -1
    private val patch: Int = numbers.getOrNull(2) ?: -1

    /**
     * Holds the parts beyond the third as a copy so equals can compare them, and is empty when
     * three or fewer were given.
     */
    private val numbersList: List<Int> = if (numbers.size > 3) numbers.asList().subList(3, numbers.size).toList() else emptyList()

    val numbers: IntArray = numbers

    companion object

    /**
     * Example: for this version 1.2, ourVersion 1.3 is compatible, but 1.1 and any 2.x are not.
     * For 0.2, only a 0.2 ourVersion matches.
     */
    protected fun isCompatibleWith(ourVersion: VersionNumber): Boolean {
        return if (major == 0) {
            // Distinct `major.minor.micro` versions are incompatible when `major` is zero
            ourVersion.major == 0 && minor == ourVersion.minor
        } else {
            major == ourVersion.major && minor <= ourVersion.minor
        }
    }

    fun isAtMost(major: Int, minor: Int, micro: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false
        if (this.minor < minor) return true
        if (this.minor > minor) return false
        if (this.patch > micro) return false
        return true
    }

    fun isAtLeast(version: VersionNumber): Boolean {
        return isAtLeast(version.major, version.minor, version.patch)
    }

    /**
     * Example: 1.4.0 is at least (1, 3, 9) because minor decides before patch is reached. Only
     * when major and minor are equal must patch reach micro.
     */
    fun isAtLeast(major: Int, minor: Int, micro: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        if (this.patch < micro) return false
        return true
    }

    /**
     * Stops at the first -1, so parts (1, -1, 5) print "1", and no parts at all print "unknown".
     */
    override fun toString(): String {
        val buffer = mutableListOf<Int>()
        for (number in numbers) {
            if (number == -1) break
            buffer.add(number)
        }
        return if (buffer.isEmpty()) "unknown" else buffer.joinToString(".")
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) return false
        other as VersionNumber
        return major == other.major && minor == other.minor && patch == other.patch && numbersList == other.numbersList
    }

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + numbersList.hashCode()
        return result
    }
}
