/*
 * Turns a map of extra reward parameters, non-null by annotation, into a single string.
 */
package com.xm.ark.adcore.core;

import androidx.annotation.NonNull;

import java.util.Map;

public interface ExtraRewardParamCreator {
    public String serialize(@NonNull Map<String, String> params);
}
