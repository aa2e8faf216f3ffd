/*
 * Bottom bar under a news item: an input that opens the bound CommentEditView, a comment count, a
 * favorite star, and share, like and bubble areas whose click handlers come from outside.
 * setNewsData loads the count through CommentRequest whenever the news id changes. The answer
 * updates the forbid state and, through showCommentCount, the text, visibility and a count
 * broadcast; countLoading and countRequestSeq keep overlapping answers apart. Edit view
 * submissions go to postComment, which shows the comment and new count before the server answers.
 * bindEditView must be called before the input is used; the static favorite methods also serve
 * callers without a bar.
 */
package com.elbebex.comment.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.elbebex.comment.bean.CommentBean;
import com.elbebex.comment.bean.CommentCountResult;
import com.elbebex.comment.bean.CommentRequest;
import com.elbebex.comment.bean.CommentSubmitResult;
import com.elbebex.comment.broadcast.CommentCountBroadcast;
import com.elbebex.comment.broadcast.FavoriteBroadcast;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.callback.Callback;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.layout.ImageUtils;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.model.UserInfo;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.favoriteNew.FavorDeleteTask;
import com.elbebex.feed.favoriteNew.NewsRequestTask;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class CommentToolBar extends FrameLayout {
    private TextView inputView;
    private TextView countView;
    private View favLayout;
    private ImageView favIcon;
    /**
     * Last known count: set by a successful load or updateCommentCount, or raised by one in
     * postComment; it is 0 until one of these happens.
     */
    private int commentCount;

    private Context context;

    private FeedItemModel newsData;
    /**
     * Keeps count requests from overlapping. It is cleared on the response to the latest request
     * and whenever the news item changes.
     */
    private boolean countLoading;
    /**
     * Incremented for each count request, and every callback compares its captured value with the
     * current one. Example: request 1 for item A is running when setNewsData(B) clears
     * countLoading and starts request 2. When request 1 answers, 1 != 2, so it neither clears
     * countLoading nor writes a count.
     */
    private int countRequestSeq;
    /**
     * Set by either night mode method and never cleared here; it selects the night unfavorited
     * star in toggleFav and setFavorState.
     */
    private boolean nightMode;
    /**
     * Latest forbid flag from the server; while it is true, bindEditView's callback drops
     * submissions.
     */
    private boolean forbidden;

    private CommentEditView editView;

    private OnSubmitListener submitListener;
    private OnForbidListener forbidListener;

    private View bubbleLayout;
    private View shareLayout;
    private View likeLayout;
    private View iconsLayout;

    private ImageView bubbleIcon;
    private ImageView shareIcon;
    private ImageView likeIcon;
    private TextView likeCount;

    private AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * 评论提交回调
     */
    public interface OnSubmitListener {
        public void onSubmit(CommentBean commentBean);
    }

    /**
     * 禁评回调
     */
    public interface OnForbidListener {
        public void onForbid(boolean isForbidden);
    }

    public CommentToolBar(Context context) {
        super(context);
        initView(context);
    }

    public CommentToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all constructors. The input click opens the comment editor and the favorite area
     * toggles the star; share, like and bubble get handlers only from the setters below.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(FeedResources.LayoutIds.feed_comment_tool_bar, this);

        inputView = (TextView) findViewById(FeedResources.ViewIds.txt_commentBar_input);
        iconsLayout = findViewById(FeedResources.ViewIds.layout_comment_icons);
        countView = (TextView) findViewById(FeedResources.ViewIds.txt_commentBar_num);
        bubbleIcon = (ImageView) findViewById(FeedResources.ViewIds.img_commentBar_bubble);

        favIcon = (ImageView) findViewById(FeedResources.ViewIds.img_commentBar_fav);
        shareIcon = (ImageView) findViewById(FeedResources.ViewIds.img_commentBar_share);

        bubbleLayout = findViewById(FeedResources.ViewIds.layout_comment_bubble);

        favLayout = findViewById(FeedResources.ViewIds.layout_comment_fav);
        shareLayout = findViewById(FeedResources.ViewIds.layout_comment_share);

        likeLayout = findViewById(FeedResources.ViewIds.like_layout);
        likeIcon = (ImageView) findViewById(FeedResources.ViewIds.like_icon);
        likeCount = (TextView) findViewById(FeedResources.ViewIds.like_count);

        inputView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startCommentInput();
            }
        });

        favLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFav();
            }
        });

        setBackgroundResource(FeedResources.Drawable2.feed_comment_tool_bar_bg);
    }

    /**
     * Assumes bindEditView was called, because sendComment uses editView without a null check. The
     * write report needs a news item.
     */
    public void startCommentInput() {
        sendComment("content");

        if (newsData != null) {
            DcReport.reportWriteComment("content", newsData);
        }
    }

    public void bindEditView(CommentEditView editView) {
        this.editView = editView;

        this.editView.setCommentInterface(new CommentEditView.CommentListener() {
            @Override
            public void onCommentSubmit(String content) {
                // While forbidden, a submission only closes and clears the editor; nothing is
                // posted, counted or shown.
                if (!forbidden) {
                    postComment(content);
                } else {
                    CommentToolBar.this.editView.hideEditView();
                    CommentToolBar.this.editView.clearInput();
                }
            }
        });
    }

    /**
     * Expects a non-null item. Identity is the news id, so a new item with the same news
     * id keeps the old count and does not reload. countLoading is cleared so a request still
     * running for the previous item does not block the load for the new one.
     */
    public void setNewsData(FeedItemModel newsData) {
        boolean isIdChanged = false;
        if (this.newsData == null || !this.newsData.getNewsId().equals(newsData.getNewsId())) {
            countLoading = false;
            isIdChanged = true;
        }

        this.newsData = newsData;

        if (isIdChanged) {
            loadCommentCount();
        }
    }

    public void setOnSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setOnForbidListener(OnForbidListener forbidListener) {
        this.forbidListener = forbidListener;
    }

    /**
     * Besides restyling, sets nightMode so that later star updates use the night unfavorited
     * image.
     */
    public void setNightMode() {
        nightMode = true;
        setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_photo_dark));
        inputView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_dark_mode_text));
        countView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_dark_mode_text));

        shareIcon.setImageResource(FeedResources.Drawable2.feed_share_pic_selector);
        favIcon.setImageResource(FeedResources.Drawable2.feed_star_unfav_selector);
        bubbleIcon.setImageResource(FeedResources.Drawable2.feed_comment_pic_selector);
        inputView.setBackgroundResource(FeedResources.Drawable2.feed_comment_bar_bg_night);
        inputView.setCompoundDrawables(ImageUtils.loadDrawable(FeedResources.Drawable2.feed_comment_pen_write_dark), null, null, null);
    }

    /**
     * Same restyle as setNightMode, but over a transparent background, and it also makes the like
     * area visible.
     */
    public void setTransparentNightMode() {
        nightMode = true;
        setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_transparent));
        inputView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_dark_mode_text));
        countView.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_dark_mode_text));

        shareIcon.setImageResource(FeedResources.Drawable2.feed_share_pic_selector);
        favIcon.setImageResource(FeedResources.Drawable2.feed_star_unfav_selector);
        bubbleIcon.setImageResource(FeedResources.Drawable2.feed_comment_pic_selector);
        inputView.setBackgroundResource(FeedResources.Drawable2.feed_comment_bar_bg_night);
        inputView.setCompoundDrawables(ImageUtils.loadDrawable(FeedResources.Drawable2.feed_comment_pen_write_dark), null, null, null);
        likeLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Always consumes the touch, so it does not fall through to views behind the bar.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    /**
     * 设置分享监听器
     */
    public void setShareListener(OnClickListener listeneer) {
        shareLayout.setOnClickListener(listeneer);
    }

    /**
     * 设置点赞监听器
     */
    public void setLikeListener(OnClickListener listeneer) {
        likeLayout.setOnClickListener(listeneer);
    }

    /**
     * 设置评论气泡监听器
     */
    public void setBubbleListener(OnClickListener listeneer) {
        bubbleLayout.setOnClickListener(listeneer);
    }

    /**
     * 设置编辑评论监听器
     */
    public void setTxtInputListener(OnClickListener listeneer) {
        // Replaces the click handler set in initView, so the input no longer opens the editor by
        // itself.
        inputView.setOnClickListener(listeneer);
    }

    /**
     * 隐藏收藏按钮布局
     */
    public void hideFavLayout() {
        favLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏所有 Icons
     */
    public void hideIcons() {
        iconsLayout.setVisibility(View.GONE);
    }

    public boolean hasComments() {
        // Based only on the last known count, so it is false before the first successful load or
        // local post.
        return commentCount != 0;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Offline, only the network error is shown and the icon stays. A selected icon
     * gets the favorited star in both modes; an unselected one gets the night or day star.
     */
    public void toggleFav() {
        // The network check is repeated inside addFavorite and removeFavorite. With no news item
        // the icon still flips, while the static methods show their toast and skip the rest.
        if (!ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
            ApkUtils.showNoNetToast();
            return;
        }
        if (favIcon.isSelected()) {
            favIcon.setSelected(false);
            if (nightMode) {
                favIcon.setImageResource(FeedResources.Drawable2.feed_star_unfav_selector);
            } else {
                favIcon.setImageResource(FeedResources.Drawable2.feed_icon_star_selector);
            }
            removeFavorite(newsData);
        } else {
            favIcon.setSelected(true);
            favIcon.setImageResource(FeedResources.Drawable2.feed_star_fav_selector);
            addFavorite(newsData);
        }
    }

    public void onDetach() {
        destroyed.set(true);

        if (editView != null && editView.isShown()) {
            editView.hideEditView();
        }
    }

    public void sendComment(String source) {
        editView.showCommentEdit(source);
    }

    /**
     * 添加收藏来源未知
     */
    public static void addFavorite(FeedItemModel news) {
        addFavorite(news, "");
    }

    /**
     * 添加收藏
     */
    public static void addFavorite(FeedItemModel news, String from) {
        // Offline, only the network toast appears. Online, the success toast is shown before any
        // request runs, even when news is null.
        if (!ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
            ApkUtils.showNoNetToast();
        } else {
            ToastUtils.showToast(AppInfo.getAppContext(), FeedResources.StringRes.feed_news_like_success);

            if (news != null) {
                // Marks the item locally and broadcasts it first. The server task then runs on
                // AsyncTask's shared thread pool, so it does not wait behind serially executed
                // tasks, and its status is ignored.
                news.setHot(true);
                FavoriteBroadcast.sendFavoriteBroadcast(news);

                new NewsRequestTask(news.getNewsId(), news.getCoverImage(), new NewsRequestTask.ResultCallback() {
                    @Override
                    public void onResult(int status) {

                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                DcReport.reportDetailAction("Favor", news.getToken(), news.getNewsId(), news.getDataType(), news.getCategory(), from);
            }
        }
    }

    /**
     * 删除收藏, 来源未知
     */
    public static void removeFavorite(FeedItemModel news) {
        removeFavorite(news, "");
    }

    /**
     * 删除收藏
     */
    public static void removeFavorite(FeedItemModel news, String from) {
        // Reverse of addFavorite. Offline, only the network toast appears. Online, the cancel
        // toast comes first; then, with an item, the local flag is cleared, the unfavorite
        // broadcast sent, the delete task started with its status ignored, and the report made.
        if (!ConnectivityUtils.isNetworkConnected(AppInfo.getAppContext())) {
            ApkUtils.showNoNetToast();
        } else {
            ToastUtils.showToast(AppInfo.getAppContext(), FeedResources.StringRes.feed_news_like_cancel);

            if (news != null) {
                news.setHot(false);
                FavoriteBroadcast.sendUnfavoriteBroadcast(news, false);

                new FavorDeleteTask(news.getNewsId(), new FavorDeleteTask.ResultCallback() {
                    @Override
                    public void onResult(int status) {

                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                DcReport.reportDetailAction("Unfavor", news.getToken(), news.getNewsId(), news.getDataType(), news.getCategory(), from);
            }
        }
    }

    /**
     * 加载评论数
     */
    public void loadCommentCount() {
        // Does nothing while a request is in flight or without a news item, so repeated calls
        // during a load do not start a second request.
        if (!countLoading && newsData != null) {
            countLoading = true;
            final int requestSeq = ++countRequestSeq;

            CommentRequest.getCommentCount(newsData.getNewsId(), newsData.getDocId(), new Callback<CommentCountResult>() {
                @Override
                public void onFailure(Throwable t) {
                    if (requestSeq != countRequestSeq) {
                        return;
                    }
                    countLoading = false;
                }

                @Override
                public void onSuccess(CommentCountResult data) {
                    if (requestSeq != countRequestSeq) {
                        return;
                    }
                    countLoading = false;

                    // A null result still clears countLoading but leaves the count and forbid
                    // state as they are.
                    if (data == null) {
                        return;
                    }

                    // The forbid listener fires only when the state changes. A forbidden response
                    // leaves the count untouched; a count is taken only from a successful,
                    // non-forbidden response.
                    if (data.isForbid()) {
                        if (!forbidden) {
                            forbidden = true;

                            if (forbidListener != null) {
                                forbidListener.onForbid(forbidden);
                            }
                        }
                    } else {
                        if (forbidden) {
                            forbidden = false;

                            if (forbidListener != null) {
                                forbidListener.onForbid(forbidden);
                            }
                        }

                        if (data.isSuccess()) {
                            Logger.debug("CommentToolBar---"+data.getCount());
                            commentCount = data.getCount();
                            showCommentCount(commentCount);
                        }
                    }
                }
            });
        }
    }

    private void showCommentCount(int count) {
        // After onDetach nothing is shown, stored or broadcast. Negative counts are stored and
        // shown as 0: -2 hides the count view and shows the sofa hint, while 1250 shows the
        // formatted count with the normal hint. The stored count is broadcast under the news id.
        if (!destroyed.get()) {
            commentCount = count > 0 ? count : 0;

            if (commentCount == 0) {
                countView.setVisibility(View.GONE);
                inputView.setText(FeedResources.StringRes.feed_news_comment_sofa);
            } else {
                countView.setText(StringUtils.formatCount(commentCount));
                countView.setVisibility(View.VISIBLE);
                inputView.setText(FeedResources.StringRes.feed_news_comment);
            }

            if (newsData != null) {
                CommentCountBroadcast.sendCountBroadcast(newsData.getNewsId(), commentCount);
            }
        }
    }

    /**
     * 更新评论数
     */
    public void updateCommentCount(int count) {
        // Outside path to set the count; like a loaded count, it also sends the count broadcast.
        showCommentCount(count);
    }

    public void setFavorState(boolean isFavored) {
        // Sets the star the same way toggleFav does, but with no network check, toast or request.
        if (isFavored) {
            favIcon.setSelected(true);
            favIcon.setImageResource(FeedResources.Drawable2.feed_star_fav_selector);
        } else {
            favIcon.setSelected(false);
            if (nightMode) {
                favIcon.setImageResource(FeedResources.Drawable2.feed_star_unfav_selector);
            } else {
                favIcon.setImageResource(FeedResources.Drawable2.feed_icon_star_selector);
            }
        }
    }

    public void postComment(String content) {
        // Assumes bindEditView was called. The comment is shown at once with a random UUID as
        // temporary id and the current user and time, then handed to the submit listener. The
        // count rises by one (4 becomes 5) and is broadcast, the editor closes and is cleared, and
        // the success toast appears. The server call follows only when there is a news item.
        final CommentBean commentBean = new CommentBean();
        commentBean.setCmtId(UUID.randomUUID().toString());
        commentBean.setContent(content);

        UserInfo user = FeedRequestUtils.buildUserInfo();

        commentBean.setUhid(user.uhid);
        commentBean.setHeadImg(user.headImg);
        commentBean.setNickName(user.nickName);
        commentBean.setCmtTime(System.currentTimeMillis());

        if (submitListener != null) {
            submitListener.onSubmit(commentBean);
        }

        commentCount++;
        showCommentCount(commentCount);

        editView.hideEditView();
        editView.clearInput();

        ToastUtils.showToast(getContext(), getResources().getString(FeedResources.StringRes.feed_news_comment_success));

        if (newsData != null) {
            CommentRequest.submitComment(newsData.getNewsId(), newsData.getDocId(), content, new Callback<CommentSubmitResult>() {
                @Override
                public void onFailure(Throwable t) {

                }

                @Override
                public void onSuccess(CommentSubmitResult data) {
                    if (data != null && data.isSuccess()) {
                        // Replaces the UUID in the same bean instance the submit listener
                        // received.
                        commentBean.setCmtId(data.getCmtId());
                    }
                }
            });
        }
    }
}
