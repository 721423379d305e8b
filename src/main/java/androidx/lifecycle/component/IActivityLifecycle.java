package androidx.lifecycle.component;

/**
 * 被类名映射的 Activity 的生命周期代理（ClassNameRegistry.getProxy 按类名创建）
 */
public interface IActivityLifecycle {
}
