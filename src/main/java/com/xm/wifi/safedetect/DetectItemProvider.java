/*
 * Supplies the fixed list of detection rows for the safety-detect screen: each call to getItems
 * builds one DetectItem per decoded title, and every row starts in the adapter's waiting state.
 */
package com.xm.wifi.safedetect;

import com.xm.wifi.safedetect.data.DetectItem;
import com.xm.wifi.safedetect.data.DetectListAdapter;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * DetectItemProvider：检测项目提供器
 * - 提供预定义的检测项目
 */
public class DetectItemProvider {
    // 预定义的检测项目标题
    private static final String[] titles = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };

    /**
     * 获取所有检测项目
     * - 每个标题创建一个检测项目，第二个参数为 0
     *
     * @return 检测项目列表
     */
    public List<DetectItem> getItems() {
        // A new list is built on every call, so callers can change it without affecting the titles
        // array, and row order follows the array.
        List<DetectItem> items = new ArrayList<>();
        for (String title : titles) {
            items.add(new DetectItem(title, DetectListAdapter.STATE_WAITING));
        }
        return items;
    }
}
