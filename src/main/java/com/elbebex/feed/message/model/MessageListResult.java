/*
 * Wraps a message list response: a result code, a message and the page payload, with helpers that
 * read the payload without failing when it is absent. A zero result code means success, and
 * isLastPage and hasUnread inspect the page's messages to tell paging and unread state.
 */
package com.elbebex.feed.message.model;

import com.elbebex.feed.core.Keepable;
import com.elbebex.feed.core.util.CommonUtils;

import java.util.List;

public class MessageListResult implements Keepable {
    
    private int retCd;
    
    private String retMsg;
    
    private MessageList result;
    
    public MessageList getResult() {
        return result;
    }
    
    public void setResult(MessageList result) {
        this.result = result;
    }
    
    public int getRetCd() {
        return retCd;
    }
    
    public void setRetCd(int retCd) {
        this.retCd = retCd;
    }
    
    public String getRetMsg() {
        return retMsg;
    }
    
    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Returns null, not an empty list, when there is no payload.
     */
    public List<MessageBean> getMessages() {
        return result != null ? result.getMessages() : null;
    }
    
    /**
     * A failed response is never the last page. On success, no payload, an empty list, or fewer
     * messages than pageSize ends paging: with pageSize 20, 15 messages yields true and 20 yields
     * false.
     */
    public boolean isLastPage() {
        boolean isLast = false;
        if (retCd == 0) {
            if (result == null) {
                isLast = true;
            } else {
                if (CommonUtils.isEmpty(result.getMessages())
                        || result.getMessages().size() < result.getPageSize()) {
                    isLast = true;
                }
            }
        }
        
        return isLast;
    }

    public boolean isSuccess() {
        return retCd == 0;
    }

    public boolean hasUnread() {
        if (result == null || CommonUtils.isEmpty(result.getMessages())) {
            return false;
        }
        for (MessageBean message : result.getMessages()) {
            // Null entries are skipped; an isRead value of 0 marks a message unread.
            if (message != null && message.getIsRead() == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("cd=").append(retCd).append(",msg=").append(retMsg).append(",list=");
        if (result == null) {
            builder.append("null");
        } else if(result.getMessages() == null) {
            builder.append("empty");
        } else {
            builder.append(result.getMessages().size());
        }

        return builder.toString();
    }
}
