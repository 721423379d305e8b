/*
 * Callback that receives whether fetching a promotion link succeeded, along with the link.
 */
package com.xm.ark.support.functions.promote;

/**
 * 获取推广链接的结果
 */
public interface IPromoteCallback {

    void getLinkResult(boolean success, String link);
}
