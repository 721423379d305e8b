package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.Oo0o0OO
import kotlin.reflect.jvm.internal.impl.descriptors.o00o0O

interface DescriptorFilter {
    /**
     * @param classDescriptor class descriptor being checked
     * @param functionDescriptor function descriptor
     */
    fun accept(classDescriptor: Oo0o0OO, functionDescriptor: o00o0O): Boolean

    /**
     * A [DescriptorFilter] that accepts every function.
     */
    object AlwaysAccept : DescriptorFilter {
        override fun accept(classDescriptor: Oo0o0OO, functionDescriptor: o00o0O): Boolean {
            return true
        }
    }

    /**
     * A [DescriptorFilter] that rejects functions carrying the annotation given by [FilterAnnotations.getExcludeMarker].
     */
    object ExcludeAnnotated : DescriptorFilter {
        override fun accept(classDescriptor: Oo0o0OO, functionDescriptor: o00o0O): Boolean {
            return !functionDescriptor.annotations.O000oo00(FilterAnnotations.getExcludeMarker())
        }
    }
}
