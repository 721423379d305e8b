/*
 * Builds debug-page button entries. createButton wraps an ISettingButton in a DebugModelItemButton
 * tagged BUTTON. The view later reads getSetting for the label and passes its own Context to
 * onClick.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 按钮的一项：点击执行动作
 */
public class DebugModelItemButtonFac {

    public DebugModelItem createButton(DebugModelItemButton.ISettingButton setting) {
        return new DebugModelItemButton(setting);
    }

    public static class DebugModelItemButton extends DebugModelItem {

        public interface ISettingButton {
            String showTitle();

            void onClick(Context context);
        }

        private final ISettingButton setting;

        /**
         * Package-private, so code outside this package gets entries only through createButton.
         */
        DebugModelItemButton(ISettingButton setting) {
            this.setting = setting;
        }

        public ISettingButton getSetting() {
            return setting;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.BUTTON;
        }
    }
}
