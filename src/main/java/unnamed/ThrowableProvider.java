/*
 * Abstract base whose subclasses supply a Throwable on demand; the protected constructor allows
 * creation only through subclasses.
 */
package unnamed;

public abstract class ThrowableProvider {

    protected ThrowableProvider() {}

    protected abstract Throwable getThrowable();

}
