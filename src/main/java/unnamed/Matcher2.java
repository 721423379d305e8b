/*
 * Predicate that reports whether a given value of type T matches.
 */
package unnamed;

public interface Matcher2<T> {
    boolean matches(T content);
}
