package unnamed;

/**
 * 把 NullableBox 中的值映射为另一个值
 */
public interface ValueMapper<T, R> {

    R apply(T value);
}
