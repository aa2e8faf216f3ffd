/*
 * Holds MenuItemImpl items in one list that stays sorted by order value as items are added, so
 * size and getItem walk them in display order; MenuAdapter reads them that way for the top bar.
 * Items are found, removed and changed by id or group by scanning that list. Sub menus are refused
 * with an exception, and shortcuts, intent options and qwerty mode do nothing.
 */
package belvodor.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import belvodor.menu.MenuItemImpl;

import java.util.ArrayList;

/**
 * A flat Menu (no sub menus) kept in order of each item's order value, items of equal order in
 * the order they were added. The action top bar and the compact popup show it.
 */
public class SimpleMenu implements Menu {

    /**
     * Passed to every new item and used to turn title resource ids into strings.
     */
    private final Context context;
    private final ArrayList<MenuItemImpl> items = new ArrayList<MenuItemImpl>();

    public SimpleMenu(Context context) {
        this.context = context;
    }

    /**
     * Walks back from the end past every item with a larger order and inserts there, so items of
     * equal order keep the order they were added in. With orders 0, 1, 1, 3, a new item of order 1
     * lands at index 3, after both 1s and before the 3.
     */
    private MenuItem addInternal(int group, int id, int order, CharSequence title) {
        MenuItemImpl item = new MenuItemImpl(context, group, id, order, title);
        int index = items.size();
        while (index > 0 && items.get(index - 1).getOrder() > order) {
            index--;
        }
        items.add(index, item);
        return item;
    }

    @Override
    public MenuItem add(CharSequence title) {
        // NONE is 0, so these items sort before any item with a positive order and after any item
        // with a negative one.
        return addInternal(NONE, NONE, NONE, title);
    }

    @Override
    public MenuItem add(int titleRes) {
        return addInternal(NONE, NONE, NONE, context.getString(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return addInternal(groupId, itemId, order, title);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return addInternal(groupId, itemId, order, context.getString(titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        throw new UnsupportedOperationException("SimpleMenu has no sub menus");
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        throw new UnsupportedOperationException("SimpleMenu has no sub menus");
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        throw new UnsupportedOperationException("SimpleMenu has no sub menus");
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        throw new UnsupportedOperationException("SimpleMenu has no sub menus");
    }

    /**
     * Adds no items and reports 0 added.
     */
    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller,
            Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        return 0;
    }

    /**
     * Scans from the end and stops at the first match, so with duplicate ids only the last one in
     * order is removed, while findItem returns the first.
     */
    @Override
    public void removeItem(int id) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getItemId() == id) {
                items.remove(i);
                return;
            }
        }
    }

    @Override
    public void removeGroup(int groupId) {
        // Going backwards keeps the indexes still to be checked valid after each remove.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getGroupId() == groupId) {
                items.remove(i);
            }
        }
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        for (MenuItemImpl item : items) {
            if (item.getGroupId() == group) {
                item.setCheckable(checkable);
            }
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (MenuItemImpl item : items) {
            if (item.getGroupId() == group) {
                item.setVisible(visible);
            }
        }
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (MenuItemImpl item : items) {
            if (item.getGroupId() == group) {
                item.setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean hasVisibleItems() {
        for (MenuItemImpl item : items) {
            if (item.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MenuItem findItem(int id) {
        for (MenuItemImpl item : items) {
            if (item.getItemId() == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int index) {
        // The index is into the sorted list; an index out of range throws
        // IndexOutOfBoundsException from ArrayList.
        return items.get(index);
    }

    @Override
    public void close() {
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return false;
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        // A missing or disabled item gives false without being invoked; otherwise the result is
        // whatever invoke returns.
        MenuItem item = findItem(id);
        return item instanceof MenuItemImpl && item.isEnabled() && ((MenuItemImpl) item).invoke();
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
    }
}
