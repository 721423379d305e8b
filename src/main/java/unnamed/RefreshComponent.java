package unnamed;

/**
 * 下拉刷新布局的组件（头部、尾部）
 */
public interface RefreshComponent {
}
