/*
 * Drives a two-dialog report flow, for either a comment or a feed article, from one shared
 * instance. A show method stores the target and mode in fields, loads reason choices into the
 * reason dialog and shows it. That dialog's edit button swaps to the text-entry dialog, and the
 * text dialog's back button swaps back. Done or cancel on either dialog ends in finishReport,
 * which submits by mode and then resets every field. Dialogs, context and reasons therefore last
 * for one report only, and the next show rebuilds them.
 */
package com.elbebex.feed.report;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.belvodor.log.Logger;
import com.belvodor.util.PrefsHelper;
import com.belvodor.util.ToastUtils;
import com.google.gson.Gson;
import com.elbebex.comment.bean.CommentReportReasonResult;
import com.elbebex.comment.bean.CommentRequest;
import com.elbebex.comment.bean.ReportReason;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.model.WkFeedDislikeItemBean;
import com.elbebex.webview.WkWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportController {
    private Context context;
    private String targetId;
    private String targetTitle;

    private String targetType;
    private int itemPosition;

    private String sourceUrl;

    private ReportDialog reasonDialog;
    private ReportEditDialog confirmDialog;

    private boolean isFeedMode;

    private List<ReportReason> reasons = new ArrayList<>();

    private View webView;


    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and the
     * JVM's class initialization guards its creation.
     */
    private static class InstanceHolder {
        private static ReportController instance = new ReportController();
    }

    private ReportController() {

    }

    /**
     * A JSON string stored under "cmt_report_reason" replaces the built-in default. The default
     * ids 1, 2, 4 and 8 are distinct powers of two, so submitCommentReport can combine them as
     * flags.
     */
    private List<ReportReason> loadCommentReasons() {
        String json = "{\n" +
                "\t\"retCd\": 0,\n" +
                "\t\"retMsg\": null,\n" +
                "\t\"result\": {\n" +
                "\t\t\"content\": [{\n" +
                "\t\t\t\"id\": 1,\n" +
                "\t\t\t\"content\": \"淫秽,色情\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"id\": 2,\n" +
                "\t\t\t\"content\": \"违法信息\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"id\": 4,\n" +
                "\t\t\t\"content\": \"营销广告\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"id\": 8,\n" +
                "\t\t\t\"content\": \"恶意攻击谩骂\"\n" +
                "\t\t}]\n" +
                "\t}\n" +
                "}";

        json = PrefsHelper.getDefaultStringMultiProcess("cmt_report_reason", json);
        if (!TextUtils.isEmpty(json)) {
            CommentReportReasonResult result = new Gson().fromJson(json, CommentReportReasonResult.class);
            if (result != null) {
                reasons = result.getReportReason();
            }
        }
        // When parsing gives no result, the field keeps its earlier value, which is null after
        // reset. An empty or null list triggers CommentRequest.getCommentReportReason() and is
        // still what this call returns.
        if (reasons == null || reasons.size() == 0) {
            CommentRequest.getCommentReportReason();
        }

        return reasons;
    }

    /**
     * Reads a JSON array of objects with "id" and "text" into a fresh list, mapping them to id and
     * content. The array is the one stored under "report.items.1", or the built-in default.
     */
    private List<ReportReason> loadDislikeReasons() {
        reasons = new ArrayList<>();

        String json = "[{\"id\":-201,\"text\":\"标题夸张\"},{\"id\":-202,\"text\":\"低俗色情\"},{\"id\":-203,\"text\":\"错别字多\"},{\"id\":-204,\"text\":\"旧闻重复\"},{\"id\":-205,\"text\":\"广告软文\"},{\"id\":-206,\"text\":\"内容不实\"},{\"id\":-207,\"text\":\"涉嫌违法犯罪\"},{\"id\":-208,\"text\":\"侵权（抄袭、侵犯名誉等）\"}]";

        json = PrefsHelper.getDefaultStringMultiProcess("report.items.1", json);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    JSONObject object = array.optJSONObject(i);
                    ReportReason reason = new ReportReason();
                    reason.id = object.optInt("id");
                    reason.content = object.optString("text");
                    reasons.add(reason);
                }
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }

        return reasons;
    }

    /**
     * The dialog is created once per report and cached until reset, so the context argument is
     * used only on creation. The listeners read the context field instead, because they fire
     * later.
     */
    private ReportDialog getReasonDialog(Context context) {
        if (reasonDialog == null) {
            reasonDialog = new ReportDialog(context);
            if (isFeedMode) {
                reasonDialog.getInputView().setText(FeedResources.StringRes.feed_report_edit);
            }
            reasonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finishReport();
                }
            });
            reasonDialog.setDoneListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finishReport();
                }
            });
            reasonDialog.setEditListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // hide keeps the dialog instance and its listeners, so back can show it again;
                    // dismissing is left to finishReport and reset.
                    getReasonDialog(ReportController.this.context).hide();
                    getConfirmDialog(ReportController.this.context).show();
                }
            });
        }
        return reasonDialog;
    }

    private ReportEditDialog getConfirmDialog(Context context) {
        if (confirmDialog == null) {
            confirmDialog = new ReportEditDialog(context);
            confirmDialog.setDoneListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finishReport();
                }
            });
            confirmDialog.setBackListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getConfirmDialog(ReportController.this.context).hide();
                    getReasonDialog(ReportController.this.context).show();
                }
            });
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finishReport();
                }
            });
        }
        return confirmDialog;
    }

    private void submitCommentReport() {
        // selected reason ids are combined as bit flags
        int reasonItems = 0;
        if (reasons != null && reasons.size() > 0) {
            for (ReportReason reason : reasons) {
                if (reason.selected) {
                    // XOR equals OR here as long as each selected id is a distinct power of two,
                    // as in the default list; selecting ids 1 and 4 gives 5.
                    reasonItems = reasonItems ^ reason.id;
                }
            }
        }
        // getConfirmDialog creates the text dialog if the user never opened it. With no flag and
        // no text, nothing is sent and no toast appears.
        String customReason = getConfirmDialog(context).getInputText();
        if (reasonItems == 0 && TextUtils.isEmpty(customReason)) {
            return;
        }
        CommentRequest.reportComment(targetId, targetTitle, targetType, itemPosition, reasonItems, customReason);

        ToastUtils.showToast(context, FeedResources.StringRes.feed_news_comment_report_submit);
    }

    private void submitFeedReport() {
        List<WkFeedDislikeItemBean> selectedReasons = new ArrayList<>();
        if (reasons != null && reasons.size() > 0) {
            for (ReportReason reason : reasons) {
                if (reason.selected) {
                    WkFeedDislikeItemBean bean = new WkFeedDislikeItemBean();
                    bean.setId(""+reason.id);
                    bean.setText(reason.content);
                    selectedReasons.add(bean);
                }
            }
        }
        String customReason = getConfirmDialog(context).getInputText();
        if (selectedReasons.size() <= 0 && TextUtils.isEmpty(customReason)) {
            return;
        }

        ReportData data = new ReportData();
        data.newsId = this.targetId;
        data.reasons = selectedReasons;
        data.customReason = customReason;
        data.reportTime = System.currentTimeMillis();

        // rptNewsId starts as the article id and is replaced by the WkWebView's "newsId" tag when
        // that tag is set.
        String rptNewsId = this.targetId;
        String[] urls;
        if (this.webView instanceof WkWebView) {
            WkWebView wkWebView = (WkWebView) this.webView;
            Object tag = wkWebView.getTag("newsId");
            if (tag != null) {
                rptNewsId = (String) tag;
            }
            String loadingUrl = (String) wkWebView.getTag("url");
            // If the page the web view has loaded differs from sourceUrl, both are sent with the
            // loaded one first: loaded "b" and source "a" give ["b", "a"]. ReportTask reports the
            // last entry as the url and sends all of them with the screenshot.
            if (sourceUrl.equals(loadingUrl)) {
                urls = new String[]{
                        sourceUrl
                };
            } else {
                urls = new String[]{
                        loadingUrl,
                        sourceUrl
                };
            }
        } else {
            urls = new String[]{
                    sourceUrl
            };
        }

        data.rptNewsId = rptNewsId;
        data.urls = urls;

        // The task keeps its own reference to the web view for the screenshot, so reset clearing
        // the field afterwards does not affect it.
        ThreadPools.getPool(2).execute(new ReportTask("feedReport", data, this.webView));

        ToastUtils.showToast(context, FeedResources.StringRes.feed_news_comment_report_submit);
    }

    /**
     * Dismissing does not fire the dialogs' cancel listeners, so this method is not re-entered.
     * Submission must come before reset, which nulls the reasons, context and dialogs that
     * submission reads.
     */
    private void finishReport() {
        if (reasonDialog != null && reasonDialog.isShowing()) {
            reasonDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (!isFeedMode) {
            submitCommentReport();
        } else {
            submitFeedReport();
        }

        reset();
    }

    public static ReportController getInstance() {
        return InstanceHolder.instance;
    }

    public void showCommentReport(Context context, String id, String title, String type, int itemIndex) {
        isFeedMode = false;
        this.context = context;
        this.targetId = id;
        this.targetTitle = title;
        this.targetType = type;
        this.itemPosition = itemIndex;

        getReasonDialog(context).setReasons(loadCommentReasons());
        getReasonDialog(context).show();
    }

    /**
     * isFeedMode and the target fields are set before reasons load, because getReasonDialog reads
     * isFeedMode when it first builds the dialog.
     */
    public void showFeedReport(Context context, String newsId, String title, String url, View webView) {
        isFeedMode = true;
        this.context = context;
        this.targetId = newsId;
        this.targetTitle = title;
        this.sourceUrl = url;
        this.webView = webView;

        getReasonDialog(context).setReasons(loadDislikeReasons());
        getReasonDialog(context).show();
    }

    /**
     * Public so callers can drop a report in progress. Nothing is submitted, and the next
     * getReasonDialog call builds new dialogs.
     */
    public void reset() {
        if (reasonDialog != null && reasonDialog.isShowing()) {
            reasonDialog.dismiss();
        }
        reasonDialog = null;
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
        reasons = null;
        this.webView = null;
        this.context = null;
    }
}
