package belvodor.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Access to the default preferences: the file "<package>_preferences", where the preference
 * screens store their values and which other code also opens by that name.
 */
public final class PreferenceManager {

    private PreferenceManager() {
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }
}
