/*
 * Bottom-anchored dialog where the user types free-text dislike feedback for a feed item. It shows
 * a character count and a submit button that is enabled only when there is text. A text watcher
 * caps the input. Submitting builds signed headers from app and device parameters plus the item's
 * ids, and posts them on the AsyncTask thread pool. setFeedItem must be called before submitting,
 * because building the parameters reads the item without a null check. setSubmitListener replaces
 * the built-in submit handler.
 */
package com.elbebex.feed.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;
import com.elbebex.feed.R;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.FeedHttpPostTask;
import com.elbebex.feed.core.model.FeedItemModel;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DislikeInputDialog extends Dialog {

	private View contentView;
	private EditText inputEdit;
	private TextView submitView, countView;

	private FeedItemModel feedItem;

	public DislikeInputDialog(Context context) {
		super(context, R.style.share_dialog);
		contentView = LayoutInflater.from(context).inflate(
				R.layout.feed_dialog_dislike_edit, null);
		inputEdit = (EditText) contentView.findViewById(R.id.dislike_input);
		// The watcher uses submitView and countView, which are assigned further down in this
		// constructor. That works because the watcher fires only on edits, after construction has
		// finished.
		inputEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				String localInfo = inputEdit.getText().toString();
				// The limit counts characters without spaces. Over 2000, the text is cut right
				// after the 2000th of those characters, keeping its spaces. setText runs this
				// watcher again, which then finds exactly 2000 and stops.
				String temp = localInfo.replaceAll(" ", "");
				int max = 2000;
				if (temp.length() > max) {
					ToastUtils.showToast(getContext(), "内容不可超过2000字");
					// setText below moves the cursor, so the cursor end is saved first. It is then
					// clamped to the shorter text, because setting a selection past the end would
					// fail.
					int selEndIndex = Selection.getSelectionEnd(editable);
					int cut = 0;
					int kept = 0;
					while (kept < max) {
						if (localInfo.charAt(cut) != ' ') {
							kept++;
						}
						cut++;
					}
					String str = localInfo.substring(0, cut);
					inputEdit.setText(str);
					Editable editable1 = inputEdit.getText();
					int len = editable1.length();
					if (selEndIndex > len) {
						selEndIndex = editable1.length();
					}
					Selection.setSelection(editable1, selEndIndex);
					return;
				}

				if (TextUtils.isEmpty(localInfo)) {
					submitView.setEnabled(false);
					countView.setText("0");
				} else {
					submitView.setEnabled(true);
					// The count includes spaces, unlike the 2000 limit. For example, "a b" shows
					// 3.
					countView.setText("" + localInfo.length());
				}
			}
		});
		submitView = (TextView) contentView
				.findViewById(R.id.dislike_input_submit);
		submitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitDislike();
			}
		});
		contentView.findViewById(R.id.dislike_input_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		countView = (TextView) contentView.findViewById(R.id.dislike_input_count);
		setContentView(contentView);
		// Touching outside the dialog cancels it, just as the back view dismisses it.
		setCanceledOnTouchOutside(true);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window is pinned to the bottom and stretched to the full display width, on top of
		// the share_dialog style.
		getWindow().setGravity(Gravity.BOTTOM);
		Display disp = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = disp.getWidth();
		getWindow().setAttributes(p);
	}

	public void setFeedItem(FeedItemModel model) {
		this.feedItem = model;
	}

	public void setSubmitListener(View.OnClickListener listener) {
		// This replaces the default handler, so submitDislike runs only if the new listener calls
		// it itself.
		submitView.setOnClickListener(listener);
	}

	public String getInputText() {
		return inputEdit.getText().toString();
	}

	private void submitDislike() {
		JSONArray jSONArray = new JSONArray();
		// The dislike tags are sent as the string of an empty JSON array, which is "[]".
		HashMap<String, String> params = buildDislikeParams(jSONArray.toString());
		// Runs off the main thread. The response is not read here, and the dialog is not
		// dismissed.
		new FeedHttpPostTask(FeedRequestUtils.getFeedUrl(), params)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	private HashMap<String, String> buildDislikeParams(String tags) {
		Logger.info("start buildFeedDislikeParams");
		JSONObject jSONObject = new JSONObject();
		// If building the body throws, the error is logged and the partly filled object is still
		// signed and returned.
		try {
			JSONObject jSONObject2 = FeedRequestUtils.getCommonParams(AppInfo
					.getAppContext());
			jSONObject.put("appInfo", jSONObject2);
			JSONObject jSONObject3 = FeedRequestUtils.getDeviceParams(AppInfo
					.getAppContext());
			jSONObject.put("extInfo", jSONObject3);
			String itemId = feedItem.getNewsId();
			jSONObject.put("id", itemId);
			String itemIdFromImg = feedItem.getFeedId();
			// The second id is added only when the feed id is non-empty and differs from the news
			// id.
			if (!TextUtils.isEmpty(itemIdFromImg)
					&& !itemIdFromImg.equals(itemId)) {
				jSONObject.put("itemId", itemIdFromImg);
			}
			jSONObject.put("dislike", tags);
		} catch (Exception e) {
			Logger.error(e);
		}
		Logger.info("buildFeedDislikeParams signparams");
		// The request headers come from FeedRequestUtils, signing the JSON body built above.
		HashMap<String, String> signedParams = FeedRequestUtils.getSignedHeaders(
				FeedRequestUtils.getStatCode005001(), jSONObject);
		Logger.info("buildFeedDislikeParams done");
		return signedParams;
	}

}
