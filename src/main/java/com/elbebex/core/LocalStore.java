/*
 * Stores device and user values for the SDK. Most go into the "sdk_device" preferences file,
 * either through the PrefsHelper helpers or directly through SharedPreferences opened with
 * MODE_MULTI_PROCESS and written with commit. The lsttcid and lsttchannel values are encrypted
 * with CryptoUtil and written to dot-prefixed files at the root of external storage instead. Their
 * file names depend on the channel from ChannelUtils: a null channel or "NEWS01" uses the bare
 * name, and any other channel is appended to it. The report time is kept in "sdk_common", and the
 * push setting in its own file.
 */
package com.elbebex.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.belvodor.app.AppInfo;
import com.belvodor.core.FileUtils;
import com.belvodor.util.PrefsHelper;

import java.io.File;

/**
 * 用于程序共享和保存一些值
 * 
 * @deprecated 不能使用
 */
@Deprecated
public class LocalStore extends PrefsHelper {

    /**
     * 获取上次上报时间
     * 
     * @return 上次上报时间
     */
    public static long getLastReportTime(Context context) {
        // Yields 0 when no report time has been stored yet.
        return getLongPref(context, "sdk_common", "last_report_time", 0L);
    }

    /**
     * 存储上次上报的时间
     */
    public static boolean setLastReportTime(Context context, long time) {
        return putLongPref(context, "sdk_common", "last_report_time", time);
    }

    /**
     * 获取手机号码
     * 
     * @return 手机号码
     */
    public static String getMobile(Context context) {
        return getStringPref(context, "sdk_device", "mobile", "");
    }

    /**
     * 存储手机号码
     */
    public static boolean setMobile(Context context, String mobile) {
        return putStringPref(context, "sdk_device", "mobile", mobile);
    }

    /**
     * 获取设备 dhid
     * 
     * @param hid 默认值
     * @return 设备 dhid
     */
    public static String getDeviceHid(Context context, String hid) {
        // The hid argument is only the fallback returned when no "dhid" is stored.
        return getStringPref(context, "sdk_device", "dhid", hid);
    }

    /**
     * 保存设备 dhid
     * 
     * @param hid 设备 dhid
     */
    public static void setDeviceHid(Context context, String hid) {
        putStringPref(context, "sdk_device", "dhid", hid);
    }

