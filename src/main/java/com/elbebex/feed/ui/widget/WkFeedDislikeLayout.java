/*
 * Shows a popup of dislike reasons for one feed item, anchored with an arrow above or below the
 * tapped view, and posts the chosen reason to the feed server. showAtView inflates the layout and
 * builds a first page of reasons in a ViewFlipper, adding one flipper page for each reason that
 * has sub-items; a tap leads either to that page or straight to a submit. Both submit paths mark
 * the item disliked, close the popup, send a signed HTTP post on the thread pool and fire
 * analytics events. setPopWindow must be called before any dismissal, and showAtView sets feedItem
 * before any submit can happen.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.belvodor.util.DeviceInfo;
import com.belvodor.util.PrefsHelper;
import com.google.gson.Gson;
import com.elbebex.feed.R;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedHttpPostTask;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.WkFeedDislikeItemBean;
import com.elbebex.feed.core.model.WkFeedDislikeModel;
import com.elbebex.feed.core.model.WkFeedDislikeSubBean;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.core.util.DimenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WkFeedDislikeLayout extends FrameLayout {

	/**
	 * Gap kept between the card and the screen edge when the card is pushed against it.
	 */
	private static final int arrowPadding = DimenUtils.dpToPx(3.0F);

	private PopupWindow popWindow;
	private Context context;
	private List<WkFeedDislikeModel> dislikeModels;
	private FeedItemModel feedItem;
	private LinearLayout dislikeLayout;
	private ViewFlipper viewFlipper;
	private String channelId;
	private ImageView topArrow;
	private ImageView bottomArrow;
	/**
	 * Offsets from setMargin: the lower-half placement adds marginX to the edge gap, and the
	 * upper-half placement adds marginY.
	 */
	private int marginX;
	private int marginY;
	/**
	 * Set by either submit path and read through isDisliked after the popup closes.
	 */
	private boolean disliked;

	public WkFeedDislikeLayout(Context context) {
		super(context);
		this.context = context;
		initClickListener();
	}

	public WkFeedDislikeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initClickListener();
	}

	public WkFeedDislikeLayout(final Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initClickListener();
	}

	private void initClickListener() {
		// Taps on this frame that no inner row consumes close the popup and are reported as a
		// cancelled dislike.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissPopup();
				
				DcReport.reportDislikeCancel(channelId, feedItem);
			}
		});
	}

	public void setPopWindow(PopupWindow popWindow) {
		this.popWindow = popWindow;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setMargin(int[] margin) {
		// Arrays shorter than two leave the previous margins in place.
		if (margin != null && margin.length >= 2) {
			this.marginX = margin[0];
			this.marginY = margin[1];
		}
	}

	public void showAtView(FeedItemModel model, View view) {
		Logger.debug("setDataToView " + model.getContent());
		feedItem = model;
		this.dislikeModels = model.getDislikeReasons();
		// dislikeModels must be set before initViewFlipper, which reads it to build the pages.
		inflate(context, R.layout.feed_dislike_layout, this);

		topArrow = (ImageView) findViewById(R.id.top_arrow);
		bottomArrow = (ImageView) findViewById(R.id.bottom_arrow);
		dislikeLayout = (LinearLayout) findViewById(R.id.dislike_layout);

		initViewFlipper();

		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// sw is the screen width minus a 15 dp inset on each side, the limit used to keep the
		// arrow inside the card.
		int sh = getContext().getResources().getDisplayMetrics().heightPixels;
		int sw = getContext().getResources().getDisplayMetrics().widthPixels
				- DimenUtils.dpToPx(15.0F) * 2;
		// An anchor in the lower half of the screen gets the card above it with the arrow at the
		// bottom; otherwise the card goes below with the arrow on top.
		if (location[1] > sh / 2) {
			topArrow.setVisibility(View.GONE);
		} else {
			bottomArrow.setVisibility(View.GONE);
		}

		// A spec of 0 is UNSPECIFIED mode with size 0, so children measure at their natural size
		// and the card height used below is known before layout.
		measure(0, 0);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dislikeLayout
				.getLayoutParams();
		if (location[1] > sh / 2) {
			// y is the distance from the screen bottom to the anchor's top, less half its top
			// padding; a 1920 px screen, an anchor at 1500 and top padding 20 give a bottom margin
			// of 410.
			int y = sh - location[1] - view.getPaddingTop() / 2;
			int margin = arrowPadding + marginX;
			// If the card's top would come closer than margin to the screen top, the card is
			// pinned at margin from the top and the arrow is hidden because it no longer points at
			// the anchor.
			if (sh - y - dislikeLayout.getMeasuredHeight() < margin) {
				y = sh - margin - dislikeLayout.getMeasuredHeight();
				bottomArrow.setVisibility(View.GONE);
			}
			params.bottomMargin = y;
			params.gravity = Gravity.BOTTOM;
			dislikeLayout.setLayoutParams(params);

			if (bottomArrow.getVisibility() == View.VISIBLE) {
				// Centres the arrow over the anchor's content width, then shifts it 15 dp left for
				// the card inset; an anchor at x 900, a 40 px arrow, 40 px of content width and 15
				// dp of 45 px give x 855.
				float x = location[0]
						- (bottomArrow.getMeasuredWidth() - (view
								.getMeasuredWidth()
								- view.getPaddingLeft() - view
								.getPaddingRight())) / 2
						- DimenUtils.dpToPx(15.0F);
				// An arrow that would pass the right limit is pulled back so that its right edge
				// sits on that limit.
				if (x + bottomArrow.getMeasuredWidth() > sw - DimenCache.getDimension(context, R.dimen.feed_margin_dislike_arrow_right)) {
					x = sw - DimenCache.getDimension(context, R.dimen.feed_margin_dislike_arrow_right)
							- bottomArrow.getMeasuredWidth();
				}
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomArrow
						.getLayoutParams();
				lp.leftMargin = (int) x;
				bottomArrow.setLayoutParams(lp);
			}

		} else {
			// y is the anchor's bottom, less half its bottom padding, and becomes the card's top
			// margin.
			int y = location[1] + view.getMeasuredHeight() - view.getPaddingBottom()
					/ 2;
			int margin = arrowPadding + marginY;
			// A card whose bottom would come closer than margin to the screen bottom is moved up
			// to fit, and the top arrow is hidden since the card no longer starts at the anchor.
			if (sh - y - dislikeLayout.getMeasuredHeight() < margin) {
				y = sh - margin - dislikeLayout.getMeasuredHeight();
				topArrow.setVisibility(View.GONE);
			}
			params.topMargin = y;
			dislikeLayout.setLayoutParams(params);

			// Same centring and right-edge clamp as the lower-half branch, computed even when the
			// top arrow was just hidden, in which case the margin has no visible effect.
			float x = location[0]
					- (topArrow.getMeasuredWidth() - (view.getMeasuredWidth()
							- view.getPaddingLeft() - view.getPaddingRight())) / 2
					- DimenUtils.dpToPx(15.0F);
			if (x + topArrow.getMeasuredWidth() > sw - DimenCache.getDimension(context, R.dimen.feed_margin_dislike_arrow_right)) {
				x = sw - DimenCache.getDimension(context, R.dimen.feed_margin_dislike_arrow_right)
						- topArrow.getMeasuredWidth();
			}
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topArrow
					.getLayoutParams();
			lp.leftMargin = (int) x;
			topArrow.setLayoutParams(lp);
		}
	}

	private void initViewFlipper() {
		viewFlipper = (ViewFlipper) dislikeLayout
				.findViewById(R.id.dislike_flipper);
		LinearLayout layout = (LinearLayout) viewFlipper
				.findViewById(R.id.dislike_first_layout);
		addFirstItems(layout);
	}

	private int getIconRes(String type) {
		// Types other than the four listed keep the dislike icon as the default.
		int resId = R.drawable.feed_dislike_icon_dislike;
		switch (type) {
		case "1":
			resId = R.drawable.feed_dislike_icon_dislike;
			break;
		case "2":
			resId = R.drawable.feed_dislike_icon_feedback;
			break;
		case "3":
			resId = R.drawable.feed_dislike_icon_source;
			break;
		case "4":
			resId = R.drawable.feed_dislike_icon_shield;
			break;
		}
		return resId;
	}

	private List<WkFeedDislikeItemBean> loadDislikeItems(String type) {
		List<WkFeedDislikeItemBean> result = new ArrayList<WkFeedDislikeItemBean>();
		// Items come from a multi-process preference keyed by reason type, falling back to the
		// built-in JSON list.
		final String key = "dislike.items." + type;
		String itemsJson = PrefsHelper.getDefaultStringMultiProcess(key,
				"[{\"id\":\"-101\",\"text\":\"低俗色情\"},"
						+ "{\"id\":\"-102\",\"text\":\"标题党\"},"
						+ "{\"id\":\"-103\",\"text\":\"内容不实\"},"
						+ "{\"id\":\"-104\",\"text\":\"旧闻重复\"},"
						+ "{\"id\":\"-105\",\"text\":\"垃圾内容\"}]");
		if (!TextUtils.isEmpty(itemsJson)) {
			try {
				JSONArray array = new JSONArray(itemsJson);
				int length = array.length();
				// The try wraps the whole loop, so a malformed element stops parsing and the items
				// parsed before it are still returned.
				for (int i = 0; i < length; i++) {
					WkFeedDislikeItemBean item = new Gson().fromJson(array.optString(i),
							WkFeedDislikeItemBean.class);
					result.add(item);
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}
		return result;
	}

	private void addFirstItems(LinearLayout layout) {
		// index counts only reasons that have a sub page, starting at 1, so it follows the order
		// in which addSubLayout appends those pages to the flipper.
		int index = 0;
		for (int i = 0; i < dislikeModels.size(); i++) {
			final WkFeedDislikeModel model = dislikeModels.get(i);
			LinearLayout item = (LinearLayout) inflate(context,
					R.layout.dislike_first_item, null);
			// The click handlers read the model back from this tag.
			item.setTag(model);
			ImageView iconView = (ImageView) item
					.findViewById(R.id.dislike_first_item_icon);
			TextView titleView = (TextView) item
					.findViewById(R.id.dislike_first_item_title);
			TextView descView = (TextView) item
					.findViewById(R.id.dislike_first_item_desc);
			ImageView arrow = (ImageView) item
					.findViewById(R.id.dislike_first_item_next);

			iconView.setImageResource(getIconRes(model.getType()));
			titleView.setText(model.getText());
			if (!TextUtils.isEmpty(model.getDesc())) {
				descView.setText(model.getDesc());
			} else {
				descView.setVisibility(View.GONE);
			}
			// A reason with a sub page opens that page on tap; one without hides the next arrow
			// and submits directly.
			if (model.getSub() != null) {
				index++;
				model.setIndex(index);
				item.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						WkFeedDislikeModel dris = (WkFeedDislikeModel) v
								.getTag();
						viewFlipper.setDisplayedChild(dris.getIndex());
					}
				});
				addSubLayout(model.getSub(), model.getType());
			} else {
				arrow.setVisibility(View.GONE);
				item.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						WkFeedDislikeModel model = (WkFeedDislikeModel) v
								.getTag();
						submitDislikeModel(model);
					}
				});
			}
			// The last row hides its divider.
			if (i == dislikeModels.size() - 1) {
				View divider = item
						.findViewById(R.id.dislike_first_item_divider);
				divider.setVisibility(View.GONE);
			}
			layout.addView(item);
		}
	}

	private void addSubLayout(WkFeedDislikeSubBean bean, String type) {
		LinearLayout subLayout = (LinearLayout) inflate(context, R.layout.feed_dislike_sublayout, null);
		subLayout.setTag(bean);

		// handle event
		LinearLayout back = (LinearLayout) subLayout.findViewById(R.id.dislike_sub_back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewFlipper.setDisplayedChild(0);
			}
		});

		TextView titleView = (TextView) subLayout.findViewById(R.id.dislike_sub_title);
		titleView.setText(bean.getTitle());

		// A showReport value of 1 reveals the free-text entry, which opens DislikeInputDialog.
		if (bean.getShowReport() == 1) {
			View tucao = subLayout.findViewById(R.id.dislike_sub_tucao);
			tucao.setVisibility(View.VISIBLE);
			tucao.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The card is hidden while the dialog is open, and the dialog's dismiss
					// listener closes the popup whether or not text was submitted.
					dislikeLayout.setVisibility(View.GONE);
					final DislikeInputDialog dialog = new DislikeInputDialog(
							context);
					dialog.setFeedItem(feedItem);
					dialog.setSubmitListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							WkFeedDislikeItemBean customItem = new WkFeedDislikeItemBean();
							// Free-text reasons are sent with the fixed id -100 and the typed
							// text.
							customItem.setId("-100");
							customItem.setText(dialog.getInputText());
							submitDislikeItem(customItem);
							dialog.dismiss();
						}
					});
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface arg0) {
							dismissPopup();
						}
					});
					dialog.show();
				}
			});
		}

		LinearLayout layout = (LinearLayout) subLayout
				.findViewById(R.id.dislike_sub_content);
		addSecondItems(bean, type, layout);
		viewFlipper.addView(subLayout);
	}

	private void addSecondItems(WkFeedDislikeSubBean subBean, String type,
			LinearLayout layout) {
		List<WkFeedDislikeItemBean> items = subBean.getItems();
		// A sub page with no items of its own gets the stored or built-in list for its type, saved
		// back into the bean so later reads reuse it.
		if (items == null || items.size() == 0) {
			items = loadDislikeItems(type);
			subBean.setItems(items);
		}
		for (int i = 0; i < items.size(); i++) {
			int index = i;
			WkFeedDislikeItemBean item = items.get(index);
			LinearLayout itemLayout = (LinearLayout) inflate(context, R.layout.dislike_second_item, null);
			itemLayout.setTag(item);
			TextView titleView = (TextView) itemLayout.findViewById(R.id.dislike_second_item_title);
			titleView.setText(item.getText());
			if (i == items.size() - 1) {
				View divider = itemLayout.findViewById(R.id.dislike_second_item_divider);
				divider.setVisibility(View.GONE);
			}
			itemLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					WkFeedDislikeItemBean item = (WkFeedDislikeItemBean) v
							.getTag();
					submitDislikeItem(item);
				}
			});
			layout.addView(itemLayout);
		}
	}

	private void submitDislikeItem(WkFeedDislikeItemBean item) {
		disliked = true;
		JSONArray array = new JSONArray();
		try {
			JSONObject object = new JSONObject();
			object.put("id", item.getId());
			object.put("text", item.getText());
			array.put(object);
		} catch (Exception e) {
			Logger.error(e);
		}
		// The popup is dismissed before the request is signed and posted.
		dismissPopup();

		HashMap<String, String> headers = buildDislikeParams(array.toString());
		// The post runs on the shared thread pool, so the caller does not wait for the network.
		new FeedHttpPostTask(FeedRequestUtils.getFeedUrl(), headers)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		reportDislikeEvent(item.getId(), item.getText());
	}

	private void submitDislikeModel(WkFeedDislikeModel model) {
		disliked = true;
		JSONArray array = new JSONArray();
		try {
			JSONObject object = new JSONObject();
			object.put("id", model.getId());
			// The request carries the model's desc as text, while the report below sends the
			// model's text.
			object.put("text", model.getDesc());
			array.put(object);
		} catch (Exception e) {
			Logger.error(e);
		}
		dismissPopup();

		HashMap<String, String> headers = buildDislikeParams(array.toString());
		new FeedHttpPostTask(FeedRequestUtils.getFeedUrl(), headers)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		reportDislikeEvent(model.getId(), model.getText());
	}

	private HashMap<String, String> buildDislikeParams(String dislike) {
		Logger.debug("start buildFeedDislikeParams");
		JSONObject main = new JSONObject();
		try {
			JSONObject appInfo = FeedRequestUtils.getCommonParams(AppInfo.getAppContext());
			main.put("appInfo", appInfo);

			JSONObject extInfo = FeedRequestUtils.getDeviceParams(AppInfo
					.getAppContext());
			main.put("extInfo", extInfo);

			String id = feedItem.getNewsId();
			main.put("id", id);

			String itemId = feedItem.getFeedId();
			// itemId is sent only when present and different from the news id.
			if (!TextUtils.isEmpty(itemId) && !itemId.equals(id)) {
				main.put("itemId", itemId);
			}

			// The dislike array is added as a JSON string, not as a nested array.
			main.put("dislike", dislike);
		} catch (Exception e) {
			Logger.error(e);
		}
		Logger.debug("buildFeedDislikeParams signparams");
		// The signed map returned here is what both submit paths pass to FeedHttpPostTask.
		HashMap<String, String> headers = FeedRequestUtils.getSignedHeaders(
				FeedRequestUtils.getStatCode005001(), main);
		Logger.debug("buildFeedDislikeParams done");
		return headers;
	}

	/**
	 * Sends two analytics events keyed by the item's data type, plus a DC report carrying a
	 * one-entry array of id and reason.
	 */
	private void reportDislikeEvent(String id, String text) {
		HashMap<String, String> values = new HashMap<>();
		values.put("id", feedItem.getFeedId());
		values.put("reason", text);
		AnalyticsReporter.getInstance().onEvent("ddlkcom_" + feedItem.getDataType(),
				new JSONObject(values).toString());

		// dcList stays empty if building the array fails, and the DC report is sent anyway.
		String dcList = "";
		try {
			JSONArray array = new JSONArray();
			JSONObject object = new JSONObject();
			object.put("id", id);
			object.put("reason", text);
			array.put(object);
			dcList = array.toString();
		} catch (Exception e) {
			Logger.error(e);
		}
		DcReport.reportDislikeSucc(dcList, feedItem, channelId);
		
		// This second event carries the app version code, channel id and Android id instead of the
		// reason.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", feedItem.getFeedId());
		map.put("verCode", String.valueOf(DeviceInfo.getAppVersionCode(context)));
		map.put("chanId", FeedRequestUtils.getCommonParams(context).optString("chanId"));
		map.put("aid", ApkUtils.getAndroidId(context));
		AnalyticsReporter.getInstance().onEvent("ddlksel_" + feedItem.getDataType(),
				new JSONObject(map).toString());
	}

	public boolean isDisliked() {
		return disliked;
	}

	public void dismissPopup() {
		// setPopWindow must have been called first; with no window set this call fails.
		this.popWindow.dismiss();
	}
}
