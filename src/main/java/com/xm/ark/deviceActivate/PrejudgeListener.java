/*
 * Single-method callback that receives the prejudge bean; it can be written as a lambda.
 */
package com.xm.ark.deviceActivate;

/**
 * 归因预判回调
 */
public interface PrejudgeListener {
    void onResult(PrejudgeNatureBean bean);
}
