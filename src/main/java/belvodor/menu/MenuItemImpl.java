/*
 * Holds one menu item's state in plain fields and returns it through the MenuItem interface; each
 * setter returns the item, so calls chain. Anything that needs resources (string titles, icons,
 * action layouts) goes through the optional context, and is skipped or left null without one.
 * Sub-menus, action-view expansion and show-as-action flags are not supported: their calls are
 * accepted and either ignored or report nothing.
 */
package belvodor.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A plain menu item held by belvodor.app.SimpleMenu and shown by the action top bar and compact
 * menu views. An item made with only an id (the top bar's home and title tags) has no context, so
 * an icon given as a resource id is resolved only when the item has one.
 */
public class MenuItemImpl implements MenuItem {

    /**
     * Null for items made with only an id; each resource lookup checks it first.
     */
    private final Context context;
    private final int id;
    private final int group;
    private final int order;
    private CharSequence title;
    private CharSequence titleCondensed;
    /**
     * icon and iconRes exclude each other: each setIcon clears the other, and getIcon turns
     * iconRes into icon on first use and keeps the result.
     */
    private Drawable icon;
    private int iconRes;
    private Intent intent;
    private char numericShortcut;
    private char alphabeticShortcut;
    private boolean checkable;
    private boolean checked;
    private boolean visible = true;
    private boolean enabled = true;
    private View actionView;
    private ActionProvider actionProvider;
    /**
     * Only invoke() calls it; nothing else in the item reacts to a click.
     */
    private OnMenuItemClickListener clickListener;

    public MenuItemImpl(int id) {
        // Group, order and title default to 0, 0 and null, with no context.
        this(null, 0, id, 0, null);
    }

    public MenuItemImpl(Context context, int group, int id, int order, CharSequence title) {
        this.context = context;
        this.group = group;
        this.id = id;
        this.order = order;
        this.title = title;
    }

    /**
     * Runs the item's own click listener, if any. True means the listener consumed the click.
     */
    public boolean invoke() {
        // False when no listener is set, the same as a listener that did not consume the click.
        return clickListener != null && clickListener.onMenuItemClick(this);
    }

    @Override
    public int getItemId() {
        return id;
    }

    @Override
    public int getGroupId() {
        return group;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        // Without a context the call is ignored and the old title stays.
        if (context != null) {
            this.title = context.getString(title);
        }
        return this;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        titleCondensed = title;
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return titleCondensed != null ? titleCondensed : title;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        this.icon = icon;
        iconRes = 0;
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        // Clearing the drawable makes getIcon resolve the new resource instead of returning a
        // cached one.
        this.icon = null;
        this.iconRes = iconRes;
        return this;
    }

    @Override
    public Drawable getIcon() {
        // For example, setIcon(res) followed by two getIcon() calls loads the drawable once; with
        // no context it returns null.
        if (icon == null && iconRes != 0 && context != null) {
            icon = context.getResources().getDrawable(iconRes);
        }
        return icon;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        numericShortcut = numericChar;
        alphabeticShortcut = alphaChar;
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        numericShortcut = numericChar;
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return numericShortcut;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        alphabeticShortcut = alphaChar;
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return alphabeticShortcut;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    @Override
    public boolean isCheckable() {
        return checkable;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean hasSubMenu() {
        // Always false, matching getSubMenu's null.
        return false;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    @Override
    public ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        actionView = view;
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        // Inflated with no parent, so the layout parameters of the layout's root are not applied;
        // nothing happens without a context.
        if (context != null) {
            actionView = View.inflate(context, resId, null);
        }
        return this;
    }

    @Override
    public View getActionView() {
        return actionView;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return actionProvider;
    }

    @Override
    public boolean expandActionView() {
        // Expansion is not supported, so expand, collapse and isActionViewExpanded all report
        // false.
        return false;
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        return this;
    }

    @Override
    public String toString() {
        // An item without a title prints its id, such as "42".
        return title != null ? title.toString() : String.valueOf(id);
    }
}
