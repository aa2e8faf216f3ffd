/*
 * Adds writing to FileConfig. The set methods put values into the inherited json object in memory,
 * and save serializes it as UTF-8 to a sibling ".tmp" file, then renames that file over the config
 * file. Setters and save synchronize on the instance, so a save never serializes the object while
 * a put is changing it.
 */
package com.belvodor.common;

import com.belvodor.core.FileUtils;
import com.belvodor.log.Logger;

import org.json.JSONException;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Writable FileConfig: setters change the values in memory and save writes the file (through a
 * temporary file, so a failed write keeps the old content).
 */
public class StoredConfig extends FileConfig {

    public StoredConfig(String name) {
        super(name);
    }

    @Override
    public synchronized boolean setString(String key, String value) {
        return put(key, value);
    }

    @Override
    public synchronized boolean setInt(String key, int value) {
        return put(key, value);
    }

    @Override
    public synchronized boolean setBoolean(String key, boolean value) {
        return put(key, value);
    }

    /**
     * Logs and returns false when the JSON object rejects the key or value.
     */
    private boolean put(String key, Object value) {
        try {
            json.put(key, value);
            return true;
        } catch (JSONException e) {
            Logger.error(e);
            return false;
        }
    }

    @Override
    public synchronized boolean save() {
        File tmp = new File(file.getAbsolutePath() + ".tmp");
        try {
            if (!FileUtils.writeFile(tmp.getAbsolutePath(), json.toString().getBytes("UTF-8"))) {
                return false;
            }
        } catch (UnsupportedEncodingException e) {
            Logger.error(e);
            return false;
        }
        // The result is that of renameTo. If the temporary write fails, the config file is left
        // untouched.
        return tmp.renameTo(file);
    }
}
