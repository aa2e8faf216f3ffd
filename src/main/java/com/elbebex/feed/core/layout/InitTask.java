/*
 * Runs startup work as a ThreadPools.NamedTask called "Init". When ChannelUtil.isEnabled(), it
 * loads the feed config and reports it, swallowing any failure so the later steps still run. In
 * every case it then fetches the unread message count and the comment report reasons. It also
 * queues the dislike and report-reason syncs and requests local push.
 */
package com.elbebex.feed.core.layout;

import com.elbebex.comment.bean.CommentRequest;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedPushFetcher;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.config.FeedConfig;
import com.elbebex.feed.message.MessageApi;
import com.elbebex.feed.report.DislikeSyncTask;
import com.elbebex.feed.report.ReportSyncTask;
import com.belvodor.app.AppInfo;

public class InitTask extends ThreadPools.NamedTask {

    public InitTask() {
        super("Init");
    }

    @Override
    public void run() {

        if (ChannelUtil.isEnabled()) {
            try {
                FeedConfig.load(false);
                DcReport.reportAction(FeedConfig.getConfig(AppInfo.getAppContext()));
            } catch (Throwable e) {
                // ignore
            }
        }
        MessageApi.fetchUnreadCount();

        // 获取评论配置
        CommentRequest.getCommentReportReason();
        //  获取自不喜欢和举报的原因
        ThreadPools.getPool(2).execute(
                new DislikeSyncTask("dislikeReason")
        );
        // Both sync tasks go to pool 2, so this thread does not wait for them.
        ThreadPools.getPool(2).execute(
                new ReportSyncTask("reportReason")
        );

        FeedPushFetcher.requestLocalPush();
    }

}
