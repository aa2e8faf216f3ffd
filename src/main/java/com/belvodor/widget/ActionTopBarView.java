/*
 * Builds an action-bar-style top bar as a vertical LinearLayout. On KitKat or later (except one
 * excluded model) a spacer as tall as the platform status bar sits above a horizontal row holding,
 * left to right, the home button, divider, close button, title area and menu container. Every
 * clickable child carries a MenuItem tag, and one shared click listener hands that tag to the
 * ActionListener. setMenuAdapter rebuilds the menu container and folds items past menuCompactLimit
 * into an overflow button whose tag is a Menu shown through BaseActivity.showCompactMenu.
 * refreshMenu then updates those same children in place by index, so it relies on the layout that
 * setMenuAdapter last built.
 */
package com.belvodor.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvodor.app.BaseActivity;
import belvodor.app.MenuAdapter;
import belvodor.app.SimpleMenu;

import com.belvodor.log.Logger;
import com.belvodor.resource.Resources2;
import com.belvodor.util.DeviceInfo;

public class ActionTopBarView extends LinearLayout {

    /**
     * Number of menu slots before overflow: with more items than this, only limit - 1 become
     * buttons and one more slot becomes the overflow button. It must be at least 1 whenever the
     * item count exceeds it, since setMenuAdapter reads the item at limit - 1.
     */
    private int menuCompactLimit = 3;
    private LinearLayout contentLayout;
    private View statusBarView;
    private View titleView;
    private ImageButton closeButton;
    private Button titleButton;
    private ViewGroup customPanel;
    private LinearLayout menuContainer;
    private ImageButton homeButton;
    private ActionListener actionListener;
    /**
     * Color.TRANSPARENT means unset: text menu buttons made by addTextMenuItem keep their layout's
     * color unless this holds some other value.
     */
    private int textMenuColor = Color.TRANSPARENT;

    /**
     * Decided once in the constructor; when false, statusBarView stays null and the status bar
     * setters do nothing.
     */
    private boolean hasStatusBar;

    /**
     * Shared by the home, close, title and menu item buttons. It casts the tag to MenuItem, so
     * every view given this listener is tagged with a MenuItem first; a null tag or a missing
     * ActionListener makes the click a no-op.
     */
    private OnClickListener menuItemClickListener = new OnClickListener() {
        public void onClick(View v) {
            MenuItem item = (MenuItem) v.getTag();
            if (actionListener == null || item == null) {
                return;
            }
            actionListener.onMenuItemClick(item);
        }
    };

    /**
     * Used by overflow buttons, whose tag is the Menu of folded items. The popup is shown only
     * when an ActionListener is set and the view's context is a BaseActivity; otherwise the click
     * does nothing.
     */
    private OnClickListener compactMenuClickListener = new OnClickListener() {
        public void onClick(View v) {
            if (actionListener == null) {
                return;
            }

            Context context = v.getContext();
            if (context instanceof BaseActivity
                    && v.getTag() instanceof Menu) {
                ((BaseActivity) context).showCompactMenu((Menu) v.getTag(), v);
            }
        }
    };

    public ActionTopBarView(Context context) {
        this(context, null);
    }

    /**
     * Children are added in call order: the status spacer goes above the row, and inside the row
     * home, divider, close, title and menu container go from left to right. Reordering these calls
     * reorders the bar.
     */
    public ActionTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setId(Resources2.Id.actiontopbar);
        setOrientation(VERTICAL);