    /**
     * Returns false for null or empty input without touching storage. With onUpdate false, an
     * existing file is kept and true is returned, so the first saved value wins; with onUpdate
     * true, the file is always overwritten. For channel "ABC" the file is ".lsttcidnewABC".
     */
    static boolean saveLsttcid(String lsttcid, boolean onUpdate) {
        if (lsttcid != null && lsttcid.length() != 0) {
            String chan = belvodor.channel.ChannelUtils.getChannel(AppInfo.getAppContext());
            String fileName;
            if (chan == null || chan.equals("NEWS01")) {
                fileName = ".lsttcidnew";
            } else {
                fileName = ".lsttcidnew" + chan;
            }
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            boolean exists = file.exists();
            if (!onUpdate && exists) {
                return true;
            } else {
                String en = CryptoUtil.encryptAesBase64(lsttcid, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
                return FileUtils.writeFile(file.getAbsolutePath(), en.getBytes());
            }
        }
        return false;
    }

    /**
     * Reads the fixed ".lsttcid" file with no channel suffix, unlike readLsttcidNew. It returns ""
     * when readFile yields null.
     */
    static String readLsttcid() {
        String fileName = ".lsttcid";
        File file = new File(Environment.getExternalStorageDirectory(), fileName);

        String lsttcid = "";

        byte[] bLsttcid = FileUtils.readFile(file.getAbsolutePath());
        if (bLsttcid != null) {
            lsttcid = new String(bLsttcid);
            // A stored text of exactly 32 characters is returned as is; any other length is
            // decrypted first.
            if (lsttcid.length() != 32) { // decrypt
                lsttcid = CryptoUtil.decryptAesBase64(lsttcid, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
                // An empty or null decryption result is passed back without trimming.
                if (!TextUtils.isEmpty(lsttcid)) {
                    lsttcid = lsttcid.trim();
                }
            }
        }
        return lsttcid;
    }

    /**
     * Reads the same channel-dependent file that saveLsttcid writes, using the same 32-character
     * rule as readLsttcid.
     */
    static String readLsttcidNew() {
        String chan = belvodor.channel.ChannelUtils.getChannel(AppInfo.getAppContext());
        String fileName;
        if (chan == null || chan.equals("NEWS01")) {
            fileName = ".lsttcidnew";
        } else {
            fileName = ".lsttcidnew" + chan;
        }

        File file = new File(Environment.getExternalStorageDirectory(), fileName);

        String lsttcid = "";

        byte[] bLsttcid = FileUtils.readFile(file.getAbsolutePath());
        if (bLsttcid != null) {
            lsttcid = new String(bLsttcid);
            if (lsttcid.length() != 32) { // decrypt
                lsttcid = CryptoUtil.decryptAesBase64(lsttcid, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
                if (!TextUtils.isEmpty(lsttcid)) {
                    lsttcid = lsttcid.trim();
                }
            }
        }
        return lsttcid;
    }

    /**
     * The imei argument is returned when no "uhid" is stored.
     */
    public static String getUhid(Context context, String imei) {
        SharedPreferences sp = context.getSharedPreferences("sdk_device",
                Context.MODE_MULTI_PROCESS);
        return sp.getString("uhid", imei);
    }

    /**
     * Uses the application context from AppInfo; commit writes synchronously before returning.
     */
    public static void setUhid(String uhid) {
        Context context = AppInfo.getAppContext();
        SharedPreferences sp = context.getSharedPreferences("sdk_device",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("uhid", uhid);
        editor.commit();
    }

    public static void setUhid(Context context, String uhid) {
        SharedPreferences sp = context.getSharedPreferences("sdk_device",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("uhid", uhid);
        editor.commit();
    }

    /**
     * 保存初始渠道的值
     */
    public static boolean setInitChannelFlag(Context context, String value) {
        return putStringPref(context, "sdk_device", "init_channel", value);
    }

    /**
     * 获取初始渠道的值
     * 
     * @param def 默认值
     */
    public static String getInitChannel(Context context, String def) {
        return getStringPref(context, "sdk_device", "init_channel", def);
    }

    /**
     * Unlike saveLsttcid, this always overwrites an existing file.
     */
    static boolean saveLsttchannel(String lsttchannel) {
        if (lsttchannel != null && lsttchannel.length() != 0) {
            String chan = belvodor.channel.ChannelUtils.getChannel(AppInfo.getAppContext());
            String fileName;
            if (chan == null || chan.equals("NEWS01")) {
                fileName = ".lsttchannel";
            } else {
                fileName = ".lsttchannel" + chan;
            }
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            String en = CryptoUtil.encryptAesBase64(lsttchannel, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
            return FileUtils.writeFile(file.getAbsolutePath(), en.getBytes());
        }
        return false;
    }

    /**
     * Unlike the lsttcid readers, this always decrypts, with no 32-character pass-through. It
     * returns "" when the file cannot be read.
     */
    static String readLsttchannel() {
        String chan = belvodor.channel.ChannelUtils.getChannel(AppInfo.getAppContext());
        String fileName;
        if (chan == null || chan.equals("NEWS01")) {
            fileName = ".lsttchannel";
        } else {
            fileName = ".lsttchannel" + chan;
        }
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        String lsttchannel = "";
        byte[] byteChannel = FileUtils.readFile(file.getAbsolutePath());
        if (byteChannel != null) {
            lsttchannel = new String(byteChannel);
            lsttchannel = CryptoUtil.decryptAesBase64(lsttchannel, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
            if (!TextUtils.isEmpty(lsttchannel)) {
                lsttchannel = lsttchannel.trim();
            }
        }
        return lsttchannel;
    }

    /**
     * Stores "sessionid" through putStringInFile. The Context overload below uses putStringPref
     * for the same file and key.
     */
    public static void setSessionId(String channel) {
        putStringInFile("sdk_device", "sessionid", channel);
    }

    public static void setSessionId(Context context, String channel) {
        putStringPref(context, "sdk_device", "sessionid", channel);
    }

    public static void setSimSerialNumber(Context context, String simSerialNumber) {
        putStringMultiProcess(context, "sdk_device", "simserialnumber", simSerialNumber);
    }

    public static void setNickname(Context context, String nickname) {
        SharedPreferences sp = context.getSharedPreferences("sdk_device",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("nickname", nickname);
        editor.commit();
    }

    /**
     * Yields null when unset, whereas getUserToken yields "".
     */
    public static String getNickname(Context context) {
        SharedPreferences sp = context.getSharedPreferences("sdk_device",
                Context.MODE_MULTI_PROCESS);
        return sp.getString("nickname", null);
    }

    public static void setAvatar(Context context, String imgUrl) {
        SharedPreferences sp = context.getSharedPreferences("sdk_device",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("avatar", imgUrl);
        editor.commit();
    }

    public static String getAvatar(Context context) {
        SharedPreferences sp = context.getSharedPreferences("sdk_device",
                Context.MODE_MULTI_PROCESS);
        return sp.getString("avatar", null);
    }

    public static void setUserToken(Context context, String userToken) {
        SharedPreferences sp = context.getSharedPreferences("sdk_device",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userToken", userToken);
        editor.commit();
    }

    public static String getUserToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("sdk_device",
                Context.MODE_MULTI_PROCESS);
        return sp.getString("userToken", "");
    }

    /**
     * The value passed as uhid is stored under the "openId" key.
     */
    public static void setOpenId(Context context, String uhid) {
        putStringPref(context, "sdk_device", "openId", uhid);
    }

    public static String getOpenId(Context context) {
        return getStringPref(context, "sdk_device", "openId", "");
    }

    public static void setCheckLsttLowVerData(Context context, boolean check) {
        putBooleanMultiProcess(context, "sdk_device", "check_lstt_low_ver_data", check);
    }

    /**
     * Defaults to true until setCheckLsttLowVerData stores a value.
     */
    public static boolean isCheckLsttLowVerData(Context context) {
        return getBooleanMultiProcess(context, "sdk_device", "check_lstt_low_ver_data", true);
    }

    public static String getApkStartDate(Context context){
        return getStringMultiProcess(context, "sdk_device", "apk_start_date", "");
    }

    /**
     * Uses the separate "push_setting_notification" file rather than "sdk_device"; the result of
     * commit is ignored.
     */
    public static void setPushNotificationEnable(Context context, boolean enable) {
        SharedPreferences sp = context.getSharedPreferences("push_setting_notification",
                Context.MODE_MULTI_PROCESS);
        sp.edit().putBoolean("push_notification_enable", enable).commit();
    }

}
