package com.moor.imkf.model.entity;

/**
 * Stand-in for the 7moor chat SDK's goods card (icon, title, sub title, content, link) sent with
 * a chat.
 */
public class CardInfo {
    final String icon, title, subTitle, content, url;

    public CardInfo(String icon, String title, String subTitle, String content, String url) {
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
        this.content = content;
        this.url = url;
    }
}
