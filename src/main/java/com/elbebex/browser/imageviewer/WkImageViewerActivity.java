/*
 * Full-screen image gallery: a caller stores image URLs through the static setImageUrls, then
 * starts the activity with an "index" and an optional "url" extra. onCreate drops blank URLs,
 * finishes if none remain, and binds a pager adapter that builds one PhotoPageView per URL. Page
 * changes update the "n/total" counter. Dragging a photo fades the black background and the
 * overlay text, while tapping a photo or starting a drag closes the activity with a fade-out.
 */
package com.elbebex.browser.imageviewer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbebex.browser.ResourceIds;
import com.elbebex.feed.core.activity.SwipeBackActivity;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.detail.photo.view.DragListener;
import com.elbebex.feed.detail.photo.view.PhotoPageView;
import com.elbebex.feed.detail.photo.view.WkImagePager;
import com.belvodor.log.Logger;

import java.util.ArrayList;

public class WkImageViewerActivity extends SwipeBackActivity {
    /**
     * Static handoff read by onCreate: setImageUrls must run before the activity starts, and the
     * stored list is not reset after it is read.
     */
    private static ArrayList<String> pendingImageUrls = null;

    private ArrayList<String> imageUrls;
    /**
     * Zero-based position of the shown image, seeded from the "index" extra (default 0) and then
     * kept in step with page selection.
     */
    private int currentIndex;
    private String newsUrl;

    private WkImagePager imagePager;
    private TextView pageNumberView;
    private TextView saveView;
    private View backgroundView;

    private ImagePagerAdapter pagerAdapter;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(ResourceIds.LayoutRes.browser_image_viewer_pager);

        Intent intent = getIntent();

        currentIndex = intent.getIntExtra("index", 0);
        newsUrl = intent.getStringExtra("url");

        ArrayList<String> urls =  new ArrayList<String>();

        // Non-blank URLs are copied into a new list, so the caller's list is left unchanged; for
        // example ["a", "", null, "b"] becomes ["a", "b"]. The "index" extra therefore counts
        // positions in the filtered list.
        imageUrls = pendingImageUrls;
        if (!CommonUtils.isEmpty(imageUrls)) {
            for (String url : imageUrls) {
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
            imageUrls = urls;
        }

        // A null pending list, or one holding only blank URLs, ends here with no pager built.
        if (CommonUtils.isEmpty(imageUrls)) {
            Logger.debug("WkImageViewerActivity, mImageUrls is empty", new Object[0]);
            finish();
            return;
        }

        // Swipe-back closing is turned off, so the viewer closes through a tap, a drag or the back
        // key.
        setSwipeEnable(false);

        backgroundView = findViewById(ResourceIds.IdRes.layout_imgViewer_root);
        imagePager = (WkImagePager) findViewById(ResourceIds.IdRes.image_pager);
        pageNumberView = (TextView) findViewById(ResourceIds.IdRes.number);
        // The counter is one-based: index 2 of 5 images shows "3/5".
        pageNumberView.setText((currentIndex + 1) + "/" + imageUrls.size());
        saveView = (TextView) findViewById(ResourceIds.IdRes.save);
        saveView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Children are matched by their stored page index, not by child order, because the
                // pager keeps only some pages attached and in no fixed order.
                for (int i = 0; i < imagePager.getChildCount(); i++) {
                    View child = imagePager.getChildAt(i);
                    if (child instanceof PhotoPageView) {
                        PhotoPageView photoPageView = (PhotoPageView) child;
                        if (photoPageView.getIndex() == imagePager.getCurrentItem()) {
                            photoPageView.reportExposure();
                            break;
                        }
                    }
                }
            }
        });

        pagerAdapter = new ImagePagerAdapter();
        imagePager.setAdapter(pagerAdapter);
        // The starting item is set after the adapter is attached, since the position is resolved
        // against the adapter's count.
        imagePager.setCurrentItem(currentIndex);
        imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                currentIndex = arg0;
                pageNumberView.setText((currentIndex + 1) + "/" + pagerAdapter.getCount());
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path goes through here, so each one ends with the fade-out animation.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // An exception thrown by the default back handling is logged and swallowed instead of
        // crashing the activity.
        try {
            super.onBackPressed();
        } catch (Exception ex) {
            Logger.debug("fix e:" + ex.getMessage());
        }
    }

    /**
     * Stores the list for the next onCreate; call it before starting this activity.
     */
    public static void setImageUrls(ArrayList<String> urls) {
        pendingImageUrls = urls;
    }

    private OnClickListener closeListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private DragListener photoViewListener = new DragListener() {
        @Override
        public void onDragStart() {
            // Any drag gesture on a photo closes the viewer.
            finish();
        }

        @Override
        public void onDragProgress(float progress) {
            // The drag distance is scaled so that a third of the screen height gives full effect.
            // With a height of 1800 and a drag of 300, d is 0.5, the background alpha is 255 ×
            // 0.75 = 191, and the text alpha is 0. A drag of 600 or more clamps d to 1 and clears
            // the background.
            float d = Math.abs(3 * progress / DimenUtils.getScreenHeight());
            if (d > 1) {
                d = 1;
            }
            backgroundView.setBackgroundColor(Color.argb((int) (255 * (1 - d * d)), 0, 0, 0));

            float f = 1 - d * 2;
            if (f < 0) {
                f = 0;
            }
            pageNumberView.setAlpha(f);
            saveView.setAlpha(f);
        }
    };

    private class ImagePagerAdapter extends PagerAdapter {

        public ImagePagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh page view is built for each position; when a news URL was passed, its
            // derived news id and data type are attached to the page.
            PhotoPageView pageView = new PhotoPageView(WkImageViewerActivity.this);
            pageView.showImage(imageUrls.get(position), position);

            if (!TextUtils.isEmpty(newsUrl)) {
                FeedItemModel feedItemModel = new FeedItemModel();
                String summary = ApkUtils.getNewsId(newsUrl);
                int dataType = ApkUtils.getTypeById(summary);
                feedItemModel.setNewsId(summary);
                feedItemModel.setDataType(dataType);
                pageView.setNews(feedItemModel);
            }

            pageView.addScrollListener(photoViewListener);
            pageView.setOnImageClickListener(closeListener);
            if (pageView.getParent() instanceof ViewGroup) {
                ViewGroup wrapper = (ViewGroup) pageView.getParent();
                wrapper.removeView(pageView);
            }
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view itself serves as the page key, so destroying a page means detaching
            // that view.
            if (container != null && object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            // Reports zero pages when no list has been set.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Matches the key returned by instantiateItem, which is the view itself.
            return view == o;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Exceptions from the base update pass are logged and ignored.
            try {
                super.finishUpdate(container);
            } catch (Exception e) {
                Logger.debug("Exception:" + e.getMessage());
            }
        }
    }
}
