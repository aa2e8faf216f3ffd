/*
 * A full-screen swipe-back activity that shows a single video item in a WkVideoDetaillayout and
 * passes lifecycle, back, result and configuration events on to it. onCreate reads options from
 * the intent extras and takes the item from ApkUtils.getCurrentItem(). For a push, it instead
 * builds a new model from the "url" extra. The activity finishes at once when there is no item or
 * the push url is empty. onFinishActivity and onDestroy both release the video, and the global
 * player release is guarded so it runs once.
 */
package com.elbebex.feed.detail.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.elbebex.feed.core.activity.StatusBarUtil;
import com.elbebex.feed.core.activity.SwipeBackActivity;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedContent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.video.JCVideoPlayer;

public class WkVideoDetailActiviy extends SwipeBackActivity {

    private WkVideoDetaillayout detailLayout;
    boolean playerReleased = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes first in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setSwipeEnable(true);
        StatusBarUtil.clearDarkMode(this);
        StatusBarUtil.setTransparentStatusBar(this);
        detailLayout = new WkVideoDetaillayout(this);
        setContentView(detailLayout);

        boolean isComment = false;
        boolean isReportStart = true;
        // These defaults apply when the intent has no extras, for example channel "1" and no
        // comment mode.
        String channelId = "1";
        boolean isPush = false;
        String from = "";

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            channelId = extras.getString("channelId", "1");
            isComment = extras.getBoolean("cmt");
            // isReportStart keeps its default of true when extras exist but
            // lack the key.
            isReportStart = extras.getBoolean("isReportStart", true);
            isPush = extras.getBoolean("isPush");
            // from becomes null when the extras lack the key, since it has no default here.
            from = extras.getString("from");
        }
        FeedItemModel newsData = ApkUtils.getCurrentItem();
        // A push replaces the current item with a new model. It holds one FeedContent carrying the
        // url, the news id parsed from the url and the fromId query parameter as its source label.
        if(isPush) {
            String url = extras.getString("url");
            if(TextUtils.isEmpty(url)) {
                finish();
                return;
            } else {
                String text = ApkUtils.getNewsId(url);
                String source = ApkUtils.getQueryParam(url, "fromId");
                newsData = new FeedItemModel();
                newsData.addItem(new FeedContent());

                newsData.setSourceLabel(source);
                newsData.setNewsId(text);

                newsData.getItemAt(0).setUrl(url);
            }
        }

        // With neither a current item nor a push model, there is nothing to show.
        if(newsData == null) {
            finish();
            return;
        }

        detailLayout.showVideoDetailFromComment(channelId, newsData, isComment, isReportStart, isPush, from);

    }

    @Override
    protected void onPause() {
        super.onPause();
        detailLayout.onPauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        detailLayout.onResumeVideo();
    }

    @Override
    public void onBackPressed() {
        // Back is offered first to the layout and then to the video player. Only when neither
        // handles it does the activity finish.
        if(!detailLayout.onBackPressed()) {
            if (!JCVideoPlayer.backPress()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The layout's releaseVideo is not guarded and can run both here and in onFinishActivity.
        detailLayout.releaseVideo();

        releasePlayer();
    }

    /**
     * The flag makes onFinishActivity() and onDestroy release the players only once, whichever runs first.
     */
    private void releasePlayer() {
        if (!playerReleased) {
            playerReleased = true;
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onFinishActivity() {
        detailLayout.releaseVideo();
        releasePlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 1 and result code 1 is handled. Missing "sum" and "like"
        // extras arrive as -1, and a missing "time" arrives as 0.
        if(requestCode == 1 && resultCode == 1) {
            if(data != null) {
                int sum = data.getIntExtra("sum", -1);
                int like = data.getIntExtra("like", -1);
                if(detailLayout != null) {
                    detailLayout.onPageScrolled(sum, like);
                }
                long publishTime = data.getLongExtra("time", 0);
                // The time is passed on as the publish time of the item to remove.
                detailLayout.removeItem(publishTime);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(detailLayout != null) {
            // Configuration changes are passed on to the layout after the activity handles them.
            detailLayout.notifyConfigurationChanged(newConfig);
        }
    }
}
