package com.elbebex.feed.message.model;

import com.elbebex.feed.core.Keepable;

/**
 * One message of the message centre: a reply to the user's comment (type 1), likes of it (type 2,
 * count likes in cmt) or a system notice (type 3, content and url). isRead is 0 while unread.
 */
public class MessageBean implements Keepable {

    private String id;
    private int type;
    private int isRead;
    private long createTime;
    private String content;
    private String url;
    private Cmt cmt;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getIsRead() {
        return isRead;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public Cmt getCmt() {
        return cmt;
    }

    /**
     * The comment a reply or like message is about: the news, the user's comment (cmtId,
     * quoteContent), and the other user's reply (content, head image, nick name, uhid, time). count
     * is the number of likes.
     */
    public static class Cmt implements Keepable {
        private String newsId;
        private String docId;
        private String cmtId;
        private String quoteContent;
        private String content;
        private String headImg;
        private String nickName;
        private String uhid;
        private long replyTime;
        private int count;

        public String getNewsId() {
            return newsId;
        }

        public String getDocId() {
            return docId;
        }

        public String getCmtId() {
            return cmtId;
        }

        public String getQuoteContent() {
            return quoteContent;
        }

        public String getContent() {
            return content;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUhid() {
            return uhid;
        }

        public long getReplyTime() {
            return replyTime;
        }

        public int getCount() {
            return count;
        }
    }
}
