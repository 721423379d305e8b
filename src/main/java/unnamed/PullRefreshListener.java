/*
 * Called when the user pulls to refresh, with the refresh layout as its argument.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 下拉刷新监听
 */
public interface PullRefreshListener {

    void onRefresh(@NonNull LayoutOptions refreshLayout);
}
