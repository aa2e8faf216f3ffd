/*
 * Small-video list cell. It inflates its layout into itself, then bindData sizes the root from
 * itemLayoutParams, loads the cover at that size, and fills in the title, like count and play
 * count. Taps on the root go to the listener stored through the overridden setOnClickListener,
 * with the bound ResultBean set as the root's tag.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.ui.widget.WkImageView;
import com.elbebex.feed.video.small.SmallVideoModel;

/**
 *小视频 列表
 */

public class WkSmallVideoListItemView extends WkSmallVideoBaseItemView {

    public SmallVideoModel.ResultBean currentVideo;
    public RelativeLayout rootLayout;
    public WkImageView coverImage;
    private TextView playCountView;
    private TextView likeCountView;
    private TextView titleView;
    private OnClickListener clickListener;
    protected ImageView dislikeImage;

    public WkSmallVideoListItemView(Context context) {
        super(context);
        // The base constructor already ran the base's private initContext. This call runs this
        // class's own version, so inflation happens once.
        initContext(context);
    }

    public WkSmallVideoListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public WkSmallVideoListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
        inflate(context, FeedResources.LayoutIds.feed_item_smallvideo_list, this);

        dislikeImage = (ImageView) findViewById(FeedResources.ViewIds.small_video_dislik_img);
        coverImage = (WkImageView) findViewById(FeedResources.ViewIds.small_video_imageView);
        rootLayout = (RelativeLayout) findViewById(FeedResources.ViewIds.root);
        playCountView = (TextView) findViewById(FeedResources.ViewIds.small_video_play_count);
        likeCountView = (TextView) findViewById(FeedResources.ViewIds.small_video_zan_count);
        titleView = (TextView) findViewById(FeedResources.ViewIds.small_video_tite);

    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void bindData(SmallVideoModel.ResultBean newsData, int position) {
        currentVideo = newsData;
        this.position = position;

        // itemLayoutParams must be assigned before bindData, since its width and height also size
        // the cover request.
        rootLayout.setLayoutParams(itemLayoutParams);
        coverImage.loadImage(newsData.getImageUrl(), itemLayoutParams.width, itemLayoutParams.height);
        titleView.setText(newsData.getTitle());
        likeCountView.setText(formatCount(newsData.getLikeCount()) + "赞");
        playCountView.setText(formatCount(newsData.getPlayCount()) + "次播放");

        rootLayout.setOnClickListener(this);
        // The tag lets the forwarded listener find the bound item from the clicked view.
        rootLayout.setTag(newsData);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == FeedResources.ViewIds.root) {
            clickListener.onClick(v);
        }
    }

    private String formatCount(int count) {
        // Counts below 10000 print as they are. Larger ones are integer-divided by 10000 and get
        // the 万 suffix, so 25800 becomes "2万" and 9999 stays "9999".
        return count < 10000 ? String.valueOf(count) : count / 10000 + "万";
    }


    /**
     * Removes the cover drawable so the old picture no longer shows.
     */
    public void clearCover() {
        coverImage.setImageDrawable(null);
    }
}
