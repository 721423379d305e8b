package unnamed;

/**
 * 接收 NullableBox 中的值
 */
public interface ValueConsumer<T> {

    void accept(T value);
}
