/*
 * Callbacks for updated page bounds, page selection by index and scroll progress within a page.
 */
package unnamed;

import java.util.List;

public interface PagerListener {

    void onPagesUpdated(List<LayoutBounds> pages);

    void onPageSelected(int index);

    void onPageScrolled(int index, float positionOffset, int positionOffsetPixels);
}
