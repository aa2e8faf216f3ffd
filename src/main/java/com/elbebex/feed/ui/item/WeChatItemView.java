/*
 * Builds and fills a feed card with a head image at the top left, a tag at the top right, and
 * between them a vertical column of title, content text, one image, a detail row ending in a link
 * icon, and an address line, with the inherited dislikeButton placed at the bottom right. Every
 * clickable part stores the row's show rank on the model, opens the detail page and posts a detail
 * event with action 3. setDataToView fills the texts, shows or hides each optional part, and then
 * resizes the image from the model's badge and click counts. onItemShown loads the head and the
 * image, and onRecycle clears both.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.ui.widget.WkImageView;

public class WeChatItemView extends FeedNewsItemView {

    /**
     * The single content image; it starts square and its size can be changed by
     * removeWithAnimation.
     */
    private WkImageView image1;
    private TextView topTagText;
    private TextView contentText;
    private WkImageView headImage;
    private TextView detailText;
    private TextView addressText;
    /**
     * Horizontal row of detailText and the link icon, shown or hidden as one unit according to the
     * model's hint.
     */
    private LinearLayout detailLayout;

    public WeChatItemView(Context context) {
        super(context);

        // Runs after super(context) because the views are added to the inherited rootLayout and
        // built with the inherited context.
        ensurePopupWindow();
    }

    private void ensurePopupWindow() {

        headImage = new WkImageView(context);
        // The id lets leftLayout be placed with RIGHT_OF this view.
        headImage.setId(FeedResources.ViewIds.feed_item_wechat_head);
        // Head, title and address clicks open the detail with getUrl(). Content, image and
        // detail-row clicks use getLandingUrl(). All of them post event type 3.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rank is stored on the model first, so the model carries this row's current
                // rank when it is passed to openDetail and to the event.
                newsData.setShowRank(getShowRank());
                ApkUtils.openDetail(context, newsData, newsData.getUrl(), getChannelId());
                FeedActionEvent actionEvent = new FeedActionEvent();
                actionEvent.tabId = getChannelId();
                actionEvent.item = newsData;
                actionEvent.action = 3;
                FeedEventReporter.getInstance().postDetailEvent(actionEvent);
            }
        });
        // Square head image anchored to the top left, with margins separating it from the card
        // edge and from the column on its right.
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_wechat_head),
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_wechat_head));
        rParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rParams.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        rParams.topMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_wechat_head_top_bottom);
        rParams.rightMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_wechat_head_right);
        rParams.bottomMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_wechat_head_top_bottom);
        rootLayout.addView(headImage, rParams);

        topTagText = new TextView(context);
        // The id lets leftLayout be placed with LEFT_OF this view.
        topTagText.setId(FeedResources.ViewIds.feed_item_toptag);
        topTagText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_news_wechat_toptag));
        topTagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_wechat_title));
        topTagText.setGravity(Gravity.CENTER);
        topTagText.setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_news_wechat_toptag_bg));
        topTagText.setPadding(DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_wechat_top_tag),
                0, DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_wechat_top_tag), 0);

        rParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_height_wechat_top_tag));
        rParams.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_wechat_top_tag_left);
        rParams.topMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_wechat_head_top_bottom);
        rParams.rightMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootLayout.addView(topTagText, rParams);

        LinearLayout leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        rParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT width between the RIGHT_OF and LEFT_OF anchors makes the column fill the
        // space between the head image and the tag.
        rParams.addRule(RelativeLayout.RIGHT_OF, headImage.getId());
        rParams.addRule(RelativeLayout.LEFT_OF, topTagText.getId());
        rootLayout.addView(leftLayout, rParams);

        rParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rParams.rightMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_left_right);
        // The bottom margin is the address bottom dimension minus the info bottom dimension; for
        // example, dimensions of 30 px and 10 px give 20 px. The same address dimension is the
        // bottom padding of addressText.
        rParams.bottomMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_wechat_addr_bottom) -
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_info_bottom);
        rootLayout.addView(dislikeButton, rParams);

        titleView = new TextView(context);
        titleView.setId(FeedResources.ViewIds.feed_item_title);
        titleView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_news_wechat_title));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_wechat_title));
        // The title is kept to one line, and its top padding uses the same dimension as the head
        // image's top margin, so the title text lines up with the top of the head.
        titleView.setMaxLines(1);
        titleView.setPadding(0, DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_wechat_head_top_bottom),
                0, DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_wechat_content_top));

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsData.setShowRank(getShowRank());
                ApkUtils.openDetail(context, newsData, newsData.getUrl(), getChannelId());
                FeedActionEvent actionEvent = new FeedActionEvent();
                actionEvent.tabId = getChannelId();
                actionEvent.item = newsData;
                actionEvent.action = 3;
                FeedEventReporter.getInstance().postDetailEvent(actionEvent);
            }
        });

        leftLayout.addView(titleView);

        contentText = new TextView(context);
        contentText.setId(FeedResources.ViewIds.feed_item_content);
        contentText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_news_wechat_content));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_wechat_title));
        // Content is limited to four lines; its bottom padding spaces it from the image below.
        contentText.setMaxLines(4);
        contentText.setPadding(0, 0, 0, DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_wechat_content_bottom));

        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsData.setShowRank(getShowRank());
                ApkUtils.openDetail(context, newsData, newsData.getLandingUrl(), getChannelId());
                FeedActionEvent actionEvent = new FeedActionEvent();
                actionEvent.tabId = getChannelId();
                actionEvent.item = newsData;
                actionEvent.action = 3;
                FeedEventReporter.getInstance().postDetailEvent(actionEvent);
            }
        });

        leftLayout.addView(contentText);

        image1 = new WkImageView(context);
        image1.setId(FeedResources.ViewIds.feed_item_image1);
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsData.setShowRank(getShowRank());
                ApkUtils.openDetail(context, newsData, newsData.getLandingUrl(), getChannelId());
                FeedActionEvent actionEvent = new FeedActionEvent();
                actionEvent.tabId = getChannelId();
                actionEvent.item = newsData;
                actionEvent.action = 3;
                FeedEventReporter.getInstance().postDetailEvent(actionEvent);
            }
        });

        // image1 starts square at the image1 size; removeWithAnimation may later swap in other
        // params for count ratios of 1.25 or 0.8.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_wechat_image1),
                DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_wechat_image1));

        leftLayout.addView(image1, lParams);

        detailLayout = new LinearLayout(context);
        detailLayout.setId(FeedResources.ViewIds.feed_item_wechat_detaillayout);
        detailLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The padding sits inside the clickable row, so taps in the space above and below the hint
        // text still open the detail.
        detailLayout.setPadding(0, DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_wechat_detail_top),
                0, DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_wechat_detail_bottom));
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsData.setShowRank(getShowRank());
                ApkUtils.openDetail(context, newsData, newsData.getLandingUrl(), getChannelId());
                FeedActionEvent actionEvent = new FeedActionEvent();
                actionEvent.tabId = getChannelId();
                actionEvent.item = newsData;
                actionEvent.action = 3;
                FeedEventReporter.getInstance().postDetailEvent(actionEvent);
            }
        });

        leftLayout.addView(detailLayout);

        addressText = new TextView(context);
        addressText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_news_wechat_address));
        addressText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_wechat_title));
        addressText.setMaxLines(1);
        // This is the same address bottom dimension used in the dislikeButton margin.
        addressText.setPadding(0, 0, 0, DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_wechat_addr_bottom));

        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsData.setShowRank(getShowRank());
                ApkUtils.openDetail(context, newsData, newsData.getUrl(), getChannelId());
                FeedActionEvent actionEvent = new FeedActionEvent();
                actionEvent.tabId = getChannelId();
                actionEvent.item = newsData;
                actionEvent.action = 3;
                FeedEventReporter.getInstance().postDetailEvent(actionEvent);
            }
        });

        leftLayout.addView(addressText);

        detailText = new TextView(context);
        detailText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_news_wechat_detail));
        detailText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimenCache.getDimension(context, FeedResources.Dimen.feed_text_size_wechat_title));
        detailText.setMaxLines(1);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Text and icon are both centred vertically so they line up whatever their heights.
        lp.gravity = Gravity.CENTER_VERTICAL;

        detailLayout.addView(detailText, lp);

        ImageView linkImage = new ImageView(context);
        linkImage.setImageResource(FeedResources.Drawable2.feed_wechat_detaillink);
        lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        // The left margin spaces the link icon from the hint text.
        lp.leftMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_wechat_detail_mid);

        detailLayout.addView(linkImage, lp);

    }

    @Override
    public void setDataToView(FeedItemModel model) {
        // Checks this.newsData rather than the argument, so when it is null all updates are
        // skipped and the views keep the previous binding.
        super.setDataToView(model);

        if (this.newsData != null) {
            // The background is set to white on every binding.
            setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_white));
            // The title has no visibility toggle and shows the model's content field.
            titleView.setText(newsData.getContent());

            // Each optional part below follows one pattern: non-empty text shows the view and sets
            // its text, while empty or null text hides it with GONE so it takes no space.
            // setVisibility is only called when the state actually changes. Publisher goes to
            // contentText, primary action text to the tag, hint to the detail row and source name
            // to the address.
            String des = newsData.getPublisher();
            if (!TextUtils.isEmpty(des)) {
                if (contentText.getVisibility() != View.VISIBLE) {
                    contentText.setVisibility(View.VISIBLE);
                }
                contentText.setText(des);
            } else if (contentText.getVisibility() != View.GONE) {
                contentText.setVisibility(View.GONE);
            }

            // A null primary action is treated like empty text and hides the tag.
            if (newsData.getPrimaryAction() != null && !TextUtils.isEmpty(newsData.getPrimaryAction().getText())) {
                if (topTagText.getVisibility() != View.VISIBLE) {
                    topTagText.setVisibility(View.VISIBLE);
                }
                topTagText.setText(newsData.getPrimaryAction().getText());
            } else if (topTagText.getVisibility() != View.GONE) {
                topTagText.setVisibility(View.GONE);
            }

            String hint = newsData.getHint();
            if (!TextUtils.isEmpty(hint)) {
                if (detailLayout.getVisibility() != View.VISIBLE) {
                    detailLayout.setVisibility(View.VISIBLE);
                }
                detailText.setText(hint);
            } else if (detailLayout.getVisibility() != View.GONE) {
                detailLayout.setVisibility(View.GONE);
            }

            String address = newsData.getSourceName();
            if (!TextUtils.isEmpty(address)) {
                if (addressText.getVisibility() != View.VISIBLE) {
                    addressText.setVisibility(View.VISIBLE);
                }
                addressText.setText(address);
            } else if (addressText.getVisibility() != View.GONE) {
                addressText.setVisibility(View.GONE);
            }

            // Called last so that image1's size is chosen from the newly bound model's counts.
            removeWithAnimation();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Sizes come from the last measure pass, so before the first layout they are 0. For image1
     * only the first image is used.
     */
    @Override
    public void onItemShown() {
        super.onItemShown();

        // With an empty author icon no load starts, and the head keeps its current drawable, which
        // is none after onRecycle.
        if (!TextUtils.isEmpty(newsData.getAuthorIcon())) {
            headImage.loadImage(newsData.getAuthorIcon(), headImage.getMeasuredWidth(), headImage.getMeasuredHeight());
        }

        if (newsData.getImageList() != null && newsData.getImageList().size() > 0) {
            String url = newsData.getImageList().get(0);
            if (!TextUtils.isEmpty(url)) {
                image1.loadImage(url, image1.getMeasuredWidth(), image1.getMeasuredHeight());
            }
        }
    }

    /**
     * Clears both drawables; they are loaded again only by onItemShown.
     */
    @Override
    public void onRecycle() {
        super.onRecycle();
        headImage.setImageDrawable(null);
        image1.setImageDrawable(null);
    }

    /**
     * Chooses image1's size from the ratio of badge count to click count, and replaces its layout
     * params only when that size differs from the last measured one. Example: badge 5 and click 4
     * give 1.25, so the width stays at the image1 size and the height becomes the image2 size; 4
     * and 5 give 0.8 and the reverse; 2 and 3, or any zero or negative count, keep the square
     * image1 size.
     */
    private void removeWithAnimation() {
        int oldImageWidth = image1.getMeasuredWidth();
        int oldImageHeight = image1.getMeasuredHeight();

        int newImageWidth = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_wechat_image1);
        int newImageHeight = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_wechat_image1);

        int badgeCount = newsData.getBadgeCount();
        int clickCount = newsData.getClickCount();
        // Only the ratios 1, 1.25 and 0.8 change the image size
        if (badgeCount > 0 && clickCount > 0) {
            // Float division of 5 by 4 or 4 by 5 yields exactly the float values of 1.25f and
            // 0.8f, so the equality tests match them, while ratios such as 2/3 match none and keep
            // the default.
            float percent = (float) newsData.getBadgeCount() / newsData.getClickCount();
            if (percent == 1.0f) {
                newImageWidth = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_wechat_image1);
                newImageHeight = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_wechat_image1);
            } else if (percent == 1.25f) {
                newImageWidth = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_wechat_image1);
                newImageHeight = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_wechat_image2);
            } else if (percent == 0.8f) {
                newImageWidth = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_wechat_image2);
                newImageHeight = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_size_wechat_image1);
            }
        }
        // Measured sizes are 0 before the first layout pass, so a new view gets the params set
        // here on its first binding as long as the target size is non-zero; later bindings skip
        // the call when the size is unchanged.
        if (newImageWidth != oldImageWidth || newImageHeight != oldImageHeight) {
            // The new params carry only width and height, matching how image1 was first added,
            // with no margins or gravity.
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(newImageWidth, newImageHeight);
            image1.setLayoutParams(lParams);
        }
    }

}
