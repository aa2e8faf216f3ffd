/*
 * Carries typed configuration reads and writes between processes through a content provider.
 * Static helpers pack a type code, a key and a value or default into ContentValues; reads go
 * through insert and writes go through update. In the provider's process, insert looks the key up
 * in OnlineConfigManager for codes 1 to 4 and 10, or in SettingsStore for codes 100 to 104 and
 * 1010. It returns the answer appended as the last segment of the provider Uri. Helpers cut that
 * answer out with prefixLength and parse it; a null Uri or a caught exception becomes the caller's
 * default or false.
 */
package com.elbebex.feed.core.config;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.belvodor.app.AppInfo;
import com.elbebex.core.OnlineConfigManager;

public class ConfigProvider extends ContentProvider {

    /**
     * Shared by the provider instance and the static helpers; whichever runs first builds it from
     * the app package name, and prefixLength is set together with it.
     */
    private static Uri uri = null;
    private static String COLUMN_TYPE = "type";
    private static String COLUMN_KEY = "key";
    private static String COLUMN_VALUE = "value";

    /**
     * Length of the base Uri plus one for the '/' separator, so substring(prefixLength) yields
     * just the answer; e.g. a 40-character base gives 41, and a returned ".../1500" yields "1500".
     */
    private static int prefixLength;
    private static boolean initialized = false;
    /**
     * Guards the one-time setup in ensureClient against concurrent callers.
     */
    private static Object lock = new Object();
    /**
     * Acquired at most once and kept in this static field; no shown code releases it.
     */
    private static ContentProviderClient client = null;

    @Override
    public boolean onCreate() {
        // Skips rebuilding when a static helper has already set uri in this process.
        if (uri == null) {
            uri = Uri.parse("content://" + getContext().getPackageName() + ".provider.config");
            prefixLength = uri.toString().length() + 1;
        }
        return true;
    }

    private static ContentResolver getResolver() {
        return AppInfo.getAppContext().getContentResolver();
    }

    private static Uri getUri() {
        if (uri == null) {
            uri = Uri.parse("content://" + AppInfo.getAppContext().getPackageName() + ".provider.config");
            prefixLength = uri.toString().length() + 1;
        }
        return uri;
    }

