package com.xm.ark.adcore.core;

import androidx.annotation.NonNull;

import java.util.Map;

public interface ParamsSerializer {
    public String serialize(@NonNull Map<String, String> params);
}
