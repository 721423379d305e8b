/*
 * Substitutes a reward-unit word into reward text. resolveRewardUnit picks the unit once, from
 * scene parameters or the product ID, and caches it in a static field. replacePlaceholders and
 * replaceInText then use it to replace every match of the placeholder pattern. isSpecialErrorCode
 * separately tests whether the product ID is a number in a fixed range.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdCoreManager;
import com.obraren.step_obraren.StringDecoder;

/**
 * 激励视频奖励文本相关工具类
 *
 */
public class RewardTextUtils {

    public static final String placeholder = StringDecoder.decode("");
    /**
     * Holds the resolved unit; once it is non-empty it is returned without asking AdCoreManager
     * again.
     */
    public static String cachedRewardUnit;
    public static final String fallbackText = StringDecoder.decode("");
    public static String replacementText = StringDecoder.decode("");
    public static String prefixText = StringDecoder.decode("");
    public static String suffixText = StringDecoder.decode("");
    public static String unitText = StringDecoder.decode("");
    public static String defaultText = StringDecoder.decode("");

    public static void replacePlaceholders(TextView textView) {
        if (textView == null) {
            if (Build.BRAND.equals("")) {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        CharSequence text = textView.getText();
        // Only plain String text is rewritten; other CharSequence content, such as spanned text,
        // is left unchanged.
        if (text instanceof String) {
            // replaceAll reads placeholder as a regular expression and the unit as a replacement
            // string, so any $ or \ in the unit is interpreted by the regex engine.
            String replacedText = ((String) text).replaceAll(placeholder, resolveRewardUnit());
            textView.setText(replacedText);
        }
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String resolveRewardUnit() {
        String rewardUnit;
        if (!TextUtils.isEmpty(cachedRewardUnit)) {
            rewardUnit = cachedRewardUnit;
            if(Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return rewardUnit;
        }
        String prdid = AdCoreManager.getPrdid();
        rewardUnit = StringDecoder.decode("");
        // Order of choice: a non-empty reward unit from scene parameters wins; otherwise one
        // specific product ID selects an alternative; otherwise the default set above stays.
        String unit = AdCoreManager.getSceneParams() != null ? AdCoreManager.getSceneParams().getRewardUnit() : "";
        if (!TextUtils.isEmpty(unit)) {
            rewardUnit = unit;
        } else if (StringDecoder.decode("").equals(prdid)) {
            rewardUnit = StringDecoder.decode("");
        }
        // Even the default is cached, so later calls return this value whatever the scene
        // parameters become, unless cachedRewardUnit is reassigned.
        cachedRewardUnit = rewardUnit;
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return rewardUnit;
    }


    public static boolean isSpecialErrorCode() {
        boolean res;
        try {
            // Integer.valueOf throws NumberFormatException for a null or non-numeric ID, which is
            // caught and yields false. For example, "14250" gives true, while "14500" and "abc"
            // give false.
            int code = Integer.valueOf(AdCoreManager.getPrdid());
            res = 14000 <= code && code <= 14499;
        } catch (NumberFormatException e) {
            res = false;
            if(67108864 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return res;
        }
        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return res;
    }

    public static String replaceInText(String originText) {
        // Null or empty input is returned as is, without resolving the unit.
        if (TextUtils.isEmpty(originText)) {
            if(Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return originText;
        }
        String replacedText = originText.replaceAll(placeholder, resolveRewardUnit());
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return replacedText;
    }
}
