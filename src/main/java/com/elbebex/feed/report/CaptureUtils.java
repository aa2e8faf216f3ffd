package com.elbebex.feed.report;

import android.graphics.Bitmap;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CaptureUtils {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    public static File getCaptureDir() {
        File dir = new File(AppInfo.getAppContext().getCacheDir(), "Capture");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static void closeQuietly(Closeable writer) {
        if (writer != null) {
            try {
                writer.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static String generateId() {
        String str = null;
        try {
            String r = String.valueOf(Math.random()).substring(2);

            str = dateFormat.format(new Date()) + r;
            if (str.length() >= 32) {
                str = str.substring(0, 32);
            }
        } catch (Exception ex) {
            str = randomUuid();
        }

        return str;
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static boolean zipFiles(File zipFile, File strong) {
        ZipOutputStream zipOut = null;
        FileInputStream inputStream = null;
        try {
            File[] files = {strong};

            int buffer = 1024;
            zipOut = new ZipOutputStream(new FileOutputStream(zipFile));
            ZipEntry zipEntry = null;
            byte[] buff = null;

            for (int i = 0; i < files.length; i++) {
                if (!files[i].exists() || !files[i].isFile() || !files[i].canRead()) {
                    if (files[i] != strong) {
                        continue;
                    }
                    return true;
                }
                try {
                    inputStream = new FileInputStream(files[i]);
                    zipEntry = new ZipEntry(files[i].getName());
                    zipOut.putNextEntry(zipEntry);
                    buff = new byte[buffer];
                    int readLength = 0;
                    while ((readLength = inputStream.read(buff)) > -1) {
                        zipOut.write(buff, 0, readLength);
                        zipOut.flush();
                    }
                } catch (Exception ex) {
                    Logger.error(ex);
                } finally {
                    closeQuietly(inputStream);
                }
            }
            return true;
        } catch (Exception ex) {
            Logger.error(ex);
        } finally {
            if (strong != null) {
                strong.delete();
            }
            closeQuietly(zipOut);
        }
        return false;
    }

    public static File saveCaptureFile(Bitmap bitmap, String id) {
        File strong = compressBitmap(bitmap, id);
        File zipFile = new File(getCaptureDir(), id + ".cdt");
        if (zipFiles(zipFile, strong)) {
            try {
                File en = FileEncryptor.encryptFile(zipFile);
                if (en != null && en.exists() && en.isFile() && en.length() > 0) {
                    String path = zipFile.getAbsolutePath();
                    zipFile.delete();

                    en.renameTo(new File(path));
                } else {
                    zipFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return zipFile;
    }

    public static File compressBitmap(Bitmap bitmap, String id) {

        File strong = null;

        FileOutputStream outStream = null;
        try {
            strong = new File(getCaptureDir(), id + ".cap");
            outStream = new FileOutputStream(strong);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, outStream);
            outStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(outStream);
        }

        return strong;
    }


    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    deleteRecursively(f);
                }
            }
            try {
                file.delete();
            } catch (Exception ex) {
                Logger.error(ex);
            }
        } else {
            try {
                file.delete();
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }

    }

}
