/*
 * Renders one channel tab: a centred title plus a red-dot badge pinned to the title's top-right
 * corner, in one of three forms chosen by an unread count. setModel fills the title and picks its
 * two colours from the colour-mode flag, so setColorMode must come first. Stored red-dot data for
 * the channel is not applied directly; it is parsed and dispatched as an app-wide message, and the
 * badge changes only when updateRedDot is called. Selection and swipe progress go to the title
 * view, which blends between its origin and change colours.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvodor.app.AppInfo;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.FeedReport;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.model.RedDotModel;
import com.elbebex.feed.core.util.DimenUtils;

/**
 * 每个tab的view对象
 */
public class FeedTabItemView extends FrameLayout {

    private WkFeedTabColorTextView titleView;
    private TextView redDotCountView;
    private ImageView redDotImageView;
    private View redDotView;
    /**
     * Whether a badge should be shown after updateRedDot's checks; onLayout reads it to decide
     * whether to position any badge.
     */
    private boolean redDotVisible;

    /**
     * Chooses the search-mode colour pair in setModel; it has no effect on a title already set.
     */
    private boolean colorMode;

    private ChannelItem model;
    /**
     * Last model passed to updateRedDot, or null when the badge is hidden through
     * setRedDotVisible.
     */
    private RedDotModel redDotModel;

    /**
     * The casts assume the inflated layout holds views of exactly these types under these ids; a
     * different type throws ClassCastException here.
     */
    public FeedTabItemView(Context context) {
        super(context);
        inflate(context, FeedResources.LayoutIds.feed_tab_item, this);
        setId(FeedResources.ViewIds.feed_tab);
        titleView = (WkFeedTabColorTextView) findViewById(FeedResources.ViewIds.tab_title);
        redDotCountView = (TextView) findViewById(FeedResources.ViewIds.tab_reddot_count);
        redDotImageView = (ImageView) findViewById(FeedResources.ViewIds.tab_reddot_img);
        redDotView = findViewById(FeedResources.ViewIds.tab_reddot);
    }

    public void setColorMode(boolean colorMode) {
        this.colorMode = colorMode;
    }

    /**
     * A null model is ignored and the previous title and badge stay as they were.
     */
    public void setModel(ChannelItem model) {
        if (model == null) {
            return;
        }
        this.model = model;
        titleView.setText(this.model.getName());
        // 17.5sp is the unselected size, the same value setSelected(false) restores.
        titleView.setTextSize(DimenUtils.spToPx(getContext(), 17.5f));
        if (colorMode) {
            titleView.setTextOriginColor(getResources().getColor(
                    FeedResources.ColorAndDrawableIds.feed_tab_text_searchmode_normal));
            titleView.setTextChangeColor(getResources().getColor(
                    FeedResources.ColorAndDrawableIds.feed_tab_text_searchmode_change));
        } else {
            titleView.setTextOriginColor(getResources().getColor(
                    FeedResources.ColorAndDrawableIds.feed_tab_text_normal));
            titleView.setTextChangeColor(getResources().getColor(
                    FeedResources.ColorAndDrawableIds.feed_tab_text_change));
        }

        // With no channel id the badge is left untouched. With stored data that fails to parse,
        // nothing changes either.
        if (!TextUtils.isEmpty(this.model.getId())) {
            String urlParams = FeedReport.getData("reddot", model.getId());
            if (!TextUtils.isEmpty(urlParams)) {
                RedDotModel redDot = FeedReport.parseRedDotModel(urlParams);
                if (redDot != null) {
                    // 分发红点数据的消息
                    Message msg = Message.obtain();
                    // The parsed model is not stored or shown here; it travels only inside the
                    // dispatched message.
                    msg.what = 158020002;
                    msg.obj = redDot;
                    AppInfo.getInstance().dispatch(msg);
                }
            } else {
                // No stored data for this channel, so any badge from a previous model is cleared.
                setRedDotVisible(false);
            }
        }
    }

    public ChannelItem getModel() {
        return this.model;
    }

    public RedDotModel getRedDotModel() {
        return this.redDotModel;
    }

    /**
     * Passes no model, so even true ends up hidden, because updateRedDot needs a model to show
     * anything.
     */
    public void setRedDotVisible(boolean visible) {
        updateRedDot(visible, null);
    }

