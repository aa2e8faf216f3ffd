package belvodor.app;

import android.content.Context;
import android.os.Bundle;

/**
 * A fragment shown as one page (tab) of HostActivity. The host calls the SelectListener methods
 * as its tab is selected, selected again or left; subclasses override the ones they need.
 */
public class ViewPagerFragment extends Fragment implements SelectListener {

    @Override
    public void onSelected(Context context, Bundle args) {
    }

    @Override
    public void onReSelected(Context context, Bundle args) {
    }

    @Override
    public void onUnSelected(Context context, Bundle args) {
    }
}
