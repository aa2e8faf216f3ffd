/*
 * Binds a list of FavoriteItem entries to list rows, reusing each inflated row through a
 * ViewHolder. A row is drawn either as a footer or as a news card with one or three thumbnails, a
 * photo count or a video duration. Template -1 shows a loading footer, and template -2 shows a
 * failed footer whose tap asks the LoadMoreListener for more. The static
 * FavoriteNewFragment.editMode flag is read at bind time and at tap time. It decides whether a tap
 * flips the item's cancelCollection mark and tells the CollectionListener, or sends a click report
 * and opens the item.
 */
package com.elbebex.feed.favoriteNew;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvodor.util.ToastUtils;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.FeedResources.ColorAndDrawableIds;
import com.elbebex.feed.FeedResources.Dimen;
import com.elbebex.feed.FeedResources.LayoutIds;
import com.elbebex.feed.FeedResources.ViewIds;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedContent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.ui.widget.WkFeedPhotoSumTextView;
import com.elbebex.feed.ui.widget.WkFeedVideoTimeView;
import com.elbebex.feed.ui.widget.WkImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoriteListAdapter extends BaseAdapter {

    private ArrayList<FavoriteItem> items;
    private Context context;
    private FavorListLayout listView;
    private LayoutInflater inflater;
    private CollectionListener collectionListener;
    private LoadMoreListener loadMoreListener;

    /**
     * Starts with an empty list, so getCount is 0 until setItems is called.
     */
    public FavoriteListAdapter(Context c, FavorListLayout lv, CollectionListener listener) {
        this.context = c;
        this.listView = lv;
        this.items = new ArrayList<>();
        this.collectionListener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * A null list is ignored and the current one is kept. A non-null list is held by reference,
     * not copied, so the caller's later edits appear on the next notify.
     */
    public void setItems(ArrayList<FavoriteItem> news) {
        if (news != null) {
            this.items = news;
            notifyDataSetChanged();
            this.listView.setEmptyView(this.getCount());
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public FavoriteItem getItemAt(int pos) {
        return items.get(pos);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Ids are just positions, so they are not stable when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View retView = convertView;
        // Views are looked up and thumbnails are sized only when a row is first inflated. Recycled
        // rows reuse the holder stored in the view tag.
        if (convertView == null) {
            retView = inflater.inflate(LayoutIds.feed_fav_item_new_text, parent, false);
            holder = new ViewHolder();
            holder.titleView = (TextView) retView.findViewById(ViewIds.news_title);
            holder.editButton = (ImageView) retView.findViewById(ViewIds.news_edit);
            holder.animItemView = retView.findViewById(ViewIds.anim_item_view);
            holder.divider = retView.findViewById(ViewIds.divider);

            holder.sourceView = (TextView) retView.findViewById(ViewIds.tag_source);
            holder.timeView = (TextView) retView.findViewById(ViewIds.tag_time);

            holder.oneImageView = (WkImageView) retView.findViewById(ViewIds.news_one_image);
            holder.threeImagesLayout = retView.findViewById(ViewIds.news_three_images_lay);
            holder.firstImageView = (WkImageView) retView.findViewById(ViewIds.news_image_first);
            resizeImage(holder.firstImageView);
            holder.secondImageView = (WkImageView) retView.findViewById(ViewIds.news_image_second);
            resizeImage(holder.secondImageView);
            holder.thirdImageView = (WkImageView) retView.findViewById(ViewIds.news_image_third);
            resizeImage(holder.thirdImageView);

            holder.endLayout = retView.findViewById(ViewIds.feed_fav_end_lay);
            holder.loadFailedLayout = retView.findViewById(ViewIds.feed_fav_load_more_failed);
            holder.loadingLayout = retView.findViewById(ViewIds.feed_fav_loading_more);

            holder.photoSumView = (WkFeedPhotoSumTextView) retView.findViewById(ViewIds.news_fav_pic_num);
            holder.videoTimeView = (WkFeedVideoTimeView) retView.findViewById(ViewIds.news_fav_video_time);

            retView.setTag(holder);
        } else {
            holder = (ViewHolder) retView.getTag();
        }
        // A position past the end of items returns the row without binding it and requests a
        // refresh instead of throwing.
        if (position >= items.size()) {
            notifyDataSetChanged();
        } else {
            final FavoriteItem item = items.get(position);
            // The position is stored on the item at each bind, so the show and click reports use
            // the row index where it was last drawn.
            item.position = position;
            // -1: loading more, -2: loading more failed
            if (item.getTemplate() == -1) {
                showEndLayout(holder);
                holder.endLayout.setOnClickListener(null);
                holder.loadingLayout.setVisibility(View.VISIBLE);
                holder.loadFailedLayout.setVisibility(View.GONE);
            } else if (item.getTemplate() == -2) {
                showEndLayout(holder);
                holder.loadingLayout.setVisibility(View.GONE);
                holder.loadFailedLayout.setVisibility(View.VISIBLE);
                // This listener stays on the view after it is recycled, but loading rows clear it
                // and other rows hide endLayout, so it cannot be clicked there.
                holder.endLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (loadMoreListener != null)
                            loadMoreListener.onLoadMore();
                    }
                });
            } else {
                // Normal rows must undo a footer's state, since a recycled view may have been a
                // loading or failed footer.
                holder.animItemView.setVisibility(View.VISIBLE);
                holder.endLayout.setVisibility(View.GONE);
                bindItem(holder, item);
            }
        }
        return retView;
    }

    private void showEndLayout(ViewHolder holder) {
        holder.animItemView.setVisibility(View.GONE);
        holder.endLayout.setVisibility(View.VISIBLE);
    }

    private void bindItem(ViewHolder holder, final FavoriteItem item) {
        holder.titleView.setText(item.getTitle());
        holder.titleView.setSelected(true);
        holder.sourceView.setText(item.getFrom());
        holder.timeView.setText(item.getPubTimeShowStr());
        // Both image areas are hidden first, so a recycled row never keeps the pictures of its
        // earlier item.
        holder.oneImageView.setVisibility(View.GONE);
        holder.threeImagesLayout.setVisibility(View.GONE);
        switch (item.getTemplate()) {
            case 101:
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    holder.oneImageView.setVisibility(View.VISIBLE);
                    holder.oneImageView.setImagePath(item.getImgs().get(0));
                }
                break;
            case 102:
                // Template 102 needs at least three image paths. With fewer, for example two,
                // neither image area is shown.
                if (item.getImgs() != null && item.getImgs().size() > 2) {
                    holder.threeImagesLayout.setVisibility(View.VISIBLE);
                    holder.firstImageView.setImagePath(item.getImgs().get(0));
                    holder.secondImageView.setImagePath(item.getImgs().get(1));
                    holder.thirdImageView.setImagePath(item.getImgs().get(2));
                }
                break;
            default:
                break;
        }

        if(isMultiPhoto(item)){
            holder.photoSumView.setVisibility(View.VISIBLE);
            holder.photoSumView.setPhotoSum(item.getImgCnt());
        }else holder.photoSumView.setVisibility(View.GONE);

        if(isVideo(item)){
            holder.videoTimeView.setVisibility(View.VISIBLE);
            // formatElapsedTime turns seconds into MM:SS or H:MM:SS, so a duration of 125 shows as
            // 02:05.
            holder.videoTimeView.setTime(DateUtils.formatElapsedTime(item.getDura()));
        }else holder.videoTimeView.setVisibility(View.GONE);

        bindLikeButton(holder, item);
        if (item.getTemplate() != -1) reportShow(item);
    }

    private boolean isVideo(FavoriteItem item) {
        // The empty check runs first, so equals is never called on a null data type.
        return !TextUtils.isEmpty(item.getDataType()) && item.getDataType().equals("34");
    }

    private boolean isMultiPhoto(FavoriteItem item){
        return item.getType() == 4;
    }

    private void reportShow(FavoriteItem item) {
        // The isShowReport flag on the item makes the show report fire once per item object,
        // however often the row is rebound.
        if (!item.isShowReport) {
            item.isShowReport = true;
            HashMap<String, String> extStr = new HashMap<>();
            extStr.put("datatype", item.getDataType());
            FeedItemModel model = new FeedItemModel();
            model.setNewsId(item.getId());
            // The show report sends a 1-based show rank (position 0 sends 1). The click report
            // sends the raw position.
            model.setShowRank(item.position + 1);
            model.setPosition(item.position);
            model.setFeedType(item.getTemplate());
            DcReport.reportNewsShowWithExtra("fav", "", model, extStr);
        }
    }

    /**
     * Unlike the show report, this is sent on every tap, and it uses the position saved by the
     * latest bind.
     */
    private void reportClick(FavoriteItem item) {
        FeedItemModel model = new FeedItemModel();
        model.setNewsId(item.getId());
        model.setShowRank(item.position);
        model.setPosition(item.position);
        model.setFeedType(item.getTemplate());
        // Integer.valueOf throws NumberFormatException if the data type is null or not numeric;
        // the data type is then left unset.
        try {
            model.setDataType(Integer.valueOf(item.getDataType()));
        } catch (NumberFormatException e) {
            // leave the data type unset
        }
        DcReport.reportNewsClick("fav", "", model);
    }

    private void resizeImage(WkImageView view) {
        // Three thumbnails share the screen width minus 41dp of margins
        int width = DimenUtils.getScreenWidth() - DimenUtils.dpToPx(41.0F);
        width /= 3;
        // The cast requires the image view's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = (int) (width / 1.51F);
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    private void bindLikeButton(ViewHolder holder, final FavoriteItem item) {
        final ImageView likeButton = holder.editButton;
        View animItemView = holder.animItemView;
        // In edit mode, the row content and divider are shifted right by the like button's width
        // to uncover the button, and the checkbox icon reflects the current mark.
        if (FavoriteNewFragment.editMode) {
            updateCollectionIcon(item, likeButton);
            likeButton.setVisibility(View.VISIBLE);
            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleCollection(item, likeButton);
                }
            });
            Resources res = likeButton.getContext().getResources();
            int likeButtonWidth = res.getDimensionPixelSize(Dimen.feed_news_like_anim_width);
            if (animItemView != null) {
                animItemView.setTranslationX(likeButtonWidth);
                animItemView.setBackgroundColor(animItemView.getContext().getResources().getColor(ColorAndDrawableIds.feed_news_item_bg));
            }
            if (holder.divider != null) {
                holder.divider.setTranslationX(likeButtonWidth);
            }
        } else {
            likeButton.setVisibility(View.GONE);
            if (animItemView != null) {
                // Padding is saved before setBackgroundResource and reapplied after it, since a
                // background drawable with its own padding replaces the view's padding. The four
                // values go back in left, top, right, bottom order.
                int l = animItemView.getPaddingLeft();
                int r = animItemView.getPaddingTop();
                int p = animItemView.getPaddingRight();
                int b = animItemView.getPaddingBottom();
                animItemView.setTranslationX(0.0f);
                animItemView.setBackgroundResource(FeedResources.Drawable2.feed_item_bg);
                animItemView.setPadding(l, r, p, b);
            }
            if (holder.divider != null) {
                holder.divider.setTranslationX(0.0f);
            }
        }
        // The tap listener is set on every bind, so it captures the item now shown and checks
        // editMode when tapped rather than when bound.
        holder.animItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FavoriteNewFragment.editMode) {
                    toggleCollection(item, likeButton);
                } else {
                    openItem(item);
                }
            }
        });
    }

    private void openItem(final FavoriteItem item) {
        reportClick(item);
        // One FeedContent is added before getItemAt(0) is used, because the URL is stored on that
        // first content entry.
        FeedItemModel feed = new FeedItemModel();
        feed.addItem(new FeedContent());
        feed.setSourceLabel(item.getFrom());
        feed.setNewsId(item.getId());
        feed.getItemAt(0).setUrl(item.getUrl());
        feed.setHot(true);
        feed.setDefaultContent(item.getTitle());
        // Multi-photo is tested before video, so an item that is both opens the photo page.
        // Anything else goes to the in-app browser intent.
        if (isMultiPhoto(item)) {
            ApkUtils.openPhotoPage(context, feed, "", "fav");
            return;
        } else if(isVideo(item)){
            ApkUtils.openVideoDetailWithFrom(context, feed, "", false, "fav");
            return;
        }
        Intent intent = new Intent("wifi.intent.action.BROWSER", Uri.parse(item.getUrl()));
        // setPackage keeps the intent inside this app, and FLAG_ACTIVITY_NEW_TASK is needed when
        // context is not an Activity.
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle extras = new Bundle();
        extras.putBoolean("showclose", false);
        extras.putBoolean("is_favor_news", true);
        extras.putString("from", "fav");
        intent.putExtras(extras);
        ToastUtils.startActivitySafely(context, intent);
    }

    /**
     * Flipping cancelCollection marks or unmarks the item. The icon is updated first, and then the
     * listener receives the same item so it can read the new flag.
     */
    public void toggleCollection(FavoriteItem item, ImageView likeButton) {
        item.cancelCollection = !item.cancelCollection;
        updateCollectionIcon(item, likeButton);
        if (collectionListener != null) {
            collectionListener.onCollectionChanged(item);
        }
    }

    private void updateCollectionIcon(FavoriteItem item, ImageView likeButton) {
        // A selected checkbox means the item is marked to have its collection cancelled.
        if (item.cancelCollection) {
            likeButton.setImageResource(FeedResources.Drawable2.feed_fav_checkbox_selected);
        } else {
            likeButton.setImageResource(FeedResources.Drawable2.feed_fav_checkbox_unselected);
        }
    }

    /**
     * Receives each item whose cancelCollection mark was just flipped by toggleCollection.
     */
    interface CollectionListener {
        void onCollectionChanged(FavoriteItem item);
    }

    /**
     * Called only from the failed footer's tap, and only when a loadMoreListener is set.
     */
    interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Caches the child views of one inflated row and is stored as the row's tag, so findViewById
     * runs once per row view.
     */
    private static class ViewHolder {
        public TextView titleView;
        public View animItemView;
        public View divider;
        public ImageView editButton;

        public TextView sourceView;
        public TextView timeView;

        public WkImageView oneImageView;
        public View threeImagesLayout;
        public WkImageView firstImageView;
        public WkImageView secondImageView;
        public WkImageView thirdImageView;

        public View endLayout;
        public View loadingLayout;
        public View loadFailedLayout;
        public WkFeedPhotoSumTextView photoSumView;
        private WkFeedVideoTimeView videoTimeView;
    }
}
