/*
 * Shows a video's title, play count, publish time and description, with an arrow that expands or
 * collapses the time and description, plus buttons to copy the share link or share the item. bind
 * stores the header and item that every later click and toggle reads, so it has to run before the
 * user can interact. The expanded flag lives on the header object, so rebinding the same header
 * restores its open or closed state through refreshArrow.
 */
package com.elbebex.feed.detail.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvodor.log.Logger;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.TimeFormatter;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.detail.info.DetailHeader;

import java.util.List;

public class WkVideoInfoLayout extends FrameLayout {
    private TextView titleView;
    private ImageView arrowView;
    private TextView timeView;
    private TextView descView;
    private TextView countView;

    private DetailHeader infoModel;
    private FeedItemModel newsData;

    public WkVideoInfoLayout(Context context) {
        super(context);
        initViews();
    }

    public WkVideoInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WkVideoInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), FeedResources.LayoutIds.feed_video_detail_info, this);

        // Tapping either the title row or the arrow flips the header's expanded flag and applies
        // the matching state.
        findViewById(FeedResources.ViewIds.video_title_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                infoModel.expanded = !infoModel.expanded;
                if (infoModel.expanded) {
                    expandInfo();
                } else {
                    collapseInfo();
                }
            }
        });
        titleView = (TextView) findViewById(FeedResources.ViewIds.video_info_title);
        arrowView = (ImageView) findViewById(FeedResources.ViewIds.video_info_arrow);
        arrowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                infoModel.expanded = !infoModel.expanded;
                if (infoModel.expanded) {
                    expandInfo();
                } else {
                    collapseInfo();
                }
            }
        });
        countView = (TextView) findViewById(FeedResources.ViewIds.video_info_cnt);
        timeView = (TextView) findViewById(FeedResources.ViewIds.video_info_time);
        descView = (TextView) findViewById(FeedResources.ViewIds.video_info_desc);

        findViewById(FeedResources.ViewIds.video_info_share_copy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the share URL built for the item, then reports a link share from the area
                // below the player.
                ApkUtils.copyToClipboard(getContext(), newsData.buildShareUrl("qq"));
                DcReport.reportShare("link" ,newsData, "below");
            }
        });
        findViewById(FeedResources.ViewIds.video_info_share_wechat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(0);
                DcReport.reportShare("weixin" ,newsData, "below");
            }
        });
        findViewById(FeedResources.ViewIds.video_info_share_moment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(1);
                DcReport.reportShare("moments" ,newsData, "below");
            }
        });
    }

    /**
     * Passes the share type through together with the item's first image, or null when the item
     * has no images.
     */
    private void shareTo(int shareType) {
        List<String> imageList = newsData.getImageList();
        String imageUrl = imageList != null && imageList.size() > 0 ? imageList.get(0) : null;
        ApkUtils.shareToWeixin(getContext(), shareType, newsData, imageUrl, "below");
    }

    private void refreshArrow() {
        if (infoModel.expanded) {
            expandInfo();
        } else {
            collapseInfo();
        }
    }

    /**
     * Time is shown only if the view already holds text, so a time that failed to format stays
     * hidden; the description is shown only when the header has one.
     */
    private void expandInfo() {
        arrowView.setImageResource(FeedResources.Drawable2.feed_video_arrow_up);

        if (!TextUtils.isEmpty(timeView.getText()) && timeView.getVisibility() != VISIBLE) {
            timeView.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(infoModel.desc) && descView.getVisibility() != VISIBLE) {
            descView.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the time and description only when the header has values for them; bind already hides
     * empty ones.
     */
    private void collapseInfo() {
        arrowView.setImageResource(FeedResources.Drawable2.feed_video_arrow_down);

        if (!TextUtils.isEmpty(infoModel.time) && timeView.getVisibility() != GONE) {
            timeView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(infoModel.desc) && descView.getVisibility() != GONE) {
            descView.setVisibility(GONE);
        }
    }


    /**
     * A positive count is formatted and given a fixed suffix; a count of zero or below hides the
     * count view.
     */
    public void setTitleAndPlayCount(String title, int count) {
        titleView.setText(ApkUtils.htmlToSpanned(title), TextView.BufferType.SPANNABLE);
        if (count > 0) {
            if (countView.getVisibility() != VISIBLE) {
                countView.setVisibility(VISIBLE);
            }
            String playCount = StringUtils.formatCount(count);
            playCount += "次播放";
            countView.setText(playCount);
        } else {
            if (countView.getVisibility() != GONE) {
                countView.setVisibility(GONE);
            }
        }
    }

    public void bind(DetailHeader info, FeedItemModel model) {
        newsData = model;
        infoModel = info;

        // Fallback title when the item has no content: the header title, else its description,
        // else an empty string.
        if (TextUtils.isEmpty(model.getContent()) && info != null) {
            String content = "";
            if (!TextUtils.isEmpty(info.title)) {
                content = info.title;
            } else if (!TextUtils.isEmpty(info.desc)) {
                content = info.desc;
            }
            titleView.setText(ApkUtils.htmlToSpanned(content), TextView.BufferType.SPANNABLE);
        }

        // For a non-expandable header the arrow is hidden, and the time and description keep the
        // visibility bind gives them.
        if (infoModel.isExpandable()) {
            if (arrowView.getVisibility() != VISIBLE) {
                arrowView.setVisibility(VISIBLE);
            }
            refreshArrow();
        } else {
            if (arrowView.getVisibility() != GONE) {
                arrowView.setVisibility(GONE);
            }
        }

        // The time string is parsed as a number and formatted with a fixed suffix. A parse or
        // format failure is logged and leaves the text empty, which hides the view. A formatted
        // time is shown only when the header is expandable and expanded.
        if (!TextUtils.isEmpty(infoModel.time)) {
            String timestr = "";
            try {
                timestr = TimeFormatter.formatChineseDate(Long.valueOf(infoModel.time)) + getResources().getString(FeedResources.StringRes.feed_video_pub);
            } catch(Exception e) {
                Logger.error(e);
            }
            timeView.setText(timestr);

            if (TextUtils.isEmpty(timestr) && timeView.getVisibility() != GONE) {
                timeView.setVisibility(GONE);
            } else if (!TextUtils.isEmpty(timestr) && infoModel.isExpandable() && infoModel.expanded) {
                timeView.setVisibility(VISIBLE);
            }
        } else {
            if (timeView.getVisibility() != GONE) {
                timeView.setVisibility(GONE);
            }
        }

        // The description gets its text here, but expand and collapse decide its visibility; an
        // empty description hides the view.
        if (!TextUtils.isEmpty(infoModel.desc)) {
            descView.setText(ApkUtils.htmlToSpanned(infoModel.desc), TextView.BufferType.SPANNABLE);
        } else {
            if (descView.getVisibility() != GONE) {
                descView.setVisibility(GONE);
            }
        }

    }
}
