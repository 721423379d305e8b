package unnamed;

/**
 * 无参数的回调（页面的动作）
 */
public interface Invokable extends Supplier<Object> {
}
