/*
 * Message row that is read-only except groupTime, whose setter lets the client assign a
 * day-grouping label; isRead is an int flag.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 消息; isRead 1 时点开会回执, groupTime 为客户端按日分组用
 */
public class MessageBean {

    private String messageId;
    private String title;
    private String content;
    private String url;
    /**
     * HomeFragment treats 1 as unread when deciding whether to show its red dot.
     */
    private int isRead;
    private String pushTime;
    private String groupTime;

    public String getMessageId() { return messageId; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getUrl() { return url; }
    public int getIsRead() { return isRead; }
    public String getPushTime() { return pushTime; }
    public String getGroupTime() { return groupTime; }
    public void setGroupTime(String groupTime) { this.groupTime = groupTime; }
}
