/*
 * Debug settings screen built from a preference resource. onCreate finds each preference, reads
 * the device identifiers once into fields and shows them as summaries, and registers this fragment
 * as change listener for the log and WebView toggles, with a separate listener for the URL tester.
 * onPreferenceChange applies the two toggles. onPreferenceTreeClick dispatches on the preference
 * key to copy an identifier, open the network debug page, or show dialogs listing
 * shared-preference files, online configs and local config entries, where clicking a row copies
 * it. Keys not handled here fall through to the base fragment.
 */
package com.elbebex.settings.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import belvodor.app.dialog.AlertDialogBuilder;
import belvodor.preference.CheckBoxPreference;
import belvodor.preference.EditTextPreference;
import belvodor.preference.Preference;
import belvodor.preference.PreferenceScreen;

import com.belvodor.util.PrefsHelper;
import com.belvodor.util.ToastUtils;
import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.belvodor.preference.PSPreferenceFragment;
import com.elbebex.core.ChannelHelper;
import com.elbebex.core.DeveloperSettings;
import com.elbebex.core.LocalConfigManager;
import com.elbebex.settings.AppResources;
import com.elbebex.settings.util.CacheSizeUtils;
import com.elbebex.settings.util.SettingsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DebugPreferenceFragment extends PSPreferenceFragment {

    /**
     * Preferences looked up by key in onCreate; the same keys are matched again as strings in the
     * click and change handlers.
     */
    private Preference dhidCopyPref;
    private Preference uhidCopyPref;
    private Preference imeiCopyPref;
    private Preference aidCopyPref;
    private Preference netstateDebugPref;
    private EditTextPreference urlTestPref;
    private CheckBoxPreference logEnablePref;

    /**
     * Identifiers cached at creation; the copy actions use these values, so a change after
     * onCreate is not picked up.
     */
    private String dhid;
    private String uhid;
    private String imei;
    private String androidId;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findPreference call below; the casts and setChecked calls assume
        // each key exists in this resource.
        addPreferencesFromResource(AppResources.Integer.settings_debug);

        dhidCopyPref = findPreference("settings_pref_dhid_copy_debug");
        aidCopyPref = findPreference("settings_pref_aid_copy_debug");
        uhidCopyPref = findPreference("settings_pref_uhid_copy_debug");
        imeiCopyPref = findPreference("settings_pref_imei_copy_debug");
        netstateDebugPref = findPreference("settings_pref_netstate_debug");
        urlTestPref = (EditTextPreference) findPreference("settings_pref_urltest_debug");
        logEnablePref = (CheckBoxPreference) findPreference("settings_pref_enable_log_debug");
        // Initial state is read from Logger rather than from a stored preference value.
        logEnablePref.setChecked(Logger.isDebugEnabled());

        // Three identifiers come from the init helper through SettingsHelper; the Android ID is
        // read using the activity.
        dhid = SettingsHelper.getDhid(AppInfo.getAppContext());
        uhid = SettingsHelper.getUhid(AppInfo.getAppContext());
        imei = SettingsHelper.getImei(AppInfo.getAppContext());
        androidId = ChannelHelper.getAndroidId(getActivity());

        ((CheckBoxPreference)findPreference("settings_pref_enable_log_debug")).setOnPreferenceChangeListener(this);
        // WebView debugging follows the same pattern: initial state from DeveloperSettings,
        // changes handled in onPreferenceChange.
        CheckBoxPreference webviewDebugPref = (CheckBoxPreference)findPreference("settings_pref_enable_webview_debug");
        webviewDebugPref.setChecked(DeveloperSettings.isWebViewDebugEnabled());
        webviewDebugPref.setOnPreferenceChangeListener(this);

        // Summaries are set only for non-empty values, so a missing identifier keeps the summary
        // from the resource.
        if (!TextUtils.isEmpty(dhid)) {
            dhidCopyPref.setSummary("dhid is :" + dhid);
        }
        if (!TextUtils.isEmpty(uhid)) {
            uhidCopyPref.setSummary("uhid is :" + uhid);
        }
        if (!TextUtils.isEmpty(imei)) {
            imeiCopyPref.setSummary("imei is :" + imei);
        }
        if (!TextUtils.isEmpty(androidId)) {
            aidCopyPref.setSummary("AndroidID is :" + androidId);
        }

        // The URL tester ignores the new value object and reads the dialog's edit text, trimmed,
        // so leading or trailing spaces do not spoil the WEB_URL match.
        urlTestPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference paramPreference, Object paramObject) {
                String url = ((EditTextPreference) paramPreference)
                        .getEditText().getText().toString().trim();
                // A match opens the in-app browser with the share menu on; anything else shows an
                // invalid-URL toast.
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    SettingsHelper.openBrowser(getActivity(), url, true);
                } else {
                    ToastUtils.showToast(AppInfo.getAppContext(), "url不合法，请重新输入");
                }
                // Returning false rejects the change, so the typed URL is never stored as the
                // preference value.
                return false;
            }
        });
    }

    /**
     * Returns true for the two toggles handled here so the checkbox keeps its new state; any other
     * key gets the base fragment's answer.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean ret = false;
        if ("settings_pref_enable_log_debug".equals(preference.getKey())) {
            // newValue is the Boolean from the checkbox; checked sets the logger level to 1,
            // unchecked to 5.
            boolean logEnable = ((Boolean) newValue).booleanValue();
            if (logEnable) {
                Logger.setLevel(1);
            } else {
                Logger.setLevel(5);
            }
            ret = true;
        } else if ("settings_pref_enable_webview_debug".equals(preference.getKey())) {
            // Writes the new WebView setting under the preference's own key.
            final boolean bDebug = DeveloperSettings.isWebViewDebugEnabled();
            PrefsHelper.putBooleanMultiProcess(getActivity(), "wifikey_developer",
                    preference.getKey(), (Boolean) newValue);
            ret = true;
        } else  {
            ret = super.onPreferenceChange(preference, newValue);
        }
        return ret;
    }


    /**
     * Each handled key returns true to consume the click; unknown keys go to the base
     * implementation.
     */
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        boolean ret = false;
        if ("settings_pref_dhid_copy_debug".equals(preference.getKey())) {
            // Copy actions are skipped silently when the cached value is empty, so the clipboard
            // helper's no-content toast never shows from these branches.
            if (!TextUtils.isEmpty(dhid)) {
                SettingsHelper.copyToClipboard(dhid);
            }
            ret = true;
        } else if ("settings_pref_aid_copy_debug".equals(preference
                .getKey())) {
            if (!TextUtils.isEmpty(androidId)) {
                SettingsHelper.copyToClipboard(androidId);
            }
            ret = true;
        } else if ("settings_pref_uhid_copy_debug".equals(preference
                .getKey())) {
            if (!TextUtils.isEmpty(uhid)) {
                SettingsHelper.copyToClipboard(uhid);
            }
            ret = true;
        } else if ("settings_pref_imei_copy_debug".equals(preference
                .getKey())) {
            if (!TextUtils.isEmpty(imei)) {
                SettingsHelper.copyToClipboard(imei);
            }
            ret = true;
        }  else if ("settings_pref_netstate_debug".equals(preference
                .getKey())) {
            // Opens the network debug page through a deep-link URI limited to this app's package,
            // launched with startActivitySafely.
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("wkapp://debug_net"));
            it.setPackage(mContext.getPackageName());
            ToastUtils.startActivitySafely(mContext, it);
            ret = true;
        } else if ("setting_pref_debug_check_sp_all".equals(preference
                .getKey())) {
            // The shared_prefs directory is taken as a sibling of the files directory: for an app
            // data dir D, getFilesDir() gives D/files and the list comes from D/shared_prefs. A
            // null files dir shows an error toast instead.
            File fAppRoot = mContext.getFilesDir();
            if (fAppRoot != null) {
                File parent = fAppRoot.getParentFile();
                File fSharedPref = new File(parent, "shared_prefs");
                File[] files = fSharedPref.listFiles();
                // Maps file name to formatted size; a HashMap keeps no order, so the click handler
                // sorts the names before indexing.
                final Map<String, String> map = new HashMap<>();
                // listFiles() returns null when the directory is missing or unreadable; then
                // neither dialog nor toast appears.
                if (files != null) {
                    for (File f : files) {
                        map.put(f.getName(), CacheSizeUtils.formatSize(f.length()));
                    }
                    List<Map<String, ?>> mapData = new ArrayList<Map<String, ?>>();
                    mapData.add(map);
                    AlertDialogBuilder adb = new AlertDialogBuilder(getActivity());
                    // The title shows how many files were found.
                    adb.setTitle("配置文件总数:" + files.length);
                    adb.setAdapter(new DebugConfigAdapter(getActivity(), mapData), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Finds the clicked file by sorting the names, which relies on
                            // DebugConfigAdapter listing rows in that same sorted order. The .xml
                            // suffix is dropped to get the preferences name, e.g.
                            // "online_config.xml" becomes "online_config". Any exception here is
                            // only printed and the click does nothing more.
                            try {
                                ArrayList<String> keys = new ArrayList<String>(map.keySet());
                                Collections.sort(keys);
                                String sp = keys.get(which);
                                if (sp.endsWith(".xml")) {
                                    sp = sp.substring(0, sp.lastIndexOf('.'));
                                }
                                // Mode 0 is MODE_PRIVATE.
                                SharedPreferences setting = getActivity().getSharedPreferences(sp, 0);
                                Map<String, ?> all = setting.getAll();

                                // A second dialog lists that file's entries; an empty file shows
                                // an empty-config toast instead.
                                if (all != null && all.size() > 0) {
                                    List<Map<String, ?>> mapData = new ArrayList<Map<String, ?>>();
                                    mapData.add(all);
                                    AlertDialogBuilder adb = new AlertDialogBuilder(getActivity());
                                    adb.setTitle(sp + "配置(点击复制value)");
                                    adb.setAdapter(new DebugConfigAdapter(getActivity(), mapData), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Same sorted-index lookup; the copied text is the
                                            // single-entry map's toString, e.g. key "a" with value
                                            // 3 copies "{a=3}".
                                            ArrayList<String> keys = new ArrayList<String>(all.keySet());
                                            Collections.sort(keys);
                                            String key = keys.get(which);
                                            String value = String.valueOf(all.get(key));
                                            Map<String, String> ma = new HashMap<String, String>();
                                            ma.put(key, value);
                                            SettingsHelper.copyToClipboard(ma.toString());
                                        }
                                    });
                                    adb.create();
                                    adb.show();
                                } else {
                                    ToastUtils.showToast(AppInfo.getAppContext(), "配置为空");
                                }
                            } catch (Exception ne) {
                                ne.printStackTrace();
                            }
                        }
                    });
                    adb.create();
                    adb.show();
                }
            } else {
                ToastUtils.showToast(mContext, "get file invalid");
            }
            ret = true;
        } else if ("setting_pref_debug_online_config_content".equals(preference
                .getKey())) {
            try {
                // Same list-and-copy dialog for the online_config file; when it is empty no dialog
                // and no toast appear.
                SharedPreferences setting = getActivity().getSharedPreferences("online_config", 0);
                Map<String, ?> all = setting.getAll();

                if (all != null && all.size() > 0) {
                    List<Map<String, ?>> mapData = new ArrayList<Map<String, ?>>();
                    mapData.add(all);
                    AlertDialogBuilder adb = new AlertDialogBuilder(getActivity());
                    adb.setTitle("Online配置(点击复制value)");
                    adb.setAdapter(new DebugConfigAdapter(getActivity(),
                            mapData), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ArrayList<String> keys = new ArrayList<String>(all.keySet());
                            Collections.sort(keys);
                            String key = keys.get(which);
                            String value = String.valueOf(all.get(key));
                            Map<String, String> ma = new HashMap<String, String>();
                            ma.put(key, value);
                            SettingsHelper.copyToClipboard(ma.toString());
                        }
                    });
                    adb.create();
                    adb.show();
                }
            } catch (Exception ne) {
                ne.printStackTrace();
            }
            ret = true;
        } else if ("setting_pref_debug_online_dynamic_config_content".equals(preference
                .getKey())) {
            try {
                // Same dialog and copy behaviour for the online_dynamic_config file.
                SharedPreferences setting = getActivity().getSharedPreferences("online_dynamic_config", 0);
                Map<String, ?> all = setting.getAll();

                if (all != null && all.size() > 0) {
                    List<Map<String, ?>> mapData = new ArrayList<Map<String, ?>>();
                    mapData.add(all);
                    AlertDialogBuilder adb = new AlertDialogBuilder(getActivity());
                    adb.setTitle("Online dynamic配置(点击复制value)");
                    adb.setAdapter(new DebugConfigAdapter(getActivity(),
                            mapData), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ArrayList<String> keys = new ArrayList<String>(all.keySet());
                            Collections.sort(keys);
                            String key = keys.get(which);
                            String value = String.valueOf(all.get(key));
                            Map<String, String> ma = new HashMap<String, String>();
                            ma.put(key, value);
                            SettingsHelper.copyToClipboard(ma.toString());
                        }
                    });
                    adb.create();
                    adb.show();
                }
            } catch (Exception ne) {
                ne.printStackTrace();
            }
            ret = true;
        } else if ("setting_pref_debug_local_config_all".equals(preference
                .getKey())) {
            try {
                // Local config entries are copied into a map of strings so the same adapter and
                // sorted-index copy handler can be used.
                Set<String> keys = LocalConfigManager.getInstance().getKeys();
                if (keys != null && keys.size() > 0) {
                    final Map<String, String> all = new HashMap<String, String>();
                    for (String key : keys) {
                        String value = LocalConfigManager.getInstance().getValue(key);
                        all.put(key, value);
                    }
                    if (all.size() > 0) {
                        List<Map<String, ?>> mapData = new ArrayList<Map<String, ?>>();
                        mapData.add(all);
                        AlertDialogBuilder adb = new AlertDialogBuilder(getActivity());
                        adb.setTitle("config.dat(点击复制value)");
                        adb.setAdapter(new DebugConfigAdapter(getActivity(),
                                mapData), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ArrayList<String> keys = new ArrayList<String>(all.keySet());
                                Collections.sort(keys);
                                String key = keys.get(which);
                                String value = String.valueOf(all.get(key));
                                Map<String, String> ma = new HashMap<String, String>();
                                ma.put(key, value);
                                SettingsHelper.copyToClipboard(ma.toString());
                            }
                        });
                        adb.create();
                        adb.show();
                    }
                }
            } catch (Exception ne) {
                ne.printStackTrace();
            }
            ret = true;
        } else {
            // Keys not matched above are left to the base fragment.
            ret = super.onPreferenceTreeClick(preferenceScreen, preference);
        }
        return ret;
    }
}
