/*
 * Runs the search screen as three views swapped within one layout: the words area (history grid
 * and hot words), the suggestion list, and the results page. Each edit of the text goes to
 * onKeywordTyped. It cancels any pending suggestion request and hides the results. It then either
 * returns to the words area or starts a SuggestTask that fills the list. Every search path
 * (button, keyboard action, suggestion, history word, hot word) goes through search(). search()
 * saves the keyword, reports where it came from and hands a new channel to the results page.
 */
package com.elbebex.search.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belvodor.app.BaseActivity;

import com.belvodor.core.TaskCallback;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedCallback;
import com.elbebex.feed.core.channel.FeedLoader;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.search.editablegrid.EditableGridView;
import com.elbebex.search.hot.bean.HotWords;
import com.elbebex.search.task.HotWordsTask;
import com.elbebex.search.task.SuggestTask;

import java.util.Arrays;
import java.util.List;

/**
 * The search screen, opened from the feed's search bar. Before a search it shows the search
 * history and the hot words; typing shows suggestions; a search lists the matching news in a
 * WkFeedSearchPage.
 */
public class WkSearchActivity extends BaseActivity {
    /**
     * Id given to every ChannelItem that search() hands to the results page; the keyword travels
     * as its name.
     */
    private static final String SEARCH_CHANNEL_ID = "search";

