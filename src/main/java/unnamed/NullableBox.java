/*
 * Wraps a possibly null value so callers can act on it, supply a fallback or transform it without
 * writing their own null checks.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NullableBox<T> {
    @Nullable
    private final T value;

    private NullableBox(@Nullable T value) {
        this.value = value;
    }
    public static <T> NullableBox<T> of(T value) {
        return new NullableBox<>(value);
    }

    @Nullable
    public T getValue() {
        return value;
    }

    public void ifPresent(@NonNull ValueConsumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    @NonNull
    public T orElse(@NonNull T other) {
        return value != null ? value : other;
    }

    public <S> NullableBox<S> map(@NonNull ValueMapper<? super T, ? extends S> mapper) {
        // A null value skips the mapper and gives an empty box. A null result from the mapper also
        // gives an empty box.
        return new NullableBox<>(
                value == null ? null : mapper.apply(value));
    }
}
