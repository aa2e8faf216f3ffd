/*
 * Title bar view that inflates its own child layout and hands out the title, back, more and submit
 * views for callers to configure. On each layout with changed bounds it gives the centre area
 * equal left and right margins so the title stays centred between the side areas. Callers can also
 * push the content below a colored status bar placeholder, switch to a dark style, and bind or
 * toggle a follow view. Every touch event that reaches it is consumed.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.focus.FocusUserView;
import com.elbebex.webview.util.ScreenUtils;

public class TitleBar extends RelativeLayout {
    private Context context;
    private TextView txtTitle;
    private ImageView imgLeft;
    private ImageView imgRight;
    private RelativeLayout layLeft;
    private RelativeLayout layRight;
    private RelativeLayout layCenter;
    private View mainView;
    private View viewDivider;
    private View headLay;
    private FocusUserView imgFocusLay;
    private TextView txtRight;
    private TextView txtTitleDebug;

    public TitleBar(Context context) {
        super(context);
        initViews(context);
    }

    public TitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public TitleBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflating with this bar as root attaches the layout's children to it; each id looked up
        // below must exist there, since several views are used without null checks, imgFocusLay
        // right away.
        LayoutInflater.from(context).inflate(FeedResources.LayoutIds.feed_img_title_bar, this);

        mainView = findViewById(FeedResources.ViewIds.view_titleBar_main);
        txtTitle = (TextView) findViewById(FeedResources.ViewIds.txt_title);
        txtTitleDebug = (TextView) findViewById(FeedResources.ViewIds.txt_title_debug);
        imgLeft = (ImageView) findViewById(FeedResources.ViewIds.img_title_left);
        imgRight = (ImageView) findViewById(FeedResources.ViewIds.img_title_more);
        txtRight = (TextView) findViewById(FeedResources.ViewIds.txt_title_submit);
        viewDivider = findViewById(FeedResources.ViewIds.view_title_divider);
        layCenter = (RelativeLayout) findViewById(FeedResources.ViewIds.layout_title_center);
        layLeft = (RelativeLayout) findViewById(FeedResources.ViewIds.layout_title_left);
        layRight = (RelativeLayout) findViewById(FeedResources.ViewIds.layout_title_right);

        imgFocusLay = (FocusUserView) findViewById(FeedResources.ViewIds.img_focus_lay);
        imgFocusLay.highlightTitles();

        headLay = findViewById(FeedResources.ViewIds.img_title_lay);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses widths from the measure pass just before and only runs when the bar's bounds
        // changed; e.g. left 120 px, right 200 px and a 1080 px screen give margin min(200, 270) =
        // 200 on both sides.
        if (changed) {
            int leftWidth = layLeft.getMeasuredWidth();
            int rightWidth = layRight.getMeasuredWidth();
            // The cast needs layCenter's parent to be a RelativeLayout, whose params carry these
            // margins.
            LayoutParams param = (LayoutParams) layCenter.getLayoutParams();
            int margin = Math.max(leftWidth, rightWidth);
            // Capping each side at a quarter of the screen width keeps the two margins together at
            // no more than half of it.
            int maxMargin = ScreenUtils.getScreenWidth(context) / 4;
            margin = Math.min(margin, maxMargin);
            param.leftMargin = margin;
            param.rightMargin = margin;
        }

        super.onLayout(changed, l, t, r, b);
    }

    public TextView getTitle() {
        return txtTitle;
    }

    public ImageView getMore() {
        return imgRight;
    }

    public ImageView getBack() {
        return imgLeft;
    }

    public TextView getSumbit() {
        return txtRight;
    }

    /**
     * 添加黑色状态栏占位
     */
    public void setStatusBarHeight(int statusBarHeight) {
        setStatusBarColor(statusBarHeight, Color.BLACK);
    }

    /**
     * 在 4.4 (SDK 19) 及以上添加指定颜色的状态栏占位
     */
    public void setStatusBarColor(int statusBarHeight, int color) {
        addStatusBarView(statusBarHeight, color, 19);
    }

    /**
     * 系统版本不低于BuildConfigSdk时添加状态栏占位View，并下移主布局
     */
    public void addStatusBarView(int statusBarHeight, int color, int BuildConfigSdk) {

        // Zero or negative heights and older systems leave the bar unchanged.
        if (statusBarHeight > 0 && Build.VERSION.SDK_INT >= BuildConfigSdk) {
            View statusBarView = new View(getContext());
            statusBarView.setBackgroundColor(color);
            LayoutParams statusBarParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    statusBarHeight);
            // Each call adds another placeholder, so calling twice stacks two and grows the height
            // twice.
            addView(statusBarView, statusBarParams);
            // Needs the bar to already have layout params, and adds to the current height value,
            // e.g. 144 px plus a 72 px status bar gives 216 px.
            getLayoutParams().height = getLayoutParams().height + statusBarHeight;
            LayoutParams params = (LayoutParams) mainView.getLayoutParams();
            // The placeholder sits at the top, so the main view is moved down by the same height
            // to stay visible below it.
            params.topMargin = statusBarHeight;
        }
    }

    /**
     * 使用暗色主题
     */
    public void applyDarkTheme() {
        mainView.setBackgroundResource(FeedResources.Drawable2.feed_title_dark_bg);
        viewDivider.setVisibility(View.GONE);
        imgLeft.setImageResource(FeedResources.Drawable2.feed_title_close_pic_selector);
        imgRight.setImageResource(FeedResources.Drawable2.feed_more_pic_selector);

        // Both side images are made visible, as well as re-skinned, so the dark style shows them
        // even if they were hidden before.
        imgLeft.setVisibility(View.VISIBLE);
        imgRight.setVisibility(View.VISIBLE);
        txtTitle.setTextColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_dark_mode_text));
    }

    /**
     * itemModel must be non-null; the follow view is shown first and then given its media id, data
     * and listener.
     */
    public void bindFocusUser(FeedItemModel itemModel, FocusUserView.AttentionListener focusListener) {
        imgFocusLay.setVisibility(View.VISIBLE);
        imgFocusLay.setMediaId(itemModel.getSourceLabel());
        imgFocusLay.setNewsData(itemModel);
        imgFocusLay.setListener(focusListener);
    }

    /**
     * @param flag true时恢复关注视图并隐藏头像布局，false时暂停关注视图并显示头像布局
     */
    public void setHeadIconVisibility(boolean flag) {
        if (flag) {
            imgFocusLay.resume();
            headLay.setVisibility(GONE);
        } else {
            imgFocusLay.suspend();
            headLay.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Super still sees the event, but returning true keeps every touch from falling through to
        // views behind the bar.
        super.onTouchEvent(event);
        return true;
    }
}
