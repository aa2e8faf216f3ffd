/*
 * Shows one advert page in the photo detail flow: a screen-wide image, a title, an optional
 * download button and a next-page arrow. The constructor inflates the layout and hands its content
 * view to the base class's VerticalDragLayout. bind must run before the image is tapped or the
 * page is exposed, since both read the bound model. A tap either opens the download popup through
 * AdvertDownloadView or starts a browser intent and reports click events. reportExposure animates
 * the arrow in and reports exposure events once, and release unbinds the download helper.
 */
package com.elbebex.feed.detail.photo.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvodor.util.ToastUtils;
import com.elbebex.core.image.LoadCallback;
import com.elbebex.core.image.loader.ImageManager;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.model.AdEvent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.StorageUtils;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.detail.ui.VerticalDragLayout;
import com.elbebex.feed.detail.ui.VisibilityAnimationListener;

import java.util.List;

public class AdvertPageLayout extends PhotoBaseLayout {
	/**
	 * Placeholder aspect ratio used before the image loads; a 1000 px wide slot gets height
	 * (int)(1000 * 0.515625) = 515.
	 */
	private final float ADVERT_RATIO = 165f/320f;
	private ImageView imageView;
	private TextView titleView;
	private TextView sourceView;
	private AdvertProgressView progressView;
	private View arrowView;
	private AdvertDownloadView downloadHelper;
	private FeedItemModel news2;
	
