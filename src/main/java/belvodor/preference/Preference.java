package belvodor.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the framework's preferences, on the platform Preference. Its change listener receives
 * the framework types, so a PSPreferenceFragment can listen to any of them.
 */
public class Preference extends android.preference.Preference {

    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    public Preference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preference(Context context) {
        super(context);
    }

    /**
     * Asked before a new value is stored; returning false keeps the old value.
     */
    public void setOnPreferenceChangeListener(final OnPreferenceChangeListener listener) {
        if (listener == null) {
            super.setOnPreferenceChangeListener(null);
            return;
        }
        super.setOnPreferenceChangeListener(
                new android.preference.Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(android.preference.Preference preference,
                            Object newValue) {
                        return listener.onPreferenceChange(Preference.this, newValue);
                    }
                });
    }
}
