/*
 * Builds a service card: a tappable top row with avatar, title, optional tag, optional subheader
 * and arrow, then a divider, a grid of service buttons and a coloured bottom strip. The
 * constructor removes the inherited rootLayout and dividerView and builds this hierarchy in their
 * place. setDataToView fills the text, tag and grid without calling the superclass. The row's own
 * onClick is empty, so only the top row and the grid items react to taps. Each opens a URL and
 * posts an event, action 3 for the top row and action 13 with the item position for the grid.
 * onItemShown loads the avatar image and onRecycle resets it.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedGroup;
import com.elbebex.feed.core.model.FeedImageInfo;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.ServiceItemAdapter;
import com.elbebex.feed.ui.widget.ServiceAvatarView;
import com.elbebex.feed.ui.widget.WkFeedServiceButton;
import com.elbebex.feed.ui.widget.WkFeedTagTextView;

import java.util.List;

public class FeedServiceItemView extends FeedNewsItemView {
	/**
	 * Avatar on the left of the top row. Its image path is set in onItemShown and cleared in
	 * onRecycle.
	 */
	private ServiceAvatarView serviceAvatar;
	/**
	 * Subheader line under the title, shown only when the model's subheader is non-empty.
	 */
	private TextView descView;
	/**
	 * Single-line title, filled from the model's content.
	 */
	private TextView titleView3;
	/**
	 * Tag next to the title, shown only when the model has a primary action.
	 */
	private WkFeedTagTextView tagView;
	/**
	 * One-pixel line above the grid. It is hidden together with the grid when there are no groups.
	 */
	private View divider;
	/**
	 * Grid of service buttons, with one column per group.
	 */
	private GridView gridView;

	public FeedServiceItemView(Context context) {
		super(context);

		ensurePopupWindow();
	}

	/**
	 * Runs once from the constructor. It detaches the superclass row layout and divider before
	 * adding tplBody, so only this hierarchy remains in the view.
	 */
	private void ensurePopupWindow() {
		removeView(rootLayout);
		removeView(dividerView);

		LinearLayout tplBody = new LinearLayout(context);
		tplBody.setOrientation(LinearLayout.VERTICAL);
		this.addView(tplBody, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		RelativeLayout tplTop = new RelativeLayout(context);
		tplTop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The top row passes the model's cover image value as the URL to open, then
				// reports action 3.
				ApkUtils.openFeedUrl(context, newsData,
						newsData.getCoverImage(), getChannelId());

				FeedActionEvent ev = new FeedActionEvent();
				ev.tabId = getChannelId();
				ev.item = newsData;
				ev.action = 3;
				FeedEventReporter.getInstance().postDetailEvent(ev);
			}
		});

		LinearLayout.LayoutParams tplTopParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DimenCache.getDimensionInt(context,
						FeedResources.Dimen.feed_height_service_new_top));
		tplBody.addView(tplTop, tplTopParams);

		divider = new View(context);
		divider.setBackgroundColor(getResources().getColor(
				FeedResources.ColorAndDrawableIds.feed_service_line));

		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		tplBody.addView(divider, dividerParams);

		gridView = new GridView(context);
		// A ColorDrawable with no colour is transparent, so pressing a grid cell shows no selector
		// highlight.
		gridView.setSelector(new ColorDrawable());
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast expects the adapter's cells to be WkFeedServiceButton. Any other view
				// type throws ClassCastException here.
				final WkFeedServiceButton button = (WkFeedServiceButton) view;

				ApkUtils.openFeedUrl(getContext(), newsData,
						button.getModel().getIcon(), getChannelId());
				// The grade tip is set after the URL opens. The event then records which cell was
				// tapped through ev.index.
				button.setGradeTip(true);

				FeedActionEvent ev = new FeedActionEvent();
				ev.tabId = getChannelId();
				ev.item = newsData;
				ev.action = 13;
				ev.index = position;
				FeedEventReporter.getInstance().postDetailEvent(ev);
			}
		});

		LinearLayout.LayoutParams gridparams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tplBody.addView(gridView, gridparams);

		View tip = new View(context);
		tip.setBackgroundColor(getResources().getColor(
				FeedResources.ColorAndDrawableIds.feed_tip_bg));
		tplBody.addView(tip, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DimenCache.getDimensionInt(context,
						FeedResources.Dimen.feed_height_service_new_bottom)));

		// top
		serviceAvatar = new ServiceAvatarView(context);
		serviceAvatar.setId(FeedResources.ViewIds.feed_item_service_avatar);
		serviceAvatar.setConnectSuccessEnabled(false);
		RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		avatarParams.addRule(RelativeLayout.CENTER_VERTICAL);
		avatarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		avatarParams.leftMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_left_right);
		avatarParams.rightMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_left_right);
		tplTop.addView(serviceAvatar, avatarParams);

		ImageView serviceImage = new ImageView(context);
		serviceImage.setId(FeedResources.ViewIds.feed_item_service_follow);
		serviceImage
				.setImageResource(FeedResources.Drawable.feed_right_arrow);

		RelativeLayout.LayoutParams followParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		followParams.addRule(RelativeLayout.CENTER_VERTICAL);
		followParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		followParams.leftMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_left_right);
		followParams.rightMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_left_right);
		tplTop.addView(serviceImage, followParams);

		LinearLayout textLayout = new LinearLayout(context);
		textLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The text block sits between the avatar and the arrow. Both ids are set before these
		// rules read them.
		textParams.addRule(RelativeLayout.RIGHT_OF, serviceAvatar.getId());
		textParams.addRule(RelativeLayout.LEFT_OF, serviceImage.getId());
		tplTop.addView(textLayout, textParams);

		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The title row is added before descView, so the subheader appears below the title and
		// tag.
		textLayout.addView(titleLayout);

		descView = new TextView(context);
		descView.setVisibility(View.GONE);
		descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache
				.getDimension(context,
						FeedResources.Dimen.feed_text_size_service_desc));
		descView.setTextColor(getResources().getColor(
				FeedResources.ColorAndDrawableIds.feed_service_msg));
		descView.setMaxLines(1);
		LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		descParams.topMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_service_new_desc_top);
		textLayout.addView(descView, descParams);

		titleView3 = new TextView(context);
		titleView3
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache
						.getDimension(context,
								FeedResources.Dimen.feed_text_size_service_title));
		titleView3.setTextColor(getResources().getColor(
				FeedResources.ColorAndDrawableIds.feed_service_title));
		titleView3.setMaxLines(1);
		titleView3.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams title3Params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		title3Params.gravity = Gravity.CENTER_VERTICAL;
		titleLayout.addView(titleView3, title3Params);

		tagView = new WkFeedTagTextView(context);
		LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tagParams.gravity = Gravity.CENTER_VERTICAL;
		tagParams.leftMargin = DimenCache.getDimensionInt(context,
				FeedResources.Dimen.feed_margin_service_new_tag);
		titleLayout.addView(tagView, tagParams);
	}

	@Override
	public void setDataToView(FeedItemModel model) {
		if (model != null) {
			titleView3.setText(model.getContent());
			if (TextUtils.isEmpty(model.getSubHeader())) {
				if (descView.getVisibility() != View.GONE) {
					descView.setVisibility(View.GONE);
				}
			} else {
				if (descView.getVisibility() != View.VISIBLE) {
					descView.setVisibility(View.VISIBLE);
				}
				descView.setText(model.getSubHeader());
			}
			FeedImageInfo info = model.getPrimaryAction();
			if (info != null) {
				if (tagView.getVisibility() != View.VISIBLE) {
					tagView.setVisibility(View.VISIBLE);
				}
				tagView.setModel(info);
			} else {
				if (tagView.getVisibility() != View.GONE) {
					tagView.setVisibility(View.GONE);
				}
			}

			List<FeedGroup> lists = model.getGroups();
			// A null or empty group list hides both the divider and the grid.
			if (lists == null || lists.size() == 0) {
				if (divider.getVisibility() != View.GONE) {
					divider.setVisibility(View.GONE);
				}
				if (gridView.getVisibility() != View.GONE) {
					gridView.setVisibility(View.GONE);
				}
			} else {
				if (divider.getVisibility() != View.VISIBLE) {
					divider.setVisibility(View.VISIBLE);
				}
				if (gridView.getVisibility() != View.VISIBLE) {
					gridView.setVisibility(View.VISIBLE);
				}
				// The column count equals the number of groups, so every group fits on one row.
				// For example, 4 groups give 4 columns. A new adapter is created on each bind.
				gridView.setNumColumns(lists.size());
				gridView.setAdapter(new ServiceItemAdapter(lists));
			}
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemShown() {
		super.onItemShown();
		// The first image, when it is a non-empty string, becomes the avatar image path.
		if (newsData.getImageList() != null
				&& newsData.getImageList().size() > 0) {
			String image = (String) newsData.getImageList().get(0);
			if (!TextUtils.isEmpty(image)) {
				serviceAvatar.setImagePath(image);
			}
		}
	}

	@Override
	public void onRecycle() {
		super.onRecycle();
		// Resets the avatar after the superclass recycle, so a reused card shows no stale image.
		serviceAvatar.reset();
	}
}
