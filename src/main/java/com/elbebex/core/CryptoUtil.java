package com.elbebex.core;

import android.util.Base64;
import com.belvodor.log.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    /**
     * when do aes encrypt, use this to make any length string to aes block size
     * 
     * @param data
     * @return aes block size alignment string
     */
    private static String padToBlockSize(String data) {
        int touse = data.getBytes().length % 16;
        for (int i = 0; i < (16 - touse); i++) {
            data += " ";
        }
        return data;
    }

    private static byte[] padBytesToBlockSize(byte[] data) {
        if ((data.length % 16) != 0) {
            byte[] destData = new byte[(data.length / 16 + 1) * 16];
            System.arraycopy(data, 0, destData, 0, data.length);
            return destData;
        } else {
            return data;
        }
    }

    /**
     * aes encrypt; returns the input unchanged if key or iv is missing or encryption fails
     * 
     * @param data
     * @param appkey
     * @param iv
     * @return encrypted string
     */
    public static String encryptAesBase64(String data, String appkey, String iv) {
        String result = "";
        if (data == null || data.length() == 0) {
            return result;
        }

        result = data;
        if (appkey == null || appkey.length() == 0) {
            return result;
        }

        if (iv == null || iv.length() == 0) {
            return result;
        }

        byte[] resultByte;
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        SecretKeySpec secretKeySpec = new SecretKeySpec(appkey.getBytes(), "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            resultByte = cipher.doFinal(padToBlockSize(data).getBytes());
            result = Base64.encodeToString(resultByte, Base64.NO_WRAP);
        } catch (Throwable e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * aes decrypt
     * 
     * @param data
     * @param appkey
     * @param iv
     * @return decrypted string
     */
    public static String decryptAesBase64(String data, String appkey, String iv) {
        String result = "";
        if (data == null || data.length() == 0) {
            return result;
        }

        byte[] decodeData = Base64.decode(data, Base64.NO_WRAP);
        if (decodeData == null || decodeData.length % 16 != 0) {
            Logger.error("source length invalid");
            return result;
        }

        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        SecretKeySpec secretKeySpec = new SecretKeySpec(appkey.getBytes(), "AES");
        byte[] resultByte;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            resultByte = cipher.doFinal(decodeData);
            result = new String(resultByte);
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * aes encrypt; returns the input unchanged if key or iv is missing or encryption fails
     * 
     * @param data
     * @param appkey
     * @param iv
     * @return aes encrypt byte[]
     */
    public static byte[] encryptAes(byte[] data, String appkey, String iv) {
        byte[] result = null;
        if (data == null || data.length == 0) {
            return result;
        }

        result = data;
        if (appkey == null || appkey.length() == 0) {
            return result;
        }

        if (iv == null || iv.length() == 0) {
            return result;
        }

        byte[] resultByte;
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        SecretKeySpec secretKeySpec = new SecretKeySpec(appkey.getBytes(), "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            resultByte = cipher.doFinal(padBytesToBlockSize(data));
            result = resultByte;
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * aes decrypt
     * 
     * @param data
     * @param appkey
     * @param iv
     * @return aes decrypt byte[]
     */
    public static byte[] decryptAes(byte[] data, String appkey, String iv) {
        byte[] result = null;
        if (data == null || data.length == 0) {
            return result;
        }

        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        SecretKeySpec secretKeySpec = new SecretKeySpec(appkey.getBytes(), "AES");
        byte[] resultByte;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            resultByte = cipher.doFinal(data);
            result = resultByte;
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }
}
