/*
 * Shows a swipeable photo gallery for one news item. onCreate builds a FeedItemModel from intent
 * extras, wires the views and pager adapter, then asks PhotoDetailLoader for the detail. The
 * loader's callback stores the result and binds it, while a failure shows a retry layout whose
 * click reloads. The page-change listener switches the title bar, comment bar and description
 * between photo, related and ad pages, and records the furthest photo page in maxIndex. Tapping a
 * photo fades the bars in or out, and dragging fades the background and bars. onDestroy releases
 * the adapter, loader and dialog and reports stay time with the viewed percentage derived from
 * maxIndex.
 */
package com.elbebex.feed.detail.photo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.dialog.ShareDialog;
import com.elbebex.comment.ui.CommentDetailActivity;
import com.elbebex.comment.ui.CommentEditView;
import com.elbebex.comment.ui.CommentToolBar;
import com.elbebex.comment.ui.LoadingLayout;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.config.FeedConfig;
import com.elbebex.feed.core.activity.EdgeSwipeActivity;
import com.elbebex.feed.core.activity.StatusBarUtil;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.model.FeedContent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.PrefsUtils;
import com.elbebex.feed.core.util.StorageUtils;
import com.elbebex.feed.detail.photo.model.PhotoDetailResult;
import com.elbebex.feed.detail.photo.view.DragListener;
import com.elbebex.feed.detail.photo.view.PhotoCoverLayout;
import com.elbebex.feed.detail.photo.view.PhotoDescLayout;
import com.elbebex.feed.detail.photo.view.PhotoPagerAdapter;
import com.elbebex.feed.detail.photo.view.PhotosDescScrollWrapper;
import com.elbebex.feed.detail.photo.view.WkImagePager;
import com.elbebex.feed.detail.ui.FadeAnimation;
import com.elbebex.feed.detail.ui.VisibilityAnimationListener;
import com.elbebex.feed.focus.FocusUserView;
import com.elbebex.feed.ui.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedPhotosActivity extends EdgeSwipeActivity implements View.OnClickListener, FocusUserView.AttentionListener {

    private View rootView;
    private TitleBar titleBar;
    private PhotoCoverLayout coverLayout;
    private LoadingLayout loadingLayout;
    private WkImagePager viewPager;
    private PhotosDescScrollWrapper descScroll;
    private PhotoDescLayout descLayout;
    private CommentEditView commentEditView;
    private CommentToolBar commentToolBar;

    // data
    private PhotoDetailLoader presenter;

    /**
     * Built from intent extras in loadIntentData and shared with the comment bar, edit view, pager
     * adapter, reports and share dialog; the share dialog may later add a title and image to it.
     */
    private FeedItemModel newsData;
    /**
     * Null until the loader delivers a result, so onDestroy and getTarget check it before reading
     * the photo count.
     */
    private PhotoDetailResult photoDetail;

    private String source;
    private String channelId;

    private PhotoPagerAdapter pagerAdapter;

    private ShareDialog shareDialog;
    /**
     * Highest 0-based page index selected on a photo page; related and ad pages do not update it,
     * and it feeds the viewed percentage.
     */
    private int maxIndex;
    /**
     * Flipped by each tap on a photo and read on page selection, so photo pages keep the bars
     * hidden after a swipe.
     */
    private boolean barsHidden;
    /**
     * Set once the related-content guide is inflated, which keeps it from being inflated twice in
     * this activity.
     */
    private View relatedCoverView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.clearDarkMode(this);
        StatusBarUtil.setTransparentStatusBar(this);

        setContentView(FeedResources.LayoutIds.feed_activity_photo);
        FeedConfig.setPhotoDetailMode(true);

        // When loadIntentData fails, the activity finishes without building views or starting a
        // load.
        if (!loadIntentData()) {
            finish();
        } else {
            // initViews needs newsData from loadIntentData, and initListeners creates
            // pagerAdapter, which bindDetail uses, so both must run before loadData can trigger
            // the callback.
            initViews();
            initListeners();
            presenter = new PhotoDetailLoader();
            presenter.setCallback(detailLoadListener);
            loadData();
        }
    }

    private PhotoDetailLoader.LoadCallback detailLoadListener = new PhotoDetailLoader.LoadCallback() {
        @Override
        public void onResult(PhotoDetailResult result) {
            // A result that arrives after finish() is dropped rather than bound to views being
            // torn down.
            if (!isFinishing()) {
                photoDetail = result;
                bindDetail();
            }
        }

        @Override
        public void onNoResult() {
            // Failure replaces the loading state with the retry layout.
            showLoadError();
        }
    };

    private void bindDetail() {
        loadingLayout.hide();
        titleBar.getTitle().setText(photoDetail.getTitle());
        // The adapter receives the detail and the channel info again before the first page is set
        // up.
        pagerAdapter.setData(photoDetail);
        pagerAdapter.setChannelInfo(channelId, source);
        // ViewPager does not report the initial page through its listener, so page 0 is passed in
        // by hand to set the title, bars and description for it.
        pageChangeListener.onPageSelected(0);
    }

    private boolean loadIntentData() {
        FeedLog.debug(tag, "getIntentData");
        Intent intent = getIntent();
        // Only a missing intent fails; missing extras fall back to the defaults given in each
        // call.
        if (intent == null) {
            FeedLog.debug(tag, "getIntentData NO DATA");
            return false;
        } else {
            source = intent.getStringExtra("source");
            channelId = intent.getStringExtra("cid");

            newsData = new FeedItemModel();
            newsData.setNewsId(intent.getStringExtra("id"));
            newsData.setImageCount(intent.getIntExtra("imgCnt", 0));
            newsData.setCategory(11);
            newsData.setPageNo(intent.getIntExtra("pageno", 1));
            newsData.setPosition(intent.getIntExtra("pos", 1));
            newsData.setToken(intent.getStringExtra("token"));
            newsData.setSourceLabel(intent.getStringExtra("fromId"));
            newsData.setMediaType(intent.getIntExtra("mdaType", 1));
            newsData.setDataType(intent.getIntExtra("datatype", 1));
            newsData.setShowRank(intent.getIntExtra("showrank", 0));
            newsData.setFeedType(intent.getIntExtra("template", 0));
            newsData.setBatch(intent.getIntExtra("batch", 102));
            // The category extra, defaulting to 11, replaces the value set earlier.
            newsData.setCategory(intent.getIntExtra("category", 11));
            newsData.setHot(intent.getBooleanExtra("is_favor_news", false));

            FeedContent content = null;

            String url = intent.getStringExtra("url");
            // The url extra serves as both the content url and its cover image.
            if (!TextUtils.isEmpty(url)) {
                content = new FeedContent();
                content.setUrl(url);
                content.setCoverImage(url);
            }
            String imgUrl = intent.getStringExtra("img_url");
            if (!TextUtils.isEmpty(imgUrl)) {
                if (content == null) {
                    content = new FeedContent();
                }
                content.setImageList(new ArrayList<String>());
                content.getImageList().add(imgUrl);
            }

            // A content entry is added only when url or img_url is present; the title extra then
            // fills both its title and its text.
            if (content != null) {
                content.setTitle(intent.getStringExtra("title"));
                content.setContent(intent.getStringExtra("title"));
                content.setRecommendReason(intent.getStringExtra("recInfo"));
                newsData.addItem(content);
            }

            FeedLog.debug(tag, "getIntentData SUC");
            return true;
        }
    }

    private void initViews() {
        rootView = findViewById(FeedResources.ViewIds.root);
        titleBar = (TitleBar) findViewById(FeedResources.ViewIds.titleBar);
        titleBar.applyDarkTheme();
        titleBar.setStatusBarHeight(DimenUtils.getStatusBarHeight());
        coverLayout = (PhotoCoverLayout) findViewById(FeedResources.ViewIds.layout_photo_cover);
        loadingLayout = (LoadingLayout) findViewById(FeedResources.ViewIds.loading_layout_photo_main);

        viewPager = (WkImagePager) findViewById(FeedResources.ViewIds.viewPager_photos);
        descScroll = (PhotosDescScrollWrapper) findViewById(FeedResources.ViewIds.layout_photo_bottom_text);
        descLayout = (PhotoDescLayout) findViewById(FeedResources.ViewIds.photo_layout_desc);
        // The description layout is bound to the wrapper's first child, which this cast requires
        // to be a ScrollView.
        descScroll.bind((ScrollView) descScroll.getChildAt(0), descLayout);

        commentEditView = (CommentEditView) findViewById(FeedResources.ViewIds.comment_edit_view);
        commentEditView.setNewsDataBean(newsData);

        commentToolBar = (CommentToolBar) findViewById(FeedResources.ViewIds.commentBar_photo);
        commentToolBar.setNightMode();
        commentToolBar.setNewsData(newsData);
        // The favorite state comes from the is_favor_news extra, stored through setHot.
        commentToolBar.setFavorState(newsData.isHot());
        commentToolBar.bindEditView(commentEditView);
        commentToolBar.setOnSubmitListener(new CommentToolBar.OnSubmitListener() {
            @Override
            public void onSubmit(CommentBean comment) {
                // A sent comment is reported first, then the comment detail page opens with that
                // comment.
                DcReport.reportSendComment("comment", newsData);
                CommentDetailActivity.startWithComment(FeedPhotosActivity.this, newsData, comment);
            }
        });

        titleBar.bindFocusUser(newsData, this);
    }

    private void initListeners() {
        titleBar.getMore().setOnClickListener(this);
        titleBar.getBack().setOnClickListener(this);
        commentToolBar.setShareListener(this);
        commentToolBar.setBubbleListener(this);

        pagerAdapter = new PhotoPagerAdapter(this);
        pagerAdapter.setNews(newsData);
        pagerAdapter.setChannelInfo(channelId, source);
        // Taps, next-page clicks and drags on the page views reach this activity through these
        // listeners handed to the adapter.
        pagerAdapter.setListeners(toggleBarsListener, nextPageListener, swipeListener, descScroll);
        viewPager.setAdapter(pagerAdapter);
        // Leaves a 2 dp gap between neighbouring pages.
        viewPager.setPageMargin(DimenUtils.dpToPx(2.0F));
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private View.OnClickListener toggleBarsListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Visible bars fade from full to zero opacity; hidden bars fade back in.
            if (!barsHidden) {
                new FadeAnimation(1.0F, 0.0F, true).start(titleBar);
                new FadeAnimation(1.0F, 0.0F, true).start(descScroll);
                new FadeAnimation(1.0F, 0.0F, true).start(commentToolBar);
            } else {
                new FadeAnimation(0.0F, 1.0F, false).start(titleBar);
                new FadeAnimation(0.0F, 1.0F, false).start(descScroll);
                new FadeAnimation(0.0F, 1.0F, false).start(commentToolBar);
            }
            // The flag flips after the animations start, so the next tap reverses this one.
            barsHidden = !barsHidden;
        }
    };

    private View.OnClickListener nextPageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rapid repeated taps are ignored, and ViewPager clamps a target past the last page to
            // the last page.
            if (!StorageUtils.isRapidRepeat()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        }
    };

    private DragListener swipeListener = new DragListener() {

        @Override
        public void onDragStart() {
            // Starting a drag closes the activity.
            finish();
        }

        @Override
        public void onDragProgress(float dx) {
            // Example: with a 1920 px screen height and dx of 320, progress is 960 / 1920 = 0.5.
            // That gives a background alpha of 1 - 0.25 = 0.75 (191 of 255) and a bar alpha of 1 -
            // 1 = 0. Progress is capped at 1, so the background alpha stays between 0 and 1.
            float progress = Math.abs(dx * 3 / DimenUtils.getScreenHeight());
            if (progress > 1) {
                progress = 1;
            }
            float alpha = 1 - progress * progress;
            rootView.setBackgroundColor(Color.argb((int) (alpha * 255), 0, 0, 0));
            // The bars fade twice as fast as progress and are fully transparent from a progress of
            // 0.5 on.
            alpha = (1 - progress * 2);
            if (alpha < 0) {
                alpha = 0;
            }
            descScroll.setAlpha(alpha);
            titleBar.setAlpha(alpha);
            commentToolBar.setAlpha(alpha);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pagerAdapter and presenter stay null when onCreate finishes early after loadIntentData
        // fails.
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
        if (presenter != null) {
            presenter.cancel();
        }
        if (shareDialog != null) {
            shareDialog.dismissSafely();
        }
        if (commentEditView.getVisibility() == View.VISIBLE) {
            commentEditView.hideEditView();
        }

        if (newsData != null) {
            // The percent counts photos up to the furthest one viewed: with maxIndex 4 and 8
            // photos it is 5 * 100 / 8 = 62 by integer division. Without a detail, or with zero
            // photos, the percent stays 0 and extra stays empty.
            int percent = 0;
            Map<String, String> extra = new HashMap<>();
            if (photoDetail != null) {
                int sum = photoDetail.getPhotoSum();
                if (sum > 0) {
                    percent = (maxIndex + 1) * 100 / sum;
                    extra.put("current", String.valueOf(maxIndex + 1));
                    extra.put("total", String.valueOf(sum));
                }
            }
            FeedLog.debug(tag, "reportNewsShow: " + extra + " " + percent);
            // The report carries the source, channel, news item, stay seconds, percent and the
            // current/total extras.
            DcReport.reportNewsShow(source, channelId, newsData, stayTimer.getSeconds(), percent, extra);
        }

    }

    @Override
    public String getTarget() {
        // Same furthest-photo percentage as the destroy report, returned as text; it is 0 before
        // the detail loads.
        int percent = 0;
        if (photoDetail != null) {
            int sum = photoDetail.getPhotoSum();
            if (sum > 0) {
                percent = (maxIndex + 1) * 100 / sum;
            }
        }
        return String.valueOf(percent);
    }

    @Override
    public String getSource() {
        return String.valueOf(stayTimer.getSeconds());
    }

    @Override
    public void onAttentionChanged(String followId, boolean attention) {
    }

    private void loadData() {
        // Used both on first load and on retry; the loading view is shown after the request is
        // issued.
        presenter.loadDetail(channelId, newsData);
        loadingLayout.showLoading(false);
    }

    private void showLoadError() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setFailInfo(FeedResources.Drawable2.feed_not_network_loading_dark, getString(FeedResources.StringRes.feed_video_play_failed3),
                getString(FeedResources.StringRes.feed_click_to_retry));
        // The activity itself handles retry clicks in onClick.
        loadingLayout.setRetryClickListener(this);
        loadingLayout.showFailLayout();
    }

    // The first page shows the title bar and the comment bar on their dark backgrounds; the other
    // pages leave the photo seen behind them.
    private void setTitleFirstPage(boolean firstPage) {
        titleBar.findViewById(FeedResources.ViewIds.view_titleBar_main).setBackgroundResource(firstPage
                ? FeedResources.Drawable2.feed_title_dark_bg : FeedResources.Drawable2.feed_transparent);
    }

    private void setBottomFirstPage(boolean firstPage) {
        commentToolBar.setBackgroundColor(getResources().getColor(firstPage
                ? FeedResources.ColorAndDrawableIds.feed_photo_dark : FeedResources.ColorAndDrawableIds.feed_transparent));
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            FeedLog.debug(tag, "onPageSelected: " + position);
            setTitleFirstPage(position == 0);
            setBottomFirstPage(position == 0);
            // Related pages are checked before ad pages, and any other position is treated as a
            // photo page.
            if (pagerAdapter.isRelatedPosition(position)) {
                // Related pages hide the share button and author icon and keep the title and
                // comment bars visible whatever barsHidden says. They also report an exposure each
                // time they are selected.
                titleBar.getMore().setVisibility(View.GONE);
                titleBar.setHeadIconVisibility(false);
                titleBar.getTitle().setText("图片推荐");
                titleBar.setVisibility(View.VISIBLE);
                commentToolBar.setVisibility(View.VISIBLE);
                descScroll.setVisibility(View.GONE);
                pagerAdapter.reportRelatedExposure();
                showRelatedGuide();
            } else if (pagerAdapter.isAdPosition(position)) {
                // Ad pages also hide the comment bar and description, and report an ad exposure on
                // every selection.
                titleBar.getMore().setVisibility(View.GONE);
                titleBar.setHeadIconVisibility(false);
                titleBar.getTitle().setText("广告");
                titleBar.setVisibility(View.VISIBLE);
                commentToolBar.setVisibility(View.GONE);
                descScroll.setVisibility(View.GONE);
                pagerAdapter.reportAdExposure();
            } else {
                // On photo pages the bars follow barsHidden, so a tap-hidden state survives
                // swiping between photos.
                if (barsHidden) {
                    descScroll.setVisibility(View.GONE);
                    titleBar.setVisibility(View.GONE);
                    commentToolBar.setVisibility(View.GONE);
                } else {
                    descScroll.setVisibility(View.VISIBLE);
                    titleBar.setVisibility(View.VISIBLE);
                    commentToolBar.setVisibility(View.VISIBLE);
                }
                titleBar.getMore().setVisibility(View.VISIBLE);
                titleBar.setHeadIconVisibility(true);
                titleBar.getTitle().setText(photoDetail.getTitle());
                // maxIndex only grows, so swiping back does not lower the reported percentage.
                maxIndex = Math.max(position, maxIndex);
                // The description shows a 1-based counter, for example position 0 of 8 photos as 1
                // of 8, with the tag and that photo's description.
                descLayout.bindPhotoInfo(position + 1, photoDetail.getPhotoSum(), photoDetail.getTag(), photoDetail.getImgDesc(position));
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
            // The cover layout follows the live scroll offset between pages.
            coverLayout.updateCover(positionOffsetPx, positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            FeedLog.debug(tag, "scrollStateChanged: " + state);
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The back icon finishes; the top more button and the bottom share button both report a
        // share click with their side and open the same dialog.
        if (id == FeedResources.ViewIds.img_title_left) {
            finish();
        } else if (id == FeedResources.ViewIds.img_title_more) { // 点击分享
            DcReport.reportClickShare("top", newsData);
            showShareDialog("top");
        } else if (id == FeedResources.ViewIds.layout_comment_share) {
            DcReport.reportClickShare("bottom", newsData);
            showShareDialog("bottom");
        } else if (id == FeedResources.ViewIds.layout_loading_fail) {
            // On retry, the comment count is reloaded only when none has been shown yet, meaning a
            // count of zero or less.
            if (commentToolBar != null && commentToolBar.getCommentCount() <= 0) {
                commentToolBar.loadCommentCount();
            }
            loadData();
        } else if (id == FeedResources.ViewIds.layout_comment_bubble) {
            // With comments, the bubble opens the comment list; without them, it starts writing a
            // comment.
            if (commentToolBar.hasComments()) {
                // 点击查看评论
                DcReport.reportEnterComment("click", newsData);
                CommentDetailActivity.start(FeedPhotosActivity.this, newsData);
            } else {
                DcReport.reportWriteComment("content", newsData);
                commentToolBar.sendComment("content");
            }
        }
    }

    private void showShareDialog(String source) {
        // The dialog and its news binding are built once; later calls only update the content and
        // show it again.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            // Makes sure a first content item exists, since the title and image below are written
            // onto item 0.
            if (newsData.getItemAt(0) == null) {
                newsData.addItem(new FeedContent());
            }
            if (photoDetail != null) {
                // The share title and image from the detail fill in only what the intent did not
                // supply.
                if (TextUtils.isEmpty(newsData.getContent())) {
                    newsData.getItemAt(0).setTitle(photoDetail.getShareTitle());
                }
                if ((newsData.getImageList() == null || newsData.getImageList().size() == 0) && !TextUtils.isEmpty(photoDetail.getShareImage())) {
                    List<String> urls = new ArrayList<>();
                    urls.add(photoDetail.getShareImage());
                    newsData.getItemAt(0).setImageList(urls);
                }
            }
            shareDialog.bindNews(newsData, viewPager.getRootView());
        }
        shareDialog.updateContent(103, source);
        shareDialog.show();
    }

    @Override
    public void onBackPressed() {
        // A visible comment editor is closed by the first back press instead of leaving the page.
        if (commentEditView.getVisibility() == View.VISIBLE) {
            commentEditView.hideEditView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result code 1 counts; the -1 default marks a missing sum extra,
        // which is ignored.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            int sum = data.getIntExtra("sum", -1);
            if (sum >= 0 && commentToolBar != null) {
                commentToolBar.updateCommentCount(sum);
            }
        }
    }

    private void showRelatedGuide() {
        // The stored flag is cleared before inflating, so the guide appears only while the
        // preference still reads true.
        if (PrefsUtils.getBoolean("first_show", true)) {
            if (relatedCoverView == null) {
                PrefsUtils.putBoolean("first_show", false);
                ViewStub stub = (ViewStub) findViewById(FeedResources.ViewIds.viewStub_photo_related);
                // A ViewStub removes itself after its first inflate, so a later lookup returns
                // null and is skipped.
                if (stub != null) {
                    stub.inflate();
                    relatedCoverView = findViewById(FeedResources.ViewIds.layout_photo_related_cover);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    // The top margin keeps the cover below the transparent status bar.
                    params.topMargin = DimenUtils.getStatusBarHeight();
                    relatedCoverView.setLayoutParams(params);
                    if (relatedCoverView != null) {
                        Animation enterAnim = AnimationUtils.loadAnimation(this, FeedResources.AnimationIds.feed_top_enter);
                        // The enter animation waits 300 ms; the exit animation is set to start
                        // after 3500 ms, and its listener hides the cover when it ends.
                        enterAnim.setStartOffset(300);
                        relatedCoverView.startAnimation(enterAnim);
                        Animation exitAnim = AnimationUtils.loadAnimation(this, FeedResources.AnimationIds.feed_top_exit);
                        exitAnim.setAnimationListener(new VisibilityAnimationListener(relatedCoverView, View.GONE));
                        exitAnim.setStartOffset(3500);
                        relatedCoverView.startAnimation(exitAnim);
                    }
                }
            }
        }
    }
}
