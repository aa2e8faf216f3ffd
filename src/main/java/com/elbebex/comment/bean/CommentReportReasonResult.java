/*
 * Wraps a CommentReportReason payload on CommentBaseResult; getReportReason unwraps its list and
 * returns null when no payload is set.
 */
package com.elbebex.comment.bean;

import java.util.List;

public class CommentReportReasonResult extends CommentBaseResult {

    private CommentReportReason result;

    public CommentReportReason getResult() {
        return result;
    }

    public void setResult(CommentReportReason result) {
        this.result = result;
    }

    public List<ReportReason> getReportReason() {
        return result != null ? result.getContent() : null;
    }
}
