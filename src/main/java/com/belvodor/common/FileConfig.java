/*
 * Config read once from a JSON file when it is constructed; later changes to the file are not
 * seen. Getters read the object in memory under the instance lock. Every setter and save throws,
 * so the object can only be read.
 */
package com.belvodor.common;

import com.belvodor.app.AppInfo;
import com.belvodor.core.FileUtils;
import com.belvodor.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Read-only Config held as a JSON object in a file. The name is an absolute path, or a file name
 * in the app's files folder. A missing or malformed file reads as empty.
 */
public class FileConfig implements Config {
    protected final File file;
    protected JSONObject json;

    public FileConfig(String name) {
        File f = new File(name);
        // "a.json" becomes a file in the app's files folder; an absolute path is used as given.
        file = f.isAbsolute() ? f : new File(AppInfo.getAppContext().getFilesDir(), name);
        // The constructor reads the file, so this runs on the calling thread.
        json = load(file);
    }

    private static JSONObject load(File file) {
        byte[] data = FileUtils.readFile(file.getAbsolutePath());
        // No data or empty data gives an empty object, and so does malformed JSON or a decode
        // error after it is logged.
        if (data != null && data.length > 0) {
            try {
                return new JSONObject(new String(data, "UTF-8"));
            } catch (JSONException e) {
                Logger.error(e);
            } catch (UnsupportedEncodingException e) {
                Logger.error(e);
            }
        }
        return new JSONObject();
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defValue) {
        return json.optBoolean(key, defValue);
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        // A missing key returns defValue.
        return json.has(key) ? json.optString(key, defValue) : defValue;
    }

    @Override
    public synchronized int getInt(String key, int defValue) {
        // optInt converts numbers and numeric strings: 3.7 reads as 3, "12" as 12. Anything else
        // gives defValue.
        return json.optInt(key, defValue);
    }

    @Override
    public synchronized JSONObject getJSONObject(String key) {
        return json.optJSONObject(key);
    }

    @Override
    public synchronized Set<String> keySet() {
        Set<String> set = new HashSet<String>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            set.add(keys.next());
        }
        return set;
    }

    /**
     * Every setter and save throws instead of returning false.
     */
    @Override
    public boolean setString(String key, String value) {
        throw new IllegalArgumentException("File config is read only");
    }

    @Override
    public boolean setInt(String key, int value) {
        throw new IllegalArgumentException("File config is read only");
    }

    @Override
    public boolean setBoolean(String key, boolean value) {
        throw new IllegalArgumentException("File config is read only");
    }

    @Override
    public boolean save() {
        throw new IllegalArgumentException("File config is read only");
    }

    /**
     * The JSON text held in memory, not the file.
     */
    @Override
    public synchronized String toString() {
        return json.toString();
    }
}