    /**
     * Picks one of three badges from the count: 0 or below shows the plain dot, 1 to 99 the
     * numbered text, 100 and up the image. The other two are set GONE, and visibility is only
     * written when it differs.
     */
    public void updateRedDot(boolean visible, RedDotModel model) {
        redDotVisible = visible;
        if (redDotVisible) {
            // Showing needs a model to read the count from; without one the request is turned into
            // a hide.
            if (model == null) {
                redDotVisible = false;
            }
        }
        redDotModel = model;
        if (!redDotVisible) {
            // 不需要显示红点，则直接隐藏
            if (redDotCountView.getVisibility() != GONE) {
                redDotCountView.setVisibility(GONE);
            }

            if (redDotImageView.getVisibility() != GONE) {
                redDotImageView.setVisibility(GONE);
            }

            if (redDotView.getVisibility() != GONE) {
                redDotView.setVisibility(GONE);
            }
        } else {
            // 需要显示红点，则根据数值来区分显示哪种红点
            if (redDotModel.getCount() > 0) {
                if (redDotView.getVisibility() != GONE) {
                    redDotView.setVisibility(GONE);
                }
                if (redDotModel.getCount() >= 100) {
                    // 大于等于100显示大红点
                    if (redDotCountView.getVisibility() != GONE) {
                        redDotCountView.setVisibility(GONE);
                    }
                    if (redDotImageView.getVisibility() != VISIBLE) {
                        redDotImageView.setVisibility(VISIBLE);
                    }
                } else {
                    // 显示带数字的红点
                    if (redDotImageView.getVisibility() != GONE) {
                        redDotImageView.setVisibility(GONE);
                    }
                    if (redDotCountView.getVisibility() != VISIBLE) {
                        redDotCountView.setVisibility(VISIBLE);
                    }

                    redDotCountView.setText(String.valueOf(redDotModel.getCount()));
                }
            } else {
                if (redDotCountView.getVisibility() != GONE) {
                    redDotCountView.setVisibility(GONE);
                }
                if (redDotImageView.getVisibility() != GONE) {
                    redDotImageView.setVisibility(GONE);
                }
                // 显示0值的红点
                if (redDotView.getVisibility() != VISIBLE) {
                    redDotView.setVisibility(VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Centres the title. Example: width 200 and title width 80 give left (200 - 80) >> 1 = 60.
        // Only the title and the visible badge are positioned here.
        final int left = (getMeasuredWidth() - titleView.getMeasuredWidth()) >> 1;
        final int top = (getMeasuredHeight() - titleView.getMeasuredHeight()) >> 1;
        titleView.layout(left, top, left + titleView.getMeasuredWidth(), top + titleView.getMeasuredHeight());

        // 对红点位置做微调
        if (redDotVisible) {
            // The badge is centred horizontally on the title's right edge and vertically on its
            // top edge.
            final int centerX = titleView.getRight();
            final int centerY = titleView.getTop();
            if (redDotCountView.getVisibility() == VISIBLE) {
                final int w = redDotCountView.getMeasuredWidth();
                final int h = redDotCountView.getMeasuredHeight();
                // One third of the badge sits above the title's top. Example: title right 140, top
                // 10, badge 40 by 30 gives left 120, top 0, right 160, bottom 30.
                redDotCountView.layout(centerX - (w >> 1), centerY - (h / 3), centerX + (w >> 1), centerY + (h * 2 / 3));
            } else if (redDotImageView.getVisibility() == VISIBLE) {
                final int w = redDotImageView.getMeasuredWidth();
                final int h = redDotImageView.getMeasuredHeight();
                redDotImageView
                        .layout(centerX - (w >> 1), centerY - (h / 3), centerX + (w >> 1), centerY + (h * 2 / 3));
            } else if (redDotView.getVisibility() == VISIBLE) {
                final int w = redDotView.getMeasuredWidth();
                final int h = redDotView.getMeasuredHeight();

                // The plain dot is also shifted right by this dimension, unlike the other two
                // badges.
                final int offset = DimenCache.getDimensionInt(getContext(),
                        FeedResources.Dimen.feed_margin_tab_reddot);
                redDotView.layout(centerX - (w >> 1) + offset, centerY - (h / 3), centerX + (w >> 1) + offset,
                        centerY + (h * 2 / 3));
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection snaps the colour blend to either end and bumps the text from 17.5sp to 18.5sp.
        if (selected) {
            titleView.setProgress(1f);
            titleView.setTextSize(DimenUtils.spToPx(getContext(), 18.5f));
        } else {
            titleView.setProgress(0f);
            titleView.setTextSize(DimenUtils.spToPx(getContext(), 17.5f));
        }
    }

    /**
     * 设置tab滑动的进度
     */
    public void setTabProgress(int direction, float progress) {
        // Direction is set before progress so the title view blends with the new direction.
        titleView.setDirection(direction);
        titleView.setProgress(progress);
    }

    /**
     * Sets the blend without changing direction or text size.
     */
    public void setProgress(float progress) {
        titleView.setProgress(progress);
    }
}
