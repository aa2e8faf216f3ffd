/*
 * Base row view for feed list items. Subclasses render a FeedItemModel in setDataToView, while
 * this class handles binding, zero-height measuring of non-displayable items, the dislike popup,
 * tip dialogs, and shown and recycle reporting. createItemView maps a feed type number to a
 * concrete subclass and falls back to TitleOnlyItemView. bindNewsData must run before a dislike
 * click, reportShown or onRecycle, since they read newsData. A dislike tap opens a full-screen
 * focusable PopupWindow holding a WkFeedDislikeLayout and dims the host activity. When that popup
 * closes after a dislike, the row collapses by animation and the FeedLoader is told to drop the
 * item.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import belvodor.app.BaseActivity;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.channel.FeedLoader;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.AdEvent;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.ui.FeedAttachDialog;
import com.elbebex.feed.ui.WkFeedListView;
import com.elbebex.feed.ui.widget.WkFeedDislikeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class WkFeedAbsItemBaseView extends RelativeLayout implements
        View.OnClickListener {
    protected Context context;
    private String channelId;
    protected WkFeedDislikeLayout dislikeLayout;
    protected PopupWindow popupWindow;
    protected ImageView dislikeButton;
    protected FeedLoader loader;
    protected FeedAttachDialog tipDialog;
    protected FeedItemModel newsData;
    /**
     * Static, so the first instance computes it while it is still 0, and every later instance
     * shares that value.
     */
    private static float itemWidth;
    private int newsPosition;
    /**
     * Records which view the popup currently shows. dismissPopup uses it to choose how to close,
     * and the dismiss listener uses it to decide whether the row is removed.
     */
    private View currentPopupView;

    public WkFeedAbsItemBaseView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public WkFeedAbsItemBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WkFeedAbsItemBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setId(FeedResources.ViewIds.feed_news);
        // Worked example: width 1080, paddingLeft 30 and innerPadding 2×10=20 give imgWidth
        // (1080−60−20)/3 = 333.3. With paddingLeftLeft 20, itemWidth = 1080−60−20−333.3 ≈ 666.7.
        if (itemWidth == 0f) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float width = dm.widthPixels;
            float paddingLeft = DimenCache.getDimension(context,
                    FeedResources.Dimen.feed_margin_left_right);
            float innerPadding = DimenCache.getDimension(context,
                    FeedResources.Dimen.feed_margin_img_mid) * 2;
            float imgWidth = (width - paddingLeft * 2 - innerPadding) / 3f;
            float paddingLeftLeft = DimenCache.getDimension(context,
                    FeedResources.Dimen.feed_margin_img_left);
            itemWidth = width - paddingLeft * 2 - paddingLeftLeft - imgWidth;
        }
        // The dislike button is created and configured here but not attached to any parent by this
        // class.
        dislikeButton = new ImageView(context);
        dislikeButton.setId(FeedResources.ViewIds.feed_item_dislike);
        dislikeButton.setImageResource(FeedResources.Drawable2.feed_dislike);
        // The right padding reuses the row's left/right margin dimension. The left padding and the
        // equal top and bottom paddings use the dislike dimensions.
        dislikeButton.setPadding(
                DimenCache.getDimensionInt(context,
                        FeedResources.Dimen.feed_padding_dislike_left),
                DimenCache.getDimensionInt(context,
                        FeedResources.Dimen.feed_padding_dislike_top_bottom),
                DimenCache.getDimensionInt(context,
                        FeedResources.Dimen.feed_margin_left_right),
                DimenCache.getDimensionInt(context,
                        FeedResources.Dimen.feed_padding_dislike_top_bottom));
        dislikeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onDislikeClick(v);

            }
        });

    }

    /**
     * Returns the parent's top on screen and the gap between the parent's bottom and the screen
     * bottom. For example, a top of 200 and a height of 1500 on a 1920 px screen give [200, 220].
     * Without a ViewGroup parent it returns null.
     */
    private int[] getListViewMargin() {
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            int[] year = new int[2];
            ((ViewGroup) parent).getLocationOnScreen(year);
            return new int[]{year[1], getResources().getDisplayMetrics().heightPixels
                    - (year[1] + ((ViewGroup) parent).getMeasuredHeight())};
        }
        return null;
    }

    protected void onDislikeClick(View v) {
        // With no reasons to offer, the button is hidden and no popup or report happens.
        if (newsData.getDislikeReasons() == null || newsData.getDislikeReasons().size() == 0) {
            dislikeButton.setVisibility(View.GONE);
            return;
        }
        // The popup window must exist before setPopWindow hands it to the new layout, so
        // ensurePopupWindow runs first.
        dismissPopup();
        ensurePopupWindow();
        // A fresh dislike layout is built on every tap, so no dislike state carries over from an
        // earlier tap.
        dislikeLayout = new WkFeedDislikeLayout(context);
        dislikeLayout.setPopWindow(popupWindow);
        dislikeLayout.setChannelId(getChannelId());
        dislikeLayout.setMargin(getListViewMargin());
        dislikeLayout.showAtView(newsData, v);
        showPopup(dislikeLayout);

        HashMap<String, String> values = new HashMap<String, String>();
        values.put("id", newsData.getFeedId());
        // The event name carries the item's data type and the payload its sub-caption as id.
        AnalyticsReporter.getInstance().onEvent("ddlkcli_" + newsData.getDataType(), new JSONObject(values).toString());

        Map<String, String> extra = new HashMap<String, String>();
        DcReport.reportClickDislike(newsData, getChannelId());
    }

    /**
     * Lazily creates one PopupWindow per row, sized to match the parent and reused for both
     * dislike and other popups. Because it is focusable, it takes key and touch input while shown.
     */
    private void ensurePopupWindow() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            // Any dismissal restores full activity alpha. The row is removed only when the popup
            // held the dislike layout and a dislike was chosen.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setActivityAlpha(1f);
                    if (currentPopupView == dislikeLayout
                            && dislikeLayout.isDisliked()) {
                        removeWithAnimation();
                    }
                }
            });
        }
    }

    /**
     * Counts the displayable sibling items that are not feed type 1, in child order among the
     * parent's attached children. It returns this view's 1-based rank when found. If this view is
     * not among them, it returns how many qualified, or -1 when none did or there is no ViewGroup
     * parent. For example, children [type 1, B, hidden C, this] give 2.
     */
    public int getShowRank() {
        ViewParent parent = getParent();
        int rank = -1;
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup listView = (ViewGroup) parent;
            int count = listView.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = listView.getChildAt(i);
                if (child instanceof WkFeedAbsItemBaseView) {
                    WkFeedAbsItemBaseView v = (WkFeedAbsItemBaseView) child;
                    FeedItemModel newsData = v.getNewsData();
                    if (isDisplayable(newsData)) {
                        if (newsData == null
                                || newsData.getFeedType() == 1) {
                            continue;
                        }
                        // Starting from -1 makes the first qualifying item rank 1.
                        if (rank == -1) {
                            rank = 0;
                        }
                        //显示
                        rank++;
                        if (v == this) {
                            return rank;
                        }
                    }
                }
            }
        }
        return rank;
    }

    /**
     * The dislike layout is anchored through the dislike button and anything else through this
     * row. With offset 0,0 and a full-screen window, both cover the screen. The activity is then
     * dimmed to 0.7 alpha.
     */
    public void showPopup(View view) {
        dismissPopup();
        ensurePopupWindow();
        currentPopupView = view;
        popupWindow.setContentView(view);
        if (view == dislikeLayout) {
            popupWindow.showAtLocation(dislikeButton, Gravity.NO_GRAVITY, 0,
                    0);
        } else {
            popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, 0, 0);
        }
        setActivityAlpha(0.7f);
    }

    /**
     * The dislike layout was given the PopupWindow, so it is closed through the layout's own
     * dismissPopup. Other content is closed on the window directly.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            if (currentPopupView == dislikeLayout) {
                dislikeLayout.dismissPopup();
            } else {
                popupWindow.dismiss();
            }
        }

    }

    /**
     * Requires the view's context to be a BaseActivity, otherwise the cast throws. It sets the
     * window alpha and the dim-behind flag, using 0.7 while a popup shows and 1 after.
     */
    private void setActivityAlpha(float alpha) {
        BaseActivity activity = (BaseActivity) getContext();
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    /**
     * Several types share a class: 101, 104 and 1010 map to FeedOnePicItemView, 103 and 105 to
     * FeedNewsItemView2, and 120 and 121 to FeedInterestItemView. An unlisted type such as 117
     * falls back to TitleOnlyItemView, so the result is never null.
     */
    public static WkFeedAbsItemBaseView createItemView(Context context,
                                                       int feedType) {
        WkFeedAbsItemBaseView item = null;
        switch (feedType) {
            case 1:
                item = new FeedLastReadView(context);
                break;
            case 100:
                item = new TitleOnlyItemView(context);
                break;
            case 101:
            case 104:
            case 1010:
                item = new FeedOnePicItemView(context);
                break;
            case 102:
                item = new ThreePicFeedItemView(context);
                break;
            case 103:
            case 105:
                item = new FeedNewsItemView2(context);
                break;
            case 106:
                item = new BannerItemView(context);
                break;
            case 107:
                item = new FeedDownloadItemView2(context);
                break;
            case 108:
                item = new NewsFeedItem(context);
                break;
            case 109:
                item = new DialAdSmallItemView(context);
                break;
            case 110:
                item = new DialAdItemView(context);
                break;
            case 111:
                item = new FeedDownloadItemView(context);
                break;
            case 112:
                item = new WeChatItemView(context);
                break;
            case 113:
                item = new ThreeImageItemView(context);
                break;
            case 114:
                item = new VideoBigAdView(context);
                break;
            case 115:
                item = new VideoFeedItem(context);
                break;
            case 116:
                item = new WkFeedRankItemView(context);
                break;
            case 119:
                item = new FeedServiceItemView(context);
                break;
            case 120:
            case 121:
                item = new FeedInterestItemView(context);
                break;
            case 124:
                item = new FeedTextItemView(context);
                break;
            case 125:
                item = new FeedImageItemView(context);
                break;
            case 126:
                item = new TagFeedItem(context);
                break;
            case 1011:
                item = new FeedThumbItemView(context);
                break;
            case 1012:
                item = new VideoItemView(context);
                break;
            default:
                // do nothing
                break;
        }
        if (item == null) {
            item = new TitleOnlyItemView(context);
        }
        return item;
    }

    public FeedItemModel getNewsData() {
        return newsData;
    }

    /**
     * Closes any popup or tip left from the previous data before rebinding. Visibility is restored
     * because a collapse animation ends by setting the row to GONE.
     */
    public void bindNewsData(FeedItemModel newsData, int position) {
        dismissPopup();
        dismissTip();
        this.newsData = newsData;
        this.newsPosition = position;
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        // newsData must be non-null here, since its background resource is read directly.
        setBackgroundResource(this.newsData.getLayoutBgColor());

        // The button shows whenever the reasons list is non-null, even when it is empty. In that
        // case a click then hides it.
        if (this.newsData.getDislikeReasons() != null) {
            if (dislikeButton.getVisibility() != View.VISIBLE) {
                dislikeButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (dislikeButton.getVisibility() != View.GONE) {
                dislikeButton.setVisibility(View.GONE);
            }
        }
        // Non-displayable items are bound but not rendered. onMeasure gives them zero height.
        if (isDisplayable(newsData)) {
            setDataToView(newsData);
        }
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * The loader's channel id takes precedence over the value from setChannelId.
     */
    public String getChannelId() {
        if (loader != null) {
            return loader.getChannelId();
        }
        return channelId;
    }

    public int getTabId() {
        if (loader != null) {
            return loader.getTabId();
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is kept and the height forced to 0, so a non-displayable item takes no
        // vertical space.
        if (newsData != null && !isDisplayable(newsData)) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
        }
    }

    public boolean isDisplayable(FeedItemModel newsData) {
        return newsData != null && newsData.isDisplayable();
    }

    public FeedLoader getLoader() {
        return loader;
    }

    public void setLoader(FeedLoader loader) {
        this.loader = loader;
    }

    /**
     * onDislikeNews is called right after the collapse starts, and onRemoveNews when it ends. Both
     * are skipped when no loader is set.
     */
    private void removeWithAnimation() {

        animateCollapse(this, new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                if (loader != null) {
                    loader.onRemoveNews(newsData);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        if (loader != null) {
            loader.onDislikeNews(newsData);
        }
    }

    /**
     * The measured height drives the shrink, and the original layout-param height is restored at
     * the end so a rebound row lays out normally.
     */
    private void animateCollapse(final View view, Animation.AnimationListener listener) {
        final int origHeight = view.getMeasuredHeight();
        final int origParamHeight = view.getLayoutParams().height;

        Animation anim = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime,
                                               Transformation t) {
                // Height shrinks linearly, e.g. 300 px at time 0.5 gives 150. At the end the view
                // is hidden and its height param is restored.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = origParamHeight;
                } else {
                    view.getLayoutParams().height = origHeight
                            - (int) (origHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        if (listener != null) {
            anim.setAnimationListener(listener);
        }
        // The collapse takes 100 ms, or 10 ms when the parent is a WkFeedListView whose first
        // visible position is not 0.
        long duration = 100;
        ViewParent parent = getParent();
        if (parent != null && parent instanceof WkFeedListView) {
            int position = ((WkFeedListView) parent).getFirstVisiblePosition();
            if (position != 0) {
                duration = 10;
            }
        }
        anim.setDuration(duration);// 毫秒
        view.startAnimation(anim);
    }

    /**
     * Called from bindNewsData only for displayable items.
     */
    public abstract void setDataToView(FeedItemModel newsData);

    /**
     * Hook for subclasses. It does nothing here.
     */
    public void onItemShown() {
    }

    /**
     * Closes popups and tips. Each matching event's URL is then sent through FeedEventReporter.
     */
    public void onRecycle() {
        dismissPopup();
        dismissTip();
        // Type 2 action events fire only for items of data type 2 on page 1.
        if (newsData.getDataType() == 2 && newsData.getPageNo() == 1) {
            List<AdEvent> events = newsData
                    .getActionsFor(2);
            if (events != null && events.size() > 0) {
                for (AdEvent ent : events) {
                    FeedEventReporter.getInstance().onEvent(ent.getUrl());
                }
            }
        }
    }

    public void onHide() {
    }

    /**
     * A new dialog is built for each tip, after showTip has closed the previous one.
     */
    private void createTipDialog() {
        tipDialog = new FeedAttachDialog(context);
    }

    public void showTip(String url) {
        dismissPopup();
        dismissTip();
        createTipDialog();
        tipDialog.loadUrl(url);
    }

    public void dismissTip() {
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
    }

    /**
     * The locked flag is set before reporting, so repeated calls for the same model report once.
     * Detect mode is updated only when a loader is set, and the page is preloaded in every case.
     */
    public void reportShown() {
        if (newsData.isDisplayable() && !newsData.isLocked()) {
            newsData.setLocked(true);
            if (loader != null) {
                loader.updateDetectMode(newsData);
            }
            // The detail event with action type 2 is posted only for a non-zero page number.
            if (newsData.getPageNo() != 0) {
                FeedActionEvent event = new FeedActionEvent();
                event.tabId = getChannelId();
                event.item = newsData;
                event.action = 2;
                FeedEventReporter.getInstance().postDetailEvent(event);
            }
            ApkUtils.preloadPage(newsData);
        }
    }
}
