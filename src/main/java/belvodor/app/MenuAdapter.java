package belvodor.app;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The visible items of a Menu, in menu order, as the action top bar lays them out. An item hidden
 * with setVisible(false) gets no button.
 */
public class MenuAdapter {

    private final List<MenuItem> items = new ArrayList<MenuItem>();

    public MenuAdapter(Menu menu) {
        if (menu != null) {
            int n = menu.size();
            for (int i = 0; i < n; i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible()) {
                    items.add(item);
                }
            }
        }
    }

    public int getCount() {
        return items.size();
    }

    public MenuItem getMenuItem(int position) {
        return items.get(position);
    }
}
