package com.elbebex.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elbebex.core.HostConfig;
import com.elbebex.search.editablegrid.EditableGridView;
import com.elbebex.search.engine.EngineType;
import com.elbebex.search.engine.fetch.Fetcher;
import com.elbebex.search.engine.fetch.FetcherFactory;
import com.elbebex.search.history.HistoryItem;
import com.elbebex.search.history.HistoryStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StandInServer;

/** The rules under the search screen: the history's order, dedup and delete, and the suggestions. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    private Application app;
    private HistoryStore store;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field field = HistoryStore.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        store = HistoryStore.getInstance(app);
    }

    @After
    public void tearDown() {
        System.clearProperty(HostConfig.SERVER_PROPERTY);
    }

    private void save(String... words) {
        for (String w : words) {
            store.save(new HistoryItem(w));
        }
    }

    @Test
    public void historyIsNewestFirstAndARepeatedKeywordMovesToTheFront() {
        save("a", "b", "c");
        assertEquals(Arrays.asList("c", "b", "a"), store.getAll());
        save("a");
        assertEquals(Arrays.asList("a", "c", "b"), store.getAll());
        assertEquals(Arrays.asList("a", "c"), store.getRecent(2));
        store.remove("c");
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
        assertEquals(EditableGridView.HISTORY_SHOW_COUNT, words(grid).size());
        assertEquals("w6", words(grid).get(0));
        grid.expandHistory();
        assertEquals(Arrays.asList("w6", "w5", "w4", "w3", "w2", "w1"), words(grid));

        grid.enterEditMode();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Five words are padded to six cells.
        assertEquals(Arrays.asList("w5", "w4", "w3", "w2", "w1", ""), words(grid));
        assertEquals(Arrays.asList("w5", "w4", "w3", "w2", "w1"), store.getAll());
        // The blank cell does nothing.
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
        assertEquals(5, store.getAll().size());

        grid.saveKeyword("");
        assertEquals(5, grid.getHistoryWrosdALLSize());
    }

    @Test
    public void suggestionsComeFromTheSuggestionServerAsTheTitlesHoldingTheText() throws Exception {
        StandInServer server = new StandInServer();
        System.setProperty(HostConfig.SERVER_PROPERTY, server.start(new File("src/test/resources/search/search.json")));
        try {
            Fetcher fetcher = FetcherFactory.getInstance().create(EngineType.Baidu);
            assertArrayEquals(new String[]{"城市新开一座公园", "公园夜跑活动报名", "湖边公园改造完成"}, fetcher.fetch("公园"));
            assertEquals(0, fetcher.fetch("火星").length);
            assertNull(fetcher.fetch(""));
        } finally {
            server.stop();
        }
        // With no server the fetch gives no suggestions rather than failing.
        assertEquals(0, FetcherFactory.getInstance().create(EngineType.Baidu).fetch("公园").length);
    }

    private static List<String> words(EditableGridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add((String) grid.getAdapter().getItem(i));
        }
        return out;
    }
}
