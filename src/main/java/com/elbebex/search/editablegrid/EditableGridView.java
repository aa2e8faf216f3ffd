/*
 * Shows the stored search history as a grid of word cells and lets the user tap a word or delete
 * it. Every change of state (expand, collapse, enter or leave edit mode) goes through
 * reloadHistory, which reads words from HistoryStore, keeps an even number of cells by adding a
 * blank one, and sets a fresh WordAdapter over that list. Collapsed mode shows only the recent
 * HISTORY_SHOW_COUNT words, while expanded or edit mode shows all of them. In edit mode,
 * performItemClick removes the tapped word from the store and from the shown list. Otherwise it
 * passes the word to the listener.
 */
package com.elbebex.search.editablegrid;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbebex.core.OnlineConfigManager;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.search.history.HistoryItem;
import com.elbebex.search.history.HistoryStore;

import java.util.List;

public class EditableGridView extends GridView {
    private boolean editMode = false;
    private boolean expanded = false;
    /**
     * Read once, when the class loads, from online config under "searchHistoryShowCount", with 4
     * as the default. It caps how many words the collapsed view shows.
     */
    public static final int HISTORY_SHOW_COUNT =
            OnlineConfigManager.getInstance().getInt("searchHistoryShowCount", 4);
    /**
     * reloadHistory replaces this list and performItemClick edits it in place. It is the same list
     * object the current WordAdapter holds, so an edit followed by notifyDataSetChanged shows up
     * without a reload.
     */
    private List<String> historyWords;
    private HistoryStore historyStore;
    private WordClickListener wordClickListener;

    public interface WordClickListener {
        void onWordClick(String word);

        void onWordRemove(String word);
    }

    public void setOnWordClickListener(WordClickListener wordClickListener) {
        this.wordClickListener = wordClickListener;
    }

    public EditableGridView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Every constructor gets the store here, so historyStore is set before any reload or save.
        historyStore = HistoryStore.getInstance(context);
    }

    public EditableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        historyStore = HistoryStore.getInstance(context);
    }

    public EditableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        historyStore = HistoryStore.getInstance(context);
    }

    public EditableGridView(Context context) {
        super(context);
        historyStore = HistoryStore.getInstance(context);
    }

    public void expandHistory() {
        this.expanded = true;
        reloadHistory();
    }

    public void collapseHistory() {
        this.expanded = false;
        reloadHistory();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large height lets GridView measure every row, so the grid
        // takes the full height of its content. The value is shifted right by 2 because a
        // MeasureSpec keeps its mode in the top two bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void enterEditMode() {
        editMode = true;
        reloadHistory();
    }

    public void exitEditMode() {
        editMode = false;
        reloadHistory();
    }

    /**
     * The word is read from the clicked cell's text view, not from the list. A blank padding cell
     * has empty text and is consumed here: it returns true with no callback and no removal.
     */
    public boolean performItemClick(View view, int position, long id) {
        TextView tv1 = (TextView) view
                .findViewById(FeedResources.ViewIds.history_word);
        CharSequence txt = tv1.getText();
        if (txt.length() == 0) {
            return true;
        }
        if (isEditMode()) {
            /* 埋点 */
            DcReport.reportDelSearch();
            historyStore.remove(txt.toString());
            // The word is removed by position, which keeps the list in step with the adapter
            // positions that getView uses.
            historyWords.remove(position);
            // After a removal the cell count is kept even. Example: [a,b,c,""] with a removed
            // gives [b,c,""], which is odd and ends blank, so the blank goes and [b,c] is left.
            // [a,b] with a removed gives [b], which ends in a word, so "" is added to give [b,""].
            if (historyWords.size() % 2 != 0) {
                int idx = historyWords.size() - 1;
                String lastWrod = historyWords.get(idx);
                if (lastWrod.trim().equals("")) {
                    historyWords.remove(idx);
                } else {
                    historyWords.add("");
                }
            }
            // This cast relies on reloadHistory having set the adapter.
            WordAdapter wordAdapter = (WordAdapter) getAdapter();
            wordAdapter.notifyDataSetChanged();
            if (wordClickListener != null) {
                wordClickListener.onWordRemove(txt.toString());
            }
        } else {
            if (wordClickListener != null) {
                wordClickListener.onWordClick(txt.toString());
            }
        }
        // The super call still fires any OnItemClickListener, in both modes.
        return super.performItemClick(view, position, id);
    }

    /**
     * Holds the cell's views once they have been looked up, so a recycled cell skips findViewById.
     */
    protected class ViewHolder {
        TextView wordView;
        ImageView deleteIcon;
    }

    /**
     * Wraps the list by reference, so changes made to historyWords outside the adapter show up
     * after notifyDataSetChanged.
     */
    public class WordAdapter extends BaseAdapter {
        private Context context = null;
        private List<String> words = null;

        public WordAdapter(Context context, int resourceId, int textViewResourceId,
                List<String> words) {
            this.context = context;
            this.words = words;
        }

        @Override
        public int getCount() {
            return this.words != null ? words.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return this.getWord(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public String getWord(int position) {
            // Returns null when there is no list. With a list, a position out of range throws.
            return words != null ? words.get(position) : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(this.context)
                        .inflate(FeedResources.LayoutIds.history_item, null);
                vh.wordView = (TextView) convertView.findViewById(FeedResources
                        .ViewIds.history_word);
                vh.deleteIcon = (ImageView) convertView.findViewById(FeedResources
                        .ViewIds.crossing);
                // The holder is stored in the view's tag, which is how the else branch below gets
                // it back for a recycled view.
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            String word = words.get(position);
            bindViewHolder(vh, word);

            return convertView;
        }

        protected void bindViewHolder(ViewHolder holder, String word) {
            if (word != null) {
                holder.wordView.setText(word);
                // Since && binds tighter than ||, the icon is hidden for any blank word and for
                // every word outside edit mode. So only real words in edit mode show the delete
                // icon.
                if (word != null && word.trim().equals("") || !isEditMode()) {
                    holder.deleteIcon.setVisibility(View.INVISIBLE);
                } else {
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Null or empty keywords are skipped, so they never reach the store.
     */
    public void saveKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            historyStore.save(new HistoryItem(keyword));
        }
    }

    public int getHistoryCount() {
        return historyWords == null ? 0 : historyWords.size();
    }

    /**
     * Counts every stored word whatever the mode is. getHistoryCount, by contrast, counts the
     * shown cells, padding included.
     */
    public int getHistoryWrosdALLSize(){
        return historyStore.getAll().size();
    }

    public void reloadHistory() {
        // Edit mode loads every word, so any word can be deleted and not just the recent ones.
        if (isEditMode() || isExpanded()) {
            historyWords = historyStore.getAll();
        } else {
            historyWords = historyStore.getRecent(HISTORY_SHOW_COUNT);
        }
        // Pads an odd count with a blank cell. Three words become four entries, the last of them
        // "".
        if (historyWords.size() % 2 == 1) {
            historyWords.add("");
        }
        WordAdapter historyWordsAdapter =
                new WordAdapter(
                        this.getContext(),
                        FeedResources.LayoutIds.history_item,
                        FeedResources.ViewIds.history_word,
                        historyWords);
        // A new adapter is set on each reload rather than updating the old one.
        setAdapter(historyWordsAdapter);
    }

}
