package unnamed

/**
 * A function with one parameter.
 */
interface Callback<in P, out R> : Function<R> {
    fun invoke(p: P): R
}
