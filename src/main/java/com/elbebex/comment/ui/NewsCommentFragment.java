/*
 * Loads the paged comments of one news item and shows them in a RecyclerView, with a loading and
 * failure overlay and with clicks that open replies, start writing a comment or retry. newInstance
 * packs the item's fields and an optional starting comment into the arguments, onCreate rebuilds a
 * FeedItemModel from them, and onCreateView builds the views and requests the first page. Each
 * response merges new comments into comments, using commentIds to skip duplicates, and updates
 * loadState. refreshItems then rebuilds the adapter's items from comments, leaving out ids in
 * removedIds, and adds a trailing status item. The loading flag prevents overlapping requests, and
 * page holds the next page to fetch.
 */
package com.elbebex.comment.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvodor.log.Logger;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.bean.CommentRequest;
import com.elbebex.comment.bean.CommentResult;
import com.elbebex.comment.holder.ListItem;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.activity.VisiblePositionFinder;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.model.FeedItemModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class NewsCommentFragment extends Fragment implements View.OnClickListener {

    private final String tag = this.getClass().getSimpleName();

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CommentAdapter adapter;
    private CommentToolBar toolBar;

    private LoadingLayout loadingLayout;

    private FeedItemModel newsItem;

    private CommentBean initialComment;
    private CommentBean selectedComment;

    /**
     * Comments in display order. insertComment puts new ones at the front, and responses append at
     * the end.
     */
    private List<CommentBean> comments = new ArrayList<>();
    /**
     * Ids already shown; responses skip server comments whose id is in here.
     */
    private HashSet<String> commentIds = new HashSet<>();
    /**
     * Ids hidden by hideComment. Their comments stay in the list but get no item.
     */
    private HashSet<String> removedIds = new HashSet<>();

    /**
     * 列表项，扩展RecyclerView实现的列表视图包含不同类型的Item视图，
     */
    private List<ListItem> items = new ArrayList<>();

    /**
     * 0 while more pages may be requested, 1 after the server reports everything loaded and there
     * are no comments, 2 after everything loaded with comments, and 3 after a failed or
     * unsuccessful request.
     */
    private int loadState;
    /**
     * Next page to request. It starts at 1 and grows only when a response adds at least one
     * comment.
     */
    private int page = 1;

    private boolean loading;

    /**
     * These three values are updated on every scroll and read by shouldLoadMore.
     */
    public int firstVisiblePosition;
    public int itemCount;
    public int childCount;

    /**
     * Integers are stored as strings and parsed back in onCreate. The comment is stored only when
     * one is given.
     */
    public static NewsCommentFragment newInstance(FeedItemModel newsItem, CommentBean comentBean) {
        NewsCommentFragment fragment = new NewsCommentFragment();
        Bundle args = new Bundle();
        args.putString("newsId", newsItem.getNewsId());
        args.putString("docId", newsItem.getDocId());
        args.putString("datatype", String.valueOf(newsItem.getDataType()));
        args.putString("token", newsItem.getToken());
        args.putString("category", String.valueOf(newsItem.getCategory()));
        if (comentBean != null) {
            args.putParcelable("cmt_bean", comentBean);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        newsItem = new FeedItemModel();
        newsItem.setNewsId(bundle.getString("newsId"));
        newsItem.setToken(bundle.getString("token"));
        newsItem.setDocId(bundle.getString("docId"));
        // A missing key falls back to "0", so the data type and category become 0.
        newsItem.setDataType(Integer.valueOf(bundle.getString("datatype", "0")));
        newsItem.setCategory(Integer.valueOf(bundle.getString("category", "0")));
        initialComment = bundle.getParcelable("cmt_bean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(FeedResources.LayoutIds.feed_news_comment_layout, container, false);
        initViews(view);
        loadComments();
        return view;
    }

    private void initViews(View view) {
        /**
         * 实例化RecyclerView
         */
        recyclerView = (RecyclerView) view.findViewById(FeedResources.ViewIds.comment_list);
        /**
         * 给RecyclerView布置一个LayoutManger，用来设置RecyclerView的样式，分别有ListView展示的LinearLayoutManager,
         * 九宫格展示的GridLayoutManager、瀑布流展示的StaggedGridLayoutManager。这里采用ListView样式
         */
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        /**
         * 为RecyclerView适配数据
         */
        adapter = new CommentAdapter(getActivity(), items);
        adapter.setNewsData(newsItem);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        /**
         * 给RecyclerView添加一个滚动事件
         */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                itemCount = layoutManager.getItemCount();
                childCount = layoutManager.getChildCount();
                VisiblePositionFinder p = VisiblePositionFinder.of(recyclerView);
                firstVisiblePosition = p.findFirstVisiblePosition();
                if (shouldLoadMore()) {
                    loadComments();
                }
            }
        });
        loadingLayout = (LoadingLayout) view.findViewById(FeedResources.ViewIds.comment_loading);
        // The FlashView variant stays up until the first response hides it.
        loadingLayout.showLoading(true);
        // A retry refreshes the tool bar's comment count as well as the list.
        loadingLayout.setRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (toolBar != null) {
                    toolBar.loadCommentCount();
                }
                loadComments();
            }
        });
        // The starting comment is placed first before the first request. A matching page-1 comment
        // from the server can then replace it at index 0 in onSuccess.
        if (initialComment != null && !commentIds.contains(initialComment.getCmtId())) {
            comments.add(initialComment);
            commentIds.add(initialComment.getCmtId());
        }
    }

    /**
     * Tool bar count plus one while the starting comment is still in the list; 0 when no tool bar
     * is set.
     */
    public int getCommentCount() {
        int count = 0;
        if (toolBar != null) {
            count = toolBar.getCommentCount();
            if (comments.contains(initialComment)) {
                count++;
            }
        }
        return count;
    }

    public void setToolBar(CommentToolBar toolBar) {
        this.toolBar = toolBar;
    }

    /**
     * Adds the comment at the top. If the last request failed while still on page 1, the first
     * page is requested again. The comment's id reaches commentIds on the next successful
     * response.
     */
    public void insertComment(CommentBean comentBean) {
        Logger.debug("insertComment");
        comments.add(0, comentBean);
        if (loadState == 3 && page == 1) {
            loadComments();
        }
        refreshItems();
    }

    /**
     * Only records the id. refreshItems then drops the comment from the items while it stays in
     * comments.
     */
    public void hideComment(CommentBean comentBean) {
        removedIds.add(comentBean.getCmtId());
        refreshItems();
    }

    public void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * True within three items of the end. Example: 20 items, 8 children on screen, first visible
     * position 9: 20 - 8 - 3 = 9 <= 9, so a load starts if none is running and the state is 0.
     */
    private boolean shouldLoadMore() {
        boolean should = (itemCount - childCount -3) <= firstVisiblePosition;
        return should && !loading && loadState == 0;
    }

    /**
     * Resets the state to 0 and requests the current page. Both callbacks do nothing when the
     * fragment is detached or its activity is finishing, so the views are left untouched.
     */
    private void loadComments() {
        if (loading) {
            return;
        }
        loading = true;
        loadState = 0;
        CommentRequest.getComment(newsItem.getNewsId(), newsItem.getDocId(), page,
                new Callback<CommentResult>() {

                    @Override
                    public void onFailure(Throwable e) {
                        if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        loadingLayout.hide();
                        // The failure panel is used only when the list is empty; otherwise
                        // refreshItems adds a failure item to the list.
                        if (comments.size() == 0) {
                            loadingLayout.setFailInfo(FeedResources.Drawable2.feed_not_network_loading,
                                    getString(FeedResources.StringRes.feed_no_net_remind),
                                    getString(FeedResources.StringRes.feed_click_to_retry));
                            loadingLayout.showFailLayout();
                        }
                        loading = false;
                        loadState = 3;
                        refreshItems();
                    }

                    @Override
                    public void onSuccess(CommentResult result) {
                        if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        loadingLayout.hide();
                        loading = false;
                        boolean needRefresh = false;
                        if (result != null && result.isSuccess()) {
                            List<CommentBean> comentBeans = result.getComments();
                            if (comentBeans != null && comentBeans.size() > 0) {
                                // A posted comment gets its server id only when the submit answers.
                                for (CommentBean shown : comments) {
                                    commentIds.add(shown.getCmtId());
                                }
                                // Skips ids already present. On page 1, a comment with the same
                                // user and content as the starting comment but a different id
                                // replaces slot 0 instead of being appended. Its id reaches
                                // commentIds through the loop above on the next response.
                                for (CommentBean bean : comentBeans) {
                                    if (commentIds.contains(bean.getCmtId())) {
                                        continue;
                                    }
                                    if (page == 1 && initialComment != null
                                            && bean.getUhid().equals(initialComment.getUhid())
                                            && bean.getContent().equals(initialComment.getContent())) {
                                        comments.set(0, bean);
                                    } else {
                                        comments.add(bean);
                                        commentIds.add(bean.getCmtId());
                                    }
                                    needRefresh = true;
                                }
                                // The page advances only when something new arrived, so a page
                                // made up only of duplicates is requested again next time.
                                if (needRefresh) {
                                    page++;
                                }
                            }
                            // An empty list ends in state 1. Otherwise state 2 is set once, and a
                            // refresh happens only when the state changes.
                            if (result.isLoadAll()) {
                                if (comments.size() <= 0) {
                                    loadState = 1;
                                    needRefresh = true;
                                } else if (loadState != 2) {
                                    loadState = 2;
                                    needRefresh = true;
                                }
                            }
                            if (needRefresh) {
                                refreshItems();
                            }
                            // Once page has passed 2, which means two pages have added comments,
                            // each successful response is reported as a load-more.
                            if (page > 2) {
                                DcReport.reportLoadMoreComment("content", newsItem);
                            }
                        } else {
                            if (comments.size() == 0) {
                                loadingLayout.setFailInfo(FeedResources.Drawable2.feed_not_network_loading,
                                        getString(FeedResources.StringRes.feed_no_net_remind),
                                        getString(FeedResources.StringRes.feed_click_to_retry));
                                loadingLayout.showFailLayout();
                            }
                            loadState = 3;
                            refreshItems();
                        }
                    }
                });
    }

    /**
     * 更新Item
     */
    private synchronized void refreshItems() {
        // Adds type 3 for each visible comment, then type 7 while loading or type 5 after a
        // failure, unless everything is loaded. With no visible comment, type 5 follows a failure,
        // and type 4 follows an empty full load or a list whose comments are all hidden.
        items.clear();
        boolean hasContent = false;
        if (comments != null && comments.size() > 0) {
            for (CommentBean bean : comments) {
                if (removedIds.contains(bean.getCmtId())) {
                    continue;
                }
                items.add(new ListItem(3, bean));
                hasContent = true;
            }
            // Loading More View
            if (hasContent && loadState != 2 && loadState != 1) {
                if (loading) {
                    items.add(new ListItem(7));
                } else if (loadState == 3) {
                    items.add(new ListItem(5));
                }
            }
        }
        if (!hasContent) {
            if (loadState == 3) {
                items.add(new ListItem(5));
            } else if (loadState == 1 || (comments != null && comments.size() > 0)) {
                items.add(new ListItem(4));
            }
        }
        // items is the list passed to CommentAdapter in initViews, and it is refilled in place
        // rather than replaced.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. A comment item carries its CommentBean as its tag.
        int id = v.getId();
        if (FeedResources.ViewIds.comment_item == id) {
            // Kept so that updateSelectedComment can apply changes made on the reply screen.
            selectedComment = (CommentBean) v.getTag();
            if (selectedComment != null) {
                CommentReplyActivity.start(getActivity(), newsItem, selectedComment);
            }
        } else if (FeedResources.ViewIds.comment_empty_layout == id) {
            if (toolBar != null) {
                toolBar.sendComment("content");
                DcReport.reportWriteComment("content", newsItem);
            }
        } else if (FeedResources.ViewIds.comment_loadmore == id) {
            loadComments();
        } else if (FeedResources.ViewIds.retry == id) {
            // Refetches the count only when the tool bar does not have one yet.
            if (toolBar != null) {
                int count = toolBar.getCommentCount();
                if (count <= 0) {
                    toolBar.loadCommentCount();
                }
            }
            loadComments();
        }
    }

    // Applies a new reply count and like state to the selected comment; -1 leaves a value unchanged
    public void updateSelectedComment(int replyCount, int likeState) {
        if (selectedComment != null) {
            boolean needRefresh = false;
            if (replyCount != -1 && selectedComment.getReplyCnt() != replyCount) {
                selectedComment.setReplyCnt(replyCount);
                needRefresh = true;
            }
            if (likeState != -1 && selectedComment.getIsLike() != likeState) {
                selectedComment.setIsLike(likeState);
                // A new state of 1 raises the like count by one; any other new state lowers it by
                // one.
                if (likeState == 1) {
                    selectedComment.setLikeCnt(selectedComment.getLikeCnt() + 1);
                } else {
                    selectedComment.setLikeCnt(selectedComment.getLikeCnt() - 1);
                }
                needRefresh = true;
            }
            // Only the bean's fields change, so the items list is not rebuilt.
            if (needRefresh) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
