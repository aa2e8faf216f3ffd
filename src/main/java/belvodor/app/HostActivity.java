package belvodor.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvodor.resource.Resources2;
import com.belvodor.widget.TabInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A FragmentActivity with a tab bar at the bottom. Each tab (TabInfo) shows one fragment in the
 * container; switching tabs hides the old fragment and shows (or first adds) the new one, so a
 * tab's fragment keeps its state while other tabs are shown. Fragments that implement
 * SelectListener are told when their tab is selected, selected again or left.
 */
public class HostActivity extends FragmentActivity {

    private static final int TAB_BAR_HEIGHT_DP = 50;
    private static final int TAB_ICON_SIZE_DP = 24;
    private static final int COLOR_TAB_NORMAL = 0xff888888;
    private static final int COLOR_TAB_SELECTED = 0xff0285f0;
    private static final int COLOR_BADGE = 0xfff0483e;

    private LinearLayout tabBar;
    private final List<TabInfo> tabs = new ArrayList<TabInfo>();
    private String currentTag;
    /**
     * The tab that was current when clearTabs ran; commitTabs selects it again if it came back.
     */
    private String lastTag;

    /**
     * Adds the tab bar under the fragment container. Call once, after super.onCreate.
     */
    public void initTabHost() {
        if (tabBar != null) {
            return;
        }
        tabBar = new LinearLayout(this);
        tabBar.setId(Resources2.Id.tabbar);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        rootLayout.addView(tabBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(TAB_BAR_HEIGHT_DP)));
        updateTopBar();
    }

    public void addTab(TabInfo tab) {
        addTab(tabs.size(), tab);
    }

    /**
     * A tab whose tag is already in the host is not added twice.
     */
    public void addTab(int index, TabInfo tab) {
        if (tab == null || findTab(tab.getTag()) != null) {
            return;
        }
        initTabHost();
        if (index < 0 || index > tabs.size()) {
            index = tabs.size();
        }
        tabs.add(index, tab);
        tabBar.addView(createTabView(tab), index, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
    }

    public void removeTab(String tag) {
        TabInfo tab = findTab(tag);
        if (tab == null) {
            return;
        }
        int index = tabs.indexOf(tab);
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        tabs.remove(index);
        tabBar.removeViewAt(index);
        if (tag.equals(currentTag)) {
            currentTag = null;
            if (!tabs.isEmpty()) {
                selectTab(tabs.get(0).getTag(), null);
            }
        }
    }

    /**
     * Sets the tab's title, and its fragment class. A new class drops the fragment shown so far;
     * a current tab shows the new one at once, another tab when it is next selected.
     */
    public void updateTab(String tag, String className, String title) {
        TabInfo tab = findTab(tag);
        if (tab == null) {
            return;
        }
        tab.setTitle(title);
        bindTabView(tab);
        if (className != null && !className.equals(tab.getClassName())) {
            tab.setClassName(className);
            tab.setState(null);
            FragmentManager fm = getFragmentManager();
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment != null) {
                fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            if (tag.equals(currentTag)) {
                currentTag = null;
                selectTab(tag, null);
            }
        }
    }

    /**
     * Removes every tab and its fragment. The fragments' states stay in the removed TabInfos
     * (see getTabMap), and the current tag is remembered for commitTabs.
     */
    public void clearTabs() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (TabInfo tab : tabs) {
            Fragment fragment = fm.findFragmentByTag(tab.getTag());
            if (fragment != null) {
                ft.remove(fragment);
            }
        }
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
        tabs.clear();
        if (tabBar != null) {
            tabBar.removeAllViews();
        }
        if (currentTag != null) {
            lastTag = currentTag;
        }
        currentTag = null;
    }

    /**
     * Shows the tabs added since clearTabs: the one that was current before, if it is among them,
     * else the first.
     */
    public void commitTabs() {
        if (tabs.isEmpty()) {
            return;
        }
        String tag = lastTag != null && findTab(lastTag) != null ? lastTag : tabs.get(0).getTag();
        lastTag = null;
        selectTab(tag, null);
    }

    /**
     * The tabs by tag, in tab order. Each tab's state is first refreshed with its fragment's
     * current saved state, so the map can seed the tabs that replace these.
     */
    public Map<String, TabInfo> getTabMap() {
        FragmentManager fm = getFragmentManager();
        Map<String, TabInfo> map = new LinkedHashMap<String, TabInfo>();
        for (TabInfo tab : tabs) {
            Fragment fragment = fm.findFragmentByTag(tab.getTag());
            if (fragment != null && fragment.isAdded()) {
                tab.setState(fm.saveFragmentInstanceState(fragment));
            }
            map.put(tab.getTag(), tab);
        }
        return map;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public TabInfo findTab(String tag) {
        for (TabInfo tab : tabs) {
            if (tab.getTag() != null && tab.getTag().equals(tag)) {
                return tab;
            }
        }
        return null;
    }

    public void selectTab(int index) {
        if (index >= 0 && index < tabs.size()) {
            selectTab(tabs.get(index).getTag(), null);
        }
    }

    public void selectTab(String tag) {
        selectTab(tag, null);
    }

    public void selectTab(String tag, Bundle extras) {
        TabInfo tab = findTab(tag);
        if (tab == null) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        String previousTag = currentTag;
        Fragment previous = previousTag != null ? fm.findFragmentByTag(previousTag) : null;
        FragmentTransaction ft = fm.beginTransaction();
        onTabSelected(tab, ft, extras);
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();

        Bundle args = extras != null ? extras : tab.getArgs();
        Fragment current = fm.findFragmentByTag(tab.getTag());
        if (tab.getTag().equals(previousTag)) {
            if (current instanceof SelectListener) {
                ((SelectListener) current).onReSelected(this, args);
            }
        } else {
            if (previous instanceof SelectListener) {
                TabInfo previousTab = findTab(previousTag);
                ((SelectListener) previous).onUnSelected(this,
                        previousTab != null ? previousTab.getArgs() : null);
            }
            if (current instanceof SelectListener) {
                ((SelectListener) current).onSelected(this, args);
            }
        }
        updateTabViews();
        updateTopBar();
    }

    /**
     * Puts the switch to tab into ft: hides the other tabs' fragments and shows the tab's, adding it
     * (with the tab's saved state, if any) the first time. Selecting the current tab changes
     * nothing here.
     */
    public void onTabSelected(TabInfo tab, FragmentTransaction ft, Bundle extras) {
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tab.getTag());
        if (tab.getTag().equals(currentTag) && fragment != null) {
            return;
        }
        // Every other tab's fragment is hidden; after the activity is recreated, the restored
        // fragments are there before any tab is current.
        for (TabInfo other : tabs) {
            Fragment otherFragment = other == tab ? null : fm.findFragmentByTag(other.getTag());
            if (otherFragment != null && !otherFragment.isHidden()) {
                ft.hide(otherFragment);
            }
        }
        if (fragment == null) {
            Bundle args = tab.getArgs() != null ? new Bundle(tab.getArgs()) : new Bundle();
            if (extras != null) {
                args.putAll(extras);
            }
            Context context = tab.getContext() != null ? tab.getContext() : this;
            fragment = Fragment.instantiate(context, tab.getClassName(), args);
            if (tab.getState() != null) {
                fragment.setInitialSavedState(tab.getState());
            }
            ft.add(Resources2.Id.fragment_container, fragment, tab.getTag());
        } else {
            ft.show(fragment);
        }
        currentTag = tab.getTag();
    }

    @Override
    public Fragment getCurrentFragment() {
        return currentTag != null ? getFragmentManager().findFragmentByTag(currentTag) : null;
    }

    /**
     * Null or empty hides the tab's badge.
     */
    public void setTabBadge(String tag, String badge) {
        View view = getTabView(tag);
        if (view == null) {
            return;
        }
        TextView badgeView = (TextView) view.findViewById(Resources2.Id.tab_text_unread);
        if (TextUtils.isEmpty(badge)) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setText(badge);
            badgeView.setVisibility(View.VISIBLE);
        }
    }

    public void setTabIcon(String tag, Drawable icon, String title) {
        TabInfo tab = findTab(tag);
        if (tab == null) {
            return;
        }
        tab.setIcon(icon);
        tab.setTitle(title);
        bindTabView(tab);
    }

    private View getTabView(String tag) {
        TabInfo tab = findTab(tag);
        return tab != null ? tabBar.getChildAt(tabs.indexOf(tab)) : null;
    }

    private View createTabView(final TabInfo tab) {
        FrameLayout cell = new FrameLayout(this);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab.getTag());
            }
        });

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView iconView = new ImageView(this);
        iconView.setId(Resources2.Id.tab_image);
        int iconSize = dpToPx(TAB_ICON_SIZE_DP);
        content.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView titleView = new TextView(this);
        titleView.setId(Resources2.Id.tab_text);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setTextColor(new ColorStateList(
                new int[][] {new int[] {android.R.attr.state_selected}, new int[0]},
                new int[] {COLOR_TAB_SELECTED, COLOR_TAB_NORMAL}));
        content.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView badgeView = new TextView(this);
        badgeView.setId(Resources2.Id.tab_text_unread);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setGravity(Gravity.CENTER);
        int padding = dpToPx(4);
        badgeView.setPadding(padding, 0, padding, 0);
        badgeView.setMinWidth(dpToPx(16));
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(COLOR_BADGE);
        badgeBg.setCornerRadius(dpToPx(8));
        badgeView.setBackgroundDrawable(badgeBg);
        badgeView.setVisibility(View.GONE);
        FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(16),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Sits over the icon's top right corner.
        badgeLp.leftMargin = iconSize;
        badgeLp.topMargin = dpToPx(2);
        cell.addView(badgeView, badgeLp);

        bindTabView(tab, cell);
        return cell;
    }

    private void bindTabView(TabInfo tab) {
        View view = getTabView(tab.getTag());
        if (view != null) {
            bindTabView(tab, view);
        }
    }

    private void bindTabView(TabInfo tab, View view) {
        ((ImageView) view.findViewById(Resources2.Id.tab_image)).setImageDrawable(tab.getIcon());
        ((TextView) view.findViewById(Resources2.Id.tab_text)).setText(tab.getTitle());
    }

    private void updateTabViews() {
        for (int i = 0; i < tabs.size(); i++) {
            tabBar.getChildAt(i).setSelected(tabs.get(i).getTag().equals(currentTag));
        }
    }

    /**
     * The shared top bar shows only while the current tab has put its own view in the bar's
     * custom panel (a tab with its own top bar leaves it empty).
     */
    private void updateTopBar() {
        View customPanel = getActionTopBar().findViewById(Resources2.Id.custom_panel);
        boolean used = customPanel != null && customPanel.getVisibility() == View.VISIBLE;
        getActionTopBar().setVisibility(used ? View.VISIBLE : View.GONE);
    }

    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
