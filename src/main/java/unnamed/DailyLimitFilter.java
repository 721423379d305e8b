/*
 * Keeps a per-day set of subtitle keys built by recordEvent and uses it in resolveCode to return 5
 * by random chance. setConfig must run first: until it supplies a non-empty list, both event paths
 * return early and resolveCode returns 0. recordEvent adds a key when the type and tag match the
 * targets and removes it otherwise. resolveCode looks up the key set only for entries whose gms
 * value is in the configured list. The set is emptied when the day of month changes.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class DailyLimitFilter implements EventSink {

    private final int targetType = 20001;
    private final String targetTag = StringDecoder.decode("");

    private int percent;

    private int lastDay = -1;

    private List<String> allowedList;

    private Set<String> shownKeys = new HashSet<>();

    private boolean enabled = false;

    public void setConfig(int percent, List<String> configResponse) {
        this.percent = percent;
        this.allowedList = configResponse;
        // A null or empty list leaves filtering disabled, so every later recordEvent and
        // resolveCode call returns early.
        enabled = configResponse != null && configResponse.size() > 0;

        String count = configResponse != null ? configResponse.toString() : StringDecoder.decode("");
        EventDispatcher.getInstance().logEvent(StringDecoder.decode(""), StringDecoder.decode("") + percent + StringDecoder.decode("") + count + StringDecoder.decode("")+StringDecoder.decode(enabled ? "" : "")+StringDecoder.decode(""));
    }

    @Override
    public void recordEvent(String title, String subTitle, String subsubTitle, int type, String tag) {
        if (!enabled) {
            return;
        }
        if (!StringDecoder.decode("").equals(subsubTitle)) {
            return;
        }

        resetIfNewDay();

        // Only entries matching both the target type and tag are added; any other qualifying entry
        // with the same subtitle removes the key, so a key stays only while its latest qualifying
        // event matched.
        if (type == targetType && targetTag.equals(tag)) {
            // add the current entry
            if (shownKeys.add(normalize(subTitle))) {
                EventDispatcher.getInstance().logEvent(StringDecoder.decode(""), StringDecoder.decode("") + subTitle + "   " + title);
            }
        } else {
            // delete the current entry
            if (shownKeys.remove(normalize(subTitle))) {
                EventDispatcher.getInstance().logEvent(StringDecoder.decode(""), StringDecoder.decode("") + subTitle + "   " + title + type + "  " + tag);
            }
        }
    }

    private void resetIfNewDay() {
        final int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        // The first call only records the day; later calls clear every key when the day of month
        // differs, for example when moving from day 31 to day 1.
        if (lastDay == -1) {
            lastDay = day;
        } else if (lastDay != day) {
            // different day
            shownKeys.clear();
            lastDay = day;
        }
    }

    private String normalize(String title) {
        // Keys are stored exactly as given, so matching is sensitive to case and whitespace.
        return title;
    }

    @Override
    public void logEvent(String arr, String filename, String linkBahash) {
    }

    @Override
    public int resolveCode(String filename, String linkBahash, String gms, boolean configOpt, boolean galleryEnabled) {
        if (!enabled) {
            return 0;
        }
        if (!StringDecoder.decode("").equals(linkBahash)) {
            return 0;
        }

        // If either flag is set, the check is skipped and the result is 0.
        if (configOpt || galleryEnabled) {
            return 0;
        }

        if (TextUtils.isEmpty(gms)) {
            return 0;
        }
        if (allowedList != null && allowedList.contains(gms)) {
            resetIfNewDay();

            if (shownKeys.contains(normalize(filename))) {
                // nextInt(100) yields 0 to 99, so a percent of 30 returns 5 about 30 percent of
                // the time, 0 never returns 5, and 100 or more always does.
                int chance = new Random().nextInt(100);
                if (chance< percent) {
                    EventDispatcher.getInstance().logEvent(StringDecoder.decode(""), StringDecoder.decode("") + filename);
                    return 5;
                }

                EventDispatcher.getInstance().logEvent(StringDecoder.decode(""), StringDecoder.decode("") + filename);
            }
        }

        return 0;
    }
}
