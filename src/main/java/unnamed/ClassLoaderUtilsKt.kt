/*
 * Finds a class by name through this loader without initializing it, or returns null when it is
 * not found.
 */
package unnamed

fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? {
    return try {
        Class.forName(fqName, false, this)
    } catch (e: ClassNotFoundException) {
        null
    }
}
