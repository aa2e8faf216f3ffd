/*
 * Two stream helpers for the patch code: one reads an exact byte count into an array, the other
 * drains a stream into a new array.
 */
package com.zennora.appara.upgrade.patch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /**
     * Keeps reading, because one read may return fewer bytes than asked. Returns false if the
     * stream ends before expected bytes have arrived; the bytes read so far stay in data.
     */
    public static final boolean readFully(InputStream in, byte[] data, int offset, int expected) throws IOException {
        int total;
        for (total = 0; total < expected; ) {
            int read = in.read(data, offset + total, expected - total);
            if (read < 0) {
                return false;
            }
            total += read;
        }

        return true;
    }


    /**
     * Copies in 8 KB chunks until read returns -1; the stream is left open.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (true) {
            int size = in.read(buffer, 0, buffer.length);
            if (size == -1) break;
            bout.write(buffer, 0, size);
        }
        return bout.toByteArray();
    }
}
