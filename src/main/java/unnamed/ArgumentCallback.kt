package unnamed

/**
 * A function with one parameter, implemented from Java: Kotlin's (P) -> R.
 */
interface ArgumentCallback<in P, out R> : (P) -> R
