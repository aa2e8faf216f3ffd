/*
 * Loads one page of replies under a comment and returns the parsed CommentReplyResult through a
 * Callback. requestReplyList builds and signs the parameters, choosing one of two command codes by
 * whether a msgId was given. It posts them, writes the URL, headers and reply to FileLog, and may
 * swap the reply for a local file through loadDebugReplies before parsing. deliverResult then runs
 * on the main thread from onPostExecute and reports success or failure from resultOk.
 */
package com.elbebex.comment.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.google.gson.Gson;
import com.elbebex.comment.bean.CommentReplyResult;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.util.FileLog;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.core.util.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public class CommentReplyListTask extends AsyncTask<Void, Void, Void> {
    private String newsId;
    private String docId;
    private String cmtId;
    private String msgId;
    /**
     * Tag for every FileLog entry this task writes.
     */
    private String logTag = "GetCommentReplyTask";
    private int pageNo;
    private Callback callback;
    private CommentReplyResult replyResult;
    /**
     * Set to 1 only after a non-empty reply, possibly taken from the debug file, parses; otherwise
     * deliverResult calls onFailure(null).
     */
    private int resultOk = 0;//0: no result, 1: result parsed

    public CommentReplyListTask(String newsId, String docId, String cmtId, String msgId, int pageNo, Callback callback) {
        this.newsId = newsId;
        this.docId = docId;
        this.cmtId = cmtId;
        this.pageNo = pageNo;
        this.callback = callback;
        this.msgId = msgId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return requestReplyList(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        deliverResult(aVoid);
    }

    protected Void requestReplyList(Void... params) {
        HashMap<String, String> appParams = new HashMap<String, String>();
        String uhid = FeedRequestUtils.buildUserInfo().uhid;
        if (!TextUtils.isEmpty(uhid)) {
            appParams.put("uhid", uhid);
        }
        String openId = FeedRequestUtils.buildUserInfo().openId;
        if (!TextUtils.isEmpty(openId)) {
            appParams.put("openId", openId);
        }
        appParams.put("newsId", newsId);
        if (!TextUtils.isEmpty(docId)) {
            appParams.put("docId", docId);
        }
        appParams.put("cmtId", cmtId);
        appParams.put("pageNo", pageNo + "");

        // With no msgId the request uses cmt002002. A non-empty msgId is added to the parameters
        // and switches the code to cmt002007, and both must be settled before getSignedHeaders
        // runs below.
        String cmd = "cmt002002";
        if (!TextUtils.isEmpty(msgId)) {
            appParams.put("msgId", msgId);
            cmd = "cmt002007";
        }

        HashMap<String, String> headers = FeedRequestUtils.getSignedHeaders(cmd, appParams);

        try {
            String url = FeedRequestUtils.getCmtUrl("/cmt.sec");
            FileLog.debug(logTag, "post: " + url);
            FileLog.debug(logTag, "post: " + headers);
            FileLog.debug(logTag, "post: " + msgId + "," + docId);
            String result = FeedHttpClient.post(url, headers);
            FileLog.debug(logTag, "result: " + result);
            // The swap comes after the server reply is logged and before parsing, so debug JSON
            // goes through the same empty check and Gson path.
            result = loadDebugReplies(result);
            Logger.debug("ret " + result);
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                replyResult = gson.fromJson(result, CommentReplyResult.class);
                resultOk = 1;
            }
        } catch (Exception e) {
            FileLog.error(logTag, "error: " + e);
            Logger.error(e);
        }

        return null;
    }

    // In debug mode, the first page of a message's replies may be replaced by a local file
    private String loadDebugReplies(String result) {
        // The server reply is returned unchanged unless all of these hold: msgId is non-empty,
        // pageNo is at most 1, debug mode is on and the file exists. For example, msgId "m" with
        // pageNo 2 keeps the server reply.
        if (TextUtils.isEmpty(msgId)) {
            return result;
        }
        if (pageNo > 1 || !CommonUtils.isDebugMode()) {
            return result;
        }
        File debugFile = new File("/sdcard/lstt/message_debug/reply_list.json");
        if (debugFile.exists()) {
            try {
                // If reading the file throws IOException, the stack trace is printed and the
                // server reply is returned instead.
                String json = StringUtils.readStream(new FileInputStream(debugFile));
                FileLog.debug(logTag, "debugFile: " + json);
                return json;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    protected void deliverResult(Void aVoid) {
        super.onPostExecute(aVoid);
        if (null != callback) {
            if (resultOk == 1) {
                callback.onSuccess(replyResult);
            } else {
                callback.onFailure(null);
            }
        }
    }
}
