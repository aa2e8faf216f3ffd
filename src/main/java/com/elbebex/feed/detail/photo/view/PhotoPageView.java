/*
 * Shows one full-screen photo inside a vertical drag layout, loading it either from an inline
 * base64 data URL or through ImageManager. Dragging is turned off while a load runs and while the
 * photo is zoomed past 1x, and any zoom past 1x is recorded in an AtomicBoolean supplied by the
 * owner. showImage sets the URL and index and starts a load, and the retry button reloads the same
 * URL.
 */
package com.elbebex.feed.detail.photo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.belvodor.app.AppInfo;
import com.elbebex.comment.ui.LoadingLayout;
import com.elbebex.core.image.LoadCallback;
import com.elbebex.core.image.loader.ImageManager;
import com.elbebex.feed.R;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ImageUtils;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.detail.photo.view.photoview.PhotoView;
import com.elbebex.feed.detail.photo.view.photoview.ScaleChangeListener;
import com.elbebex.feed.detail.ui.VerticalDragLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class PhotoPageView extends PhotoBaseLayout {

    private ScaleChangeListener scaleListener = new ScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            // Zooming past 1x hands gestures to the photo by disabling the drag; returning to 1x
            // or below re-enables it.
            if (dragLayout != null) {
                if (scale > 1f) {
                    dragLayout.setScrollAble(false);
                } else {
                    dragLayout.setScrollAble(true);
                }
            }
            // The flag is only set to true here and never cleared, so it records that any zoom
            // happened; nothing is recorded until setEnlargeFlag supplies it.
            if (enlargeFlag != null && scale > 1f) {
                enlargeFlag.set(true);
            }
        }
    };

    private String imageUrl;
    private PhotoView photoView;

    private Context context;
    private LoadingLayout loadingLayout;
    private int index;
    private AtomicBoolean enlargeFlag;

    public PhotoPageView(Context context) {
        super(context);

        this.context = context;
        inflate(context, R.layout.feed_photo_detail_page, this);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout_photo_item);
        // dragLayout is declared by the base class and wraps the photo container so the page can
        // be dragged vertically.
        dragLayout = (VerticalDragLayout) findViewById(R.id.verticalDrag);
        dragLayout.setContentView(findViewById(R.id.photoView_layout));

        photoView = (PhotoView) findViewById(R.id.image);
        photoView.getAttacher().setOnScaleChangeListener(scaleListener);

        loadingLayout.setRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage();
            }
        });
    }

    public void setEnlargeFlag(AtomicBoolean flag) {
        enlargeFlag = flag;
    }

    public void showImage(String url, int index) {
        this.imageUrl = url;
        // The index is kept in the field and as a tag on the photo view, for listeners that only
        // receive the view.
        this.photoView.setTag(R.id.feed_img_index, index);
        this.index = index;
        loadImage();
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void reportExposure() {
        // Saves the current image and, when a news item is set, reports the save with its id,
        // channel and data type.
        ImageUtils.saveImage(imageUrl);
        if (news != null) {
            DcReport.reportSave(news.getNewsId(), channelId, news.getDataType());
        }
    }

    public void setOnImageClickListener(OnClickListener listener) {
        photoView.setOnClickListener(listener);
    }

    public void setSavePicListener(OnLongClickListener listener) {
        photoView.setOnLongClickListener(listener);
    }

    private void loadImage() {
        loadingLayout.showLoading(false);
        // The photo stays hidden and dragging off until the load ends; imageUrl must be set, since
        // a null URL fails at startsWith.
        dragLayout.setScrollAble(false);
        photoView.setTag(R.id.feed_img_url, imageUrl);
        photoView.setVisibility(View.GONE);
        // For "data:image/png;base64,XYZ" the marker sits at 15, so start is 22 and only "XYZ" is
        // decoded, on the calling thread.
        if (imageUrl.startsWith("data:image") && imageUrl.contains("base64,")) {
            int start = imageUrl.indexOf("base64,") + "base64,".length();
            String base64 = imageUrl.substring(start);
            Bitmap bmp = ImageUtils.decodeBase64Bitmap(base64);

            photoView.setImageBitmap(bmp);
            loadingLayout.hide();
            photoView.setVisibility(View.VISIBLE);
            dragLayout.setScrollAble(true);
        } else {
            // Other URLs load asynchronously, scaled to fit inside the screen size.
            ImageManager.get(context)
                    .load(imageUrl)
                    .config(AppInfo.getImageConfig())
                    .noFade()
                    .resize(DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight())
                    .centerInside()
                    .noFade()
                    .into(photoView, new LoadCallback() {
                        @Override
                        public void onLoadSuccess() {
                            FeedLog.debug(tag, "PhotoDetail Suc");
                            loadingLayout.hide();
                            photoView.setVisibility(View.VISIBLE);
                            dragLayout.setScrollAble(true);
                        }

                        @Override
                        public void onLoadFailed() {
                            FeedLog.debug(tag, "PhotoDetail Err");
                            // On failure the photo stays hidden behind the fail layout, but
                            // dragging is restored so the page still moves.
                            loadingLayout.showFailLayout();
                            dragLayout.setScrollAble(true);
                        }
                    });
        }
    }


}
