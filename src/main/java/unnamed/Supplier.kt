package unnamed

/**
 * A function without parameters.
 */
interface Supplier<out R> : Function<R> {
    fun invoke(): R
}
