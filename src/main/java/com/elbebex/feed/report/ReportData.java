/*
 * Holds one feed report passed from ReportController to ReportTask; urls ends with the source url,
 * and reportTime is in epoch milliseconds.
 */
package com.elbebex.feed.report;

import com.elbebex.feed.core.model.WkFeedDislikeItemBean;

import java.util.List;

public class ReportData {
    /**
     * 文章ID
     */
    public String rptNewsId;
    /**
     * 文章ID
     */
    public String newsId;
    /**
     * 多选标签列表
     */
    public List<WkFeedDislikeItemBean> reasons;
    /**
     * 自定义文本
     */
    public String customReason;

    /**
     * url 列表
     */
    public String[] urls;
    /**
     * 举报时间戳
     */
    public long reportTime;
}
