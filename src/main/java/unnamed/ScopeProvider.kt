package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.Oo0o0OO
import kotlin.reflect.jvm.internal.impl.name.o0Oo00o
import kotlin.reflect.jvm.internal.impl.name.o0oo0OO
import kotlin.reflect.jvm.internal.impl.name.ooO00o0o

interface ScopeProvider {
    fun getClassifier(name: o0oo0OO): Oo0o0OO?

    fun getFunctions(name: ooO00o0o): Collection<Oo0o0OO>

    fun containsSymbol(name: ooO00o0o, location: o0Oo00o): Boolean
}
