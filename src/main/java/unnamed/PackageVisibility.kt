/*
 * Defines the reflection descriptor visibility for Java package-private members, ranked above
 * private visibilities only and normalized to protected.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities

object PackageVisibility : Visibility("package", false) {
    override fun getInternalDisplayName(): String {
        return "public/*package*/"
    }

    /**
     * Yields 0 for this same object, 1 against any private visibility, and -1 against every other
     * one, so it never returns null.
     */
    override fun compareTo(visibility: Visibility): Int? {
        if (this === visibility) {
            return 0
        }
        if (Visibilities.INSTANCE.isPrivate(visibility)) {
            return 1
        }
        return -1
    }

    override fun normalize(): Visibility {
        return Visibilities.Protected.INSTANCE
    }
}
