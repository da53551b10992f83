/*
 * Wraps one page of messages in a data list.
 */
package com.torlavex.rxh2_pro.model;

import java.util.List;

/**
 * 消息分页结果
 */
public class MessageResponseBean {

    private List<MessageBean> data;

    public List<MessageBean> getData() { return data; }
}
