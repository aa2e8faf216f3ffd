/*
 * Static entry points for comment requests: each method builds one task from its arguments and
 * starts it with executeOnExecutor on the pool from ThreadPools.getPool(1), and every method
 * passes that same pool argument. Nothing is returned. Methods that take a Callback hand it to
 * their task; the delete, like, report and report-reason methods take none, so their callers get
 * no result through this class. Arguments are forwarded unchanged, with no checks here.
 */
package com.elbebex.comment.bean;

import com.elbebex.comment.task.CommentCountTask;
import com.elbebex.comment.task.CommentReplyCountTask;
import com.elbebex.comment.task.CommentListTask;
import com.elbebex.comment.task.CommentReplyListTask;
import com.elbebex.comment.task.CommentSubmitTask;
import com.elbebex.comment.task.ReplySubmitTask;
import com.elbebex.comment.task.DeleteCommentTask;
import com.elbebex.comment.task.DeleteReplyTask;
import com.elbebex.comment.task.LikeCommentTask;
import com.elbebex.comment.task.LikeReplyTask;
import com.elbebex.comment.task.ReportCommentTask;
import com.elbebex.comment.task.ReportReasonTask;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.channel.ThreadPools;

/**
 * 评论请求
 */
public class CommentRequest {

    /**
     * 获取评论数
     */
    public static void getCommentCount(String docId, String docUrl, Callback callback) {
        // docId and docUrl go to the task as given; no null or empty check is made before it
        // starts.
        CommentCountTask task = new CommentCountTask(docId, docUrl, callback);
        task.executeOnExecutor(ThreadPools.getPool(1));
    }

    /**
     * 获取评论回复数
     */
    public static void getCommentReplyCount(String cmtId, String docId, String docUrl, Callback callback) {
        CommentReplyCountTask task = new CommentReplyCountTask(cmtId, docId, docUrl, callback);
        task.executeOnExecutor(ThreadPools.getPool(1));
    }

    /**
     * 获取评论列表
     */
    public static void getComment(String docId, String docUrl, int pageNo, Callback callback) {
        CommentListTask task = new CommentListTask(docId, docUrl, pageNo, callback);
        task.executeOnExecutor(ThreadPools.getPool(1));
    }

    /**
     * 获取评论回复列表
     */
    public static void getCommentReply(String docId, String docUrl, String cmtId, String replyId, int pageNo, Callback callback) {
        // replyId and pageNo are forwarded unchanged; this method does not check that pageNo is
        // positive.
        CommentReplyListTask task = new CommentReplyListTask(docId, docUrl, cmtId, replyId, pageNo, callback);
        task.executeOnExecutor(ThreadPools.getPool(1));
    }

    /**
     * 提交评论
     */
    public static void submitComment(String docId, String docUrl, String content, final Callback callback) {
        // callback is declared final but is used only as a constructor argument here.
        CommentSubmitTask task = new CommentSubmitTask(docId, docUrl, content, callback);
        task.executeOnExecutor(ThreadPools.getPool(1));
    }

    /**
     * 提交评论回复
     */
    public static void submitCommentReply(String docId, String docUrl, String cmtId, String content, String replyId, int syncCmt, final Callback callback) {
        // syncCmt is passed through as an int; this method does not check which values it accepts.
        ReplySubmitTask task = new ReplySubmitTask(docId, docUrl, cmtId, content, replyId, syncCmt, callback);
        task.executeOnExecutor(ThreadPools.getPool(1));
    }

    /**
     * 删除评论
     */
    public static void deleteComment(String docId, String docUrl, String cmtId) {
        // With no Callback, the caller cannot learn from this call whether the delete finished.
        DeleteCommentTask task = new DeleteCommentTask(docId, docUrl, cmtId);
        task.executeOnExecutor(ThreadPools.getPool(1));
    }

    /**
     * 删除评论回复
     */
    public static void deleteCommentReply(String docId, String docUrl, String replyId) {
        DeleteReplyTask task = new DeleteReplyTask(docId, docUrl, replyId);
        task.executeOnExecutor(ThreadPools.getPool(1));
    }

    /**
     * 赞评论
     */
    public static void likeComment(String docId, String docUrl, String cmtId, int op) {
        // op is handed to LikeCommentTask with no range check in this method.
        LikeCommentTask task = new LikeCommentTask(docId, docUrl, cmtId, op);
        task.executeOnExecutor(ThreadPools.getPool(1));
    }

    /**
     * 赞评论回复
     */
    public static void likeCommentReply(String docId, String docUrl, String cmtId, String replyId, int op) {
        LikeReplyTask task = new LikeReplyTask(docId, docUrl, cmtId, replyId, op);
        task.executeOnExecutor(ThreadPools.getPool(1));
    }

    /**
     * 举报评论
     */
    public static void reportComment(String docId, String docUrl, String cmtId, int cmtType, int ids, String desc) {
        // cmtType, ids and desc are forwarded as given; ids is a single int, not a list.
        ReportCommentTask task = new ReportCommentTask(docId, docUrl, cmtId, cmtType, ids, desc);
        task.executeOnExecutor(ThreadPools.getPool(1));
    }

    /**
     * 获取举报原因
     */
    public static void getCommentReportReason() {
        // This method takes no Callback, so the fetched reasons do not come back through it.
        ReportReasonTask task = new ReportReasonTask();
        task.executeOnExecutor(ThreadPools.getPool(1));
    }

}
