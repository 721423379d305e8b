/*
 * Plain data holder with two public lists of package names, each null until assigned.
 */
package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 归因黑名单包名：设备上装有其中之一时按自然量处理
 */
public class BlackPkgBean {
    public List<String> pkgNames;
    /**
     * 测试用包名
     */
    public List<String> pkgNamesTest;
}
