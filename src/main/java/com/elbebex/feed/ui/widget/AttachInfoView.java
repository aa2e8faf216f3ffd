/*
 * Shows an app's name with its download progress underneath, as a title row above a size line and
 * a pause or resume label. When a download is finished, an install line takes the size line's
 * place. setProgress writes the "downloaded/total" text and caches the total in megabytes.
 * updateStatus picks the labels from the model's download status and reuses that cached total. If
 * the cache is empty, it reads the total from the stored download record instead. resetViews
 * clears the cache and puts back the placeholder text, so the view can be bound to another item.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.R;
import com.elbebex.feed.core.channel.AdManager;
import com.elbebex.feed.core.channel.DownloadRecord;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedItemModel;

import java.text.DecimalFormat;

public class AttachInfoView extends RelativeLayout {

	private TextView titleView, sizeView, pauseView, downloadedView;

	/**
	 * Total size in megabytes as formatted text, with up to two fractional digits. It is filled by
	 * setProgress or loadTotalSize and cleared by resetViews.
	 */
	private String totalSize;

	public AttachInfoView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		titleView = new TextView(getContext());
		titleView.setTextColor(getResources().getColor(
				com.elbebex.feed.R.color.feed_attach_title));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(
				getContext(), R.dimen.feed_text_size_attach_title));
		titleView.setMaxLines(1);
		// The title needs an id because the other three views are placed with BELOW rules that
		// point at it.
		titleView.setId(R.id.feed_item_attach_title);
		titleView.setEllipsize(TruncateAt.END);
		RelativeLayout.LayoutParams titleParams = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titleParams.leftMargin = DimenCache.getDimensionInt(getContext(),
				R.dimen.feed_margin_attach_title_left);
		addView(titleView, titleParams);

		sizeView = new TextView(getContext());
		sizeView.setTextColor(getResources().getColor(
				R.color.feed_attach_title));
		sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(
				getContext(), R.dimen.feed_text_size_attach_title) / 1.5f);
		sizeView.setMaxLines(1);
		sizeView.setEllipsize(TruncateAt.END);
		// Placeholder shown until the first setProgress call; resetViews puts it back.
		sizeView.setText("0B/0B");
		LayoutParams sizeParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		sizeParams.topMargin = DimenCache.getDimensionInt(getContext(),
				R.dimen.feed_margin_attach_title_top);
		sizeParams.addRule(RelativeLayout.BELOW, titleView.getId());
		sizeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		sizeParams.leftMargin = DimenCache.getDimensionInt(getContext(),
				R.dimen.feed_margin_attach_title_left);
		addView(sizeView, sizeParams);

		downloadedView = new TextView(getContext());
		downloadedView.setTextColor(getResources().getColor(R.color.feed_attach_title));
		downloadedView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(
				getContext(), R.dimen.feed_text_size_attach_downed));
		downloadedView.setMaxLines(1);
		downloadedView.setEllipsize(TruncateAt.END);
		LayoutParams otherParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		otherParams.topMargin = DimenCache.getDimensionInt(getContext(),
				R.dimen.feed_margin_attach_title_top);
		// This view takes the same spot as sizeView, below the title at the left.
		// showProgressState hides this one, and the finished and installed statuses hide sizeView,
		// so the two are not shown together.
		otherParams.addRule(RelativeLayout.BELOW, titleView.getId());
		otherParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		otherParams.leftMargin = DimenCache.getDimensionInt(getContext(),
				R.dimen.feed_margin_attach_title_left);
		addView(downloadedView, otherParams);
		downloadedView.setVisibility(GONE);

		pauseView = new TextView(getContext());
		pauseView.setTextColor(getResources().getColor(R.color.feed_attach_title));
		pauseView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(
				getContext(), R.dimen.feed_text_size_attach_title) / 1.5f);
		pauseView.setMaxLines(1);
		pauseView.setEllipsize(TruncateAt.END);
		pauseView.setText(getResources().getString(
				R.string.feed_attach_title_download_pause));
		LayoutParams pauseParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		pauseParams.topMargin = DimenCache.getDimensionInt(getContext(),
				R.dimen.feed_margin_attach_title_top);
		// Right-aligned on the same row as the size line, and with no left margin.
		pauseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		pauseParams.addRule(RelativeLayout.BELOW, titleView.getId());
		addView(pauseView, pauseParams);
	}

	public void setAttachType(FeedItemModel model) {
		titleView.setText(model.getAppName());
	}

	public void updateStatus(FeedItemModel model) {
		// Every call first restores the progress layout, so an item that leaves the finished state
		// gets its size line back. Statuses the switch does not handle leave the labels as they
		// are.
		showProgressState();
		if (pauseView != null) {
			switch (model.getDownloadStatus()) {
			case 2:
			case 6:
				pauseView
						.setText(
								getResources().getString(
										R.string.feed_attach_title_download_pause));
				break;
			case 3:
				pauseView.setText(getResources().getString(
						R.string.feed_attach_title_download_resume));
				break;
			case 4:
				// If setProgress has not run since the last reset, the total is read once from the
				// stored download record for this title.
				if (totalSize == null) {
					loadTotalSize(model.getTitle());
				}
				downloadedView.setText(totalSize + "MB "
						+ getResources().getString(
										R.string.feed_attach_title_download_install));
				downloadedView.setVisibility(VISIBLE);
				pauseView.setText("");
				sizeView.setVisibility(GONE);
				break;
			case 5:
				if (totalSize == null) {
					loadTotalSize(model.getTitle());
				}
				downloadedView.setText(totalSize + "MB "+ getResources().getString(
								R.string.feed_attach_title_download_install));
				downloadedView.setVisibility(VISIBLE);
				pauseView.setText("");
				sizeView.setVisibility(GONE);
				break;
			}
		}
	}

	private void loadTotalSize(String title) {
		DownloadRecord r = AdManager.getInstance(getContext()).queryRecord(title, null);
		if (r != null) {
			// Converts bytes to megabytes. For example, 1,572,864 bytes gives 1.5, shown as "1.5".
			// Values under 1 MB show without a leading zero, so 0.25 becomes ".25".
			float size = (float) r.getTotalBytes() / 1024 / 1024;
			DecimalFormat format = new DecimalFormat(".##");
			totalSize = format.format(size);
		}
	}

	private void showProgressState() {
		downloadedView.setVisibility(GONE);
		pauseView.setVisibility(VISIBLE);
		sizeView.setVisibility(VISIBLE);
	}

	/**
	 * Both arguments are byte counts. The downloaded part is shown in whole KB up to 1023 KB, then
	 * in MB; the total is shown in MB. For example, ed 524288 and all 2097152 give "512KB/2MB".
	 * Integer division drops any leftover bytes before the KB check, so ed 1572864 becomes 1536 KB
	 * and shows as "1.5MB".
	 */
	public void setProgress(int ed, int all) {
		int edSize = ed / 1024;
		DecimalFormat format = new DecimalFormat(".##");
		String allStr = format.format((float) all / 1024 / 1024);
		String edStr = edSize + "KB";
		if (edSize >= 1024) {
			float edM = (float) edSize / 1024;
			edStr = format.format(edM) + "MB";
		}
		// Caches the total so the finished and installed statuses can show it without a record
		// lookup.
		totalSize = allStr;
		sizeView.setText(edStr + "/" + allStr + "MB");
	}

	public void resetViews() {
		// Clearing the cache makes the next finished status look up the total for the newly bound
		// item.
		totalSize = null;
		sizeView.setText("0B/0B");
		pauseView.setText(getResources().getString(
				R.string.feed_attach_title_download_pause));
		showProgressState();
	}

}
