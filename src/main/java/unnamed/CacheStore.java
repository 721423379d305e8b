package unnamed;

/**
 * 下拉刷新布局的组件，由 ContextProvider 按布局创建
 */
public interface CacheStore extends RefreshComponent {
}
