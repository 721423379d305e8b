package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.oOo00OO
import kotlin.reflect.jvm.internal.impl.descriptors.oooOO0OO

object PackageVisibility : oOo00OO("package", false) {
    override fun o0oo0OO(): String {
        return "public/*package*/"
    }

    override fun OoOOO00(visibility: oOo00OO): Int? {
        if (this === visibility) {
            return 0
        }
        if (oooOO0OO.OoOOO00.o0oo0OO(visibility)) {
            return 1
        }
        return -1
    }

    override fun Oo0o0OO(): oOo00OO {
        return oooOO0OO.o00o0.ooO00o0o
    }
}
