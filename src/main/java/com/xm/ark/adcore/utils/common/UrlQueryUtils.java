/*
 * Merges a map of query parameters into a URL. Keys already present with a non-empty value are
 * rewritten in place by a regex on the raw string. The remaining keys are appended through
 * Uri.Builder, which encodes them.
 */
package com.xm.ark.adcore.utils.common;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * url请求参数相关工具
 */
public class UrlQueryUtils {

    /**
     * For a URL ending in ?a=1 with params {a=2, b=3}, a is rewritten in place and b=3 is
     * appended. Appended keys follow HashMap iteration order, which is not fixed. requestPrams
     * must be non-null.
     */
    public static String mergeQueryParams(String originalUrl, Map<String, String> requestPrams) {
        Uri originalUri = Uri.parse(originalUrl);
        Map<String, String> paramMap = new HashMap<>();
        Set<Map.Entry<String, String>> entries = requestPrams.entrySet();
        for (Map.Entry<String, String> item : entries) {
            String key = item.getKey();
            String value = originalUri.getQueryParameter(key);
            // A key present with an empty value, as in a=, is treated as missing and appended, so
            // the URL can end up holding that key twice.
            if (TextUtils.isEmpty(value)) {
                paramMap.put(key, item.getValue());
            } else {
                // URL 中已有该参数，替换其值
                originalUrl = replaceQueryParam(originalUrl, key, item.getValue());
            }
        }
        if (paramMap.size() > 0) {
            // URL 缺失字段，补齐
            Uri.Builder uriBuilder = Uri.parse(originalUrl).buildUpon();
            for (Map.Entry<String, String> item : paramMap.entrySet()) {
                uriBuilder.appendQueryParameter(item.getKey(), item.getValue());
            }
            originalUrl = uriBuilder.toString();
        }
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return originalUrl;
    }


    private static String replaceQueryParam(String originalUrl, String paramName, String paramValue) {
        if (!TextUtils.isEmpty(originalUrl) && !TextUtils.isEmpty(paramName)) {
            // The pattern and replacement are built by concatenation, so regex metacharacters in
            // paramName and $ or \ in paramValue are interpreted by replaceAll. paramValue is
            // inserted without URL encoding.
            originalUrl = originalUrl.replaceAll(StringDecoder.decode("") + paramName + StringDecoder.decode(""), paramName + StringDecoder.decode("") + paramValue);
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return originalUrl;
    }
}
