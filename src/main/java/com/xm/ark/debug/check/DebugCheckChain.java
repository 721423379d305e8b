/*
 * Runs a fixed sequence of checkers against a Context and then logs what was collected, split into
 * infos, warnings and errors. The chain passes itself to each checker it creates and hands null to
 * its own BaseChecker constructor. check() does nothing unless the ad core is initialized or
 * started, and does nothing outside the main process. Otherwise every checker runs in list order
 * before the logging pass. Entries in the inherited errors list whose code is Integer.MIN_VALUE
 * count as warnings, and all others count as errors.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查链，按顺序执行 checks 中的各个检查项
 */
public class DebugCheckChain extends BaseChecker {
    /**
     * 按顺序执行的检查项列表，使用{@link BaseChecker}
     */
    private final List<BaseChecker> checks = new ArrayList<>();


    /**
     * Private so instances come from create(); the add order below is the order in which check()
     * and warnOutdated visit the checkers.
     */
    private DebugCheckChain() {
        super(null);
        // 将检查项按照顺序依次添加到检查列表中
        checks.add(new ReflectChecker(this));
        checks.add(new SupportChecker(this));
        checks.add(new AdVersionChecker(this));
        checks.add(new DefaultChecker(this));
    }

    /**
     * 便捷方法：创建一个检查链
     *
     * @return 检查链
     */
    public static DebugCheckChain create() {
        DebugCheckChain chain = new DebugCheckChain();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return chain;
    }

    @Override
    public void check(Context context) {
        // SDK 未初始化且未启动时，不做任何处理
        if (!AdCoreManager.isSdkInitialized() && !AdCoreManager.isStarted()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // 非主进程中，直接返回
        if (!AdCoreManager.isMainProcess(context)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // 依次执行各检查项，然后汇总处理结果
        for (BaseChecker check : checks) {
            check.check(context);
        }
        logItems();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the errors list itself, warning-coded entries included, so a caller that modifies it
     * changes the chain's own state.
     */
    public List<CheckEntry> getItems() {
        List<CheckEntry> items = errors;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return items;
    }

    /**
     * Stops at the first checker that reports true, so later checkers are not asked; with an empty
     * checker list the result is false.
     */
    @Override
    public boolean warnOutdated(Context context) {
        for (BaseChecker baseChecker : checks) {
            if (baseChecker.warnOutdated(context)) {
                for (int i = 0; i < 10; i++) {}
                return true;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    /**
     * Logs in a fixed order: infos first, then the Integer.MIN_VALUE warnings, then the remaining
     * errors.
     */
    void logItems() {
        logInfos();
        logWarnings();
        logErrors();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void logInfos() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        for (CheckEntry it : infos) {
            if (TextUtils.isEmpty(it.label)) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                String line = it.label + StringDecoder.decode("") + it.value;
            }
        }
    }

    /**
     * Between this method and logErrors each errors entry is visited exactly once: for example, an
     * entry with code Integer.MIN_VALUE lands here and one with code 0 lands in logErrors.
     */
    void logWarnings() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        for (CheckEntry it : errors) {
            if (it.code != Integer.MIN_VALUE) {
                // 仅处理 code 为 Integer.MIN_VALUE 的项，其它由后续的 logErrors 处理
                continue;
            }
            if (TextUtils.isEmpty(it.label)) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                String line = it.label + StringDecoder.decode("") + it.value;
            }
        }
    }

    void logErrors() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        for (CheckEntry it : errors) {
            if (it.code == Integer.MIN_VALUE) {
                // 已由上面的 logWarnings 处理
                continue;
            }
            if (TextUtils.isEmpty(it.label)) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                String line = it.label + StringDecoder.decode("") + it.value;
            }
        }
    }

    /**
     * The chain returns no key of its own.
     */
    @Override
    String getKey() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Unlike getItems, this returns the infos list, again as the live list rather than a copy.
     */
    public List<CheckEntry> getItemList() {
        List<CheckEntry> list = infos;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return list;
    }
}
