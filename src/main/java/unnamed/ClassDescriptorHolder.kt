package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.Oo0o0OO

interface ClassDescriptorHolder: DescriptorHolder {
    val classDescriptor: Oo0o0OO
}
