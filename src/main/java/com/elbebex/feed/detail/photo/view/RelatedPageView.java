/*
 * Shows the related-news page: a two-column grid of at most six recommendation cards inside a
 * vertical drag layout. setData copies the NewsBean list and builds a FeedItemModel for each
 * non-null bean, stored in feedItemMap, which click handling and exposure reporting look up by
 * bean. After the first layout pass, the grid's top padding is enlarged to center the cards
 * vertically when they are shorter than the screen. reportExposure sends in-view reports for the
 * shown beans only once, guarded by the exposed flag.
 */
package com.elbebex.feed.detail.photo.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbebex.core.image.ImageLoader;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedContent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.core.util.StorageUtils;
import com.elbebex.feed.detail.photo.model.NewsBean;
import com.elbebex.feed.detail.ui.VerticalDragLayout;
import com.elbebex.feed.ui.widget.WkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RelatedPageView extends PhotoBaseLayout {

    private ArrayList<NewsBean> newsList = new ArrayList<>();
    /**
     * Keyed by the bean objects themselves; null beans are never put, so a lookup for null returns
     * null.
     */
    private HashMap<NewsBean, FeedItemModel> feedItemMap = new HashMap<>();
    /**
     * Half the screen width minus 1dp. Example: a 1080px screen with 1dp = 3px gives 537, and the
     * height below is about 351.
     */
    private int itemWidth = DimenUtils.getScreenWidth() / 2 - DimenUtils.dpToPx(1.0F);
    private int itemHeight = (int) (0.65363127F * itemWidth);
    /**
     * Used as the target height when centering the grid.
     */
    private int availableHeight;
    private RelatedAdapter adapter;

    public RelatedPageView(Context context) {
        super(context);

        inflate(context, FeedResources.LayoutIds.feed_photo_related_page, this);
        final RecyclerView recyclerView = (RecyclerView) findViewById(FeedResources.ViewIds.recyclerView_photo_related);
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
        availableHeight = DimenUtils.getScreenHeight() - DimenUtils.getStatusBarHeight();
        // From API 19 on, the grid starts below the status bar by padding its top by that height.
        if (Build.VERSION.SDK_INT >= 19) {
            recyclerView.setPadding(0, DimenUtils.getStatusBarHeight(), 0, 0);
        }
        adapter = new RelatedAdapter();
        recyclerView.setAdapter(adapter);

        dragLayout = (VerticalDragLayout) findViewById(FeedResources.ViewIds.verticalDrag);
        dragLayout.setContentView(recyclerView);

        // Posted so it runs after layout, when the children's measured heights exist.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                FeedLog.verbose(tag, "onGlobalLayout: " + recyclerView.getMeasuredHeight() + "," + availableHeight);
                int itemHeightSum = 0;
                // Stepping by two reads one child per row, since both columns share a row; 6
                // children give i = 0, 2, 4, three rows.
                for (int i = 0; i < recyclerView.getChildCount(); i += 2) {
                    int itemHeight = recyclerView.getChildAt(i).getMeasuredHeight();
                    itemHeightSum += itemHeight;
                    FeedLog.verbose(tag, "onGlobalLayout: " + itemHeight);
                }

                int anotherHeight = getResources().getDimensionPixelOffset(FeedResources.Dimen.feed_photos_related_text_bottom_margin);
                itemHeightSum -= anotherHeight;

                // Example: available 1800, rows 3 × 400 minus a 20 margin give 1180, so (1800 -
                // 1180) / 2 = 310 is added to the top padding. Taller content keeps its padding.
                if (itemHeightSum < availableHeight) {
                    int paddingTop = recyclerView.getPaddingTop();
                    int padding = (availableHeight - itemHeightSum) / 2;
                    recyclerView.setPadding(0, paddingTop + padding, 0, 0);
                    recyclerView.requestLayout();
                }
            }
        });
    }

    public void reportExposure() {
        if (!exposed) {
            // Matches the adapter's six-item cap, so only cards that can be shown are reported.
            int count = Math.min(6, newsList.size());
            for (int i = 0; i < count; i++) {
                NewsBean newsBean = newsList.get(i);
                if (newsBean != null) {
                    if (newsBean.getDc() != null) {
                        newsBean.getDc().reportInviews();
                    }
                    if (newsBean.getFirstItem() != null && newsBean.getFirstItem().getSubDc() != null) {
                        newsBean.getFirstItem().getSubDc().reportInviews();
                    }
                }
                FeedItemModel item = feedItemMap.get(newsBean);
                if (item != null) {
                    DcReport.reportNewsShow("nemo", channelId, item);
                }
            }
            exposed = true;
        }
    }

    /**
     * A bean's 1-based place in the list becomes its show rank, so null beans still take a place.
     */
    public void setData(ArrayList<NewsBean> list) {
        newsList.clear();
        if (!CommonUtils.isEmpty(list)) {
            newsList.addAll(list);
            // index is 1-based, so showRank runs 1, 2, 3… and position runs 0, 1, 2….
            int index = 0;
            for (NewsBean newsBean : list) {
                index++;
                if (newsBean != null) {
                    FeedItemModel item = new FeedItemModel();
                    item.setNewsId(newsBean.getId());
                    item.setFeedType(newsBean.getTemplate());
                    item.setCategory(newsBean.getCategory());
                    item.setVerified(newsBean.getIsNative() == 1);
                    item.setToken(newsBean.getToken());
                    item.setSourceLabel(newsBean.getFromId());
                    item.setImageCount(newsBean.getImgCnt());
                    // A type of 0 means none was given, so the type is derived from the id.
                    int dataType = newsBean.getType() != 0 ? newsBean.getType() : ApkUtils.getTypeById(newsBean.getId());
                    item.setDataType(dataType);
                    item.setShowRank(index);
                    item.setPosition(index - 1);
                    item.setPageNo(1);
                    FeedContent content = new FeedContent();
                    item.addItem(content);
                    content.setTitle(newsBean.getTitle());
                    // The model gets a one-image list holding the bean's image URL.
                    List images = new ArrayList();
                    content.setImageList(images);
                    content.setRecommendReason(newsBean.getRecinfo());
                    content.getImageList().add(newsBean.getImgUrl());
                    content.setLandingUrl(newsBean.getLandingUrl());
                    feedItemMap.put(newsBean, item);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The click listener is set once in the constructor and reads currentBean, so it always acts
     * on the bean most recently bound.
     */
    private class RelatedItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView tagView;
        private WkImageView imageView;
        private NewsBean currentBean;


        private RelatedItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(FeedResources.ViewIds.txt_photo_related_item);
            tagView = (TextView) itemView.findViewById(FeedResources.ViewIds.txt_photo_related_item_tag);
            imageView = (WkImageView) itemView.findViewById(FeedResources.ViewIds.img_photo_related_item);

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsBean bean = currentBean;
                    FeedItemModel item = feedItemMap.get(bean);
                    // The click is skipped when StorageUtils.isRapidRepeat() returns true. The
                    // branch uses the bean's raw type, not the data type derived in setData.
                    if (item != null && !StorageUtils.isRapidRepeat()) {
                        int type = bean.getType();
                        // Type 2 opens the landing URL with a fresh empty model and sends no
                        // DcReport click. Other types open the detail page and report the click.
                        if (type == 2) {
                            ApkUtils.openFeedUrl(context, new FeedItemModel(), item.getLandingUrl(), channelId);
                        } else {
                            ApkUtils.openDetail(getContext(), item, channelId, "nemo");
                            DcReport.reportNewsClick("nemo", channelId, item);
                        }
                        if (bean.getDc() != null) {
                            bean.getDc().reportClicks();
                        }
                        if (bean.getFirstItem() != null && bean.getFirstItem().getSubDc() != null) {
                            bean.getFirstItem().getSubDc().reportClicks();
                        }
                    }
                }
            });
        }

        private void bind(NewsBean newsBean) {
            currentBean = newsBean;
            // A null bean clears the card so a recycled holder shows nothing stale.
            if (currentBean == null) {
                tagView.setVisibility(View.GONE);
                titleView.setText("");
                imageView.setImageDrawable(null);
                return;
            }
            StringBuilder sb = new StringBuilder(currentBean.getTitle());
            if (currentBean.getType() == 2) {
                tagView.setVisibility(View.VISIBLE);
                float width = titleView.getPaint().measureText(" ");
                if (width > 0) {
                    // pad the title so it starts after the tag label
                    float count = DimenUtils.dpToPx(32.0F) / width;
                    while (count > 0) {
                        sb.insert(0, " ");
                        count -= 1.0F;
                    }
                }
            } else {
                tagView.setVisibility(View.GONE);
            }
            titleView.setText(sb);
            // Fixed size so every card matches and the loader is given the same dimensions.
            imageView.getLayoutParams().height = itemHeight;
            imageView.getLayoutParams().width = itemWidth;
            ImageLoader.loadUrlFull(context, newsBean.getImgUrl(), imageView, null, null, itemWidth, itemHeight);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    private class RelatedAdapter extends RecyclerView.Adapter<RelatedItemViewHolder> {

        @Override
        public int getItemCount() {
            // At most six cards, even when more recommendations arrive.
            return Math.min(6, newsList.size());
        }

        @Override
        public RelatedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(FeedResources.LayoutIds.feed_photo_related_item, null);
            // Even positions are the left column, padded 1dp on the right. Odd ones are padded 1dp
            // on the left, leaving a 2dp gap between columns.
            if (viewType == 1) {
                view.setPadding(0, 0, DimenUtils.dpToPx(1.0F), 0);
            } else {
                view.setPadding(DimenUtils.dpToPx(1.0F), 0, 0, 0);
            }

            return new RelatedItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RelatedItemViewHolder holder, int position) {
            NewsBean newsBean = newsList.get(position);
            holder.bind(newsBean);
        }

        @Override
        public int getItemViewType(int position) {
            return position % 2 == 0 ? 1 : 2;
        }
    }
}
