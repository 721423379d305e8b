/*
 * Extends DescriptorHolder with access to a Kotlin reflection ClassDescriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassDescriptorHolder: DescriptorHolder {
    val classDescriptor: ClassDescriptor
}
