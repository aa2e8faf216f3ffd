/*
 * Shows a media account card with a name, a follower count, an avatar and a follow button, in
 * either a left-aligned layout or a centered-title layout. setMediaId hides the view and starts a
 * MediaInfoTask; WeakViewCallback stores the returned FocusUserBean, then refreshView lays out the
 * card and updateFollowState sets the button. Tapping the button starts a FocusRequestTask, and on
 * success the new state is dispatched as message 15802014. messageHandler receives that message,
 * including the one this view sent, and calls onAttentionChanged, so any attached card with the
 * same media ID updates. needShow, changed by suspend and resume, keeps the card hidden even when
 * data is loaded.
 */
package com.elbebex.feed.focus;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvodor.app.EventTracker;
import com.belvodor.msg.MessageObserver;
import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.belvodor.util.AppRuntime;
import com.belvodor.util.ConnectivityUtils;
import com.belvodor.util.ToastUtils;
import com.elbebex.core.image.CircleTransform;
import com.elbebex.core.image.ImageLoader;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.model.FeedItemModel;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

public class FocusUserView extends FrameLayout {
    private Context context;
    private View leftLayout;
    private TextView titleView, centerTitleView, contentView, attentionButtonText;
    private ImageView iconView;
    private FrameLayout attentionButton, morePlaceHolder;
    private ProgressBar progressBar;
    private String mediaId;
    /**
     * Null until a MediaInfoTask result arrives; refreshView keeps the whole view hidden while it
     * is null.
     */
    FocusUserBean mediaBean;
    private FeedItemModel newsData;
    /**
     * Source tag sent with follow and unfollow reports; setCenterTitle changes it to "homepage".
     */
    private String source = "content";
    private AttentionListener listener;
    // 接收关注状态变化的消息 (15802014)
    private MessageObserver messageHandler = new MessageObserver(
        new int[]{15802014}) {
        @Override
        public void handleMessage(Message message) {
            int messageCode = message.what;
            Logger.debug("what:" + messageCode);
            switch (messageCode) {
                case 15802014:
                    int attention = message.arg1;
                    Bundle bundle = message.getData();
                    // arg1 carries the new state (nonzero means followed) and the bundle key
                    // "arg3" carries the media ID. This view updates only when the ID matches its
                    // own, but the listener is told about every ID.
                    String mediaId = bundle.getString("arg3");
                    onAttentionChanged(mediaId, attention != 0);
                    if (listener != null) {
                        listener.onAttentionChanged(mediaId, attention != 0);
                    }
                    break;
            }
        }
    };
    /**
     * Chooses the centered-title layout in refreshView and the "homepageUp" source for follow
     * reports.
     */
    private boolean centerTitle = false;
    /**
     * When false, refreshView hides the card whether or not data is loaded.
     */
    private boolean needShow = true;

    public FocusUserView(Context context) {
        super(context);
        initView(context);
    }

    public FocusUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FocusUserView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(this.context, FeedResources.LayoutIds.feed_focus_user_view, this);
        leftLayout = findViewById(FeedResources.ViewIds.focus_user_left_lay);
        titleView = (TextView) findViewById(FeedResources.ViewIds.focus_user_title);
        centerTitleView = (TextView) findViewById(FeedResources.ViewIds.focus_user_title_center);
        contentView = (TextView) findViewById(FeedResources.ViewIds.focus_user_content);
        iconView = (ImageView) findViewById(FeedResources.ViewIds.focus_user_icon);
        attentionButton = (FrameLayout) findViewById(FeedResources.ViewIds.focus_user_button);
        attentionButtonText = (TextView) findViewById(FeedResources.ViewIds.focus_user_button_text);
        progressBar = (ProgressBar) findViewById(FeedResources.ViewIds.focus_user_progress);
        morePlaceHolder = (FrameLayout) findViewById(FeedResources.ViewIds.more_place_holder);

        attentionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ConnectivityUtils.isNetworkConnected(getContext())) {
                    showNoNetRemind();
                    return;
                }
                // A visible progress bar means a request is in flight, so further taps are
                // ignored. The requested state is the opposite of the button's selected state,
                // which updateFollowState keeps in step.
                if (progressBar.getVisibility() != View.VISIBLE) {
                    boolean attention = !v.isSelected();
                    toggleAttention(attention);
                }
            }
        });

        // Shared by the centered title and the left block. It reports the click when feed data is
        // set, then opens the media home page through the browser intent action, limited to this
        // app's own package.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsData != null) {
                    DcReport.reportClickMedia(mediaId, newsData, listener);
                }
                if (null != mediaBean && !TextUtils.isEmpty(mediaBean.getMediaHome())) {
                    Intent intent = new Intent("wifi.intent.action.BROWSER");
                    intent.setData(Uri.parse(mediaBean.getMediaHome()));
                    intent.setPackage(context.getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ToastUtils.startActivitySafely(context, intent);
                }
            }
        };

        centerTitleView.setOnClickListener(clickListener);
        leftLayout.setOnClickListener(clickListener);

        // Registered here, registered again on each attach, and removed in onDetachedFromWindow.
        com.belvodor.app.AppInfo.getInstance().addListener(messageHandler);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        com.belvodor.app.AppInfo.getInstance().addListener(messageHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (messageHandler != null) {
            com.belvodor.app.AppInfo.getInstance().removeListener(messageHandler);
        }
    }

    private void showNoNetRemind() {
        ToastUtils.showToast(getContext(), FeedResources.StringRes.feed_focus_no_net_remind);
    }

    /**
     * 将标题和内容设为选中状态
     */
    public void highlightTitles() {
        titleView.setSelected(true);
        contentView.setSelected(true);
    }

    /**
     * Reports the tap first, then swaps the button text for the spinner until the task answers.
     * The button's selected state is not changed here; it changes only when the success message
     * comes back through messageHandler.
     */
    private void toggleAttention(final boolean attention) {
        if (newsData != null) {
            if (attention) {
                String source = this.source;
                // In the centered layout a follow is reported as "homepageUp"; an unfollow keeps
                // the plain source.
                if (centerTitle) {
                    source = "homepageUp";
                }
                DcReport.reportFollow(source, mediaId, newsData, listener);
            } else {
                DcReport.reportUnfollow(source, mediaId, newsData, listener);
            }
        }
        progressBar.setVisibility(View.VISIBLE);
        attentionButtonText.setVisibility(View.GONE);
        FocusRequestTask task = new FocusRequestTask(mediaId, attention, new TaskCallback() {

            @Override
            public void onResult(int code, String message, Object data) {
                if (getContext() != null) {
                    // Casts the view's context to Activity; a finishing activity gets no UI update
                    // at all.
                    if (((Activity) getContext()).isFinishing()) {
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    attentionButtonText.setVisibility(View.VISIBLE);
                    // Only code 1 is success. Every other result, including the timeout code 0 and
                    // the no-network code 10, shows the no-network toast.
                    if (code == 1) {
                        int attentionInt = attention ? 1 : 0;
                        String mediaId = FocusUserView.this.mediaId;
                        String pkgName = context.getPackageName();
                        String clsName = "com.zennora.news.service.MsgService";
                        // When this package is the host package the message goes to the tools
                        // service class, otherwise to the regular service class.
                        if (pkgName.equals(AppRuntime.getHostPackageName(context))) {
                            clsName = "com.zennora.news.service.ToolsMsgService";
                        }
                        ComponentName componentName = new ComponentName(com.belvodor.app.AppInfo.getAppContext().getPackageName(), clsName);
                        // The local dispatch reaches messageHandler in this view and in other
                        // views; the second call sends the same state and media ID to the chosen
                        // service component.
                        EventTracker.dispatch(15802014, attentionInt, 0, mediaId);
                        EventTracker.dispatchTo(componentName, 15802014, attentionInt, 0, mediaId);
                    } else {
                        showNoNetRemind();
                    }
                }

            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Only a string made entirely of digits matches, so "1.2" or an empty string returns false and
     * updateFollowState leaves the count alone.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches();
    }

    /**
     * 尚未加载时加载媒体信息
     */
    public void loadMediaInfo() {
        // Fetches only when no bean is loaded and a media ID is set, so repeated calls do not
        // start duplicate requests once data exists.
        if (mediaBean == null) {
            if (!TextUtils.isEmpty(mediaId)) {
                MediaInfoTask mediaInfoTask = new MediaInfoTask(mediaId,
                    new WeakViewCallback(this));
                mediaInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * 设置mediaId,开始加载媒体数据
     */
    public void setMediaId(String mediaId) {
        // Hides the card until new data arrives and fetches even if a bean is already loaded.
        // WeakViewCallback drops a late reply for an older ID because that ID no longer matches.
        this.setVisibility(View.GONE);
        this.mediaId = mediaId;
        MediaInfoTask mediaInfoTask = new MediaInfoTask(this.mediaId,
            new WeakViewCallback(this));
        mediaInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setCenterTitle(boolean isCenterTitle) {
        // The argument selects the layout, but source becomes "homepage" whether it is true or
        // false.
        centerTitle = isCenterTitle;
        source = "homepage";
    }

    public void refreshView() {
        if (mediaBean == null || !needShow) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        if (centerTitle) {
            centerTitleView.setText(mediaBean.getMediaName());
            centerTitleView.setVisibility(VISIBLE);
            morePlaceHolder.setVisibility(VISIBLE);
            leftLayout.setVisibility(View.GONE);
        } else {
            leftLayout.setVisibility(View.VISIBLE);
            centerTitleView.setVisibility(GONE);
            titleView.setText(mediaBean.getMediaName());
            // The count text is the raw attentionNum string followed by the fans suffix from the
            // bean.
            contentView.setText(mediaBean.getAttentionNum() + mediaBean.getFansSuffix());

            if (!TextUtils.isEmpty(mediaBean.getHeadPortrait())) {
                ImageLoader.loadUrlWithPlaceholder(getContext(), mediaBean.getHeadPortrait(), iconView, new CircleTransform(), FeedResources.Drawable2.feed_focus_user_icon);
            }
        }
        // The follow button is shown only for accounts that allow following, and the count is
        // hidden along with it.
        if (!mediaBean.isCanAttention()) {
            contentView.setVisibility(View.GONE);
            attentionButton.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            attentionButton.setVisibility(View.VISIBLE);
        }
        // Checked after isCanAttention so that it can hide the count even when the follow button
        // is shown.
        if (!mediaBean.isShowFans()) {
            contentView.setVisibility(View.GONE);
        }
    }

    public void onAttentionChanged(String mediaId, boolean attention) {
        if (!TextUtils.isEmpty(this.mediaId) && this.mediaId.equals(mediaId)) {
            updateFollowState(attention);
        }
    }

    /**
     * Updates the button first, then moves the count only when the state differs from the bean's.
     * Repeated messages for the same state therefore do not count twice; for example, "99" with a
     * new follow becomes "100", and a second follow message leaves it at "100".
     */
    public void updateFollowState(boolean attention) {
        if (attention) {
            attentionButtonText.setText("已关注");
        } else {
            attentionButtonText.setText("关注");
        }
        attentionButtonText.setSelected(attention);
        attentionButton.setSelected(attention);
        progressBar.setSelected(attention);
        if (mediaBean != null && attention != mediaBean.isAttention()) {
            mediaBean.setAttention(attention);
            if (isNumeric(mediaBean.getAttentionNum())) {
                int count = Integer.valueOf(mediaBean.getAttentionNum());
                if (attention) {
                    count++;
                } else {
                    count--;
                }

                mediaBean.setAttentionNum(String.valueOf(count));
                contentView.setText(mediaBean.getAttentionNum() + mediaBean.getFansSuffix());
            }
        }
    }

    /**
     * Holds the view weakly so a pending fetch does not keep it alive. It also records the media
     * ID that was current when the fetch started.
     */
    public static class WeakViewCallback implements TaskCallback {
        private WeakReference<FocusUserView> viewRef;
        private String requestedMediaId;

        public WeakViewCallback(FocusUserView view) {
            this.viewRef = new WeakReference<>(view);
            this.requestedMediaId = view.mediaId;
        }

        @Override
        public void onResult(int retCode, String message, Object result) {
            // Timeouts and failed fetches deliver a null bean and are ignored, so the view keeps
            // whatever it showed before.
            if (result == null) {
                return;
            }
            FocusUserView userView = viewRef.get();
            if (userView != null && TextUtils.equals(requestedMediaId, userView.mediaId)) {
                userView.mediaBean = (FocusUserBean) result;
                userView.refreshView();
                // The button state comes from the freshly fetched bean. Because the bean already
                // holds that state, updateFollowState does not change the count here.
                userView.updateFollowState(userView.mediaBean.isAttention());
            }

        }
    }

    public void setNeedShow(boolean isShow) {
        this.needShow = isShow;
    }

    /**
     * Lifts the hide flag and redraws from the loaded bean; with no bean the card stays hidden.
     */
    public void resume() {
        this.needShow = true;
        refreshView();
        if (mediaBean != null) {
            updateFollowState(mediaBean.isAttention());
        }
    }

    public void suspend() {
        // The view stays hidden until resume is called, even if a MediaInfoTask reply arrives in
        // the meantime.
        this.needShow = false;
        this.setVisibility(View.GONE);
    }

    public void setListener(AttentionListener listener) {
        this.listener = listener;
    }

    public void setNewsData(FeedItemModel newsData) {
        this.newsData = newsData;
    }

    /**
     * Passed to DcReport with each click, follow and unfollow report, and told about every
     * follow-state message the view receives.
     */
    public interface AttentionListener {
        String getSource();

        String getTarget();

        void onAttentionChanged(String mediaId, boolean attention);
    }
}
