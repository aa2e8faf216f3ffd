/*
 * Feeds a ViewPager of photo pages: one page per image from a PhotoDetailResult, then an optional
 * ad page, then an optional related-news page as the last page. setData resets all state, fills
 * the image list with one enlarge flag per image, sends show reports for recommendations and
 * impression events for the ad, then notifies the pager. getCount, isAdPosition, isRelatedPosition
 * and instantiateItem all derive the page kind from the same counts. Image pages are PhotoPageView
 * instances pooled by destroyItem and reused by instantiateItem, while the ad and related pages
 * are single lazily created views reused across positions. Channel info, news and listeners reach
 * a page only when it is instantiated, so pages already built keep the values they were given.
 */
package com.elbebex.feed.detail.photo.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.layout.ImageUtils;
import com.elbebex.feed.core.model.AdEvent;
import com.elbebex.feed.core.model.FeedContent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.detail.photo.SavePicDialog;
import com.elbebex.feed.detail.photo.model.ImageBean;
import com.elbebex.feed.detail.photo.model.ImgListBean;
import com.elbebex.feed.detail.photo.model.NewsBean;
import com.elbebex.feed.detail.photo.model.PhotoDetailResult;
import com.elbebex.feed.detail.photo.model.ResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PhotoPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Image pages occupy positions 0 to size-1; every extra page comes after them.
     */
    private ArrayList<ImgListBean> imgList = new ArrayList<>();
    private View.OnClickListener imageClickListener;
    private View.OnClickListener slideToNextListener;
    private FeedItemModel news;
    private String source;
    private String channelId;
    private boolean hasRecommendations;
    /**
     * Created on the first long press and shared by all image pages, so reportRelatedExposure can
     * dismiss it.
     */
    private SavePicDialog savePicDialog;
    private ArrayList<NewsBean> recomNews = new ArrayList<>();
    private RelatedPageView relatedPageView;
    private AdvertPageLayout adFadeView;
    /**
     * Pool of image pages detached by destroyItem; instantiateItem takes from the front before
     * creating a new page.
     */
    private ArrayList<PhotoPageView> recycledViews = new ArrayList<>();
    private boolean hasAdFade;
    private FeedItemModel adFadeModel;
    /**
     * One flag per image at the same index as imgList, handed to that image's page;
     * reportRelatedExposure sends one enlarge report for each flag set to true.
     */
    private ArrayList<AtomicBoolean> enlargeFlags = new ArrayList<>();
    private DragListener scrollListener;
    private PartialScrollListener partScrollListener;

    public PhotoPagerAdapter(Context context) {
        this.context = context;
    }

    public void setChannelInfo(String channelId, String source) {
        this.channelId = channelId;
        this.source = source;
    }

    /**
     * Every page source is cleared first, so a null result or a null inner result leaves a pager
     * with zero pages.
     */
    public void setData(PhotoDetailResult result) {
        imgList.clear();
        recomNews.clear();
        this.hasRecommendations = false;
        this.hasAdFade = false;
        enlargeFlags.clear();
        adFadeModel = null;
        if (result != null && result.getResult() != null) {
            ResultBean newResultBean = result.getResult();
            if (newResultBean.getImgList() != null) {
                imgList.addAll(newResultBean.getImgList());
                for (int i = 0; i < imgList.size(); i++) {
                    enlargeFlags.add(new AtomicBoolean(false));
                }
            }
            // Recommendations are kept only when there are at least three; with two or fewer no
            // related page is added. Show reports go out here, once per setData call, for each
            // bean and its first item's sub-report.
            if (newResultBean.getRecomInfo() != null && newResultBean.getRecomInfo().size() >= 3) {
                recomNews.addAll(newResultBean.getRecomInfo());
                for (NewsBean newsBean : recomNews) {
                    if (newsBean != null) {
                        if (newsBean.getDc() != null) {
                            newsBean.getDc().reportShows();
                        }
                        if (newsBean.getFirstItem() != null && newsBean.getFirstItem().getSubDc() != null) {
                            newsBean.getFirstItem().getSubDc().reportShows();
                        }
                    }
                }
                hasRecommendations = true;
            }
            // This local shadows the field; the field and hasAdFade are set only when the ad's
            // first item has a non-empty image list, so an ad without images adds no page.
            FeedItemModel adFadeModel = newResultBean.getAdFadeModel();
            if (adFadeModel != null) {
                FeedContent feedContent = adFadeModel.getItemAt(0);
                if (feedContent != null && !CommonUtils.isEmpty(feedContent.getImageList())) {
                    List<AdEvent> events = adFadeModel.collectActions(1, 0);
                    if (events != null) {
                        for (AdEvent event : events) {
                            if (event != null) {
                                FeedEventReporter.getInstance().onEvent(event.getUrl());
                            }
                        }
                    }
                    this.adFadeModel = adFadeModel;
                    this.hasAdFade = true;
                }
            }
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Delegates to the related page's exposure report, which reports at most once per view.
     */
    public void release() {
        if (relatedPageView != null) {
            relatedPageView.reportExposure();
        }
    }

    public void reportAdExposure() {
        if (adFadeView != null) {
            if (!hasRecommendations) {
                adFadeView.reportExposure();
            } else {
                adFadeView.reportExposure();
            }
        }
    }

    public void setNews(FeedItemModel detailNews) {
        news = detailNews;
    }

    /**
     * The related page is always last. Example: 5 images with ad and recommendations gives a count
     * of 7, so position 6 is related.
     */
    public boolean isRelatedPosition(int position) {
        return hasRecommendations && position + 1 == getCount();
    }

    /**
     * The ad sits just before the related page when both exist, otherwise last. With the 5-image
     * example, position 5 gives 5 + 2 == 7.
     */
    public boolean isAdPosition(int position) {
        if (hasAdFade) {
            if (hasRecommendations) {
                return position + 2 == getCount();
            } else {
                return position + 1 == getCount();
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        int count = imgList.size();
        if (hasAdFade) {
            count += 1;
        }
        if (hasRecommendations) {
            count += 1;
        }
        return count;
    }

    /**
     * Returns an empty string for an out-of-range index or a null bean or image, so a page can
     * still be built.
     */
    private String getImageUrl(int pos) {
        if (pos < 0 || pos >= imgList.size()) {
            return "";
        }

        ImgListBean bean = imgList.get(pos);
        if (bean == null) {
            return "";
        }

        ImageBean img = bean.getImage();
        return img == null ? "" : img.getUrl();
    }

    public void setListeners(View.OnClickListener imageClickListener,
                             View.OnClickListener slideToNextListener,
                             DragListener scrollListener,
                             PartialScrollListener partScrollListener) {
        this.imageClickListener = imageClickListener;
        this.slideToNextListener = slideToNextListener;
        this.scrollListener = scrollListener;
        this.partScrollListener = partScrollListener;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Any exception from the base startUpdate is swallowed, so the pager update carries on.
        try {
            super.startUpdate(container);
        } catch (Exception e) {
            //ignored
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoBaseLayout view = null;
        // Positions past the images map to the related page when it is last, and otherwise to the
        // ad page.
        if (position >= imgList.size()) {
            if (hasRecommendations && position + 1 == getCount()) {
                if (relatedPageView == null) {
                    relatedPageView = new RelatedPageView(context);
                }
                relatedPageView.setData(recomNews);
                view = relatedPageView;
            } else if (hasAdFade) {
                if (adFadeView == null) {
                    adFadeView = new AdvertPageLayout(context);
                }
                // The ad view is shared, so it is rebound on each instantiation with whether a
                // related page follows it.
                adFadeView.bind(adFadeModel, hasRecommendations);
                adFadeView.setSlideToNextListener(slideToNextListener);
                view = adFadeView;
            }
        }
        if (view == null) {
            PhotoPageView photoPageView;
            if (recycledViews.size() > 0) {
                // A pooled page keeps its old content; image, listeners and enlarge flag are
                // overwritten below.
                photoPageView = recycledViews.remove(0);
                view = photoPageView;
            } else {
                photoPageView = new PhotoPageView(context);
                view = photoPageView;
            }
            photoPageView.showImage(getImageUrl(position), position);
            photoPageView.setOnImageClickListener(imageClickListener);
            photoPageView.setSavePicListener(savePicListener);
            if (position >= 0 && position < enlargeFlags.size()) {
                photoPageView.setEnlargeFlag(enlargeFlags.get(position));
            }
        }
        view.addScrollListener(scrollListener);
        view.setPartScrollListener(partScrollListener);

        view.setNews(news);
        view.setChannelId(channelId);
        view.setSource(source);
        // The shared ad and related views can still have a parent, and addView rejects a view that
        // already has one, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View && container != null) {
            container.removeView((View) object);
            // Only image pages are pooled; the contains check keeps a page from entering the pool
            // twice.
            if (object instanceof PhotoPageView && !recycledViews.contains(object)) {
                recycledViews.add((PhotoPageView) object);
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity suffices.
        return view == object;
    }

    /**
     * Sends one enlarge report per enlarged image (3 of 5 enlarged gives 3 reports), then closes
     * the save dialog and releases the ad view.
     */
    public void reportRelatedExposure() {
        if (!CommonUtils.isEmpty(enlargeFlags) && news != null) {
            for (AtomicBoolean flag : enlargeFlags) {
                if (flag.get()) {
                    DcReport.reportEnlarge(news.getNewsId(), channelId, news.getDataType());
                }
            }
        }
        if (savePicDialog != null && savePicDialog.isShowing()) {
            savePicDialog.dismiss();
        }
        if (adFadeView != null) {
            adFadeView.release();
        }
    }

    /**
     * Shared by every image page; the dialog's save listener is replaced on each long press so it
     * captures the URL of the image just pressed.
     */
    private View.OnLongClickListener savePicListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (savePicDialog == null) {
                savePicDialog = new SavePicDialog(context);
            }
            // The URL comes from the view's tag under feed_img_url; String.valueOf turns a missing
            // tag into the text "null".
            final String url = String.valueOf(v.getTag(FeedResources.ViewIds.feed_img_url));
            savePicDialog.setOnSaveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageUtils.saveImage(url);
                    savePicDialog.dismiss();
                    DcReport.reportSave(news.getNewsId(), channelId, news.getDataType());
                }
            });
            savePicDialog.show();
            // Returning false leaves the long click unconsumed.
            return false;
        }
    };
}
