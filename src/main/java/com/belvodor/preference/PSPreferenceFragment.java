package com.belvodor.preference;

import android.app.Activity;
import android.content.Context;

import belvodor.preference.Preference;
import belvodor.preference.PreferenceScreen;

/**
 * A platform PreferenceFragment for screens of the framework's preferences (belvodor.preference),
 * whose XML root is a PreferenceScreen. It listens to the changes of the preferences it is set on
 * (accepting any value by default) and hands tree clicks over in the framework types.
 */
public class PSPreferenceFragment extends android.preference.PreferenceFragment
        implements Preference.OnPreferenceChangeListener {

    protected Context mContext;
    private boolean destroyed;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    public boolean isFragmentDestroyed() {
        return destroyed;
    }

    @Override
    public Preference findPreference(CharSequence key) {
        return (Preference) super.findPreference(key);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }

    @Override
    public boolean onPreferenceTreeClick(android.preference.PreferenceScreen preferenceScreen,
            android.preference.Preference preference) {
        if (preference instanceof Preference) {
            return onPreferenceTreeClick(new PreferenceScreen(preferenceScreen),
                    (Preference) preference);
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        return super.onPreferenceTreeClick(preferenceScreen.getScreen(), preference);
    }
}
