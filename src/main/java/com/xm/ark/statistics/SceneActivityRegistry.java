/*
 * Keeps an in-memory set of activity names reported as shown. For a name not in the set, it
 * formats the activity_show_invalid_activity string with that name and hands the text to
 * logWarning. The single instance is created lazily on first use.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录已展示的 activity 名称，{@link #notifyInvalidActivity(String)} 对未登记的 activity 生成提示文本
 */
class SceneActivityRegistry {

    private static SceneActivityRegistry instance;

    private final Set<String> shownActivities = new HashSet<>();

    private SceneActivityRegistry() {
    }


    /**
     * Null or empty names count as unregistered, even though register adds whatever it is given to
     * the set.
     */
    private boolean isRegistered(String activity) {
        if (TextUtils.isEmpty(activity)) {
            return false;
        }

        return shownActivities.contains(activity);
    }

    private void logWarning(String msg) {

    }

    static SceneActivityRegistry getInstance() {
        if (instance == null) {
            instance = new SceneActivityRegistry();
        }
        return instance;
    }

    void register(String activity) {
        shownActivities.add(activity);
    }

    void notifyInvalidActivity(String activity) {
        Context context = BaseApplicationProxy.getContext();
        if (!isRegistered(activity)) {
            logWarning(context.getResources().getString(R.string.activity_show_invalid_activity, activity));
        }
    }
}
