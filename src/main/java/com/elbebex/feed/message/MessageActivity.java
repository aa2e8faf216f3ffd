/*
 * Loads the message list one page at a time. loadPage asks MessageApi for pageNo, and its callback
 * appends the messages, advances pageNo and sets the adapter's footer row to more, loading, error
 * or none. Scrolling onto the last row while it is "load more", or tapping the more or error row,
 * calls loadPage again. The loading flag allows only one request at a time.
 */
package com.elbebex.feed.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.activity.SwipeBackActivity;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.message.model.MessageListResult;
import com.elbebex.feed.ui.TitleBar;

/**
 * The message centre (VIEW wkapp://message): the user's replies, likes and system notices, page by
 * page. The server marks what it lists as read, so the first page clears the unread badges.
 */
public class MessageActivity extends SwipeBackActivity {

    private RecyclerView listView;
    private View loadingView;
    private MessageAdapter adapter;
    /**
     * The next page to ask for, starting at 1. It advances only after a successful page, so a
     * retry after an error asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * True while a request is running. Both callbacks clear it unless the activity is finishing.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FeedResources.LayoutIds.feed_activity_message);
        TitleBar titleBar = (TitleBar) findViewById(FeedResources.ViewIds.title_bar_message);
        titleBar.getTitle().setText("消息");
        titleBar.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingView = findViewById(FeedResources.ViewIds.loading_message);
        listView = (RecyclerView) findViewById(FeedResources.ViewIds.recycle_view_message);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter();
        adapter.setFooterListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
        listView.setAdapter(adapter);
        // Reaching the "load more" row loads the next page.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The footer must be TYPE_MORE, so scrolling past an error or loading row starts
                // no request. The last position is the footer, because getItemCount counts it.
                if (adapter.getFooter() == MessageAdapter.TYPE_MORE
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    private void loadPage() {
        if (loading) {
            return;
        }
        loading = true;
        // The first page sets no loading footer row. Both callbacks hide loadingView once any
        // answer arrives.
        if (pageNo > 1) {
            adapter.setFooter(MessageAdapter.TYPE_LOADING);
        }
        MessageApi.getMessages(pageNo, new Callback<MessageListResult>() {
            @Override
            public void onSuccess(MessageListResult result) {
                // After finish() the callback returns early and leaves loading true, so nothing
                // more is requested.
                if (isFinishing()) {
                    return;
                }
                loading = false;
                loadingView.setVisibility(View.GONE);
                // A reply that reports failure leaves pageNo unchanged, so tapping the error row
                // asks for the same page again.
                if (!result.isSuccess()) {
                    adapter.setFooter(MessageAdapter.TYPE_ERROR);
                    return;
                }
                if (pageNo == 1) {
                    // Publishing zeros stores an empty summary and broadcasts a count of 0 to both
                    // the home and mine tabs.
                    MessageNotifier.publish(0, "", "");
                }
                pageNo++;
                adapter.addMessages(result.getMessages());
                // Passing 0 means all is loaded. setFooter turns 0 into the empty row when no
                // messages have arrived, so addMessages must run first, as it does here.
                adapter.setFooter(result.isLastPage() ? 0 : MessageAdapter.TYPE_MORE);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (isFinishing()) {
                    return;
                }
                loading = false;
                loadingView.setVisibility(View.GONE);
                adapter.setFooter(MessageAdapter.TYPE_ERROR);
            }
        });
    }
}
