/*
 * Computes MD5 digests of a byte array or of a file's content and returns them as upper-case hex
 * through ToastUtils.bytesToHex, so a result is 32 characters. Each call takes a fresh
 * MessageDigest from md5(). When MD5 is unavailable or the file cannot be read, the error is
 * logged and "" is returned instead of an exception.
 */
package com.belvodor.common;

import com.belvodor.log.Logger;
import com.belvodor.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as upper-case hex.
 */
public class HashUtils {

    public static String hash(byte[] data) {
        MessageDigest md = md5();
        return md == null ? "" : ToastUtils.bytesToHex(md.digest(data));
    }

    /** The file's MD5, or "" when it cannot be read. */
    public static String hash(File file) {
        MessageDigest md = md5();
        if (md == null) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // The file is fed to the digest in 8 KB chunks, so a large file never has to fit in
            // memory.
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            return ToastUtils.bytesToHex(md.digest());
        } catch (IOException e) {
            Logger.error(e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // read already done
                }
            }
        }
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Logger.error(e);
            return null;
        }
    }
}
