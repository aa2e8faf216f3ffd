/*
 * Wraps file and stream I/O so that callers get a boolean or null instead of an IOException.
 * copyStream is the core: readFile and copyFile open streams and hand them to it, and it closes
 * both streams on every path, so a caller cannot reuse a stream it passed in. Each error is logged
 * through Logger before the failure result is returned.
 */
package com.belvodor.core;

import com.belvodor.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and stream copies, reads and writes. Failures are logged and reported by the result.
 */
public class FileUtils {

    /** Copies everything and closes both streams. */
    public static boolean copyStream(InputStream in, OutputStream out) {
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Only the n bytes read on each pass are written, until read returns -1.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.error(e);
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    public static boolean copyFile(File src, File dest) {
        InputStream in = null;
        try {
            in = new FileInputStream(src);
            // Once copyStream is called it owns and closes both streams. The catch covers only
            // failures to open, where just the input may need closing.
            return copyStream(in, new FileOutputStream(dest));
        } catch (IOException e) {
            close(in);
            Logger.error(e);
            return false;
        }
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** The whole file, or null when it cannot be read. */
    public static byte[] readFile(String path) {
        File file = new File(path);
        // A missing path or a directory gives null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!copyStream(new FileInputStream(file), out)) {
                return null;
            }
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
        return out.toByteArray();
    }

    /** Replaces the file's content, creating its folder when needed. */
    public static boolean writeFile(String path, byte[] data) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the folder still does not exist afterwards, opening the stream below throws and
            // the method returns false.
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so the old content is gone even if the
            // write then fails.
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            Logger.error(e);
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }
}
