/*
 * Footer for loading more feed items that shows a spinner, a failure or end-of-data message, or
 * hides itself. The owner calls showLoading when a page request starts and onLoadFinished with the
 * result code. A tap, when a FeedLoader is set, requests the next page and sends an event report
 * and an exposure report.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvodor.util.ConnectivityUtils;
import com.elbebex.feed.R;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.channel.FeedExposureReport;
import com.elbebex.feed.core.channel.FeedLoader;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.LoadMoreEvent;

/**
 * 类用途:加载更多时的布局
 */
public class WkFeedLoadingView extends FrameLayout implements View.OnClickListener {

	private View loadingView;
	private TextView loadMoreText;
	private TextView failedText;
	private Context context;
	/**
	 * 小视频频道tip文案不同
	 */
	private boolean isSmallVideo = false;
	private FeedLoader loader;

	public void setSmallVideo(boolean smallVideo) {
		isSmallVideo = smallVideo;
	}

	public WkFeedLoadingView(Context context) {
		super(context);
		init(context);
	}

	public WkFeedLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WkFeedLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	// 初始化
	private void init(Context context) {
		this.context = context;
		this.setBackgroundColor(getResources().getColor(
				R.color.feed_white));
		inflate(this.context, R.layout.feed_load_more_layout, this);
		failedText = (TextView) findViewById(R.id.feed_load_more_failed);
		loadMoreText = (TextView) findViewById(R.id.feed_load_more);
		loadingView = (View) findViewById(R.id.feed_loading_more);
		this.setOnClickListener(this);
	}

	public void setLoader(FeedLoader loader) {
		this.loader = loader;
	}

	public void setText(String loadMoreTxt) {
		loadMoreText.setText(loadMoreTxt);
	}

	/**
	 * 开始loading
	 */
	public void showLoading() {
		// Disabling clicks stops onClick from starting another load until onLoadFinished enables
		// them again.
		setClickable(false);
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
		// Only the small-video channel gets its own text here; otherwise the text from setText or
		// the layout stays.
		if (isSmallVideo) {
			loadMoreText
					.setText(R.string.feed_tip_load_more_small_video);
		}
		ApkUtils.setViewVisibility(failedText, View.GONE);
		ApkUtils.setViewVisibility(loadingView, View.VISIBLE);
	}

	/**
	 * 加载结束
	 * 
	 * @param code
	 *            失败原因
	 */
	public void onLoadFinished(int code) {
		setClickable(true);
		// A code of 0 means no more data, a negative code means failure, and any positive code
		// hides the footer.
		if (code <= 0) {// 失败
			if (getVisibility() != View.VISIBLE) {
				setVisibility(View.VISIBLE);
			}
			ApkUtils.setViewVisibility(failedText, View.VISIBLE);
			ApkUtils.setViewVisibility(loadingView, View.GONE);
			if (code == 0) { // 没有数据了
				failedText.setText(R.string.feed_tip_load_more_no);
			} else { // 加载失败
				failedText
						.setText(R.string.feed_tip_load_more_failed);
			}
		} else { // 隐藏
			this.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// With no loader set, taps do nothing.
		if (null != loader) {
			// 当前有网络的话才会加载更多
			if (ConnectivityUtils.isNetworkConnected(getContext())) {
				loader.loadMoreNews("clickmore");
			} else {
				// Without a network no request is made, and -1 shows the failure text and makes
				// the footer tappable again.
				onLoadFinished(-1);
			}

			// 事件上报
			LoadMoreEvent event = new LoadMoreEvent();
			event.feature = "loadmore";
			// branch and loadType both carry the next page number, one past the loader's last
			// loaded page.
			event.branch = String.valueOf(loader.getEndPage() + 1);
			event.tabId = loader.getChannelId();
			FeedEventReporter.getInstance().onEvent(event);

			FeedExposureReport report = new FeedExposureReport();
			report.networkType = ApkUtils.getNetworkType(getContext());
			report.loadType = loader.getEndPage() + 1;
			report.tabId = loader.getChannelId();
			report.source = "clickmore";
			report.eventType = -2;
			report.report();
		}
	}
}
