/*
 * Builds cycling debug entries. createChange wraps an ISettingChange in an entry tagged CHANGE.
 * The view first shows defaultValue. After that it shows whatever string onChangeValue returns on
 * each tap, so the setting itself must track the current value.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 切换的一项：点击换到下一个值
 */
public class DebugModelItemChangeFac {

    public DebugModelItem createChange(DebugModelItemChange.ISettingChange setting) {
        return new DebugModelItemChange(setting);
    }

    public static class DebugModelItemChange extends DebugModelItem {

        public interface ISettingChange {
            String showTitle();

            String defaultValue();

            /**
             * @return 切换后的值
             */
            String onChangeValue(Context context);
        }

        private final ISettingChange setting;

        /**
         * Package-private, so outside code uses createChange.
         */
        DebugModelItemChange(ISettingChange setting) {
            this.setting = setting;
        }

        public ISettingChange getSetting() {
            return setting;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.CHANGE;
        }
    }
}