    private static void ensureClient() {
        synchronized (lock) {
            if (initialized) {
                return;
            }
            // Set before acquiring, so even a failed acquire is never retried.
            initialized = true;
            // A client is acquired only on API 16 to 18 here, or on API 9 to 10 below. On 16 to 18
            // the second test returns first, so acquire runs once; every other level leaves client
            // null.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)) {
                client = AppInfo.getAppContext().getContentResolver().acquireContentProviderClient(getUri());
            }
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
                    || (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)) {
                return;
            }
            client = AppInfo.getAppContext().getContentResolver().acquireContentProviderClient(getUri());
        }
    }

    public static boolean containsKey(String key) {
        ensureClient();
        ContentValues ctControllerValue = new ContentValues();
        // Code 1010 makes insert ask SettingsStore.contains; present keys come back as a non-null
        // Uri, absent ones as null.
        ctControllerValue.put(COLUMN_TYPE, 1010);
        ctControllerValue.put(COLUMN_KEY, key);
        Uri returns = null;
        try {
            // Argument and state exceptions from the resolver are swallowed, leaving returns null
            // so the answer is false.
            returns = getResolver().insert(getUri(), ctControllerValue);
        } catch (IllegalArgumentException e) {
        } catch (IllegalStateException e) {
        }

        if (returns != null) {
            return true;
        }

        return false;
    }

    public static void setBoolean(String key, boolean value) {
        ContentValues ctControllerValue = new ContentValues();
        // Code 100 routes to SettingsStore.putBoolean in update; the other setters differ only in
        // code 102, 103 or 104 and in value type.
        ctControllerValue.put(COLUMN_TYPE, 100);
        ctControllerValue.put(COLUMN_KEY, key);
        ctControllerValue.put(COLUMN_VALUE, value);
        ensureClient();
        try {
            // Only IllegalStateException is caught here, while the readers also catch
            // IllegalArgumentException.
            getResolver().update(getUri(), ctControllerValue, null, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void setLong(String key, long value) {
        ContentValues ctControllerValue = new ContentValues();
        ctControllerValue.put(COLUMN_TYPE, 103);
        ctControllerValue.put(COLUMN_KEY, key);
        ctControllerValue.put(COLUMN_VALUE, value);
        ensureClient();
        try {
            getResolver().update(getUri(), ctControllerValue, null, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void setInt(String key, int value) {
        ContentValues ctControllerValue = new ContentValues();
        ctControllerValue.put(COLUMN_TYPE, 102);
        ctControllerValue.put(COLUMN_KEY, key);
        ctControllerValue.put(COLUMN_VALUE, value);
        ensureClient();
        try {
            getResolver().update(getUri(), ctControllerValue, null, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static long getLong(String key, long defValue) {
        ensureClient();
        ContentValues ctControllerValue = new ContentValues();
        ctControllerValue.put(COLUMN_TYPE, 103);
        ctControllerValue.put(COLUMN_KEY, key);
        // The default travels with the request so the store can return it for a missing key.
        ctControllerValue.put(COLUMN_VALUE, defValue);
        Uri uri = null;
        try {
            uri = getResolver().insert(getUri(), ctControllerValue);
        } catch (IllegalArgumentException e) {
            return defValue;
        } catch (IllegalStateException e) {
            return defValue;
        }
        if (uri == null) {
            return defValue;
        } else {
            String uriStr = uri.toString();
            // A Uri no longer than the base plus '/' carries no answer, so the default is
            // returned; an unmatched type in insert yields exactly base plus '/'.
            if (TextUtils.isEmpty(uriStr) || (uriStr.length() <= prefixLength)) {
                return defValue;
            } else {
                // Parses the decimal tail, e.g. "1500" gives 1500.
                return Long.valueOf(uri.toString().substring(prefixLength)).longValue();
            }
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        ensureClient();
        ContentValues ctControllerValue = new ContentValues();
        ctControllerValue.put(COLUMN_TYPE, 100);
        ctControllerValue.put(COLUMN_KEY, key);
        ctControllerValue.put(COLUMN_VALUE, defValue);
        Uri uri = null;
        try {
            uri = getResolver().insert(getUri(), ctControllerValue);
        } catch (IllegalArgumentException e) {
            return defValue;
        } catch (IllegalStateException e) {
            return defValue;
        }
        if (uri == null) {
            return defValue;
        } else {
            // Boolean.valueOf yields true only for "true" in any letter case; any other tail gives
            // false.
            return Boolean.valueOf(uri.toString().substring(prefixLength)).booleanValue();
        }
    }

    public static int getInt(String key, int defValue) {
        ensureClient();
        ContentValues ctControllerValue = new ContentValues();
        ctControllerValue.put(COLUMN_TYPE, 102);
        ctControllerValue.put(COLUMN_KEY, key);
        ctControllerValue.put(COLUMN_VALUE, defValue);
        Uri uri = null;
        try {
            uri = getResolver().insert(getUri(), ctControllerValue);
        } catch (IllegalArgumentException e) {
            return defValue;
        } catch (IllegalStateException e) {
            return defValue;
        }
        if (uri == null) {
            return defValue;
        } else {
            return Integer.valueOf(uri.toString().substring(prefixLength)).intValue();
        }
    }

    public static String getString(String key, String defValue) {
        ensureClient();
        ContentValues ctControllerValue = new ContentValues();
        ctControllerValue.put(COLUMN_TYPE, 104);
        ctControllerValue.put(COLUMN_KEY, key);
        ctControllerValue.put(COLUMN_VALUE, defValue);
        Uri uri = null;
        try {
            uri = getResolver().insert(getUri(), ctControllerValue);
        } catch (IllegalArgumentException e) {
            return defValue;
        } catch (IllegalStateException e) {
            return defValue;
        }
        if (uri == null) {
            return defValue;
        } else {
            // An empty stored string comes back as an empty tail, so this returns "" rather than
            // the default.
            return String.valueOf(uri.toString().substring(prefixLength));
        }
    }

    /**
     * Same as containsKey, but type 10 checks OnlineConfigManager.
     */
    public static boolean containsOnlineConfigKey(String key) {
        ensureClient();
        ContentValues ctControllerValue = new ContentValues();
        ctControllerValue.put(COLUMN_TYPE, 10);
        ctControllerValue.put(COLUMN_KEY, key);
        Uri returns = null;
        try {
            returns = getResolver().insert(getUri(), ctControllerValue);
        } catch (IllegalArgumentException e) {
        } catch (IllegalStateException e) {
        }

        if (returns != null) {
            return true;
        }

        return false;
    }

    public static void setString(String key, String value) {
        ContentValues ctControllerValue = new ContentValues();
        ctControllerValue.put(COLUMN_TYPE, 104);
        ctControllerValue.put(COLUMN_KEY, key);
        ctControllerValue.put(COLUMN_VALUE, value);
        ensureClient();
        try {
            getResolver().update(getUri(), ctControllerValue, null, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static String getStringFromProvider(String key, String defaultVal) {
        ensureClient();
        ContentValues ctControllerValue = new ContentValues();
        // Code 4 reads from OnlineConfigManager.getString rather than SettingsStore; a null there
        // makes insert return null, and this then returns defaultVal.
        ctControllerValue.put(COLUMN_TYPE, 4);
        ctControllerValue.put(COLUMN_KEY, key);
        ctControllerValue.put(COLUMN_VALUE, defaultVal);
        Uri uri = null;
        try {
            uri = getResolver().insert(getUri(), ctControllerValue);
        } catch (IllegalArgumentException e) {
            return defaultVal;
        } catch (IllegalStateException e) {
            return defaultVal;
        }
        if (uri == null) {
            return defaultVal;
        } else {
            return String.valueOf(uri.toString().substring(prefixLength));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Reads go through insert, so query returns no cursor.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Every request must carry a type, because the Integer is unboxed here.
        int type = values.getAsInteger(COLUMN_TYPE);
        // Answers are built by string concatenation, so numbers become decimal text and booleans
        // become "true" or "false".
        String value = "";

        // Codes 1 to 4 and 10 consult OnlineConfigManager; codes 100 to 104 and 1010 consult
        // SettingsStore.
        if (type == 1) {
            value += OnlineConfigManager.getInstance().getBoolean(values.getAsString(COLUMN_KEY),
                    values.getAsBoolean(COLUMN_VALUE));
        } else if (type == 4) {
            String str = OnlineConfigManager.getInstance().getString(values.getAsString(COLUMN_KEY),
                    values.getAsString(COLUMN_VALUE));
            // A null string becomes a null Uri, which callers treat as a miss and answer with
            // their default.
            if (str == null) {
                return null;
            }
            value += str;
        } else if (type == 2) {
            value += OnlineConfigManager.getInstance().getInt(values.getAsString(COLUMN_KEY),
                    values.getAsInteger(COLUMN_VALUE));
        } else if (type == 3) {
            value += OnlineConfigManager.getInstance().getLong(values.getAsString(COLUMN_KEY),
                    values.getAsLong(COLUMN_VALUE));
        } else if (type == 10) {
            // Key presence is appended and then checked again; an absent key gives null, so the
            // helper answers false.
            value += OnlineConfigManager.getInstance().hasKey(values.getAsString(COLUMN_KEY));
            if (!OnlineConfigManager.getInstance().hasKey(values.getAsString(COLUMN_KEY))) {
                return null;
            }
        } else if (type == 100) {
            // In the main process SettingsStore answers from SharedPreferences; elsewhere it calls
            // back into these static helpers.
            value += SettingsStore.getInstance().getBoolean(values.getAsString(COLUMN_KEY),
                    values.getAsBoolean(COLUMN_VALUE));
        } else if (type == 102) {
            value += SettingsStore.getInstance().getInt(values.getAsString(COLUMN_KEY),
                    values.getAsInteger(COLUMN_VALUE));
        } else if (type == 104) {
            String str = SettingsStore.getInstance().getString(values.getAsString(COLUMN_KEY),
                    values.getAsString(COLUMN_VALUE));
            if (str == null) {
                return null;
            }
            value += str;
        } else if (type == 103) {
            value += SettingsStore.getInstance().getLong(values.getAsString(COLUMN_KEY),
                    values.getAsLong(COLUMN_VALUE));
        } else if (type == 1010) {
            value += SettingsStore.getInstance().contains(values.getAsString(COLUMN_KEY));
            if (!SettingsStore.getInstance().contains(values.getAsString(COLUMN_KEY))) {
                return null;
            }
        }
        // An unmatched type leaves value empty, giving the base Uri followed by '/'.
        return Uri.parse(getUri().toString() + '/' + value);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Codes 10 and 1010 have no write branch, so those requests change nothing.
        int type = values.getAsInteger(COLUMN_TYPE);

        if (type == 1) {
            OnlineConfigManager.getInstance().putBoolean(values.getAsString(COLUMN_KEY),
                    values.getAsBoolean(COLUMN_VALUE));
        } else if (type == 4) {
            OnlineConfigManager.getInstance().putString(values.getAsString(COLUMN_KEY),
                    values.getAsString(COLUMN_VALUE));
        } else if (type == 2) {
            OnlineConfigManager.getInstance().putInt(values.getAsString(COLUMN_KEY),
                    values.getAsInteger(COLUMN_VALUE));
        } else if (type == 3) {
            OnlineConfigManager.getInstance().putLong(values.getAsString(COLUMN_KEY),
                    values.getAsLong(COLUMN_VALUE));
        } else if (type == 100) {
            SettingsStore.getInstance().putBoolean(values.getAsString(COLUMN_KEY),
                    values.getAsBoolean(COLUMN_VALUE));
        } else if (type == 104) {
            SettingsStore.getInstance().putString(values.getAsString(COLUMN_KEY),
                    values.getAsString(COLUMN_VALUE));
        } else if (type == 102) {
            SettingsStore.getInstance().putInt(values.getAsString(COLUMN_KEY),
                    values.getAsInteger(COLUMN_VALUE));
        } else if (type == 103) {
            SettingsStore.getInstance().putLong(values.getAsString(COLUMN_KEY),
                    values.getAsLong(COLUMN_VALUE));
        }
        // Reports one row for every request, whether or not its type matched.
        return 1;
    }
}
