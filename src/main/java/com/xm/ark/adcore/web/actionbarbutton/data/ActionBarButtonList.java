/*
 * Title-bar buttons set by the page. Each entry holds a label and the JavaScript to run when it is
 * tapped; a null list means no buttons.
 */
package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

/**
 * 页面通过 js 设置的标题栏按钮
 */
public class ActionBarButtonList {

    private List<ActionBarButton> buttons;

    public List<ActionBarButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButton> buttons) {
        this.buttons = buttons;
    }

    public static class ActionBarButton {
        /** 按钮文字 */
        private String text;
        /** 点击时执行的 js */
        private String callback;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }
}
