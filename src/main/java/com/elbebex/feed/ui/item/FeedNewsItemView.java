/*
 * Base feed item that measures shared image sizes once, builds a vertical stack of root layout,
 * related articles, tags and divider, and handles taps. The first constructor call fills the
 * static widths and heights, and later instances reuse them. dispatchTouchEvent saves the down and
 * up coordinates into the bound model before the event reaches the click handling. onClick picks a
 * detail screen, a deeplink or the browser, tells the loader, and posts events and click reports.
 * bindNewsData sets the divider, dislike button, related view and tags view from the model, and
 * computeImageHeight gives an image height from the item's ratio.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.config.abtest.AbTestManager;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.ui.widget.FeedTagsView;
import com.elbebex.feed.ui.widget.WkFeedNewsInfoView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FeedNewsItemView extends WkFeedAbsItemBaseView {
    /**
     * The statics are shared by all instances and are computed only while zero, so they keep the
     * first instance's display width afterward.
     */
    protected static int multiImageHeight;
    protected static int multiImageVideoHeight;
    protected static int multiImageWidth;
    /**
     * Screen width minus the left and right feed margins.
     */
    public static int itemWidth2;

    /**
     * Raw screen coordinates of the last down and up events.
     */
    private int downX;

    private int downY;
    private int upX;

    private int upY;
    public static int imageHeight;

    protected WkFeedNewsInfoView infoView;
    protected RelativeLayout rootLayout;

    protected TextView titleView;
    protected RelateArticlesView relateView;
    protected FeedTagsView tagsView;
    protected View dividerView;

    public FeedNewsItemView(Context context) {
        super(context);

        this.context = context;
        if (itemWidth2 == 0) {
            // Example: 1080 px wide with a 30 px margin gives 1080 - 60 = 1020, and then
            // imageHeight is (int)(1020 / 1.78) = 573.
            itemWidth2 = this.context.getResources().getDisplayMetrics().widthPixels
                    - DimenCache.getDimensionInt(this.context, FeedResources.Dimen.feed_margin_left_right) * 2;
        }
        if (imageHeight == 0) {
            imageHeight = (int) (itemWidth2 / 1.78F);
        }
        if (multiImageHeight == 0 || multiImageWidth == 0) {
            // width of one of three images placed side by side
            float tmp = (itemWidth2 - DimenCache.getDimension(this.context,
                    FeedResources.Dimen.feed_margin_img_mid) * 2.0F)
                    / 3.0F;
            multiImageWidth = (int) tmp;
            multiImageHeight = (int) (tmp / 1.53F);
            multiImageVideoHeight =  multiImageWidth * 9 / 16;
        }

        setBackgroundResource(FeedResources.Drawable2.feed_item_bg);
        // The item is its own click listener, so subclasses change tap behavior by overriding
        // onClick.
        setOnClickListener(FeedNewsItemView.this);
        // Subclasses add their content into rootLayout; the views below are stacked under it.
        rootLayout = new RelativeLayout(context);
        rootLayout.setId(FeedResources.ViewIds.feed_item_rootlayout);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(rootLayout, rootParams);

        relateView = new RelateArticlesView(this.context);
        relateView.setId(FeedResources.ViewIds.feed_item_relate_view);
        relateView.setBackgroundColor(getResources().getColor(
                FeedResources.ColorAndDrawableIds.feed_ssxinheihui6));

        RelativeLayout.LayoutParams relateParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The BELOW rules chain root, related view, tags view and divider, so each of these ids
        // must be set before its rule is added.
        relateParams.addRule(RelativeLayout.BELOW, rootLayout.getId());
        relateParams.leftMargin = DimenUtils.dpToPx(15.0F);
        relateParams.rightMargin = DimenUtils.dpToPx(15.0F);
        relateParams.bottomMargin = DimenUtils.dpToPx(4.0F);
        relateParams.topMargin = DimenUtils.dpToPx(10.0F);
        // The related and tags views stay hidden until bindNewsData finds data for them.
        relateView.setVisibility(GONE);
        addView(relateView, relateParams);

        tagsView = new FeedTagsView(this.context);
        tagsView.setId(FeedResources.ViewIds.feed_item_tags_view);
        tagsView.setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_ssxinheihui6));
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.BELOW, relateView.getId());
        tagsView.setVisibility(GONE);
        addView(tagsView, relativeParams);

        dividerView = new View(this.context);
        dividerView.setId(FeedResources.ViewIds.feed_item_divider);
        dividerView.setBackgroundColor(getResources()
                .getColor(FeedResources.ColorAndDrawableIds.feed_list_divider));
        RelativeLayout.LayoutParams bottomLine = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(1.0F));
        bottomLine.addRule(RelativeLayout.BELOW, tagsView.getId());
        // The divider's top margin is the info bottom margin less 1 dp.
        bottomLine.topMargin = DimenCache.getDimensionInt(this.context,
                FeedResources.Dimen.feed_margin_info_bottom)- DimenUtils.dpToPx(1.0F);
        bottomLine.leftMargin = DimenCache.getDimensionInt(this.context, FeedResources.Dimen.feed_margin_left_right);
        bottomLine.rightMargin = DimenCache.getDimensionInt(this.context, FeedResources.Dimen.feed_margin_left_right);
        addView(dividerView, bottomLine);
    }

    public void initViews() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // keeps the touch coordinates of the last tap on the item
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // The saved values run from the down event through the next up event, so a later up
            // event overwrites the last tap.
            downX = (int) ev.getRawX();
            downY = (int) ev.getRawY();
            break;
        case MotionEvent.ACTION_UP:
            upX = (int) ev.getRawX();
            upY = (int) ev.getRawY();
            try {
                JSONObject json = new JSONObject();
                json.put("down_x", downX);
                json.put("down_y", downY);
                json.put("up_x", upX);
                json.put("up_y", upY);
                // The tag is written before super.dispatchTouchEvent, so click handling for this
                // up event sees the new coordinates; with no bound item, the exception this raises
                // is caught and logged.
                newsData.setOriginTag(json.toString());
            } catch (Exception e) {
                Logger.error(e);
            }
            break;
        default:
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setDataToView(FeedItemModel data) {
    }

    /**
     * With no bound item the tap is ignored; otherwise the loader is told first, then the tap goes
     * to a detail screen, a deeplink or the browser.
     */
    @Override
    public void onClick(View v) {
        if (newsData == null) {
            return;
        }
        if (loader != null) {
            if (newsData.isDisplayTypeOne()) {
                loader.setCurrentItem(newsData);
            }else if (newsData.isDisplayTypeThree()) {
                loader.loadRelateNews(newsData);
            }
        }
        newsData.setShowRank(getShowRank());
        Logger.info("item onclick title:" + newsData.getContent() + " dataType:" + newsData.getDataType());
        // Verified items open a detail screen only when video-verified or of category 3; other
        // verified items get no navigation and no report.
        if (newsData.isVerified()) {
            if (newsData.isVideoVerified()) {
                ApkUtils.openDetail(context, newsData, getChannelId());
            } else if (newsData.getCategory() == 3) {
                ApkUtils.openDetail(context, newsData, getChannelId());
            }
        } else {
            String url = newsData.getDeeplinkUrl();
            boolean isDirectUrl = com.elbebex.feed.core.util.StringUtils.isHttpUrl(url);
            // An http URL is never turned into an intent, so such a link always takes the browser
            // path.
            final Intent intent = isDirectUrl ? null :  ApkUtils.resolveBrowsableIntent(context, url);

            if (intent != null) {
                Logger.info("item start deeplink");
                ToastUtils.startActivitySafely(context, intent);
                FeedActionEvent actionEvent = new FeedActionEvent();
                actionEvent.tabId = getChannelId();
                actionEvent.item = newsData;
                actionEvent.action = 12;
                FeedEventReporter.getInstance().postDetailEvent(actionEvent);
            } else {
                Logger.info("item start browser");
                ApkUtils.openNewsDetail(context, newsData, newsData.getUrl(), getChannelId());
                // Loader click and tag callbacks are only made for items that are not pinned or
                // recommended.
                if (!newsData.isPinnedOrRecommended() && loader != null) {
                    loader.onItemClick(newsData);
                    if (!TextUtils.isEmpty(newsData.getExtraText())) {
                        loader.onTagClick(newsData);
                    }
                }
                FeedActionEvent itemActionEvent = new FeedActionEvent();
                itemActionEvent.tabId = getChannelId();
                itemActionEvent.item = newsData;
                itemActionEvent.action = 3;
                FeedEventReporter.getInstance().postDetailEvent(itemActionEvent);
            }
            // Pinned or recommended items are reported with extras, and the nid and tag extras are
            // added only for recommended ones; all other items are reported without extras.
            if (newsData.isPinnedOrRecommended()) {
                HashMap<String, String> ext = new HashMap<>();
                if (newsData.isRecommended()) {
                    ext.put("nid", newsData.getCoverUrl());
                    ext.put("tag", AbTestManager.getGroup("ab_relate_news", "B"));
                }

                DcReport.reportNewsClickWithExtra("nemo", getChannelId(), newsData, ext);
            } else {
                DcReport.reportNewsClick("lizard", getChannelId(), newsData);
            }
        }
    }

    @Override
    public void reportShown() {
        // Showing the item also tells the related view that it is visible.
        super.reportShown();
        if (relateView != null) {
            relateView.onItemVisible();
        }
    }

    @Override
    public void bindNewsData(FeedItemModel data, int follow) {
        super.bindNewsData(data, follow);
        // When the divider is hidden the dislike button is hidden too, and both checks avoid
        // calling setVisibility when the value is already right.
        if (newsData.isDividerHidden()) {
            if (dividerView.getVisibility() != View.INVISIBLE) {
                dividerView.setVisibility(View.INVISIBLE);
            }
            if (dislikeButton.getVisibility() !=  View.GONE) {
                dislikeButton.setVisibility(View.GONE);
            }
        }else {
            if (dividerView.getVisibility() != View.VISIBLE) {
                dividerView.setVisibility(View.VISIBLE);
            }
        }
        if (newsData.isSubscribed()) {
            // For items that are not pinned or recommended, bindTagsView runs later and sets the
            // divider to VISIBLE or GONE, replacing this INVISIBLE value.
            ApkUtils.setViewVisibility(dividerView, View.INVISIBLE);
        }
        if (newsData.isRead() && loader != null) {
            loader.checkDetect(newsData);
        }
        if (newsData.isLive() && loader != null) {
            loader.checkHot(newsData);
        }

        if (!newsData.isPinnedOrRecommended()) {
            bindRelateView(data);
            bindTagsView(data);
        }
    }

    private void bindRelateView(FeedItemModel model) {
        List<FeedItemModel> list = model.getRelatedItems();
        // A null or empty related list hides the view, so a recycled item does not keep the
        // previous item's related articles.
        if (list != null && list.size() > 0) {
            relateView.setVisibility(VISIBLE);
            relateView.setData(model, loader);
        } else {
            relateView.setVisibility(GONE);
        }
    }

    private void bindTagsView(FeedItemModel model) {
        List<String> tags = model.getAllTags();
        // The divider only shows when there are no tags; with tags, the tags view takes its place
        // and is reported as shown.
        if (tags == null || tags.size() <= 0) {
            tagsView.setVisibility(View.GONE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            tagsView.setVisibility(View.VISIBLE);
            tagsView.setDataToView(model);
            tagsView.reportTagsShown();
            dividerView.setVisibility(View.GONE);
            // For any feed type other than 126, the tags view gets the same top margin as the
            // divider, the info bottom margin less 1 dp.
            if (newsData.getFeedType() != 126) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagsView.getLayoutParams();
                layoutParams.topMargin = DimenCache.getDimensionInt(context,
                        FeedResources.Dimen.feed_margin_info_bottom)- DimenUtils.dpToPx(1.0F);
                tagsView.setLayoutParams(layoutParams);
            }
        }
    }

    protected int getRealImageHeight() {
        // The full item width and default image height go through the item's ratio check.
        return computeImageHeight(itemWidth2, imageHeight);
    }

    // uses the item's own aspect ratio unless it lies outside 1.78..5.5
    protected int computeImageHeight(int width, int height) {
        // Example: badge count 800 and click count 200 give ratio 4.0, so width 1020 gives 255;
        // ratio 1.0 is below the range and gives 1020 / 1.78 = 573. If either count is zero or
        // less, the height passed in is returned unchanged.
        int resImageHeight = height;
        if (this.newsData.getBadgeCount() > 0 && this.newsData.getClickCount() > 0) {
            float ratio = (float) this.newsData.getBadgeCount() / (float) this.newsData.getClickCount();
            if (ratio < 1.78F || ratio > 5.5F) {
                resImageHeight = (int) (width / 1.78F);
            } else {
                resImageHeight = (int) (width / ratio);
            }
        } else {
            resImageHeight = height;
        }
        return resImageHeight;
    }

    public void onImageSizeChanged(int width, int height) {
    }
}
