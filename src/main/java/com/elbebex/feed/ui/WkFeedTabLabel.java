/*
 * Horizontally scrolling tab bar for a channel group: each channel becomes a `FeedTabItemView`
 * inside the inner `TabStrip`, which sits in a `HorizontalScrollView`, and an edit icon is pinned
 * on the right when channel editing is enabled for `tabId`. Clicks, swipes and the public
 * selection calls all end in `TabStrip.setSelected`, which moves the highlight, scrolls the tab
 * into view and publishes the static `currentTabModel`. Each `TabEvent` is posted to
 * `FeedEventReporter`: type 1 for the channel list, type 2 once per channel that comes into view,
 * 3 for a click and 4 for a swipe. A message observer shows or clears red dots. `onPageScrolled`
 * drives per-tab progress and a delayed scroll through `handler`.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.elbebex.feed.FeedReport;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.ChannelUtil;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.channel.ItemProgressListener;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.ChannelGroup;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.model.RedDotModel;
import com.elbebex.feed.core.model.TabEvent;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.ui.channel.ChannelDialog;
import com.elbebex.feed.ui.widget.FeedTabItemView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class WkFeedTabLabel extends RelativeLayout {
    /**
     * 当前选中的Tab数据，该数据是提供给外部类使用的
     */
    public static ChannelItem currentTabModel;

    private Context context;
    private ChannelGroup categoryModel;
    private TabStrip tabStrip;
    /**
     * Index of the highlighted tab, or -1 when nothing is selected yet; it is shared by the outer
     * class and `TabStrip`.
     */
    private int selectedIndex;
    private HorizontalScrollView scrollView;
    private ImageView editIcon;
    private ItemProgressListener tabListener;
    /**
     * Decides whether the edit icon is shown and whether `TabStrip.onMeasure` may spread tabs over
     * the full width.
     */
    private int tabId;
    /**
     * Read once in `initView` and used both for the exposure range and for measuring the tab
     * widths.
     */
    private int screenWidth;
    /**
     * Chooses the color mode given to tab views when they are created, and the edit icon's images.
     */
    private boolean searchMode;

    /**
     * Registered at construction and on attach, removed on detach.
     */
    private MessageObserver messageListener = new MessageObserver(new int[]{
            158020002, 158020003}) {
        @Override
        public void handleMessage(Message msg) {
            // One message kind carries a `RedDotModel` to show; the other carries a tab id string
            // whose red dot is cleared, or all dots when the id is empty.
            switch (msg.what) {
                case 158020002:
                    onTabUpdate((RedDotModel) msg.obj);
                    break;
                case 158020003:
                    clearRedDot((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * `tabId` is stored before `initView`, so `updateEditIcon` already sees it during
     * construction.
     */
    public WkFeedTabLabel(Context context, int tabId) {
        super(context);
        this.context = context;
        this.tabId = tabId;
        initView();
    }

    /**
     * `tabId` keeps its default 0 here until `setTabId` is called.
     */
    public WkFeedTabLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public WkFeedTabLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * `screenWidth` is read before the scroll view is built, because the exposure checks in
     * scrolling and layout depend on it.
     */
    private void initView() {
        selectedIndex = -1;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        initScrollView();
        AppInfo.getInstance().addListener(messageListener);
    }

    public void initScrollView() {
        scrollView = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);

                if (tabListener != null) {
                    tabListener.onProgress(l, t);
                }

                //==========曝光收集===========
                if (categoryModel != null && !categoryModel.isReportDisabled()) {
                    int tabCount = tabStrip.getChildCount();
                    for (int i = 0; i < tabCount; i++) {
                        FeedTabItemView tabItem = (FeedTabItemView) tabStrip.getChildAt(i);
                        // The reported flag lives on the channel model, so each `ChannelItem` is
                        // reported at most once, whether by scrolling or by `onLayout`.
                        if (!tabItem.getModel().isReported() && isInRange(tabItem.getLeft() - l, tabItem.getRight() - l)) {
                            tabItem.getModel().setReported(true);

                            TabEvent evt = new TabEvent();
                            evt.type = 2;
                            evt.channel = tabItem.getModel();
                            evt.channels = null;
                            FeedEventReporter.getInstance().postBatchEvent(evt);
                        }
                    }
                }
                //==========曝光收集===========

            }
        };
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(scrollView, params);
        // The strip is `WRAP_CONTENT` wide, so it can grow past the scroll view and be scrolled.
        tabStrip = new TabStrip(context);
        RelativeLayout.LayoutParams item = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        scrollView.addView(tabStrip, item);
        editIcon = new ImageView(context);
        // The icon starts `GONE` so the visibility check in `updateEditIcon` lets it be added;
        // once visible, later calls skip it, and it is never added twice.
        editIcon.setVisibility(View.GONE);
        updateEditIcon();
    }

    private void updateEditIcon() {
        if (editIcon != null && editIcon.getVisibility() != View.VISIBLE && ChannelUtil.isChannelEditEnabled(tabId)) {
            editIcon.setImageResource(FeedResources.Drawable2.feed_tab_channel_edit_icon);
            editIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DcReport.reportMoreChannel();
                    ChannelDialog.openChannelDialog(getContext(), categoryModel);
                }
            });
            editIcon.setVisibility(View.VISIBLE);
            // The icon area is the icon width plus the left padding, so the padded part shows the
            // cover background left of the icon.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getEditTabIconWidth() + getEditLeftWidth(),
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            editIcon.setPadding(getEditLeftWidth(), 0, 0, 0);
            editIcon.setBackgroundDrawable(getResources().getDrawable(FeedResources.Drawable2.feed_add_channel_cover));


            editIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            addView(editIcon, params);
        }
    }

    /**
     * Can add the edit icon when the new id enables editing, but never hides an icon that is
     * already shown.
     */
    public void setTabId(int tabId) {
        this.tabId = tabId;
        updateEditIcon();
    }

    private int getEditLeftWidth() {
        return DimenUtils.dpToPx(14.0F);
    }

    /**
     * Only the scroll view background and the edit icon are recolored; existing tab views keep
     * their color mode until `setTabItems` rebuilds them.
     */
    public void setSearchMode(boolean bool) {
        this.searchMode = bool;

        if (bool) {
            scrollView.setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_tablabel_search_bg));
            if (ChannelUtil.isChannelEditEnabled(tabId)) {
                editIcon.setBackgroundDrawable(getResources().getDrawable(FeedResources.Drawable2.feed_icon_addchannel));
                editIcon.setImageResource(FeedResources.Drawable2.feed_tab_channel_edit_icon_white_mode);
            }
        } else {
            scrollView.setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_tablabel_bg));
            if (ChannelUtil.isChannelEditEnabled(tabId)) {
                editIcon.setImageResource(FeedResources.Drawable2.feed_tab_channel_edit_icon);
                editIcon.setBackgroundDrawable(getResources().getDrawable(FeedResources.Drawable2.feed_add_channel_cover));
            }
        }
    }

    public void setListener(ItemProgressListener listener) {
        this.tabListener = listener;
    }

    /**
     * The strip itself is each tab's click listener, so every click lands in `TabStrip.onClick`.
     */
    private void addTabView(View view) {
        if (tabStrip != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            tabStrip.addView(view, params);
            view.setOnClickListener(tabStrip);
        }
    }

    /**
     * Old tab views are dropped first; a null list leaves an empty strip.
     */
    private void setTabItems(List<ChannelItem> tabs) {
        tabStrip.removeAllViews();
        if (tabs != null) {
            for (ChannelItem it : tabs) {
                FeedTabItemView tab = new FeedTabItemView(context);
                tab.setColorMode(searchMode);
                tab.setModel(it);
                addTabView(tab);
            }
        }
    }

    /**
     * Rebuilds the tabs and, unless reporting is disabled, posts a type-1 event carrying the whole
     * channel list.
     */
    public void setCategoryModel(ChannelGroup model) {
        this.categoryModel = model;
        if (this.categoryModel != null) {
            setTabItems(model.getChannels());
            if (!model.isReportDisabled()) {
                TabEvent evt = new TabEvent();
                evt.type = 1;
                evt.channels = model.getChannels();
                evt.channel = null;
                FeedEventReporter.getInstance().postBatchEvent(evt);
            }
        }
        // Keeps the previous selection position across a model swap, or 0 when nothing was
        // selected yet or the old position is past the new tabs.
        int saveIndex = selectedIndex == -1 || selectedIndex >= tabStrip.getChildCount() ? 0 : selectedIndex;
        // 如果页面是刚创建的那么保存的位置为-1，需要将saveIndex设为默认
        selectedIndex = -1;
        // Because `selectedIndex` was just reset, `TabStrip.setSelected` always treats `saveIndex`
        // as a new selection. For example, an old index of 5 with three new tabs gives 0. No
        // listener callback is made here.
        tabStrip.setSelected(saveIndex);
    }

    public ChannelGroup getCategoryModel() {
        return categoryModel;
    }

    public int getSelected() {
        return selectedIndex;
    }

    /*
     * 是否选中设置
     */
    public void setSelectedTab(int index) {
        if (tabStrip != null) {
            tabStrip.setSelectedTab(index);
        }
    }

    /**
     * Looks up the tab with the given id. When nothing matches, `saveIndex` stays equal to
     * `selectedIndex` and nothing happens. A match goes through `swipeTo`, which reports a type-4
     * event.
     */
    public void setSelected(String src) {
        if (TextUtils.isEmpty(src)) {
            return;
        }

        int saveIndex = selectedIndex;
        if (this.categoryModel != null && this.categoryModel.getChannels() != null) {
            List<ChannelItem> tabs = this.categoryModel.getChannels();
            for (int i = 0; i < tabs.size(); i++) {
                ChannelItem item = tabs.get(i);
                if (src.equals(item.getId())) {
                    saveIndex = i;
                    break;
                }
            }
        }
        if (saveIndex != selectedIndex) {
            selectTab(saveIndex);
        }

    }

    public void setSelected(int position) {
        selectTab(position);
    }

    public void selectTab(int index) {
        tabStrip.swipeTo(index);
    }

    /**
     * 判断tab是否在区域里
     */
    private boolean isInRange(int left, int right) {
        return (left > 0 && left < screenWidth) || (right > 0 && right < screenWidth);
    }

    private int getEditTabIconWidth() {
        return DimenUtils.dpToPx(40.0F);
    }

    /**
     * Only the first tab whose id matches gets the dot. The show report and "dnoshow" event go out
     * once per `RedDotModel`, guarded by its shown flag. `requestLayout` then makes the strip
     * re-measure the tabs.
     */
    private void onTabUpdate(RedDotModel redDotModel) {
        if (redDotModel == null || TextUtils.isEmpty(redDotModel.getTabId()))
            return;
        int tabCount = tabStrip.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            FeedTabItemView tab = (FeedTabItemView) tabStrip.getChildAt(i);
            if (redDotModel.getTabId().equals(tab.getModel().getId())) {
                tab.updateRedDot(true, redDotModel);
                if (!redDotModel.isShown()) {
                    redDotModel.setShown(true);
                    FeedReport.reportRedDotShow(redDotModel.getTabId());
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("tabId", redDotModel.getTabId());
                    AnalyticsReporter.getInstance().onEvent("dnoshow", new JSONObject(params).toString());
                }
                break;
            }
        }
        tabStrip.requestLayout();
    }

    /**
     * An empty id clears the dot on every tab; otherwise only the first tab with that id is
     * cleared.
     */
    private void clearRedDot(String tabId) {
        int count = tabStrip.getChildCount();
        if (!TextUtils.isEmpty(tabId)) {
            for (int i = 0; i < count; i++) {
                FeedTabItemView tab = (FeedTabItemView) tabStrip.getChildAt(i);
                if (tabId.equals(tab.getModel().getId())) {
                    tab.setRedDotVisible(false);
                    break;
                }
            }
        } else {
            for (int i = 0; i < count; i++) {
                FeedTabItemView tab = (FeedTabItemView) tabStrip.getChildAt(i);
                tab.setRedDotVisible(false);
            }
        }
        tabStrip.requestLayout();
    }

    @Override
    public void scrollTo(int x, int y) {
        if (x != scrollView.getScrollX() || y != scrollView.getScrollY()) {
            scrollView.scrollTo(x, y);
        }
    }

    /**
     * Although a `FrameLayout`, it places its children side by side itself in `onLayout`, and it
     * acts as the click listener for every tab.
     */
    public class TabStrip extends FrameLayout implements OnClickListener {

        public TabStrip(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int height = MeasureSpec.getSize(heightMeasureSpec);
            int count = getChildCount();
            if (count > 0) {
                int defaultLet = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_margin_tab_item);
                int standardLet = defaultLet * count;
                int cum = 0;
                int i = 0;
                for (; i < count; i++) {
                    cum += getChildAt(i).getMeasuredWidth();
                    if (cum + standardLet > screenWidth) {
                        break;
                    }
                }
                int itemEdge = defaultLet;
                if (!ChannelUtil.isChannelEditEnabled(tabId) && cum + standardLet < screenWidth) {
                    itemEdge = (screenWidth - cum) / count;
                }
                int totalwidth = 0;
                for (i = 0; i < count; i++) {
                    cum = getChildAt(i).getMeasuredWidth() + itemEdge;
                    getChildAt(i).measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(cum), MeasureSpec.EXACTLY), heightMeasureSpec);
                    totalwidth += getChildAt(i).getMeasuredWidth();
                }
                // The strip grows by the icon width, so the last tab can scroll clear of the edit
                // icon drawn over the right end.
                if (editIcon != null && editIcon.getVisibility() == View.VISIBLE) {
                    totalwidth += getEditTabIconWidth();
                }
                setMeasuredDimension(totalwidth, height);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int count = getChildCount();
            int accumulatedWidth = 0;
            for (int i = 0; i < count; i++) {
                FeedTabItemView child = (FeedTabItemView) getChildAt(i);
                int width = child.getMeasuredWidth() + accumulatedWidth;
                if (i == count - 1) {
                    if (editIcon != null && editIcon.getVisibility() == View.VISIBLE) {
                        width += getEditTabIconWidth();
                    }
                }
                getChildAt(i).layout(accumulatedWidth, 0, width, getHeight());
                accumulatedWidth = width;
                //==========曝光收集===========
                if (categoryModel != null && !categoryModel.isReportDisabled() && !child.getModel().isReported() && isInRange(child.getLeft() - scrollView.getScrollX(), child.getRight() - scrollView.getScrollX())) {
                    child.getModel().setReported(true);
                    TabEvent evt = new TabEvent();
                    evt.type = 2;
                    evt.channel = child.getModel();
                    evt.channels = null;
                    FeedEventReporter.getInstance().postBatchEvent(evt);
                }
                //==========曝光收集===========
            }
        }

        public void setSelectedTab(int index) {
            if (index >= 0 && index < getChildCount() && selectedIndex != index) {
                setSelected(index);
                if (tabListener != null) {
                    FeedTabItemView tab = (FeedTabItemView) getChildAt(index);
                    tabListener.onItemStateChanged(index, tab.getModel());
                }
                postInvalidate();
            }
        }

        /**
         * Out-of-range positions and the current index are ignored. Otherwise the old view is
         * unmarked, the new one is marked and scrolled into view, and its model is published as
         * `currentTabModel`.
         */
        public void setSelected(int position) {
            if (position >= 0 && position < getChildCount()) {
                if (selectedIndex != position) {
                    if (selectedIndex >= 0 && selectedIndex < getChildCount()) {
                        getChildAt(selectedIndex).setSelected(false);
                    }

                    selectedIndex = position;
                    getChildAt(selectedIndex).setSelected(true);
                    invalidate();

                    scrollToTab(position, 0);
                    currentTabModel = ((FeedTabItemView) getChildAt(selectedIndex)).getModel();
                }
            }
        }

        /**
         * `left` holds the tab's right edge plus offset, and `right` holds its left edge. The
         * visible window is scrollX to scrollX + screen width − 50dp. Example: window width 980,
         * scrollX 0, tab right edge 1200 scrolls to 220. A tab starting before scrollX scrolls to
         * 14dp before its left edge.
         */
        private void scrollToTab(int index, int offset) {
            int count = getChildCount();

            if (count > 0 && index < getChildCount()) {
                View selectedView = tabStrip.getChildAt(index);
                if (selectedView != null) {
                    int stdwidth = DimenUtils.getScreenWidth() - DimenUtils.dpToPx(50.0F);

                    int left = selectedView.getRight() + offset + getRightMargin(selectedView);

                    int right = selectedView.getLeft() + offset - getLeftMargin(selectedView);
                    if (left > scrollView.getScrollX() + stdwidth) {
                        scrollView.smoothScrollTo(left - stdwidth, 0);
                    }

                    if (right < scrollView.getScrollX()) {
                        scrollView.smoothScrollTo(right - DimenUtils.dpToPx(14.0F), 0);
                    }

                }
            }
        }

        /**
         * Selects without notifying `tabListener`. It broadcasts the red-dot clear message, which
         * this view's own observer turns into `clearRedDot`. It then copies the dot value into the
         * model and posts a type-4 event.
         */
        public void swipeTo(int index) {
            if (index >= 0 && index < getChildCount() && selectedIndex != index) {
                setSelected(index);
                FeedTabItemView tab = (FeedTabItemView) getChildAt(index);
                ChannelItem model = tab.getModel();
                Logger.debug("swipeTo tab " + model.getName());
                if (tab.getRedDotModel() != null) {
                    FeedReport.report("reddot", "", model.getId());

                    Message msg = Message.obtain();
                    msg.what = 158020003;
                    msg.obj = model.getId();
                    AppInfo.getInstance().dispatch(msg);
                }
                if (tab.getRedDotModel() != null) {
                    model.setRedDotValue(String.valueOf(tab.getRedDotModel().getValue()));
                }

                //连续滑动增加对激活选中状态的上报
                TabEvent evt = new TabEvent();
                evt.type = 4;
                evt.channels = null;
                evt.channel = model;
                FeedEventReporter.getInstance().postBatchEvent(evt);

            }
        }

        @Override
        public void onClick(View v) {
            if (v instanceof FeedTabItemView) {
                FeedTabItemView view = (FeedTabItemView) v;
                int index = indexOfChild(v);
                if (index >= 0) {
                    ChannelItem tabModel = view.getModel();

                    if (selectedIndex != index) {
                        DcReport.reportEnterChannel("click", tabModel.getId());
                    }

                    setSelected(index);
                    if (tabListener != null) {
                        tabListener.onItemStateChanged(index, tabModel);
                    }

                    if (view.getRedDotModel() != null) {
                        FeedReport.report("reddot", "", tabModel.getId());

                        Message msg = Message.obtain();
                        msg.what = 158020003;
                        msg.obj = tabModel.getId();
                        AppInfo.getInstance().dispatch(msg);
                    }

                    if (view.getRedDotModel() != null) {
                        tabModel.setRedDotValue(String.valueOf(view.getRedDotModel().getValue()));
                    }
                    TabEvent evt = new TabEvent();
                    evt.type = 3;
                    evt.channels = null;
                    evt.channel = tabModel;
                    FeedEventReporter.getInstance().postBatchEvent(evt);
                    Logger.debug("onclick tab " + tabModel.getName());
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppInfo.getInstance().addListener(messageListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(MSG_SCROLL_TO_TAB);
        AppInfo.getInstance().removeListener(messageListener);
    }

    /**
     * Runs the delayed `scrollToTab` posted by `onPageScrolled`, with arg1 as the tab index and
     * arg2 as the pixel offset.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            switch (message.what) {
                case MSG_SCROLL_TO_TAB:
                    tabStrip.scrollToTab(message.arg1, message.arg2);

                    break;
            }

            return false;
        }


    });
    private static final int MSG_SCROLL_TO_TAB = 1;

    /**
     * 添加on page scroll
     */
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

        // With an offset of 0.3, the current tab's progress becomes 0.7 and the next tab's 0.3.
        if (positionOffset > 0.0f) {
            // Update the current tab view's and the next tab view's scaling
            // states
            final FeedTabItemView currentTab = getTabView(position);
            final FeedTabItemView nextTab = getTabView(position + 1);

            currentTab.setTabProgress(1, 1.0f - positionOffset);
            nextTab.setTabProgress(0, positionOffset);

        }

        if (position < tabStrip.getChildCount()) {
            Message msg = Message.obtain();
            msg.what = MSG_SCROLL_TO_TAB;
            msg.arg1 = position;
            View child = tabStrip.getChildAt(position);
            // The offset is the tab's full width, margins included, scaled by how far the page has
            // moved, so the strip follows the swipe. `highlightTab` and detach cancel these
            // pending scrolls.
            msg.arg2 = (int) ((getLeftMargin(child) + child.getWidth() + getRightMargin(child)) * positionOffset);

            handler.sendMessageDelayed(msg, 100L);
        }
    }

    private int getLeftMargin(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) params).leftMargin;
        }

        return 0;
    }

    private int getRightMargin(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) params).rightMargin;
        }

        return 0;
    }

    public FeedTabItemView getTabView(int position) {
        return (FeedTabItemView) tabStrip.getChildAt(position);
    }


    /**
     * 高亮tab, 新滑动引发的选项变化
     */
    public void highlightTab(int postion) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            FeedTabItemView childView = getTabView(i);
            if (i == postion)
                childView.setProgress(1.0F);
            else
                childView.setProgress(0.0F);
        }

        handler.removeMessages(MSG_SCROLL_TO_TAB);
        invalidate();
    }

    /**
     * 获取属于某个类的下标,通过tabId
     */
    public int indexOfTab(String tabId) {
        int index = 0;


        List<ChannelItem> tabs = this.categoryModel.getChannels();
        if (TextUtils.isEmpty(tabId)) {
            return index;
        }

        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId().equals(tabId)) {
                //匹配到特定的
                return i;
            }
        }

        return index;
    }
}
