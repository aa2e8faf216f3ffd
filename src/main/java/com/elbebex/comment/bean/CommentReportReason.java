/*
 * Holds the list of ReportReason entries carried in a report-reasons payload.
 */
package com.elbebex.comment.bean;

import java.util.List;

public class CommentReportReason {
    private List<ReportReason> content;

    public List<ReportReason> getContent() {
        return content;
    }

    public void setContent(List<ReportReason> content) {
        this.content = content;
    }
}
