/*
 * Builds editable debug entries tagged EDIT from an ISettingEdit. The view uses showTitle as the
 * title, editDialogTitleShow as the input hint and defaultValue to prefill the field. It labels
 * the submit button with rightButtonShow and passes the typed text to onChangeValue. createItem
 * accepts any ISettingEdit, createEdit takes the adapter that reuses the title, and the static
 * createJumpItem takes settings whose strings are fixed at construction.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 可编辑的一项：输入值后点按钮提交
 */
public class DebugModelItemEditFac {

    public DebugModelItem createItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem createEdit(DebugModelItemEdit.ISettingEditAdapter setting) {
        return createItem(setting);
    }

    /**
     * Static, so callers need no factory instance; it builds the same DebugModelItemEdit as
     * createItem.
     */
    public static DebugModelItem createJumpItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        public interface ISettingEdit {
            String showTitle();

            String editDialogTitleShow();

            /**
             * Receives the raw text from the input field; the shown view discards the returned
             * boolean.
             */
            boolean onChangeValue(Context context, String var);

            String rightButtonShow();

            String defaultValue();
        }

        /**
         * Implementers supply only showTitle, defaultValue and onChangeValue. The hint and the
         * button label both fall back to showTitle, so a title "Channel" gives hint "Channel" and
         * button text "Channel".
         */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                return showTitle();
            }
        }

        /**
         * Fixes all four display strings in the constructor; subclasses still implement
         * onChangeValue.
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String showTitle;
            private final String editDialogTitle;
            private final String rightButton;

            /**
             * The argument order (defaultValue, showTitle, editDialogTitle, rightButton) differs
             * from the order of the getters, so passing two strings in swapped order still
             * compiles.
             */
            public JumpTestISettingEdit(String defaultValue, String showTitle, String editDialogTitle, String rightButton) {
                this.defaultValue = defaultValue;
                this.showTitle = showTitle;
                this.editDialogTitle = editDialogTitle;
                this.rightButton = rightButton;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }
        }

        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        public ISettingEdit getSetting() {
            return setting;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.EDIT;
        }
    }
}
