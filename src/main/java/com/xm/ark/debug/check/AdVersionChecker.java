/*
 * Reports the version of each ad source listed in CheckAdType, reading it by reflection through
 * readVersionInfo. check adds one info entry per source, plus a single error entry summarizing the
 * result. That entry has code 100 when every source was found, or -1 with the list of missing
 * ones. warnOutdated compares each found version code with the type's minimum; at the first one
 * below it, it shows a toast and schedules a DelayedThrow for ten seconds later.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.ad.loader.AdSourceRegistry;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Arrays;
import java.util.List;

class AdVersionChecker extends BaseChecker {

    /**
     * All CheckAdType constants in declaration order; both methods walk this list, so the order
     * decides which outdated source is reported first.
     */
    private final List<CheckAdType> adTypes = Arrays.asList(CheckAdType.values());

    AdVersionChecker(BaseChecker next) {
        super(next);
    }

    @Override
    public void check(Context context) {
        StringBuilder sb = new StringBuilder();
        for (CheckAdType adType : adTypes) {
            AdSourceRegistry.AdSourceVersion adVersion = readVersionInfo(adType.getFileName());
            String key = adType.getName() + StringDecoder.decode("");
            // A missing source gets the default info value and is appended to the summary, with a
            // comma after each name.
            if (adVersion == null) {
                addInfoForKey(key);
                sb.append(StringDecoder.decode("")).append(key).append(',');
            } else {
                addInfo(key, adVersion.getVersionName());
            }
        }
        // An empty builder means every source resolved.
        if (TextUtils.isEmpty(sb)) {
            addErrorWithCode(StringDecoder.decode(""), 100,
                    StringDecoder.decode("")
            );
        } else {
            // substring drops only the final comma, so for two missing types the value ends at the
            // second name with no trailing separator.
            addErrorWithCode(StringDecoder.decode(""), -1,
                    sb.substring(0, sb.length() - 1));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean warnOutdated(Context context) {
        for (CheckAdType adType : adTypes) {
            AdSourceRegistry.AdSourceVersion adVersion = readVersionInfo(adType.getFileName());
            // A source whose version can't be read is skipped here rather than treated as
            // outdated.
            if (adVersion == null) {
                continue;
            }

            if (adVersion.versionCode < adType.getMinVersionCode()) {
                String adName = adType.getName();
                String msg = StringDecoder.decode("") + adName + StringDecoder.decode("") + adType.getVersion();

                // The same long toast is queued ten times, so the message stays on screen far
                // longer than a single toast would.
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

                // throws VersionAccessError on the UI thread after the delay
                ThreadUtils.runInUIThreadDelayed(new DelayedThrow(msg), 10 * 1000);

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // Returns at the first outdated source, so one call schedules at most one
                // DelayedThrow.
                return true;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Returns null; this checker labels its entries with per-type keys built in check, and never
     * calls addValue, which uses getKey.
     */
    @Override
    String getKey() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }
}
