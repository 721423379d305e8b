/*
 * Plain public fields for one push: id, title, text, style and image url, filled in by callers.
 */
package com.xm.push.bean;

/**
 * 一条推送的配置：通知的文字、样式（自定义布局的高度）、图片
 */
public class PushConfig {

    /** 配置 id，点击通知时随快捷入口上报 */
    public int id;
    public String title;
    public String content;
    public String style;
    public String imageUrl;
}
