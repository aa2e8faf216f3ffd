package belvodor.preference;

/**
 * The preference screen a click in a PSPreferenceFragment came from (the platform screen the
 * fragment shows), as passed to its onPreferenceTreeClick.
 */
public class PreferenceScreen {

    private final android.preference.PreferenceScreen screen;

    public PreferenceScreen(android.preference.PreferenceScreen screen) {
        this.screen = screen;
    }

    public android.preference.PreferenceScreen getScreen() {
        return screen;
    }
}
