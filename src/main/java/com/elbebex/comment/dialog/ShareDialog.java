/*
 * Builds a bottom share sheet for one feed item with two horizontal rows of share targets, and
 * sends a tapped target to the matching share, copy, favorite or report action. The owner calls
 * bindNews to store the item and derive its title, description and image. It calls updateContent
 * to set the content type and page source, which choose the items in each row. onClick does
 * nothing but show a toast until a description is set; otherwise it runs the target's action,
 * reports most targets through DcReport and dismisses. Link, message and mail texts come from
 * OnlineConfigManager templates under a key built from the content type, with fixed texts as the
 * fallback.
 */
package com.elbebex.comment.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.belvodor.util.ToastUtils;
import com.elbebex.comment.ui.CommentToolBar;
import com.elbebex.core.OnlineConfigManager;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.ShareHelper;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.report.ReportController;
import com.elbebex.feed.ui.widget.CommonDialog;

import java.util.List;

import org.json.JSONObject;

public class ShareDialog extends CommonDialog implements View.OnClickListener {
    private Context context;
    private String title;
    private String desc;
    private String imageUrl;
    private FeedItemModel news;
    private View anchorView;
    /**
     * Page source set by updateContent; it is forwarded to every share helper and report, and the
     * exact value "lizard" switches the favorite category.
     */
    String source = "";
    /**
     * Not fixed: buildConfigKey overwrites it for types 101 to 103 and leaves the last value for
     * any other type, so this initial value is the prefix only until one of those types is seen.
     */
    String category = "news";//"video/pic"
    /**
     * Stays 0 until updateContent sets it; it picks the row items and the config key prefix.
     */
    int contentType;


    /**
     * Called only from the favorite branch of onClick, after the item's hot flag changes; may stay
     * null.
     */
    private OnFavorChangedListener listener;


    public void setListener(OnFavorChangedListener listener) {
        this.listener = listener;
    }


    @SuppressLint("InflateParams")
    private ShareDialog(Context ctx, int theme) {
        // Private so callers go through ShareDialog(Context), which supplies the bottom sheet
        // style.
        super(ctx, theme);
        this.context = ctx;
        final View view = getLayoutInflater().inflate(FeedResources.LayoutIds.feed_dialog_cotent_share, null);
        setDialogContentWithPadding(view, 0);
        firstLineView = (RecyclerView) view.findViewById(FeedResources.ViewIds.share_line_first);
        // Runs with the field defaults (contentType 0, initial source) because nothing has set
        // them yet; updateContent later replaces the items of both rows.
        firstAdapter = new ShareAdapter(ShareItem.defaultItems(contentType), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false);
        firstLineView.setLayoutManager(layoutManager);
        firstLineView.setAdapter(firstAdapter);


        secondLineView = (RecyclerView) view.findViewById(FeedResources.ViewIds.share_line_second);
        secondAdapter = new ShareAdapter(ShareItem.itemsForPage(contentType, source), this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false);
        secondLineView.setLayoutManager(layoutManager2);
        secondLineView.setAdapter(secondAdapter);


    }

    /**
     * Both rows are built in the constructor and refilled in place by updateContent and bindNews,
     * so those methods rely on them already existing.
     */
    RecyclerView firstLineView;
    ShareAdapter firstAdapter;
    RecyclerView secondLineView;
    ShareAdapter secondAdapter;


    public ShareDialog(Context ctx) {
        this(ctx, FeedResources.Style.share_dialog_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Anchors the window to the screen bottom and stretches it to the full display width so
        // the sheet spans edge to edge.
        window.setGravity(Gravity.BOTTOM);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p);
        // Attaches the cancel button and cancel listener each time the dialog is created, before
        // it is first shown.
        initDialog();
    }

    private void setShareInfo(String title, String desc, String imgUrl) {
        this.title = title;
        this.desc = desc;
        this.imageUrl = imgUrl;
    }

    // type:元数据的接口类型，101：视频，102：图文，103：图集 ,others
    public void updateContent(int type, String source) {
        contentType = type;
        this.source = source;

        firstAdapter.setItems(ShareItem.defaultItems(contentType));
        firstAdapter.notifyDataSetChanged();
        secondAdapter.setItems(ShareItem.itemsForPage(contentType, this.source));
        secondAdapter.notifyDataSetChanged();
    }


