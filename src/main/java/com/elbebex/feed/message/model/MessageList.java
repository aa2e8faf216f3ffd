package com.elbebex.feed.message.model;

import com.elbebex.feed.core.Keepable;

import java.util.List;

/**
 * The result of a message list page: the messages, newest first, and the page size asked for.
 */
public class MessageList implements Keepable {

    private List<MessageBean> messages;
    private int pageSize;

    public List<MessageBean> getMessages() {
        return messages;
    }

    public int getPageSize() {
        return pageSize;
    }
}
