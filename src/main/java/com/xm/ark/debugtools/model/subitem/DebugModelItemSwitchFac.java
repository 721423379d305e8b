/*
 * Builds toggle debug entries tagged SWITCH from an ISettingSwitch. The view sets the initial
 * state from defaultValue, disables the switch when canClick is false and reports changes through
 * onChangeValue.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 开关的一项
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem createSwitch(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            /**
             * Receives the new checked state after each change.
             */
            void onChangeValue(Context context, boolean checked);

            boolean canClick();
        }

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        public ISettingSwitch getSetting() {
            return setting;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.SWITCH;
        }
    }
}
