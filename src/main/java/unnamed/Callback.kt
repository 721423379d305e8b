package unnamed

/**
 * A function with one parameter: Kotlin's (P) -> R under the name the code uses.
 */
typealias Callback<P, R> = (P) -> R
