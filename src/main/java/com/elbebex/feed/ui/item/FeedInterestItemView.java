/*
 * Shows an interest-feedback card: a grid of the model's related tags and a submit button that
 * sends the tags and then swaps the card for freshly loaded news. selectedPos caches the chosen
 * grid position, and getLastSelectPos falls back to the tags' own selected flags, so the choice
 * can be rebuilt when the card is bound again. Submitting shows a loading dialog when the context
 * is an Activity. It then holds the result until at least 1000 ms after the tap before
 * onSubmitFinished runs. Taps on the card itself do nothing.
 */
package com.elbebex.feed.ui.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.InterestAdapter;
import com.elbebex.feed.core.model.InterestItem;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.task.FeedTasks;
import com.elbebex.feed.ui.widget.LoadingDialog;
import com.elbebex.feed.ui.widget.WkFeedInterestItemView;

import java.util.List;

/**
 * interest item; type 121 shows a 3-column grid with 12 items, other types show 8 items.
 */
public class FeedInterestItemView extends FeedNewsItemView {
    private GridView gridView;
    private TextView submitButton;

    /**
     * Grid position of the single chosen tag, or -1 when none is cached.
     */
    private int selectedPos = -1;

    private LoadingDialog loadingDialog;
    /**
     * Time of the submit tap, used to hold the result until one second has passed.
     */
    private long submitTime;

    public FeedInterestItemView(Context context) {
        super(context);

        ensurePopupWindow();
    }

    /**
     * Inflates the interest layout into the root, wires the submit and grid listeners, hides the
     * dislike button and sets the divider's top margin to 15dp.
     */
    private void ensurePopupWindow() {
        View contentView = inflate(context, FeedResources.LayoutIds.feed_news_interest_layout, null);
        titleView = (TextView) contentView.findViewById(FeedResources.ViewIds.interest_title);
        submitButton = (TextView) contentView.findViewById(FeedResources.ViewIds.interest_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second submit until setDataToView makes the button clickable again.
                submitButton.setClickable(false);

                submitTime = System.currentTimeMillis();
                // The loading dialog is only created with an Activity context.
                if (context instanceof Activity) {
                    loadingDialog = new LoadingDialog(context);
                    loadingDialog.show();
                }

                FeedTasks.submitFeedback(newsData.getNewsId(), newsData.getRelatedTags(), new Callback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Example: a tap at t with the reply at t+400 gives a delay of 600, so the
                        // result is handled at t+1000. A reply at t+1500 gives -500 and is handled
                        // at once.
                        long delay = submitTime + 1000L - System.currentTimeMillis();
                        if (delay > 0) {
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onSubmitFinished(false);
                                }
                            }, delay);
                        } else {
                            onSubmitFinished(false);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        long delay = submitTime + 1000L - System.currentTimeMillis();
                        if (delay > 0) {
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onSubmitFinished(true);
                                }
                            }, delay);
                        } else {
                            onSubmitFinished(true);
                        }
                    }
                });

                // dc info
                newsData.setShowRank(getShowRank());
                DcReport.reportClickWithSource("ClickInterest", "interest", getChannelId(), newsData);
            }
        });
        gridView = (GridView) contentView.findViewById(FeedResources.ViewIds.interest_grid);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the grid's adapter to produce WkFeedInterestItemView rows.
                WkFeedInterestItemView itemView = (WkFeedInterestItemView) view;
                InterestItem item = itemView.getModel();
                // Toggles the tag's flag in the model and redraws only that row.
                item.selected = !item.selected;
                itemView.setDataToView(item);

                // if original news is to be blocked, ignore single selection;
                if (!newsData.isBlocked()) {
                    if (item.selected) {
                        if (selectedPos != -1) {
                            newsData.getRelatedTags().get(selectedPos).selected = false;
                            ((InterestAdapter) gridView.getAdapter()).notifyDataSetChanged();
                        }
                        selectedPos = position;
                    } else {
                        selectedPos = -1;
                    }
                } else {
                    selectedPos = -1;
                }

                // With selectedPos at -1 the flags are scanned, so in blocked mode the button is
                // enabled while any tag is selected.
                submitButton.setEnabled(getLastSelectPos() == -1 ? false : true);
            }
        });
        rootLayout.addView(contentView);

        // hide dislike button
        dislikeButton.setVisibility(GONE);

        // adjust divider margin
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
        layoutParams.topMargin = DimenUtils.dpToPx(15.0F);
        dividerView.setLayoutParams(layoutParams);
    }

    @Override
    public void setDataToView(FeedItemModel model) {
        super.setDataToView(model);
        if (model != null) {
            titleView.setText(ApkUtils.htmlToSpanned(model.getContent()), TextView.BufferType.SPANNABLE);

            // setup adapter info: column number and item count;
            int itemCount = 8;
            // Type 121 forces 3 columns and 12 items; other types keep the current column count
            // and show 8.
            if (model.getFeedType() == 121) {
                if (gridView.getNumColumns() != 3) {
                    gridView.setNumColumns(3);
                }
                itemCount = 12;
            }

            gridView.setAdapter(new InterestAdapter(newsData.getRelatedTags(), itemCount));

            // Clearing first makes getLastSelectPos scan the new model's flags instead of
            // returning the previous card's position.
            selectedPos = -1;

            // restore the selected position from the data
            selectedPos = getLastSelectPos();

            submitButton.setClickable(true);
            submitButton.setEnabled(selectedPos == -1 ? false : true);
        }
    }

    /**
     * Taps on the card body are ignored; only the grid and the submit button react.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Returns the cached position if there is one, otherwise the first tag flagged as selected. A
     * null or empty list, or no flag set, gives -1. Example: flags [false, true, true] give 1.
     */
    private int getLastSelectPos() {
        int pos = -1;
        if (selectedPos != -1) {
            pos = selectedPos;
        } else {
            List<InterestItem> items = newsData.getRelatedTags();
            if (items != null && items.size() > 0) {
                int itemCount = items.size();
                for (int i = 0; i < itemCount; i++) {
                    if (items.get(i).selected) {
                        return i;
                    }
                }
            }
        }

        return pos;
    }

    /**
     * Reports success or failure, closes the dialog if one was made, then removes the card and
     * asks the loader for more news in both cases.
     */
    private void onSubmitFinished(boolean isSuccess) {
        // dc info
        DcReport.reportClickWithSource(isSuccess ? "ClickSucc" : "ClickFail", "interest", getChannelId(), newsData);

        // the dialog is only created when the context is an Activity
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        loader.onRemoveNews(newsData);
        loader.loadMoreNews("interest");
        // Reports the load with the loader's tab id and end page.
        DcReport.reportLoad("interest", loader.getTabId(), loader.getEndPage());
    }
}
