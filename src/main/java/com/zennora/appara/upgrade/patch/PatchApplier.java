/*
 * Rebuilds a new file from an old file and a binary patch, holding all of them in memory at once.
 * applyPatch reads both streams fully, calls patch and writes the result to the output file. The
 * patch has a 32-byte header followed by three gzip sections: control triples, diff bytes that are
 * added to old bytes, and extra bytes that are copied as they are.
 */
package com.zennora.appara.upgrade.patch;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

public class PatchApplier {


    /**
     * Returns 1 after writing the output. The null checks run in this order: a null old stream
     * gives 3, a null output file 4 and a null patch stream 2. I/O errors and corrupt-patch errors
     * propagate as IOException.
     */
    public static int applyPatch(InputStream oldStream, InputStream patchStream,
                                 File outFile) throws IOException {
        int ERROR_NOT_ENOUGH_MEMORY = 3;
        int ERROR_DELTA_NOT_VALID = 2;
        int ERROR_INPUT_INVALID = 4;

        if (oldStream == null) {
            return ERROR_NOT_ENOUGH_MEMORY;
        }
        if (outFile == null) {
            return ERROR_INPUT_INVALID;
        }
        if (patchStream == null) {
            return ERROR_DELTA_NOT_VALID;
        }

        final byte[] oldBuffer = StreamUtils.readAll(oldStream);
        final byte[] patchBytes = StreamUtils.readAll(patchStream);
        final byte[] newBuffer = patch(oldBuffer, oldBuffer.length, patchBytes, patchBytes.length, 0);
        OutputStream newStream = new FileOutputStream(outFile);
        try {
            newStream.write(newBuffer);
        } finally {
            newStream.close();
        }
        return 1;
    }

    /**
     * Each control triple (a, b, c) adds a bytes of diff to the old bytes at oldPos, copies b
     * extra bytes, then moves oldPos by c, which may be negative. For example, triple (4, 2, -1)
     * with newPos 0 and oldPos 10 writes new[0..3] as diff plus old[10..13] and new[4..5] from
     * extra, and leaves oldPos at 13.
     */
    public static byte[] patch(byte[] oldBytes, int oldSize, byte[] patchBytes, int patchSize, int maxEntrySize) throws IOException {
        // 32-byte header: 8 skipped bytes, then control length, diff length and new size
        DataInputStream patchIn = new DataInputStream(new ByteArrayInputStream(patchBytes, 0, patchSize));
        patchIn.skip(8);
        long ctrlLen = patchIn.readLong();
        long diffLen = patchIn.readLong();
        int newSize = (int) patchIn.readLong();
        patchIn.close();

        InputStream patchStream = new ByteArrayInputStream(patchBytes, 0,
                patchSize);
        patchStream.skip(32);
        DataInputStream ctrlStream = null;
        InputStream diffStream = null;
        InputStream extraStream = null;
        try {
        ctrlStream = new DataInputStream(new GZIPInputStream(patchStream));

        patchStream = new ByteArrayInputStream(patchBytes, 0, patchSize);
        // Each section's start is found by skipping the header plus the compressed lengths of the
        // sections before it, on a fresh stream over the same bytes.
        patchStream.skip(32 + ctrlLen);
        diffStream = new GZIPInputStream(patchStream);

        patchStream = new ByteArrayInputStream(patchBytes, 0, patchSize);
        patchStream.skip(32 + ctrlLen + diffLen);
        extraStream = new GZIPInputStream(patchStream);

        byte[] newBytes = new byte[newSize];

        int oldPos = 0, newPos = 0;
        int ctrl[] = new int[3];
        while (newPos < newSize) {
            for (int i = 0; i <= 2; i++) {
                ctrl[i] = ctrlStream.readInt();
            }

            // A run that would write past newSize is rejected before any bytes are read, which
            // keeps the array writes in bounds.
            if (ctrl[0] + newPos > newSize) {
                throw new IOException("Corrupt by wrong patch file.");
            }

            if (!StreamUtils.readFully(diffStream, newBytes, newPos, ctrl[0])) {
                throw new IOException("Corrupt by wrong patch file.");
            }

            for (int i = 0; i < ctrl[0]; i++) {
                // Old positions outside 0 to oldSize-1 are skipped, leaving the diff byte
                // unchanged at that spot.
                if ((oldPos + i >= 0) && (oldPos + i < oldSize)) {
                    // Byte addition wraps modulo 256.
                    newBytes[newPos + i] += oldBytes[oldPos + i];
                }
            }

            newPos += ctrl[0];
            oldPos += ctrl[0];

            if (ctrl[1] + newPos > newSize) {
                throw new IOException("Corrupt by wrong patch file.");
            }

            if (!StreamUtils.readFully(extraStream, newBytes, newPos, ctrl[1])) {
                throw new IOException("Corrupt by wrong patch file.");
            }

            newPos += ctrl[1];

            oldPos += ctrl[2];
        }

        return newBytes;
        } finally {
            if (ctrlStream != null) {
                ctrlStream.close();
            }
            if (diffStream != null) {
                diffStream.close();
            }
            if (extraStream != null) {
                extraStream.close();
            }
        }
    }
}
