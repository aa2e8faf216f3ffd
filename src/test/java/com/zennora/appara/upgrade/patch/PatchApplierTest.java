/*
 * Checks PatchApplier.applyPatch, which reads a base stream and a patch stream and writes the
 * result to a file in a temporary folder that is new for each test. Patches are built on the fly
 * by PatchMaker from a base and a target. A return of 1 counts as success, and the output must
 * equal the target byte for byte. A cut or damaged patch must throw IOException and must leave no
 * output file.
 */
package com.zennora.appara.upgrade.patch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.server.PatchMaker;

/** Patches in the bsdiff-style format: the result is the target, a damaged patch makes nothing. */
public class PatchApplierTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static byte[] read(String name) throws IOException {
        return Files.readAllBytes(new File("src/test/resources/upgrade/ara/" + name).toPath());
    }

    /**
     * Wraps both byte arrays in streams, since applyPatch takes streams for its inputs and a File
     * for its output.
     */
    private int apply(byte[] base, byte[] patch, File out) throws IOException {
        return PatchApplier.applyPatch(new ByteArrayInputStream(base), new ByteArrayInputStream(patch), out);
    }

    @Test
    public void patchMadeForAFileGivesTheTarget() throws Exception {
        byte[] base = read("com.test.ara-1.apk");
        byte[] target = read("com.test.ara-2.apk");
        File out = new File(tmp.getRoot(), "com.test.ara-2.apk");

        assertEquals(1, apply(base, PatchMaker.make(base, target), out));
        assertArrayEquals(target, Files.readAllBytes(out.toPath()));

        // a shorter target works as well
        byte[] shorter = Arrays.copyOf(base, 1000);
        // The roles swap: the version-2 file becomes the base, and the first 1000 bytes of the
        // version-1 file become the target. The output shrinks, and the same out file is
        // overwritten.
        assertEquals(1, apply(target, PatchMaker.make(target, shorter), out));
        assertArrayEquals(shorter, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void corruptPatchIsRefusedAndWritesNothing() throws Exception {
        byte[] base = read("com.test.ara-1.apk");
        byte[] patch = PatchMaker.make(base, read("com.test.ara-2.apk"));
        File out = new File(tmp.getRoot(), "out.apk");

        // Dropping the last 200 bytes leaves a patch that ends early.
        byte[] cut = Arrays.copyOf(patch, patch.length - 200);
        try {
            apply(base, cut, out);
            fail("a cut patch was applied");
        } catch (IOException expected) {
            // refused
        }
        byte[] damaged = patch.clone();
        damaged[32] ^= 0x5a; // the control block is no longer gzip data
        try {
            apply(base, damaged, out);
            fail("a damaged patch was applied");
        } catch (IOException expected) {
            // refused
        }
        // Checked once after both refusals, so neither failed call may have left out.apk behind.
        assertFalse(out.exists());
    }
}