    /**
     * The title comes from the item content, and the image is the first image URL, or null when
     * there are none. desc always ends up non-empty here, which is what isReadyToShare requires.
     */
    public void bindNews(FeedItemModel news, View anchorView) {
        this.news = news;
        this.anchorView = anchorView;
        List<String> imgUrl = this.news.getImageList();
        String img_url = null;
        // Only the first image is shared; a null or empty list leaves the image null.
        if (imgUrl != null && imgUrl.size() != 0) {
            img_url = imgUrl.get(0);
        }
        Logger.debug(this.news.getContent() + "---" + this.news.getCoverImage());
        String subTitle = news.getSubHeader();
        String defaultTip = "阅点资讯，百闻不如一荐";
        String shareDesc;
        // The subheader is used unless it is empty or just repeats the content text, in which case
        // the fixed default tip replaces it.
        if (TextUtils.isEmpty(subTitle) || subTitle.equals(news.getContent())) {
            shareDesc = defaultTip;
        } else {
            shareDesc = subTitle;
        }
        setShareInfo(this.news.getContent(), shareDesc, img_url);
        // Hands the item to the second-row adapter and refreshes that row.
        secondAdapter.setArticle(this.news);
        secondAdapter.notifyDataSetChanged();
    }

    private void initDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.setTitle("");
        // The cancel button dismisses and reports with the label button; a back press or outside
        // touch goes through the cancel listener below and reports with the label blank instead.
        this.setNegativeButton(FeedResources.StringRes.feed_comment_share_cancle,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        DcReport.reportShareCancel("button", news, source);
                    }
                });

        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                DcReport.reportShareCancel("blank", news, source);
            }
        });
    }

    /**
     * Any Throwable from isShowing or dismiss is swallowed, so teardown code can call this even
     * after the window is gone.
     */
    public void dismissSafely() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onClick(View v) {


        if (isReadyToShare()) {
            // The tag holds the string resource id of the tapped target, and each branch below
            // compares it with one platform id.
            int tag = (Integer) v.getTag();
            if (FeedResources.StringRes.feed_platform_weichat_circle == tag) {

                // The two shareToWeixin calls differ only in the int passed (1 here, 0 below) and
                // in the report label, moments versus weixin.
                ApkUtils.shareToWeixin(
                        getContext(),
                        1,
                        news,
                        imageUrl,
                        source);

                if (news != null) {
                    DcReport.reportShare("moments", news, source);
                }
            } else if (FeedResources.StringRes.feed_platform_weichat == tag) {
                ApkUtils.shareToWeixin(
                        getContext(),
                        0,
                        news,
                        imageUrl,
                        source);

                if (news != null) {
                    DcReport.reportShare("weixin", news, source);
                }

            } else if (FeedResources.StringRes.feed_platform_url == tag) {
                shareLink();
            } else if (FeedResources.StringRes.browser_pop_copy_link == tag) {
                // Copies the share URL built for the link channel.
                ApkUtils.copyLink(
                        getContext(),
                        news.buildShareUrl("link"));

                if (news != null) {
                    DcReport.reportShare("link", news, source);
                }

            } else if (FeedResources.StringRes.feed_platform_message == tag) {
                shareMessage();
            } else if (FeedResources.StringRes.feed_platform_email == tag) {
                shareMail();
            } else if (FeedResources.StringRes.feed_platform_conent == tag) {

            } else if (FeedResources.StringRes.feed_platform_weibo == tag) {
                ShareHelper.shareToWeibo(context, news, imageUrl, source);
                if (news != null) {
                    DcReport.reportShare("weibo", news, source);
                }
            } else if (FeedResources.StringRes.feed_platform_qq == tag) {
                ShareHelper.shareToQQ(context, news, imageUrl, source);
                if (news != null) {
                    DcReport.reportShare("qq", news, source);
                }
            } else if (FeedResources.StringRes.feed_platform_qq_c == tag) {
                ShareHelper.shareToQzone(context, news, imageUrl, source);
                if (news != null) {
                    DcReport.reportShare("qzone", news, source);
                }
            } else if (FeedResources.StringRes.feed_fav_title == tag) {
                // The new state is the opposite of the view's selected state, so tapping a
                // selected view removes the favorite.
                boolean isFav = !v.isSelected();
                String category = "detail";
                // The favorite category is detail unless the source is exactly "lizard".
                if (!TextUtils.isEmpty(source)) {
                    if (source.equals("lizard")) {
                        category = "lizard";
                    }
                }
                if (isFav) {
                    CommentToolBar.addFavorite(news, category);
                } else {
                    CommentToolBar.removeFavorite(news, category);
                }
                // The item's hot flag follows the favorite state before the listener hears of it.
                news.setHot(isFav);
                if (listener != null) {
                    listener.onFavorChanged(isFav);
                }
            } else if (FeedResources.StringRes.feed_platform_report == tag) {
                // The report popup is anchored to the view given to bindNews.
                ReportController.getInstance().showFeedReport(context, news.getNewsId(), news.getDocId(), news.getCoverImage(), anchorView);
            }
            // Once ready, every tag dismisses the dialog, including ones that match no branch.
            dismiss();
        } else {
            // Before bindNews has set a description, nothing is shared and the dialog stays open.
            ToastUtils.showToast(AppInfo.getAppContext(), "内容加载中，请稍候...");
        }
    }


    /**
     * Side effect: an empty title is replaced by the default name even when the method then
     * returns false; only an empty description blocks sharing.
     */
    private boolean isReadyToShare() {
        if (TextUtils.isEmpty(title)) {
            title = "阅点资讯";
        }

        if (TextUtils.isEmpty(desc)) {
            return false;
        }
        return true;
    }

    private void shareLink() {
        // The chooser title uses the prefixed title while the body uses the plain one; a non-empty
        // sys template for the current type replaces the default body.
        String title = "分享：" + this.title;
        String shareContent = buildShareText(this.title, news.buildShareUrl("link"));
        String template = getShareConfig("sys");
        if (!TextUtils.isEmpty(template)) {
            shareContent = applyTemplate(this.title, news.buildShareUrl("link"), template);
        }
        ApkUtils.shareLink(getContext(), title, shareContent);
        if (news != null) {
            DcReport.reportShare("sharelink", news, source);
        }
    }

    private void shareMessage() {
        String message = "分享自阅点资讯app：【" + this.title + "】\n" + news.buildShareUrl("link");
        // A non-empty msg template for the current type replaces the built-in message.
        String template = getShareConfig("msg");
        if (!TextUtils.isEmpty(template)) {
            message = applyTemplate(this.title, news.buildShareUrl("link"), template);
        }
        ApkUtils.sendSms(getContext(), message);
        if (news != null) {
            DcReport.reportShare("msg", news, source);
        }
    }

    private void shareMail() {
        String url = news.buildShareUrl("link");

        // Mail config is a JSON object: its title field goes only through replaceTitle, so it
        // supports just %T, and its content field goes through applyTemplate; an absent or empty
        // field keeps its default.
        String key = buildConfigKey("mail");
        JSONObject object = OnlineConfigManager.getInstance().getJSONObject(key);
        String subject = "阅点资讯 【" + this.title + "】";
        String template = buildShareText(this.title, url);
        if (object != null) {
            String tp = object.optString("title");
            String content = object.optString("content");
            if (!TextUtils.isEmpty(tp)) {
                subject = replaceTitle(this.title, tp);
            }
            if (!TextUtils.isEmpty(content)) {
                template = applyTemplate(this.title, url, content);
            }
        }
        ApkUtils.sendEmail(getContext(), subject, template);
        if (news != null) {
            DcReport.reportShare("mail", news, source);
        }
    }

    /**
     * Example: title A and url u give 【A】, a newline, u, two newlines and the fixed download
     * footer.
     */
    public static String buildShareText(String title, String url) {
        String template = "【%s】\n%s\n\n (想看更多合你口味的内容，马上下载 阅点资讯)\n http://www.news-reader.example/";
        return String.format(template, title, url);
    }

    /**
     * Passes an empty description, so any %D in the template is simply removed.
     */
    public static String applyTemplate(String title, String url, String template) {
        return buildTemplate(title, url, "", template);
    }

    public static String buildTemplate(String title, String url, String desc, String template) {
        // %T,标题 %U，链接 %D，描述
        // 占位符是否存在以原始模板为准
        String result = template;
        // Later steps run on the partly replaced result, so a title that itself contains %U or %D
        // also gets those replaced when the template has them.
        if (template.contains("%T")) {
            result = replaceTitle(title, template);
        }

        if (template.contains("%U")) {
            result = replaceUrl(url, result);
        }

        if (template.contains("%D")) {
            result = replaceDescription(desc, result);
        }

        // Config strings carry line breaks as the two characters backslash and n; these become
        // real newlines. For example, template %T, backslash-n, %U with title A and url u gives A,
        // a newline, u.
        if (result.contains("\\n")) {
            result = result.replace("\\n", "\n");
        }

        return result;
    }

    public static String replaceUrl(String url, String template) {
        return template.replace("%U", url);
    }

    public static String replaceTitle(String title, String template) {
        return template.replace("%T", title);
    }

    public static String replaceDescription(String description, String template) {
        return template.replace("%D", description);
    }

    /**
     * Returns the empty string when the key is missing, and callers take that as the signal to use
     * their default text.
     */
    public String getShareConfig(String key) {
        key = buildConfigKey(key);
        return OnlineConfigManager.getInstance().getString(key, "");
    }

    /**
     * Example: contentType 103 with key mail gives pic-mail; with 100, as CommentDetailActivity
     * passes, category keeps its previous value, which on a fresh dialog gives news-mail.
     */
    private String buildConfigKey(String key) {
        switch (contentType) {
            case 101:
                category = "video";
                break;
            case 102:
                category = "news";
                break;
            case 103:
                category = "pic";
                break;
            default:
                break;
        }
        return category + "-" + key;
    }

    /**
     * Implemented by the owner to mirror a favorite toggle made in the dialog.
     */
    public interface OnFavorChangedListener {
        void onFavorChanged(boolean favored);
    }
}
