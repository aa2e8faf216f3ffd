/*
 * Shows the paged list of favorites and lets the user select and delete some of them. Pages come
 * from FavoriteListTask, starting with onCreateView and continuing when scrolling nears the end or
 * the adapter asks for more. Each page is appended to favorites and shared with the adapter. A
 * sentinel item with id "-1" sits at the end of the list while more may load. Edit mode shows a
 * delete bar; confirmed deletions run FavorDeleteTask and broadcast each unfavorite. A registered
 * receiver also removes or restores items when favorite broadcasts arrive from elsewhere.
 */
package com.elbebex.feed.favoriteNew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import belvodor.app.Fragment;
import belvodor.app.SimpleMenu;
import belvodor.app.dialog.AlertDialogBuilder;

import com.belvodor.log.Logger;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.elbebex.comment.broadcast.FavoriteBroadcast;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteNewFragment extends Fragment implements View.OnClickListener,
        FavoriteListAdapter.LoadMoreListener, FavoriteListAdapter.CollectionListener {
    /**
     * Static, so it is shared by every instance; onCreate resets it and onDestroy leaves edit mode
     * so it does not carry over to the next screen.
     */
    public static boolean editMode = false;

    private ListView listView;

    private ArrayList<FavoriteItem> favorites;
    private FavoriteListAdapter adapter;

    FavoriteReceiver favorReceiver;

    /**
     * Remembers the last item removed by an unfavorite broadcast, so a later favorite broadcast
     * for the same id can put it back.
     */
    private FavoriteItem pendingItem;

    /**
     * Created on the thread that constructs the fragment, so delete callbacks posted here touch
     * views on that thread.
     */
    private final Handler handler = new Handler();

    FlashView loadingView;

    private FavorListLayout refreshLayout;

    /**
     * Created lazily by setLoadMoreVisible and reused, so contains and remove find the same
     * instance.
     */
    private FavoriteItem loadMoreItem;

    private RelativeLayout deleteLayout;
    private TextView deleteText;
    /**
     * Set by updateDeleteButton; onClick only opens the delete dialog while it is above 0.
     */
    int selectedCount = 0;

    /**
     * The next page to request; it goes up by one only when a page returns at least one item.
     */
    private int pageIndex = 0;
    private boolean lastPage = false;
    private int scrollState = 0;
    /**
     * Set by loadMoreIfNeeded and cleared in the task callback; it stops scroll events from
     * starting overlapping requests.
     */
    private boolean loading = false;

    @Override
    public void onClick(View v) {
        if (v.getId() == FeedResources.ViewIds.delete_txt) {
            if (selectedCount > 0) {
                confirmDelete();
            }
        }
    }

    @Override
    public void onCollectionChanged(FavoriteItem item) {
        updateDeleteButton();
    }

    /**
     * Counts items whose cancelCollection flag is set. For example, 3 marked items fill the delete
     * label's format string with 3 and use the enabled color; with 0 it shows the plain label in
     * the disabled color.
     */
    private void updateDeleteButton() {
        int count = 0;
        int size = favorites.size();
        for (int i = 0; i < size; i++) {
            FavoriteItem item = (FavoriteItem) favorites.get(i);
            if (item != null && item.cancelCollection) {
                count += 1;
            }
        }
        if (count > 0) {
            String text = getResources().getString(FeedResources.StringRes.feed_fav_delete).toString();
            text = String.format(text, count);
            deleteText.setText(text);
            deleteText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_fav_delete_enable));
        } else {
            String text = getResources().getString(FeedResources.StringRes.feed_fav_delete_0);
            deleteText.setText(text);
            deleteText.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_fav_delete_disable));
        }
        selectedCount = count;
    }

    /**
     * Appends the sentinel before starting the request. On a non-success status the received items
     * (possibly null) are still passed on and the sentinel is switched to hidden. lastPage is only
     * taken from successful responses.
     */
    private void loadData() {
        if (!lastPage) {
            setLoadMoreVisible(true);
            FavoriteListTask task = new FavoriteListTask(pageIndex);
            task.setListener(new FavoriteListTask.ResultListener() {
                @Override
                public void onResult(int status,
                                     ArrayList<FavoriteItem> backups, boolean lastPage) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (status == 1) {
                            FavoriteNewFragment.this.lastPage = lastPage;
                            onFavoritesLoaded(backups);
                        } else {
                            onFavoritesLoaded(backups);
                            setLoadMoreVisible(false);
                        }
                    }
                    // Cleared even when the activity is finishing, so a later fragment state never
                    // stays stuck in loading.
                    loading = false;
                }
            });
            task.execute(new Void[0]);
        }
    }

    /**
     * The sentinel is only appended to a non-empty list, so the first page's loading indicator is
     * the FlashView, not this item. Template -1 is set when visible is true and -2 when it is
     * false.
     */
    private void setLoadMoreVisible(boolean visible) {
        if (loadMoreItem == null) {
            loadMoreItem = new FavoriteItem();
            loadMoreItem.setId("-1");
        }
        if (favorites != null && favorites.size() > 0
                && !favorites.contains(loadMoreItem)) {
            favorites.add(loadMoreItem);
        }

        if (visible) {
            loadMoreItem.setTemplate(-1);

        } else {
            loadMoreItem.setTemplate(-2);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(FeedResources.StringRes.feed_fav_title);
        setMenu(mMenuId, createMenu(false));
        editMode = false;
    }

    /**
     * The edit item keeps id 1002, which onOptionsItemSelected checks. Its title color comes from
     * an HTML font tag, "#222222" when enabled and "#999999" otherwise, and the label switches to
     * the cancel text while in edit mode.
     */
    private SimpleMenu createMenu(boolean enable) {
        SimpleMenu menu = new SimpleMenu(mContext);
        MenuItem editItem = menu.add(101, 1002, 0, "");
        String color = enable ? "#222222" : "#999999";
        String text = getString(FeedResources.StringRes.feed_like_edit);
        if (editMode) {
            text = getString(FeedResources.StringRes.feed_like_edit_cancel);
        }
        editItem.setTitle(Html.fromHtml("<font color='" + color + "'>" + text + "</font>"));
        editItem.setChecked(editMode);
        editItem.setEnabled(enable);
        return menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        // Toggles edit mode and rebuilds the menu so its label and checked state match.
        if (menuId == 1002) {
            setEditMode(!editMode);
            updateMenu(true);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The adapter is notified because it reads the static editMode while drawing rows.
     */
    public void setEditMode(boolean mode) {
        editMode = mode;
        if (editMode) {
            DcReport.reportEditFav();
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(FeedResources.LayoutIds.feed_fav_list_new, container, false);
        refreshLayout = (FavorListLayout) view.findViewById(FeedResources.ViewIds.feed_refresh_view);

        listView = (ListView) view.findViewById(FeedResources.ViewIds.feed_favorite_list);

        initList();
        loadingView = (FlashView) view.findViewById(FeedResources.ViewIds.loading);
        loadingView.show();
        deleteLayout = (RelativeLayout) view.findViewById(FeedResources.ViewIds.favorite_delete_layout);
        deleteText = (TextView) view.findViewById(FeedResources.ViewIds.delete_txt);
        deleteText.setOnClickListener(this);
        // Any receiver from an earlier view is unregistered first, so only one is registered at a
        // time.
        IntentFilter filter = new IntentFilter();
        filter.addAction("wifi.intent.action.Favorite");
        if (favorReceiver != null) {
            mContext.unregisterReceiver(favorReceiver);
        }
        favorReceiver = new FavoriteReceiver();
        mContext.registerReceiver(favorReceiver, filter);

        // A recreated view starts from page 0 with an empty list instead of appending to the old
        // pages.
        pageIndex = 0;
        lastPage = false;
        if (favorites != null) {
            favorites.clear();
        }
        loadData();
        return view;
    }

    private void initList() {

        adapter = new FavoriteListAdapter(mContext, refreshLayout, this);
        adapter.setLoadMoreListener(this);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                FavoriteNewFragment.this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleCount, int totalItemCount) {
                // Reacts only while the user is scrolling or flinging, not to scroll events raised
                // by layout changes alone.
                if(scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    FavoriteNewFragment.this.onListScrolled(firstVisibleItem, visibleCount, totalItemCount);
                }
            }
        });
    }

    private void onListScrolled(int firstVisibleItem, int visibleCount,
                                int totalItemCount) {
        if (loading != true && totalItemCount != 0) {
            // Counts the rows below the visible ones, minus one. For example, total 20, first 10
            // and visible 8 give 20 - 18 - 1 = 1, which triggers a load; total 30, first 5 and
            // visible 8 give 16, which does not.
            int position = totalItemCount - (firstVisibleItem + visibleCount) - 1;
            // Load the next page when at most 3 items remain below the visible ones
            if (position <= 3) {
                loadMoreIfNeeded();
            }
        }
    }

    /**
     * Without a network the sentinel is switched to hidden and loading is cleared, so a later
     * scroll can try again.
     */
    private void loadMoreIfNeeded() {
        if (ConnectivityUtils.isNetworkConnected(getActivity())) {
            if (!lastPage) {
                loading = true;
                loadData();
            }
        } else {
            setLoadMoreVisible(false);
            loading = false;
        }
    }

    @Override
    public void onLoadMore() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        removeLoadMoreItem();
        loadMoreIfNeeded();
    }

    private boolean isPendingId(String id) {
        return pendingItem != null && pendingItem.getId().equals(id);
    }

    /**
     * Leaves pendingItem unchanged when no item has that id.
     */
    private void selectPendingItem(String id) {
        if (favorites != null) {
            for (FavoriteItem item : favorites) {
                if (item.getId().equals(id)) {
                    pendingItem = item;
                    break;
                }
            }
        }
    }

    private void removePendingItem() {
        if (pendingItem != null && favorites.contains(pendingItem)) {
            favorites.remove(pendingItem);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops the sentinel before appending, so new items never land after it. An empty result
     * leaves pageIndex as it was, disables the menu and shows the empty view.
     */
    public void onFavoritesLoaded(ArrayList<FavoriteItem> items) {
        if (favorites == null) {
            favorites = new ArrayList<FavoriteItem>();
        }

        removeLoadMoreItem();

        if (items != null && items.size() > 0) {
            pageIndex++;
            favorites.addAll(items);
            adapter.setItems(favorites);
        }

        loadingView.hide();
        if (favorites.size() > 0) {
            updateMenu(true);
        } else {

            updateMenu(false);
            refreshLayout.setEmptyView(0);
            adapter.notifyDataSetChanged();
        }
    }

    private void removeLoadMoreItem() {
        if (favorites != null && favorites.contains(loadMoreItem)) {
            favorites.remove(loadMoreItem);
        }
    }

    private void updateMenu(boolean enabled) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        refreshMenu(mMenuId, createMenu(enabled));
    }

    /**
     * The dialog text is formatted with selectedCount. On confirm, the items marked at that moment
     * are collected, each is reported with its type, and all are deleted in one call.
     */
    private void confirmDelete() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!ConnectivityUtils.isNetworkConnected(mContext)) {
            ToastUtils.showToast(mContext, "网络不给力，请稍后重试");
        } else {
            final List<FavoriteItem> selected = new ArrayList<>();
            AlertDialogBuilder builder = new AlertDialogBuilder(mContext);
            String content = mContext.getResources().getString(FeedResources.StringRes.feed_dialog_fav_delete).toString();
            content = String.format(content, selectedCount);
            builder.setMessage(Html.fromHtml(content));
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    for (FavoriteItem item : favorites) {
                        if (item != null && item.cancelCollection) {
                            selected.add(item);

                            int type = getFavorType(item);
                            DcReport.reportDelFav(item.getId(), type);
                        }
                    }
                    deleteFavorites(selected);
                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();
        }
    }

    @Override
    public void onDestroy() {
        refreshLayout = null;
        if (editMode) {
            exitEditMode();
        }
        super.onDestroy();
        if (favorReceiver != null) {
            mContext.unregisterReceiver(favorReceiver);
        }
    }

    /**
     * Reads the type from the id prefix before "~": "5~abc" gives 5, and an id without "~" gives
     * 26. The prefix parse is given 0 as its fallback.
     */
    public static int getFavorType(FavoriteItem item) {
        int type = 26;
        if (item.getId().contains("~")) {
            String[] r = item.getId().split("~");
            Logger.info("r type is:" + r[0]);
            type = StringUtils.parseIntOrDefault(r[0], 0);
        }
        return type;
    }

    /**
     * Joins non-empty ids with commas and strips the trailing one, so ids "a" and "b" become
     * "a,b". If no id remains, no request is sent.
     */
    private void deleteFavorites(final List<FavoriteItem> selected) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selected.size(); i++) {
            FavoriteItem item = selected.get(i);
            if (item != null
                    && !TextUtils.isEmpty(item.getId())) {
                builder.append(item.getId()).append(",");
            }
        }
        int index = builder.lastIndexOf(",");
        if (index >= 0) {
            builder.deleteCharAt(index);
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            FavorDeleteTask task = new FavorDeleteTask(
                    builder.toString(), new FavorDeleteTask.ResultCallback() {
                @Override
                public void onResult(final int result) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // Posted to the handler so the list and menu are updated on the handler's
                    // thread. On success the items leave the list and edit mode ends; otherwise a
                    // failure toast is shown.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (result == 1) {
                                removeItems(selected);
                                exitEditMode();
                            } else {
                                Toast.makeText(
                                        mContext,
                                        FeedResources.StringRes.feed_like_edit_failed,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
            task.execute(new Void[0]);
        }
    }

    /**
     * Enables the menu only while favorites are left.
     */
    private void exitEditMode() {
        setEditMode(false);
        if (favorites != null && favorites.size() > 0) {
            updateMenu(true);
        } else {
            updateMenu(false);
        }
    }

    /**
     * Broadcasts an unfavorite for each removed item's id, so other screens can update.
     */
    private void removeItems(List<FavoriteItem> selected) {
        for (int i = 0; i < selected.size(); i++) {
            FavoriteItem item = selected.get(i);
            if (item != null) {
                favorites.remove(item);
                adapter.notifyDataSetChanged();
                FeedItemModel model = new FeedItemModel();
                model.setNewsId(item.getId());
                FavoriteBroadcast.sendUnfavoriteBroadcast(model, false);
            }
        }
        refreshEmptyState();
    }

    /**
     * Shows the empty view when the list has become empty. In that case it also leaves edit mode
     * and disables the menu, then recounts the delete label.
     */
    private void refreshEmptyState() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (refreshLayout == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        refreshLayout.setEmptyView(favorites.size());
        if (favorites == null || favorites.size() == 0) {
            setEditMode(false);
            updateMenu(false);
        } else {
            updateMenu(true);
        }
        updateDeleteButton();
    }

    /**
     * Reads the "is_Favor" extra (default true) and the "id" extra. An unfavorite for a listed id
     * stores that item as pendingItem and removes it. A favorite for the pending id appends it
     * again, at the end of the list, if it is missing.
     */
    class FavoriteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isFavor = intent.getBooleanExtra("is_Favor", true);
            String id = intent.getStringExtra("id");
            if (isFavor) {
                if (isPendingId(id)) {
                    if (favorites != null) {
                        if (!favorites.contains(pendingItem)) {
                            favorites.add(pendingItem);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                if (isPendingId(id)) {
                    removePendingItem();
                } else {
                    // Comparing with the previous item detects whether selectPendingItem found a
                    // match; if not, nothing is removed.
                    FavoriteItem previous = pendingItem;
                    selectPendingItem(id);
                    if (pendingItem != previous) {
                        removePendingItem();
                    }
                }
            }
        }
    }
}
