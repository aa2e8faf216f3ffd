package belvodor.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.belvodor.widget.ActionListener;
import com.belvodor.widget.CompactMenuView;

/**
 * Base of the framework's activities. It shows the overflow ("compact") menu of the action top
 * bar as a popup under the button that opened it.
 */
public class BaseActivity extends Activity {

    private PopupWindow compactMenuWindow;

    /**
     * A click on a popup row closes the popup and goes through onActionItemSelected, as a top bar
     * button click does.
     */
    public void showCompactMenu(Menu menu, View anchor) {
        dismissCompactMenu();
        CompactMenuView menuView = new CompactMenuView(this);
        menuView.setMenuAdapter(menu);
        menuView.setActionListener(new ActionListener() {
            @Override
            public void onMenuItemClick(MenuItem item) {
                dismissCompactMenu();
                onActionItemSelected(item);
            }
        });
        compactMenuWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the popup close it.
        compactMenuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        compactMenuWindow.setOutsideTouchable(true);
        compactMenuWindow.showAsDropDown(anchor);
    }

    private void dismissCompactMenu() {
        if (compactMenuWindow != null) {
            if (compactMenuWindow.isShowing()) {
                compactMenuWindow.dismiss();
            }
            compactMenuWindow = null;
        }
    }

    /**
     * Handles a menu item picked on the action top bar or its popup. Here it takes the platform's
     * options-menu path (onOptionsItemSelected, then fragments with an options menu).
     */
    protected boolean onActionItemSelected(MenuItem item) {
        return onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    @Override
    protected void onDestroy() {
        dismissCompactMenu();
        super.onDestroy();
    }
}
