package belvodor.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import belvodor.menu.MenuItemImpl;

import com.belvodor.resource.Resources2;
import com.belvodor.widget.ActionListener;
import com.belvodor.widget.ActionTopBarView;

/**
 * An activity that shows fragments under an action top bar. The views are built in code: a
 * vertical root holding the top bar and, below it, the fragment container. Top bar clicks go to
 * the shown fragment first, then to the activity.
 */
public class FragmentActivity extends BaseActivity {

    protected LinearLayout rootLayout;
    private ActionTopBarView actionTopBar;
    private FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        actionTopBar = new ActionTopBarView(this);
        actionTopBar.setTitle(getTitle());
        actionTopBar.setActionListener(new ActionListener() {
            @Override
            public void onMenuItemClick(MenuItem item) {
                onActionItemSelected(item);
            }
        });
        rootLayout.addView(actionTopBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        fragmentContainer = new FrameLayout(this);
        fragmentContainer.setId(Resources2.Id.fragment_container);
        rootLayout.addView(fragmentContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        setContentView(rootLayout);
        updateStatusBar();

        // Only an activity that declares itself a fragment host opens the fragment named by the
        // intent's "fragment" extra; the others add their own fragment.
        Intent it = getIntent();
        if (savedInstanceState == null && isFragmentHost() && it != null
                && it.hasExtra("fragment")) {
            addFragment(it.getStringExtra("fragment"), it.getExtras(), false);
        }
    }

    protected boolean isFragmentHost() {
        return false;
    }

    public ActionTopBarView getActionTopBar() {
        return actionTopBar;
    }

    /**
     * Shows the fragment of the given class in the container, tagged with its class name. When a
     * fragment with that tag is already there (the activity was recreated), it is kept.
     */
    public void addFragment(String className, Bundle args, boolean addToBackStack) {
        FragmentManager fm = getFragmentManager();
        if (fm.findFragmentByTag(className) != null) {
            return;
        }
        Fragment fragment = Fragment.instantiate(this, className, args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(fragmentContainer.getId(), fragment, className);
        if (addToBackStack) {
            ft.addToBackStack(className);
        }
        ft.commitAllowingStateLoss();
    }

    public Fragment getCurrentFragment() {
        return getFragmentManager().findFragmentById(fragmentContainer.getId());
    }

    /**
     * The shown fragment gets the item first. An item nobody handled that is the home button
     * finishes the activity.
     */
    @Override
    protected boolean onActionItemSelected(MenuItem item) {
        Fragment fragment = getCurrentFragment();
        if (fragment != null && fragment.isAdded() && fragment.onOptionsItemSelected(item)) {
            return true;
        }
        if (onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Back reaches the shown fragment first, as an item with id android.R.string.cancel. Only when
     * the fragment does not consume it does the activity go back.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (fragment != null && fragment.isAdded()
                && fragment.onOptionsItemSelected(new MenuItemImpl(android.R.string.cancel))) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The top bar carries its own status bar spacer from KitKat on, so the window draws under a
     * see-through status bar and the content below shows through it.
     */
    public void updateStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The light style: white top bar with dark title, text menus and back icon, and dark status
     * bar icons where the platform has them.
     */
    public void applyStyleMode() {
        actionTopBar.setBackgroundResource(Resources2.Drawable2.framework_actionbar_bg_light);
        actionTopBar.setHomeButtonIcon(Resources2.Drawable2.framework_title_bar_back_button_light);
        actionTopBar.setTitleColor(Color.BLACK);
        actionTopBar.setTextMenuColor(Color.BLACK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
