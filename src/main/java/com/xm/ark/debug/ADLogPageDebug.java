/*
 * Builds a debug page of on/off switches, one per log type, and keeps the set of enabled log type
 * names in SPUtils preferences. getEnabledLogConfigs turns the saved names into LogConfigE values,
 * and seeds and saves three defaults when nothing is stored yet. Each switch takes its starting
 * state from LogManagement. Toggling a switch edits a saved name set and then re-initializes
 * LogManagement from getEnabledLogConfigs, so LogManagement is refreshed after every change.
 * showLogSwitches replaces whatever the debug tool manager held and opens the page.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.DebugToolHelper;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ADLogPageDebug {

    /**
     * Name of the SPUtils preferences instance that getEnabledLogConfigs reads and seeds.
     */
    private final static String spName = StringDecoder.decode("");
    /**
     * Key of the string set of enabled LogConfigE names inside that instance.
     */
    private final static String enabledKey = StringDecoder.decode("");

    /**
     * Keeps nothing from the activity; an instance is only needed to call createLogSwitch and
     * showLogSwitches.
     */
    public ADLogPageDebug(Activity activity) {

    }

    /**
     * Returns the stored names that still match a LogConfigE constant. On a call with nothing
     * stored, it returns USER_TAG, AD_LOAD and AD_SOURCE and saves them, so later calls read the
     * same set.
     */
    public static LogConfigE[] getEnabledLogConfigs() {
        SPUtils spUtils = SPUtils.getInstance(spName);
        Set<String> enabledListStr = spUtils.getStringSet(enabledKey, null);
        if (enabledListStr == null) {
            // Nothing saved yet: enable the default log types and persist them
            enabledListStr = new HashSet<>();
            enabledListStr.add(LogConfigE.USER_TAG.name());
            enabledListStr.add(LogConfigE.AD_LOAD.name());
            enabledListStr.add(LogConfigE.AD_SOURCE.name());
            // The third argument makes SPUtils commit synchronously, so the defaults are written
            // before this method returns.
            SPUtils.getInstance(spName).put(enabledKey, enabledListStr,true);
        }
        List<LogConfigE> enabledList = new ArrayList<>();
        for (String str : enabledListStr) {
            LogConfigE logConfigE = null;
            try {
                // valueOf throws for a name with no matching constant. Such a name is skipped
                // rather than failing the whole read, and it stays in preferences.
                logConfigE = LogConfigE.valueOf(str);
            } catch (IllegalArgumentException ignored) {
            }
            if (logConfigE != null) {
                enabledList.add(logConfigE);
            }
        }
        // The array follows the set's iteration order, not the enum declaration order.
        LogConfigE[] enabledConfigs = enabledList.toArray(new LogConfigE[]{});
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return enabledConfigs;
    }

    private DebugModelItem createLogSwitch(final LogConfigE logConfigE) {
        DebugModelItem item = new DebugModelItemSwitchFac()
                .createSwitch(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        // The title puts the constant name on the first line and its description
                        // below it.
                        return logConfigE.name() + "\n" + logConfigE.getDesc();
                    }

                    @Override
                    public boolean defaultValue() {
                        // The starting state mirrors what LogManagement currently has enabled for
                        // this type's value, not what preferences hold, so it reflects the last
                        // initEnableLog call.
                        boolean enabled = !LogManagement.getInstance().isDisEnable(logConfigE.getValue());
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return enabled;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean checked) {
                        Set<String> enableList = SPUtils.
                                getInstance(StringDecoder.decode("")).getStringSet(StringDecoder.decode(""), null);
                        // A missing set is treated as empty before the change is applied.
                        if (enableList == null) {
                            enableList = new HashSet<>();
                        }
                        // Copies the set because Android requires that a set returned by
                        // getStringSet not be modified; editing it in place can leave the stored
                        // value inconsistent.
                        enableList = new HashSet<>(enableList);
                        // Adding a name that is already present, or removing one that is absent,
                        // leaves the set as it was, so repeated toggles have no extra effect.
                        if (checked) {
                            enableList.add(logConfigE.name());
                        } else {
                            enableList.remove(logConfigE.name());
                        }
                        SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), enableList,true);
                        // Re-reads the saved names and passes the full enabled list to
                        // LogManagement, so the change takes effect there right after saving.
                        LogManagement.getInstance().initEnableLog(getEnabledLogConfigs());
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                }
                );
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return item;
    }

    /**
     * Discards the manager's current models via resetManager, adds one model holding these fifteen
     * switches in the listed order, and opens it. Only the listed types can be toggled here.
     */
    void showLogSwitches() {
        DebugToolHelper.resetManager(Utils.getApp())
                .addModel(
                        DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                                .appendItem(createLogSwitch(LogConfigE.USER_TAG))
                                .appendItem(createLogSwitch(LogConfigE.AD_LOAD))
                                .appendItem(createLogSwitch(LogConfigE.HIGH_ECPM))
                                .appendItem(createLogSwitch(LogConfigE.AD_SOURCE))
                                .appendItem(createLogSwitch(LogConfigE.NET_REQUEST))
                                .appendItem(createLogSwitch(LogConfigE.AD_STATIST_LOG))
                                .appendItem(createLogSwitch(LogConfigE.AD_STAT_UPLOAD_TAG))
                                .appendItem(createLogSwitch(LogConfigE.RECORD_AD_SHOW_COUNT))
                                .appendItem(createLogSwitch(LogConfigE.INNER_SENSORS_DATA))
                                .appendItem(createLogSwitch(LogConfigE.WIND_CONTROL))
                                .appendItem(createLogSwitch(LogConfigE.PUSH))
                                .appendItem(createLogSwitch(LogConfigE.BEHAVIOR))
                                .appendItem(createLogSwitch(LogConfigE.AD_LOADER_INTERCEPT))
                                .appendItem(createLogSwitch(LogConfigE.AD_CACHE_NOTIFY))
                                .appendItem(createLogSwitch(LogConfigE.AD_CACHE_POOL))
                )
                .openPage();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
