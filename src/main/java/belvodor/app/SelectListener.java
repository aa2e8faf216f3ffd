package belvodor.app;

import android.content.Context;
import android.os.Bundle;

/**
 * Told by HostActivity when the tab holding it is selected, selected again while current, or left.
 * args are the extras the tab was selected with (the tab's own arguments when none were given).
 */
public interface SelectListener {

    void onSelected(Context context, Bundle args);

    void onReSelected(Context context, Bundle args);

    void onUnSelected(Context context, Bundle args);
}
