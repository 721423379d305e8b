/*
 * Builds read-only debug entries tagged COPY, whose title and value come from an ISettingCopy. The
 * view copies the value to the clipboard and reads defaultValue again whenever the item's update
 * listener fires.
 */
package com.xm.ark.debugtools.model.subitem;

/**
 * 只读可复制的一项（标题与值）
 */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    /**
     * Gives the same result as create; both names build a new entry.
     */
    public DebugModelItem createCopy(DebugModelItemCopy.ISettingCopy setting) {
        return create(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        private final ISettingCopy setting;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        public ISettingCopy getSetting() {
            return setting;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.COPY;
        }
    }
}
