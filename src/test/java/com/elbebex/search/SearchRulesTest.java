/*
 * Tests the search history store and the grid that shows it, under Robolectric. Each test starts
 * from a fresh store and saves words in order, so the last word saved is the newest. The first
 * test checks the store's ordering on its own. The other two load the store into an
 * EditableGridView and check its collapsed and expanded views, and deletion by a click in edit
 * mode.
 */
package com.elbebex.search;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.elbebex.search.editablegrid.EditableGridView;
import com.elbebex.search.history.HistoryItem;
import com.elbebex.search.history.HistoryStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules under the search screen: the history's order, dedup and delete. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    private Application app;
    private HistoryStore store;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clears the cached singleton so that getInstance builds a new store on this test's
        // Application; otherwise one test's saved words would carry into the next.
        Field field = HistoryStore.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        store = HistoryStore.getInstance(app);
    }

    /**
     * Saves each word as its own HistoryItem, left to right, so the last argument ends up first in
     * getAll.
     */
    private void save(String... words) {
        for (String w : words) {
            store.save(new HistoryItem(w));
        }
    }

    @Test
    public void historyIsNewestFirstAndARepeatedKeywordMovesToTheFront() {
        save("a", "b", "c");
        assertEquals(Arrays.asList("c", "b", "a"), store.getAll());
        // Saving "a" again does not add a duplicate; it moves "a" from last to first, giving a, c,
        // b.
        save("a");
        assertEquals(Arrays.asList("a", "c", "b"), store.getAll());
        // getRecent takes from the front of the newest-first order, so 2 gives a and c.
        assertEquals(Arrays.asList("a", "c"), store.getRecent(2));
        store.remove("c");
        // Removing "c" keeps the relative order of the rest.
        assertEquals(Arrays.asList("a", "b"), store.getAll());
    }

    @Test
    public void theGridShowsTheFirstNUntilExpandedAndDeletesInEditMode() {
        save("w1", "w2", "w3", "w4", "w5", "w6");
        EditableGridView grid = new EditableGridView(app);
        grid.setOnWordClickListener(new EditableGridView.WordClickListener() {
            public void onWordClick(String word) {
            }

            public void onWordRemove(String word) {
            }
        });
        grid.reloadHistory();
        // Collapsed, the grid shows only HISTORY_SHOW_COUNT of the six words, starting with the
        // newest.
        assertEquals(EditableGridView.HISTORY_SHOW_COUNT, words(grid).size());
        assertEquals("w6", words(grid).get(0));
        grid.expandHistory();
        assertEquals(Arrays.asList("w6", "w5", "w4", "w3", "w2", "w1"), words(grid));

        grid.enterEditMode();
        // In edit mode a click removes the word at that cell, here w6 at position 0, from both the
        // grid and the store.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Five words are padded to six cells.
        assertEquals(Arrays.asList("w5", "w4", "w3", "w2", "w1", ""), words(grid));
        assertEquals(Arrays.asList("w5", "w4", "w3", "w2", "w1"), store.getAll());
        // The blank cell does nothing.
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
        assertEquals(5, store.getAll().size());

        // An empty keyword is not saved, so the count stays at 5.
        grid.saveKeyword("");
        assertEquals(5, grid.getHistoryWrosdALLSize());
    }

    /**
     * Deletion in edit mode must not depend on a WordClickListener being set.
     */
    @Test
    public void aWordIsDeletedInEditModeWhenNoListenerIsSet() {
        save("w1", "w2");
        EditableGridView grid = new EditableGridView(app);
        grid.reloadHistory();
        grid.enterEditMode();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(Arrays.asList("w1"), store.getAll());
    }

    /**
     * Reads every adapter item as a string, so padding cells appear as "".
     */
    private static List<String> words(EditableGridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add((String) grid.getAdapter().getItem(i));
        }
        return out;
    }
}