    private EditText searchEt;
    private View searchDelIcon;
    private View wordsLayout;
    private View historyLayout;
    private EditableGridView historyWords;
    private ImageView expandHistory;
    private View btnDelete;
    private View editFinished;
    private View hotWordsLayout;
    private ViewGroup hotWordsList;
    private ListView suggestList;
    private ArrayAdapter<String> suggestAdapter;
    private WkFeedSearchPage searchPage;
    private SuggestTask suggestTask;
    // True while a search writes its keyword into the box, so no suggestions are asked for it.
    private boolean settingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FeedResources.LayoutIds.activity_search);
        searchEt = (EditText) findViewById(FeedResources.ViewIds.searchEt);
        searchDelIcon = findViewById(FeedResources.ViewIds.searchDelIcon);
        wordsLayout = findViewById(FeedResources.ViewIds.scrollViewLayout);
        historyLayout = findViewById(FeedResources.ViewIds.historyLayout);
        historyWords = (EditableGridView) findViewById(FeedResources.ViewIds.historyWords);
        expandHistory = (ImageView) findViewById(FeedResources.ViewIds.expand_history);
        btnDelete = findViewById(FeedResources.ViewIds.btnDelete);
        editFinished = findViewById(FeedResources.ViewIds.edit_finished);
        hotWordsLayout = findViewById(FeedResources.ViewIds.favorite_items);
        hotWordsList = (ViewGroup) findViewById(FeedResources.ViewIds.favoriteWords);
        suggestList = (ListView) findViewById(FeedResources.ViewIds.mAutoCompleteTv);
        searchPage = (WkFeedSearchPage) findViewById(FeedResources.ViewIds.searchResult);

        // Replaces the results page's empty-state content with the search layout, inflated
        // straight into the emptied container.
        ViewGroup emptyLayout = (ViewGroup) searchPage.findViewById(FeedResources.ViewIds.feed_empty_layout);
        emptyLayout.removeAllViews();
        LayoutInflater.from(this).inflate(FeedResources.LayoutIds.feed_search_empty_layout, emptyLayout, true);

        findViewById(FeedResources.ViewIds.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The search button and the keyboard's search action both send the box's text to search()
        // with source "input"; search() trims the text and rejects it if blank.
        findViewById(FeedResources.ViewIds.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchEt.getText().toString(), "input");
            }
        });
        searchDelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box fires afterTextChanged with empty text, which brings back the
                // history and hot words.
                searchEt.setText("");
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEt.getText().toString(), "input");
                    return true;
                }
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon follows the raw length, so a box holding only spaces still shows
                // it even though the trimmed text is empty.
                searchDelIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (!settingText) {
                    // The trimmed text is passed on, so typing a lone space counts as empty and
                    // shows the words area again.
                    onKeywordTyped(s.toString().trim());
                }
            }
        });

        suggestAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        suggestList.setAdapter(suggestAdapter);
        suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(suggestAdapter.getItem(position), "suggest");
            }
        });

        historyWords.setOnWordClickListener(new EditableGridView.WordClickListener() {
            @Override
            public void onWordClick(String word) {
                search(word, "history");
            }

            @Override
            public void onWordRemove(String word) {
                // Removing the last history word leaves edit mode, and the refresh below then
                // hides the emptied history section.
                if (historyWords.getHistoryWrosdALLSize() == 0) {
                    historyWords.exitEditMode();
                }
                updateHistoryViews();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each change to edit or expand state is followed by updateHistoryViews, because
                // the buttons' visibility is derived from the grid's state and not kept
                // separately.
                historyWords.enterEditMode();
                updateHistoryViews();
            }
        });
        editFinished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyWords.exitEditMode();
                updateHistoryViews();
            }
        });
        expandHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the first rows and the full history; the arrow icon is updated
                // in updateHistoryViews.
                if (historyWords.isExpanded()) {
                    historyWords.collapseHistory();
                } else {
                    historyWords.expandHistory();
                }
                updateHistoryViews();
            }
        });

        // Starts on the words area; hot words are requested once for this screen and are not
        // reloaded after later searches.
        showWords();
        loadHotWords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The results page gets the activity's resume, pause and destroy calls in step with the
        // activity.
        searchPage.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        searchPage.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending suggestion request is cancelled before the page is torn down.
        cancelSuggest();
        searchPage.onDestroy();
    }

    /**
     * Searches the keyword: it is saved to the history and its news are listed. A blank keyword
     * only shows the tip.
     */
    private void search(String keyword, String source) {
        // A null keyword counts as empty, and leading and trailing spaces are cut, so "  news " is
        // searched and saved as "news".
        keyword = keyword == null ? "" : keyword.trim();
        if (keyword.length() == 0) {
            Toast.makeText(this, FeedResources.StringRes.search_edit_empty_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // Drops any pending suggestion request for the text typed before.
        cancelSuggest();
        // setText calls afterTextChanged synchronously. With the flag raised, that call only
        // updates the delete icon; it does not hide the results or ask for suggestions of the
        // searched word.
        settingText = true;
        searchEt.setText(keyword);
        searchEt.setSelection(keyword.length());
        settingText = false;
        // Hides the keyboard so it does not cover the results; a null service is skipped.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        }
        // Saved through the history grid; showWords reloads the grid, so the keyword appears there
        // when the words area returns.
        historyWords.saveKeyword(keyword);
        // The source tag tells which path started the search: input, suggest, history or hot.
        DcReport.reportSearch(source, keyword);

        wordsLayout.setVisibility(View.GONE);
        suggestList.setVisibility(View.GONE);
        // The page builds a new loader for each keyword; the previous one is let go first.
        FeedLoader previous = searchPage.getLoader();
        if (previous != null) {
            // The old loader is detached from its callback and then released; on the first search
            // the page has no loader yet.
            previous.setCallback((FeedCallback) null);
            previous.release();
        }
        // A fresh channel whose id marks it as a search and whose name carries the keyword;
        // setTabModel then makes the page load it.
        ChannelItem item = new ChannelItem();
        item.setId(SEARCH_CHANNEL_ID);
        item.setName(keyword);
        item.setName(keyword);
        searchPage.setVisibility(View.VISIBLE);
        searchPage.setTabModel(item);
    }

    private void onKeywordTyped(String text) {
        // Each change of the text cancels the request for the earlier text, so only the newest
        // text has a request open.
        cancelSuggest();
        searchPage.setVisibility(View.GONE);
        if (text.length() == 0) {
            showWords();
            return;
        }
        // The callback fills the list with whatever comes back; an empty or null reply hides the
        // list.
        suggestTask = new SuggestTask(text, new SuggestTask.SuggestCallback() {
            @Override
            public void onSuggestions(String[] results) {
                showSuggestions(results);
            }
        });
        suggestTask.execute();
    }

    private void showSuggestions(String[] results) {
        // Cleared first, so an empty reply leaves no suggestions from an earlier text on screen.
        suggestAdapter.clear();
        if (results == null || results.length == 0) {
            suggestList.setVisibility(View.GONE);
            return;
        }
        suggestAdapter.addAll(Arrays.asList(results));
        suggestList.setVisibility(View.VISIBLE);
    }

    private void cancelSuggest() {
        if (suggestTask != null) {
            suggestTask.cancel(true);
            // Set to null so a second cancel, such as the one in onDestroy after a search, does
            // nothing.
            suggestTask = null;
        }
    }

    /** The screen before a search: history and hot words. */
    private void showWords() {
        searchPage.setVisibility(View.GONE);
        suggestList.setVisibility(View.GONE);
        wordsLayout.setVisibility(View.VISIBLE);
        // Reloaded each time, so a keyword saved by a search is listed when the words area
        // returns.
        historyWords.reloadHistory();
        updateHistoryViews();
    }

    /** The history section shows only with history; "expand" only when more than the first N exist. */
    private void updateHistoryViews() {
        int all = historyWords.getHistoryWrosdALLSize();
        boolean editing = historyWords.isEditMode();
        // Every control is set from the grid's state: edit mode swaps the delete button for the
        // finish button, and the expand arrow hides while editing.
        historyLayout.setVisibility(all > 0 ? View.VISIBLE : View.GONE);
        btnDelete.setVisibility(editing ? View.GONE : View.VISIBLE);
        editFinished.setVisibility(editing ? View.VISIBLE : View.GONE);
        // With HISTORY_SHOW_COUNT words or fewer nothing is hidden, so the arrow shows only from
        // one word more.
        expandHistory.setVisibility(!editing && all > EditableGridView.HISTORY_SHOW_COUNT
                ? View.VISIBLE : View.GONE);
        expandHistory.setImageResource(historyWords.isExpanded()
                ? FeedResources.Drawable2.feed_search_history_arrow_up
                : FeedResources.Drawable2.feed_search_history_arrow_down);
    }

    private void loadHotWords() {
        new HotWordsTask(new TaskCallback() {
            @Override
            public void onResult(int code, String message, Object data) {
                // Only code 1 with a HotWords result and a non-null list is shown. Any other code,
                // a null list or a finishing screen leaves the section as it was laid out.
                if (code == 1 && data instanceof HotWords && ((HotWords) data).getResult() != null
                        && !isFinishing()) {
                    showHotWords(((HotWords) data).getResult());
                }
            }
        }).execute();
    }

    private void showHotWords(List<String> words) {
        hotWordsList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final String word : words) {
            // Inflated against the list for its layout parameters but not attached, then added
            // once below.
            View row = inflater.inflate(FeedResources.LayoutIds.history_item, hotWordsList, false);
            ((TextView) row.findViewById(FeedResources.ViewIds.history_word)).setText(word);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(word, "hot");
                }
            });
            hotWordsList.addView(row);
        }
        // An empty list hides the whole hot words section.
        hotWordsLayout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
