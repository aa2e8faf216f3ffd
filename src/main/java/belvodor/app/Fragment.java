package belvodor.app;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;

import com.belvodor.resource.Resources2;
import com.belvodor.widget.ActionTopBarView;

/**
 * A platform fragment shown by FragmentActivity or HostActivity. It sets the title, home icon and
 * menu of its activity's action top bar; top bar clicks reach it through onOptionsItemSelected.
 */
public class Fragment extends android.app.Fragment {

    /**
     * The activity this fragment is attached to, kept after detach.
     */
    protected Context mContext;

    /**
     * The panel the fragment's menu goes to: the id of the action top bar view.
     */
    protected int mMenuId = Resources2.Id.actiontopbar;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    /**
     * The top bar of the FragmentActivity (or HostActivity) holding this fragment, null for any
     * other activity or when not attached.
     */
    public ActionTopBarView getActionTopBar() {
        Activity activity = getActivity();
        if (activity instanceof FragmentActivity) {
            return ((FragmentActivity) activity).getActionTopBar();
        }
        return null;
    }

    public void setTitle(int resId) {
        ActionTopBarView bar = getActionTopBar();
        if (bar != null) {
            bar.setTitle(resId);
        }
    }

    public void setTitle(CharSequence title) {
        ActionTopBarView bar = getActionTopBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    public void setHomeButtonIcon(int resId) {
        ActionTopBarView bar = getActionTopBar();
        if (bar != null) {
            bar.setHomeButtonIcon(resId);
        }
    }

    /**
     * Replaces the buttons of the panel with the visible items of menu. A null menu empties it.
     */
    public void setMenu(int panelId, Menu menu) {
        ActionTopBarView bar = getActionTopBar();
        if (bar != null && bar.getId() == panelId) {
            bar.setMenuAdapter(menu != null ? new MenuAdapter(menu) : null);
        }
    }

    /**
     * Updates the panel's existing buttons in place from menu, which must have the same items as
     * the one last given to setMenu.
     */
    public void refreshMenu(int panelId, Menu menu) {
        ActionTopBarView bar = getActionTopBar();
        if (bar != null && bar.getId() == panelId && menu != null) {
            bar.refreshMenu(new MenuAdapter(menu));
        }
    }

    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