        hasStatusBar = shouldShowStatusBar();
        if (hasStatusBar) {
            // Platform dimension looked up by name; if it is absent the spacer is zero pixels
            // high.
            int statusBarHeight = getResourceDimension(context.getResources(), "status_bar_height");
            Logger.debug("statusBarHeight:" + statusBarHeight);
            statusBarView = new View(context);
            addView(statusBarView, new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, statusBarHeight));
        }

        int actionBarHeight = context.getResources().getDimensionPixelSize(
                Resources2.Dimen.framework_action_bar_height);
        Logger.debug("actionBarHeight:" + actionBarHeight);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, actionBarHeight);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(HORIZONTAL);
        addView(contentLayout, lp);

        setBackgroundResource(Resources2.Drawable2.framework_actionbar_bg_dark);

        addHomeButton();
        addDivider();
        addCloseButton();
        // Close must exist before this call; it starts hidden until showCloseMode or
        // setCloseVisibility reveals it.
        setCloseVisibility(View.GONE);
        addTitleView();
        addMenuContainer();
    }

    /**
     * Resolves a dimension declared by the android package by name, returning 0 when getIdentifier
     * finds no such resource.
     */
    private int getResourceDimension(Resources res, String name) {
        int resourceId = res.getIdentifier(name, "dimen", "android");
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * True only on KitKat or later and only when Build.MODEL is not the one excluded model string.
     */
    private boolean shouldShowStatusBar() {
        if ("SD4930UR".equals(android.os.Build.MODEL)) {
            return false;
        } else if (DeviceInfo.isKitKatOrLater()) {
            return true;
        }
        return false;
    }


    /**
     * No-op when there is no status spacer (before KitKat or on the excluded model) or when the
     * spacer is not VISIBLE.
     */
    public void setStatusBarBackgroundResource(int resid) {
        if (statusBarView != null && statusBarView.getVisibility() == View.VISIBLE) {
            statusBarView.setBackgroundResource(resid);
        }
    }

    /**
     * Same guard as the resource variant.
     */
    public void setStatusBarBackgroundColor(int color) {
        if (statusBarView != null && statusBarView.getVisibility() == View.VISIBLE) {
            statusBarView.setBackgroundColor(color);
        }

    }

    private View dividerView;

    /**
     * Inflated with this as parent only to get layout params (attach is false), then placed in the
     * row right after the home button.
     */
    private void addDivider() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        dividerView = inflater.inflate(Resources2.Layout2.framework_action_bar_divider,
                this, false);
        contentLayout.addView(dividerView);
    }

    public void setDividerColor(int color) {
        dividerView.setBackgroundColor(color);
    }

    /**
     * Only an actual change of value does anything, so repeated calls cannot stack margins.
     * Becoming VISIBLE widens both title margins by the title padding dimension, and any other
     * change narrows them by it. Example: with padding 16 and the starting margins of 16, showing
     * gives 32 on each side and hiding again gives 16.
     */
    public void setDividerVisibility(int visibility) {
        if (dividerView.getVisibility() != visibility) {
            dividerView.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                int padding = getContext().getResources().getDimensionPixelSize(
                        Resources2.Dimen.framework_title_padding_left);
                LinearLayout.LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
                lp.leftMargin = lp.leftMargin + padding;
                lp.rightMargin = lp.rightMargin + padding;
                lp.weight = 1.0f;
                titleView.setLayoutParams(lp);
            } else {
                int padding = getContext().getResources().getDimensionPixelSize(
                        Resources2.Dimen.framework_title_padding_left);
                LinearLayout.LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
                lp.leftMargin = lp.leftMargin - padding;
                lp.rightMargin = lp.rightMargin - padding;
                lp.weight = 1.0f;
                titleView.setLayoutParams(lp);
            }
        }
    }

    public void setCloseVisibility(int visibility) {
        closeButton.setVisibility(visibility);
    }

    /**
     * A disabled close button is also drawn at half opacity; its visibility is set separately.
     */
    public void setCloseEnabled(boolean enabled) {
        closeButton.setEnabled(enabled);
        if (enabled) {
            closeButton.setAlpha(1.0f);
        } else {
            closeButton.setAlpha(0.5f);
        }
    }

    public void setTitleEnabled(boolean enabled) {
        titleButton.setEnabled(enabled);
    }

    /**
     * Takes effect on the next setMenuAdapter or refreshMenu call; existing buttons are not
     * rebuilt.
     */
    public void setMenuCompactLimit(int count) {
        menuCompactLimit = count;
    }

    /**
     * The inflated title layout holds both the title button and the custom panel used by
     * setCustomView. It gets weight 1, so it fills the row space between the close button and the
     * menu container, with margins on both sides equal to the title padding dimension that
     * setDividerVisibility later adjusts.
     */
    private void addTitleView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        titleView = inflater.inflate(Resources2.Layout2.framework_action_bar_title_button,
                this, false);
        titleButton = (Button) titleView.findViewById(Resources2.Id.title_panel);
        customPanel = (FrameLayout) titleView.findViewById(Resources2.Id.custom_panel);
        LinearLayout.LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.weight = 1.0f;
        lp.leftMargin = lp.rightMargin = getContext().getResources().getDimensionPixelSize(
                Resources2.Dimen.framework_title_padding_left);
        lp.weight = 1.0f;

        // Title clicks reach the ActionListener as an item with id android.R.id.title.
        belvodor.menu.MenuItemImpl titleTag = new belvodor.menu.MenuItemImpl(android.R.id.title);
        titleButton.setTag(titleTag);
        titleButton.setOnClickListener(menuItemClickListener);
        contentLayout.addView(titleView, lp);
    }

    private void addHomeButton() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        homeButton = (ImageButton) inflater.inflate(
                Resources2.Layout2.framework_action_bar_icon_button,
                this, false);
        // Home clicks reach the ActionListener as an item with id android.R.id.home.
        belvodor.menu.MenuItemImpl homeTag = new belvodor.menu.MenuItemImpl(android.R.id.home);
        homeButton.setImageResource(Resources2.Drawable2.framework_title_bar_back_button);
        homeButton.setBackgroundResource(Resources2.Drawable2.framework_topbar_item_bg);
        homeButton.setTag(homeTag);
        homeButton.setOnClickListener(menuItemClickListener);
        contentLayout.addView(homeButton);
    }

    private void addCloseButton() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        closeButton = (ImageButton) inflater.inflate(
                Resources2.Layout2.framework_action_bar_icon_button,
                this, false);
        // Close clicks report the same android.R.id.title id as the title button, so the listener
        // sees both as the same item id.
        belvodor.menu.MenuItemImpl titleTag = new belvodor.menu.MenuItemImpl(android.R.id.title);
        closeButton.setImageResource(Resources2.Drawable2.framework_title_bar_close_button_selector);
        closeButton.setBackgroundResource(Resources2.Drawable2.framework_topbar_item_bg);
        closeButton.setTag(titleTag);
        closeButton.setOnClickListener(menuItemClickListener);
        contentLayout.addView(closeButton);
    }

    /**
     * Empty until setMenuAdapter or addPlaceholderMenuButton fills it; as the last child of the
     * row, it puts the menu buttons at the right end.
     */
    private void addMenuContainer() {
        menuContainer = new LinearLayout(getContext());
        contentLayout.addView(menuContainer);
    }

    public void setCloseButtonIcon(int resid) {
        closeButton.setImageResource(resid);
    }

    public void setCloseButtonIcon(Drawable d) {
        closeButton.setImageDrawable(d);
    }

    public void setHomeButtonIcon(int resid) {
        homeButton.setImageResource(resid);
    }

    public void setHomeButtonIcon(Drawable d) {
        homeButton.setImageDrawable(d);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        homeButton.setEnabled(enabled);
    }

    public void setHomeButtonEnabledAlpha(boolean enabled) {
        homeButton.setEnabled(enabled);
        if (enabled) {
            homeButton.setAlpha(1.0f);
        } else {
            homeButton.setAlpha(0.5f);
        }
    }

    public void setHomeButtonVisibility(int visibility) {
        homeButton.setVisibility(visibility);
    }

    /**
     * Only true changes anything, putting back the default back icon; false leaves whatever icon
     * is already set.
     */
    public void setDisplayHomeAsUpEnabled(boolean value) {
        if (value) {
            homeButton.setImageResource(Resources2.Drawable2.framework_title_bar_back_button);
        }
    }

    /**
     * Replaces the home icon with the application icon loaded through the package manager; false
     * leaves the current icon.
     */
    public void setDisplayShowHomeEnabled(boolean value) {
        if (value) {
            Context context = getContext();
            PackageManager pm = context.getPackageManager();
            Drawable appIcon = context.getApplicationInfo().loadIcon(pm);
            homeButton.setImageDrawable(appIcon);
        }
    }

    /**
     * Swaps the title and close buttons; setCustomView and removeCustomView also change the title
     * button's visibility.
     */
    public void showCloseMode() {
        titleButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
    }

    public void showTitleMode() {
        titleButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
    }

    /**
     * Left padding is 30 raw pixels when the home button is GONE and 0 otherwise, and the other
     * paddings are reset to 0 each time. Changing the home button's visibility after this call
     * does not update the padding.
     */
    public void setTitle(int resid) {
        titleButton.setText(resid);
        int padding = homeButton.getVisibility() == View.GONE ? 30 : 0;
        titleButton.setPadding(padding, 0, 0, 0);
    }

    /**
     * Same padding rule as the resource variant.
     */
    public void setTitle(CharSequence title) {
        titleButton.setText(title);
        int padding = homeButton.getVisibility() == View.GONE ? 30 : 0;
        titleButton.setPadding(padding, 0, 0, 0);
    }

    public void setTitleColor(int color) {
        titleButton.setTextColor(color);
    }

    public void setTitleColor(ColorStateList colors) {
        titleButton.setTextColor(colors);
    }

    /**
     * Stores the color so text buttons made by later setMenuAdapter calls get it, and recolors the
     * Button children present now. Icon buttons are ImageButtons, not Buttons, so they are
     * skipped.
     */
    public void setTextMenuColor(int color) {
        textMenuColor = color;
        int n = menuContainer.getChildCount();
        View child;
        for (int i = 0; i < n; i++) {
            child = menuContainer.getChildAt(i);
            if (child instanceof Button) {
                Logger.debug("view:" + child);
                ((Button) child).setTextColor(color);
            }
        }
    }

    /**
     * Unlike the int variant, this is not stored, so text buttons rebuilt by setMenuAdapter go
     * back to their layout color or to the stored int color.
     */
    public void setTextMenuColor(ColorStateList colors) {
        int n = menuContainer.getChildCount();
        View child;
        for (int i = 0; i < n; i++) {
            child = menuContainer.getChildAt(i);
            if (child instanceof Button) {
                ((Button) child).setTextColor(colors);
            }
        }
    }

    /**
     * Appends the overflow button. Its tag is a Menu rather than a MenuItem, which is why it uses
     * compactMenuClickListener instead of the shared item listener.
     */
    private void addCompactMenuButton(Drawable icon, Menu compactMenu) {
        ImageButton menuButton = (ImageButton) LayoutInflater.from(getContext()).inflate(
                Resources2.Layout2.framework_action_bar_icon_button,
                this, false);

        if (icon == null) {
            icon = getResources().getDrawable(
                    Resources2.Drawable2.framework_title_bar_more_button);
        }

        // A StateListDrawable icon is shown with no button background, while any other drawable
        // gets the top bar item background behind it; addIconMenuItem applies the same rule.
        if (icon instanceof StateListDrawable) {
            menuButton.setBackgroundDrawable(null);
            menuButton.setImageDrawable(icon);
        } else {
            menuButton.setBackgroundResource(Resources2.Drawable2.framework_topbar_item_bg);
            menuButton.setImageDrawable(icon);
        }

        menuButton.setTag(compactMenu);
        menuButton.setOnClickListener(compactMenuClickListener);

        menuContainer.addView(menuButton);
    }

    /**
     * Relies on the overflow button sitting at index menuCompactLimit - 1, where setMenuAdapter
     * puts it. Out of range does nothing, and a null icon falls back to the default more button.
     */
    private void updateCompactMenuButton(Drawable icon, Menu compactMenu) {
        int n = menuContainer.getChildCount();
        int index = menuCompactLimit - 1;
        if (index < 0 || index >= n) {
            return;
        }
        if (icon == null) {
            icon = getResources().getDrawable(
                    Resources2.Drawable2.framework_title_bar_more_button);
        }
        View view = menuContainer.getChildAt(index);
        if (view instanceof ImageView) {
            ImageView v = (ImageView) view;
            v.setImageDrawable(icon);
            v.setTag(compactMenu);
        }
    }

    /**
     * Builds one icon button that mirrors the item's enabled and visible state. GONE items still
     * occupy a child index, which keeps refreshMenu's index mapping in step.
     */
    private void addIconMenuItem(MenuItem item, boolean compact) {
        ImageButton menuButton = (ImageButton) LayoutInflater.from(getContext()).inflate(
                Resources2.Layout2.framework_action_bar_icon_button,
                this, false);

        Drawable icon = item.getIcon();
        if (icon instanceof StateListDrawable) {
            menuButton.setBackgroundDrawable(null);
            menuButton.setImageDrawable(icon);
        } else {
            menuButton.setBackgroundResource(Resources2.Drawable2.framework_topbar_item_bg);
            menuButton.setImageDrawable(icon);
        }

        menuButton.setTag(item);
        menuButton.setOnClickListener(menuItemClickListener);
        menuButton.setEnabled(item.isEnabled());
        menuButton.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);

        menuContainer.addView(menuButton);
    }

    /**
     * Text counterpart of addIconMenuItem; the stored text color is applied only when it is not
     * Color.TRANSPARENT.
     */
    private void addTextMenuItem(MenuItem item) {
        Button menuButton = (Button) LayoutInflater.from(getContext()).inflate(
                Resources2.Layout2.framework_action_bar_text_button,
                this, false);
        if (textMenuColor != Color.TRANSPARENT) {
            menuButton.setTextColor(textMenuColor);
        }

        menuButton.setText(item.getTitle());
        menuButton.setTag(item);
        menuButton.setOnClickListener(menuItemClickListener);
        menuButton.setEnabled(item.isEnabled());
        menuButton.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);

        menuContainer.addView(menuButton);
    }

    /**
     * Updates the child at index in place. A child that is not a TextView, such as an icon button,
     * is left unchanged, so an item that lost its icon needs setMenuAdapter to rebuild its button.
     */
    private void updateTextMenuItem(int index, MenuItem item) {
        int n = menuContainer.getChildCount();
        if (index < 0 || index >= n) {
            return;
        }

        View view = menuContainer.getChildAt(index);
        if (view instanceof TextView) {
            TextView v = (TextView) view;
            v.setText(item.getTitle());
            v.setEnabled(item.isEnabled());
            v.setTag(item);
            v.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same in-place update for icon children. An ImageButton is an ImageView but a text Button is
     * not, so an item that gained an icon is skipped here.
     */
    private void updateIconMenuItem(int index, MenuItem item) {
        int n = menuContainer.getChildCount();
        if (index < 0 || index >= n) {
            return;
        }
        View view = menuContainer.getChildAt(index);
        if (view instanceof ImageView) {
            ImageView v = (ImageView) view;
            v.setImageDrawable(item.getIcon());
            v.setEnabled(item.isEnabled());
            v.setTag(item);
            v.setEnabled(item.isEnabled());
            v.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Clears and rebuilds the menu buttons, including any placeholder. With at most
     * menuCompactLimit items, each becomes an icon button if it has an icon and a text button
     * otherwise. With more, only the first limit - 1 get buttons and the overflow button goes
     * last. Example with limit 3 and 5 items: items 0 and 1 become buttons, item 2 only lends its
     * icon to the overflow button, and items 3 and 4 fill the overflow menu.
     */
    public void setMenuAdapter(MenuAdapter adapter) {
        menuContainer.removeAllViews();
        if (adapter == null) {
            return;
        }
        int n = adapter.getCount();
        if (n > menuCompactLimit) {
            int iconMenuLimit = menuCompactLimit - 1;
            for (int i = 0; i < iconMenuLimit; i++) {
                MenuItem item = adapter.getMenuItem(i);
                if (item.getIcon() != null) {
                    addIconMenuItem(item, false);
                } else {
                    addTextMenuItem(item);
                }
            }

            // The item at the limit only supplies the overflow button's icon
            final MenuItem compactMenuItem = adapter.getMenuItem(iconMenuLimit);
            Drawable icon = compactMenuItem.getIcon();

            // Copies the group, id, order, title and icon of each remaining item into a fresh
            // menu; other item properties, such as the enabled state, are not carried over.
            Menu compactMenu = new SimpleMenu(getContext());
            for (int i = iconMenuLimit + 1; i < n; i++) {
                MenuItem item = adapter.getMenuItem(i);
                compactMenu.add(item.getGroupId(), item.getItemId(), item.getOrder(),
                                item.getTitle()).setIcon(item.getIcon());
            }
            // A null icon falls back to the default more button inside addCompactMenuButton.
            addCompactMenuButton(icon, compactMenu);
        } else {
            for (int i = 0; i < n; i++) {
                MenuItem item = adapter.getMenuItem(i);
                if (item.getIcon() != null) {
                    addIconMenuItem(item, false);
                } else {
                    addTextMenuItem(item);
                }
            }
        }
    }

    public void setActionListener(ActionListener l) {
        actionListener = l;
    }

    /**
     * Only overflow buttons created after this call use the new listener, because
     * addCompactMenuButton reads the field when it builds the button.
     */
    public void setCompactMenuListener(OnClickListener l) {
        compactMenuClickListener = l;
    }

    /**
     * Updates existing children by index without adding or removing any. It expects the item count
     * to fall on the same side of the limit, and each slot to keep the same icon or text kind, as
     * at the last setMenuAdapter call; out-of-range indices and mismatched kinds are skipped. The
     * adapter must not be null.
     */
    public void refreshMenu(MenuAdapter adapter) {
        int n = adapter.getCount();
        if (n > menuCompactLimit) {
            int iconMenuLimit = menuCompactLimit - 1;
            for (int i = 0; i < iconMenuLimit; i++) {
                MenuItem item = adapter.getMenuItem(i);
                if (item.getIcon() != null) {
                    updateIconMenuItem(i, item);
                } else {
                    updateTextMenuItem(i, item);
                }
            }

            final MenuItem compactMenuItem = adapter.getMenuItem(iconMenuLimit);
            Drawable icon = compactMenuItem.getIcon();

            Menu compactMenu = new SimpleMenu(getContext());
            for (int i = iconMenuLimit + 1; i < n; i++) {
                MenuItem item = adapter.getMenuItem(i);
                compactMenu.add(item.getGroupId(), item.getItemId(), item.getOrder(),
                                item.getTitle()).setIcon(item.getIcon());
            }
            // Reuses the overflow child at index limit - 1 and swaps in the freshly built menu as
            // its tag, so the next click shows the new items.
            updateCompactMenuButton(icon, compactMenu);
        } else {
            for (int i = 0; i < n; i++) {
                MenuItem item = adapter.getMenuItem(i);
                if (item.getIcon() != null) {
                    updateIconMenuItem(i, item);
                } else {
                    updateTextMenuItem(i, item);
                }
            }
        }
    }

    /**
     * A view with no parent is added to the custom panel. A view that already has a parent is
     * treated as one of the panel's children: it is shown and its siblings become INVISIBLE. Newly
     * added views leave the visibility of earlier children unchanged, and null does nothing.
     */
    public void setCustomView(View v) {
        if (v != null) {
            titleButton.setVisibility(View.GONE);
            if (v.getParent() == null) {
                customPanel.addView(v);
            } else {
                int n = customPanel.getChildCount();
                View custom;
                for (int i = 0; i < n; i++) {
                    custom = customPanel.getChildAt(i);
                    if (v == custom) {
                        custom.setVisibility(VISIBLE);
                    } else {
                        custom.setVisibility(INVISIBLE);
                    }
                }
            }
            customPanel.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the title again and hides the whole panel, even if other custom views are still inside
     * it.
     */
    public void removeCustomView(View v) {
        if (v != null) {
            titleButton.setVisibility(View.VISIBLE);
            customPanel.removeView(v);
            customPanel.setVisibility(GONE);
        }
    }

    /**
     * Appends an INVISIBLE more button with no tag or listener. An INVISIBLE view still takes its
     * width, so it reserves space in the row; setMenuAdapter removes it.
     */
    public void addPlaceholderMenuButton() {
        ImageButton menuButton = (ImageButton) LayoutInflater.from(getContext()).inflate(
                Resources2.Layout2.framework_action_bar_icon_button,
                this, false);
        menuButton.setImageResource(Resources2.Drawable2.framework_title_bar_more_button_light);
        menuButton.setVisibility(INVISIBLE);
        menuContainer.addView(menuButton);
    }

}
