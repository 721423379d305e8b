/*
 * Resolves Kotlin reflection class descriptors by class id or qualified name, and checks for a
 * symbol by qualified name and Name.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName

interface ScopeProvider {
    fun getClassifier(name: ClassId): ClassDescriptor?

    fun getFunctions(name: FqName): Collection<ClassDescriptor>

    fun containsSymbol(name: FqName, location: Name): Boolean
}
