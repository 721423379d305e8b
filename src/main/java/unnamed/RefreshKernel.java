package unnamed;

/**
 * 下拉刷新布局交给组件的内核
 */
public interface RefreshKernel {
}