	public AdvertPageLayout(Context context) {
		super(context);
		inflate(context, FeedResources.LayoutIds.feed_photo_advert_page, this);
		dragLayout = (VerticalDragLayout) findViewById(FeedResources.ViewIds.verticalDrag);
		dragLayout.setContentView(findViewById(FeedResources.ViewIds.layout_photo_advert));
		imageView = (ImageView) findViewById(FeedResources.ViewIds.img_photo_advert);
		titleView = (TextView) findViewById(FeedResources.ViewIds.txt_photo_advert_title);
		arrowView = findViewById(FeedResources.ViewIds.layout_photo_advert_arrow);
		sourceView = (TextView) findViewById(FeedResources.ViewIds.txt_photo_advert_source);
		downloadHelper = new AdvertDownloadView(context);
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores taps before any model is bound and taps that StorageUtils reports as
				// rapid repeats.
				if (news2 == null || StorageUtils.isRapidRepeat()) {
					return;
				}
				if (hasDownloadInfo()) {
					downloadHelper.ensurePopupWindow();
				} else {
					// Without download info, the item's cover image value is used as the link.
					// Only an http URL launches the browser intent, but click events are reported
					// either way.
					String link = news2.getCoverImage();
					if(StringUtils.isHttpUrl(link)) {
						Intent i = new Intent("wifi.intent.action.BROWSER");
						Uri contentUri = Uri.parse(link);
						i.setData(contentUri);
						i.putExtra("from", "feed");
						i.putExtra("tabId", channelId);
						i.setPackage(getContext().getPackageName());
						// The new-task flag is needed because the intent is started from a view's
						// context, which need not be an Activity.
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ToastUtils.startActivitySafely(getContext(), i);
					}
					// Each non-null event's URL from collectActions(3, 0) goes to the reporter; a
					// null list means nothing is reported.
					List<AdEvent> as = news2.collectActions(3, 0);
					if (as != null) {
						for (AdEvent a : as) {
							if (a != null) {
								FeedEventReporter.getInstance().onEvent(a.getUrl());
							}
						}
					}
				}
			}
		});
	}

	public void bind(FeedItemModel news, boolean showArrow) {
		this.news2 = news;
		titleView.setText(this.news2.getContent());
		bindDownloadProgress();
		if (showArrow) {
			// INVISIBLE rather than GONE keeps the arrow's space and is the state reportExposure
			// checks before sliding it in.
			arrowView.setVisibility(View.INVISIBLE);
		} else {
			arrowView.setVisibility(View.GONE);
		}
		if (imageView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
			// Presizes the slot so the page does not jump while loading; a 1080 px screen with 16
			// px margins gives width 1048 and height 540.
			layoutParams.width = DimenUtils.getScreenWidth() - layoutParams.leftMargin - layoutParams.rightMargin;
			layoutParams.height = (int) (layoutParams.width * ADVERT_RATIO);
			imageView.invalidate();
		}
		// The image URL is the first in the list, so getImageList must be non-empty.
		String imageUrl = (String) this.news2.getImageList().get(0);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageManager.get(context).load(imageUrl).config(com.belvodor.app.AppInfo.getImageConfig()).centerInside()
		.resize(DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight())
		.onlyScaleDown().into(imageView, new LoadCallback() {
			@Override
			public void onLoadSuccess() {
				Drawable loadDrawable = imageView.getDrawable();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
				if(loadDrawable == null || layoutParams == null) {
					return;
				}
				// Skips drawables with no intrinsic size, which would otherwise make the division
				// below divide by zero.
				if (loadDrawable.getIntrinsicHeight() <= 0 || loadDrawable.getIntrinsicWidth() <= 0) {
					return;
				}
				layoutParams.width = DimenUtils.getScreenWidth() - layoutParams.leftMargin - layoutParams.rightMargin;
				// Replaces the placeholder height with the image's own aspect ratio; a 1048 px
				// slot and a 640x480 image give 1048*480/640 = 786.
				layoutParams.height = layoutParams.width  * loadDrawable.getIntrinsicHeight() / loadDrawable.getIntrinsicWidth();
				imageView.invalidate();
			}
			@Override
			public void onLoadFailed() {
			}
		});
	}
	
	public void setSlideToNextListener(OnClickListener l) {
		arrowView.setOnClickListener(l);
	}

	public void reportExposure() {
		// Only an arrow that bind left INVISIBLE is animated in. It starts 300 ms later, with
		// VisibilityAnimationListener given the arrow and VISIBLE.
		if (arrowView.getVisibility() == View.INVISIBLE) {
			Animation inineRight = AnimationUtils.loadAnimation(context, FeedResources.AnimationIds.feed_slide_in_from_right);
			inineRight.setStartOffset(300L);
			inineRight.setAnimationListener(new VisibilityAnimationListener(arrowView, View.VISIBLE));
			arrowView.startAnimation(inineRight);
		}
		// The exposed flag makes the exposure events from collectActions(2, 0) report only once
		// per page instance, however often the page is shown.
		if (!exposed) {
			List<AdEvent> as = news2.collectActions(2, 0);
			for (AdEvent a : as) {
				if (a != null) {
					FeedEventReporter.getInstance().onEvent(a.getUrl());
				}
			}
			exposed = true;
		}
	}
	
	@Override
	public void setChannelId(String channelId) {
		super.setChannelId(channelId);
		// The download helper keeps its own copy of the channel id, so both are updated together
		// here.
		downloadHelper.source = channelId;
	}
	
	/**
	 * Needs a package name plus either a download URL or an app name.
	 */
	private boolean hasDownloadInfo() {
		return !TextUtils.isEmpty(news2.getPackageName()) && (!TextUtils.isEmpty(news2.getDownloadUrl()) || !TextUtils.isEmpty(news2.getAppName()));
	}
	
	private void bindDownloadProgress() {
		if (hasDownloadInfo()) {
			// Runs only on the first bind that has download info, because progressView is assigned
			// inside this block and checked on every bind.
			if (progressView == null) {
				progressView = (AdvertProgressView) findViewById(FeedResources.ViewIds.progress_photo_advert);
				downloadHelper.bind(news2, progressView);
				findViewById(FeedResources.ViewIds.layout_photo_advert_download).setVisibility(View.VISIBLE);
				// Shows the app name, falling back to the app description when the app name is empty.
				if (!TextUtils.isEmpty(news2.getAppName())) {
					sourceView.setText(news2.getAppName());
				} else {
					sourceView.setText(news2.getAppDesc());
				}
				progressView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						downloadHelper.performAction(true);
					}
				});
			}
		}
	}

	public void release() {
		if (downloadHelper != null) {
			downloadHelper.unbind();
		}
	}
}
