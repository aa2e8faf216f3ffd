package belvodor.app;

import android.view.View;

import com.belvodor.widget.ActionTopBarView;

/**
 * A FragmentActivity whose top bar is set up through getTitleBar().setup(). With the default title
 * bar the bar starts with the activity's label as its title; otherwise the fragment sets it.
 */
public class BaseFragmentActivity extends FragmentActivity {

    private final TitleBar titleBar = new TitleBar();

    protected boolean useDefaultTitleBar() {
        return true;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public class TitleBar {

        public void setup() {
            ActionTopBarView bar = getActionTopBar();
            bar.setVisibility(View.VISIBLE);
            bar.setTitle(useDefaultTitleBar() ? getTitle() : "");
        }
    }
}
