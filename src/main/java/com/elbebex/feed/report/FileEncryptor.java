/*
 * Encrypts a file with AES in CBC mode with PKCS5 padding, using a key and IV read as strings from
 * the feed config manager. createCipher builds and initializes the Cipher for a given mode, and
 * encryptFile streams the source through a CipherInputStream set to encrypt mode into a sibling
 * file whose path ends in "_en".
 */
package com.elbebex.feed.report;

import com.elbebex.feed.core.FeedRequestUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileEncryptor {
    /**
     * Key and IV are the config strings' bytes in the platform default charset; AES needs a 16, 24
     * or 32 byte key and CBC a 16 byte IV, or init throws. Each caught exception only prints its
     * stack trace, so any failure returns null.
     */
    public static Cipher createCipher(int mode) {
        Cipher cipher = null;

        try {
            IvParameterSpec ivSpec = new IvParameterSpec(FeedRequestUtils.getConfigManager().aesIv.getBytes());
            SecretKeySpec keySpec = new SecretKeySpec(FeedRequestUtils.getConfigManager().aesKey.getBytes(), "AES");
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, keySpec, ivSpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        return cipher;
    }

    /**
     * Writes an encrypted copy of the file next to it, with the suffix "_en".
     */
    public static File encryptFile(File file) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        File encryptedFile = null;

        try {
            // The source is opened before the output path is set, so a missing source returns
            // null; a later failure still returns the File, which may be partial or never written.
            inputStream = new FileInputStream(file);
            encryptedFile = new File(file.getAbsolutePath() + "_en");
            outputStream = new FileOutputStream(encryptedFile);
            // Mode 1 is Cipher.ENCRYPT_MODE; bytes come out of the stream already encrypted, and
            // the final padded block arrives only once the source is exhausted.
            Cipher cipher = createCipher(1);
            CipherInputStream cipherStream = new CipherInputStream(inputStream, cipher);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = cipherStream.read(buffer);
                if (read == -1) {
                    break;
                }

                outputStream.write(buffer, 0, read);
                outputStream.flush();
            }
            cipherStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return encryptedFile;
    }
}
