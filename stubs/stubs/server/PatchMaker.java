// A stand-in for the app's patch tool: makes patches in the bsdiff-style format PatchApplier reads.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Format: "BSDIFF40", then three longs (control block length, diff block length, new size), then
 * three gzip blocks: control (int triples: bytes to add from old, bytes to copy from extra, old
 * seek), diff (new minus old, byte by byte) and extra. This maker writes a single triple: the
 * common length as a diff against old, the rest of the new file as extra.
 */
public class PatchMaker {

    public static byte[] make(byte[] oldBytes, byte[] newBytes) throws IOException {
        int common = Math.min(oldBytes.length, newBytes.length);
        byte[] diff = new byte[common];
        for (int i = 0; i < common; i++) {
            diff[i] = (byte) (newBytes[i] - oldBytes[i]);
        }
        ByteArrayOutputStream ctrl = new ByteArrayOutputStream();
        DataOutputStream ctrlOut = new DataOutputStream(ctrl);
        ctrlOut.writeInt(common);
        ctrlOut.writeInt(newBytes.length - common);
        ctrlOut.writeInt(0);
        byte[] ctrlBlock = gzip(ctrl.toByteArray());
        byte[] diffBlock = gzip(diff);
        byte[] extraBlock = gzip(java.util.Arrays.copyOfRange(newBytes, common, newBytes.length));

        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(patch);
        out.writeBytes("BSDIFF40");
        out.writeLong(ctrlBlock.length);
        out.writeLong(diffBlock.length);
        out.writeLong(newBytes.length);
        out.write(ctrlBlock);
        out.write(diffBlock);
        out.write(extraBlock);
        out.flush();
        return patch.toByteArray();
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(data);
        }
        return bytes.toByteArray();
    }
}
