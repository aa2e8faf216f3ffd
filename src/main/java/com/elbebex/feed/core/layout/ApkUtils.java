/*
 * Static helpers for a news feed that turn feed items and links into Android intents, plus small
 * text, colour, device and network utilities. Link handling starts with isWkbUrl and
 * isSupportedScheme, which decide what counts as a web link. handleSpecialUrl builds on them for a
 * WebView's navigation, and openBrowser and the detail openers pack item fields into intent extras
 * and start activities through ToastUtils.startActivitySafely. Several values live in static
 * fields and are shared between calls: the opened video item, the lazily loaded disliked-news ids
 * kept in multi-process preferences, a cached Android id, the time of the last no-network toast
 * and the listener that receives share results. cleanup saves the disliked ids and then clears the
 * item and the listener.
 */
package com.elbebex.feed.core.layout;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.MailTo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;

import belvodor.app.dialog.AlertDialogBuilder;

import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.belvodor.log.Logger;
import com.belvodor.util.AppRuntime;
import com.belvodor.util.DeviceInfo;
import com.belvodor.util.PrefsHelper;
import com.belvodor.util.ToastUtils;
import com.elbebex.comment.broadcast.FavoriteBroadcast;
import com.elbebex.comment.dialog.ShareDialog;
import com.elbebex.core.OnlineConfigManager;
import com.elbebex.core.config.AppConfig;
import com.elbebex.feed.R;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.config.DualConfig;
import com.elbebex.feed.core.model.AdEvent;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.model.FeedActionEvent;
import com.elbebex.feed.core.model.FeedContent;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.core.share.ShareKeys;
import com.elbebex.feed.core.share2.WxShareUtil;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.detail.photo.FeedPhotosActivity;
import com.elbebex.feed.detail.ui.WkVideoDetailActiviy;
import com.elbebex.feed.task.request.ResourceCacheTask;
import com.elbebex.feed.video.JCVideoPlayer;
import com.elbebex.feed.video.PlayerRegistry;
import com.elbebex.webview.WkWebView;
import com.elbebex.webview.listener.WebViewListener;
import com.elbebex.webview.plugin.scheme.SchemeWhitelist;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApkUtils {

    /**
     * Time in milliseconds of the last no-network toast; it starts at 0, so the first
     * showNoNetToast call always shows.
     */
    private static long lastNoNetToastTime;
    /**
     * Cached Android id from getAndroidId; an empty value is read again from the system on the
     * next call.
     */
    private static String androidId;
    /**
     * Disliked news ids, null until getDislikeNewsIds first loads them from preferences;
     * saveDislikeNews writes them back.
     */
    private static List<String> dislikeNewsIds;
    /**
     * The item last passed to a video detail opener, read back through getCurrentItem and cleared
     * by cleanup.
     */
    private static FeedItemModel currentItem;

    /**
     * Result the repeat helpers give for a non-positive count or an empty substring.
     */
    private static String defaultText = "";

    /**
     * The single registered listener for share results; shareToWeixin unregisters the previous one
     * before replacing it, and the listener removes itself once a response arrives.
     */
    public static MessageObserver wxShareHandler;

    /**
     * True only when the url's comment query parameter is exactly "1"; a missing parameter, an
     * unparsable url or any other value gives false.
     */
    public static boolean isComment(String url) {
        String isCmt = getQueryParam(url, "comment");
        return !TextUtils.isEmpty(isCmt) && isCmt.equals("1");
    }

    /**
     * Same rule as isComment, applied to the related parameter.
     */
    public static boolean isRelated(String url) {
        String isRelated = getQueryParam(url, "related");
        return !TextUtils.isEmpty(isRelated) && isRelated.equals("1");
    }

    /**
     * Creates a new {@code String} with a length of {@code count} using the
     * specified {@code char}.
     *
     * @param value the char
     * @param count the length
     * @return a String
     */
    public static String repeatChar(char value, int count) {
        // A zero or negative count gives the shared defaultText rather than a new string.
        if (count <= 0) {
            return defaultText;
        }
        char[] buffer = new char[count];
        // Fills the buffer from the last index down to 0, e.g. ('x', 3) writes indexes 2, 1, 0 and
        // returns "xxx".
        while (--count >= 0) {
            buffer[count] = value;
        }
        return new String(buffer);
    }

    /**
     * Creates a new {@code String} composed of {@code count} repetitions of the
     * specified {@code subString}. If {@code count} is not positive then
     * {@code defaultText} is returned; a {@code null} {@code subString} gives
     * {@code null}.
     *
     * @param subString the string to repeat
     * @param count the number of times to repeat it
     * @return a String
     */
    public static String repeatString(String subString, int count) {
        if (subString == null) {
            return null;
        } else if (count <= 0) {
            return defaultText;
        } else if (count == 1) {
            return subString;
        }
        int length = subString.length();
        // An empty substring repeats to an empty result whatever the count.
        if (length == 0) {
            return defaultText;
        } else if (length == 1 && count <= 8192) {
            return repeatChar(subString.charAt(0), count);
        }

        // generic case...
        int total = length * count;
        switch (length) {
            case 1:
                return repeatChar(subString.charAt(0), count);
            case 2:
                char c0 = subString.charAt(0), c1 = subString.charAt(1);
                // The two-character case writes each pair from the end: ("ab", 3) starts index at
                // 6 and writes pairs at 4, 2 and 0, giving "ababab".
                char[] buffer = new char[total];
                int index = count * 2;
                while ((index -= 2) >= 0) {
                    buffer[index] = c0;
                    buffer[index + 1] = c1;
                }
                return new String(buffer);
            default:
                // Longer substrings are appended count times into a builder sized to total, e.g.
                // ("abc", 2) gives "abcabc".
                StringBuilder result = new StringBuilder(total);
                for (int i = 0; i < count; i++) {
                    result.append(subString);
                }
                return result.toString();
        }
    }

    public static int parseColor(String resource, int defaultColor)
    {
        try {
            // Only strings starting with '#' are parsed; anything else, including null or empty,
            // gives defaultColor.
            if (TextUtils.isEmpty(resource) || !resource.startsWith("#")) {
                return defaultColor;
            }
            // Accepts the #RGB, #RRGGBB and #AARRGGBB lengths; any other length falls through to
            // defaultColor.
            if (resource.length() == 4 || resource.length() == 7 || resource.length() == 9) {
                String tempResource = resource;
                // The short form doubles each digit: "#abc" becomes "#aabbcc" before parsing.
                if (resource.length() == 4) {
                    String r = tempResource.substring(1, 2);
                    String g = tempResource.substring(2, 3);
                    String b = tempResource.substring(3);
                    tempResource = "#" + repeatString(r, 2) + repeatString(g, 2) + repeatString(b, 2);
                }
                return Color.parseColor(tempResource);
            }
        } catch (Exception e) {
            // A digit Color.parseColor cannot read makes it throw; the error is logged and
            // defaultColor is returned.
            Logger.error(e);
        }
        return defaultColor;
    }

    /**
     * Parses an intent: URI and returns it only if some activity resolves it; an empty uri, a
     * malformed one or one nothing can handle gives null.
     */
    public static Intent resolveBrowsableIntent(Context context, String uri) {
        Intent intent = null;
        if (!TextUtils.isEmpty(uri)) {
            try {
                intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException ex) {
                Logger.debug("Bad URI " + uri + ": " + ex.getMessage());
                return null;
            }
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                // A resolved intent is marked browsable and loses any explicit component the URI
                // named, so the system picks the handler from the remaining fields.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
            } else {
                intent = null;
            }
        }
        return intent;
    }

    /**
     * Prefixes that count as supported; a new array is built on each call.
     */
    public static String[] getSchemes() {
        String[] schemes = {"http", "https", "file", "wkb"};
        return schemes;
    }

    public static boolean isSupportedScheme(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.toLowerCase(Locale.getDefault());
            String[] schemes = getSchemes();
            for (String scheme : schemes) {
                if (url.startsWith(scheme)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWkbUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (url.startsWith("wkb")) {
                if (!url.startsWith("wkb://")) {
                    if (url.startsWith("wkb//")) {
                        url = url.replaceFirst("//", "://");
                    } else if (url.startsWith("wkb:/") && !url.startsWith("wkb://")) {
                        url = url.replaceFirst(":/", "://");
                    } else {
                        url = url.replaceFirst("wkb", "wkb://");
                    }
                }
                url = url.substring("wkb".length() + 3);
                if (!isSupportedScheme(url)) {
                    url = "http://" + url;
                }
            }
        }
        // Urls that do not start with wkb are judged by isSupportedScheme as they are.
        return isSupportedScheme(url);
    }

    public static String fillClickPosition(String url, FeedItemModel newsModel)
    {
        // A null or empty url becomes "", so the result is never null.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        else if (url.contains("%%CLICKPOS%%") && newsModel != null) {
            String orginTag = newsModel.getOriginTag();
            if (!TextUtils.isEmpty(orginTag)) {
                url = url.replace("%%CLICKPOS%%", Uri.encode(orginTag));
            }
        }
        return url;
    }

    public static String getLatitude() {
        // Gives "" when there is no current location object; the stored fallback is used only when
        // the object exists but its latitude is empty.
        if (FeedRequestUtils.getCurrentLocation() == null)
            return "";

        String l = FeedRequestUtils.getCurrentLocation().getLatitude();
        if (TextUtils.isEmpty(l)) {
            // Fallback is the "lati" field of the JSON kept under the wk_sdk_loc preference;
            // unparsable JSON is logged and the empty value is kept.
            String wk_sdk_loc = PrefsHelper.getDefaultStringPref("wk_sdk_loc", "");
            if (!TextUtils.isEmpty(wk_sdk_loc)) {
                try {
                    JSONObject object = new JSONObject(wk_sdk_loc);
                    l = object.optString("lati");
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
        return l;
    }

    public static String getLongitude() {
        // Same lookup as getLatitude, reading the "longi" field of the stored JSON on fallback.
        if (FeedRequestUtils.getCurrentLocation() == null)
            return "";

        String l = FeedRequestUtils.getCurrentLocation().getLongitude();
        if (TextUtils.isEmpty(l)) {
            String wk_sdk_loc = PrefsHelper.getDefaultStringPref("wk_sdk_loc", "");
            if (!TextUtils.isEmpty(wk_sdk_loc)) {
                try {
                    JSONObject object = new JSONObject(wk_sdk_loc);
                    l = object.optString("longi");
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
        return l;
    }

    /**
     * Returns true when url was consumed here, so the WebView should not load it itself. Checks
     * run in order: wtai, tel, sms and mailto, then any scheme outside getSchemes, then supported
     * links carrying newsType 4.
     */
    public static boolean handleSpecialUrl(final WkWebView mWkWebView, final String url) {
        if (url.startsWith("wtai://wp/")) {
            // hand over wtai protocol
            if (url.startsWith("wtai://wp/mc;")) {
                Uri number = Uri.parse("tel:" + url.substring("wtai://wp/mc;".length()));
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ToastUtils.startActivitySafely(mWkWebView.getContext(), callIntent);
                return true;
            } else if (url.startsWith("wtai://wp/sd;")) {
                // hand over to sd;
                return false;
            } else if (url.startsWith("wtai://wp/ap;")) {
                // hand over to ap;
                return false;
            }
        } else if (url.startsWith(WebView.SCHEME_TEL)) {
            // hand over tel:
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            ToastUtils.startActivitySafely(mWkWebView.getContext(), intent);
            return true;
        } else if (url.startsWith("sms:")) {
            boolean intercept = false;
            // Host of the page now shown; the sms dialog is offered only when that host appears in
            // the domains list of the sms_dwl config, compared case-insensitively.
            String formUrl = Uri.parse(mWkWebView.getUrl()).getHost();
            JSONObject object = DualConfig.getInstance().getConfig("sms_dwl");
            if (object != null) {
                JSONArray domains = object.optJSONArray("domains");
                if (domains != null && domains.length() > 0) {
                    for (int i = 0; i < domains.length(); ++i) {
                        if (domains.optString(i).equalsIgnoreCase(formUrl)) {
                            intercept = true;
                            break;
                        }
                    }
                }
            }
            // only whitelisted hosts get the confirmation dialog; the url is consumed either way
            if (intercept) {
                try {
                    String phoneNum;
                    String msg;
                    String tmp;
                    // Splits "sms:123?body=hi" into phone "123" and message "hi"; without '?' the
                    // whole rest is the number and the message is empty. Only a query that starts
                    // with body= supplies a message.
                    int index = url.indexOf("?");
                    if (index == -1) {
                        phoneNum = url.substring("sms:".length());
                        msg = "";
                    } else {
                        phoneNum = url.substring("sms:".length(), index);
                        msg = "";
                        Uri uri = Uri.parse(url);
                        tmp = uri.getQuery();
                        if (tmp != null) {
                            if (tmp.startsWith("body=")) {
                                msg = tmp.substring("body=".length());
                            }
                        }
                    }
                    // Builds host + tip1 + phone + tip2, then ":" + body when there is one,
                    // recording span bounds: host [0, len1), phone [len2, len3), body [len4, end).
                    // E.g. host "a.com" gives len1 = 5, and the phone span starts right after
                    // tip1.
                    int len1 = formUrl.length();
                    tmp = formUrl + mWkWebView.getContext().getResources().getString(R.string.browser_sms_tip1);
                    int len2 = tmp.length();
                    tmp += phoneNum;
                    int len3 = tmp.length();
                    tmp += mWkWebView.getContext().getResources().getString(R.string.browser_sms_tip2);
                    int len4 = -1;
                    if (!TextUtils.isEmpty(msg)) {
                        tmp += ":";
                        len4 = tmp.length();
                        tmp += msg;
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(tmp);
                    // Colours the host, the phone number and the body when present, so the dialog
                    // highlights who asks to send what to whom.
                    builder.setSpan(new ForegroundColorSpan(0xff0285f0), 0, len1,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(0xff0285f0), len2, len3,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    if (len4 != -1) {
                        builder.setSpan(new ForegroundColorSpan(0xff0285f0), len4, tmp.length(),
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    AlertDialogBuilder wifiDialogBuilder = new
                            AlertDialogBuilder(
                            mWkWebView.getContext());
                    wifiDialogBuilder.setTitle(R.string.browser_sms_title);
                    wifiDialogBuilder.setMessage(builder);
                    final String finalPhoneNum = phoneNum;
                    final String finalMsg = msg;
                    // Only the confirm button opens the messaging app, with the number as an
                    // smsto: uri and the text in the sms_body extra.
                    wifiDialogBuilder.setPositiveButton(R.string.browser_btn_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Uri smsToUri = Uri.parse("smsto:" + finalPhoneNum);
                            Intent intent = new Intent(
                                    android.content.Intent.ACTION_VIEW, smsToUri);
                            intent.putExtra("sms_body", finalMsg);
                            ToastUtils.startActivitySafely(mWkWebView.getContext(), intent);
                        }
                    });
                    wifiDialogBuilder.setNegativeButton(R.string.browser_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    wifiDialogBuilder.create();
                    wifiDialogBuilder.show();
                } catch (Exception e) {
                    // Failures while building or showing the dialog are logged; the url still
                    // counts as handled.
                    Logger.error(e);
                }
            }
            // Returns true whether or not the host was listed, so the sms link of a host that is
            // not listed is consumed without any dialog.
            return true;
        } else if (url.startsWith("mailto:")) {
            // The mailto: fields map to a plain-text send intent: the recipient as a one-element
            // array, plus subject, cc and body.
            MailTo mailTo = MailTo.parse(url);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_EMAIL, new String[] {
                    mailTo.getTo()
            });
            i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
            i.putExtra(Intent.EXTRA_CC, mailTo.getCc());
            i.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
            ToastUtils.startActivitySafely(mWkWebView.getContext(), i);
            return true;
        }
        // Any other scheme, including wtai forms other than mc, sd and ap, goes to another app
        // only if SchemeWhitelist allows it for the current page's host; the scheme_wl config is
        // reloaded on each call.
        if (!ApkUtils.isSupportedScheme(url)) {
            // hand over to other plugin
            SchemeWhitelist.loadConfig(DualConfig.getInstance().getConfig("scheme_wl"));
            String urlHost = Uri.parse(mWkWebView.getUrl()).getHost();
            Boolean canCall = SchemeWhitelist.isAllowed(urlHost, url);
            Boolean isSuccess = false;
            if (canCall) {
                try {
                    final WebViewListener listener = mWkWebView.getWebViewListener();

                    Activity activity = null;
                    if (null != listener) {
                        activity = listener.getActivity();
                    }

                    // The launch needs an Activity from the WebView's listener; with no listener
                    // or no activity nothing starts and isSuccess stays false.
                    if (null != activity) {
                        isSuccess = launchIntentUrl(activity, url);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            // Each such attempt is reported as a schemecall event with page url, scheme url, the
            // allow flag and, when allowed, whether the launch succeeded; the url is consumed
            // either way.
            Map<String, String> map = new HashMap<String, String>();
            map.put("url", mWkWebView.getUrl());
            map.put("scheme", url);
            map.put("allow", canCall ? "true" : "false");
            if (canCall) {
                map.put("success", isSuccess ? "true" : "false");
            }
            JSONObject ext = new JSONObject(map);
            AnalyticsReporter.getInstance().onEvent("schemecall", ext.toString());
            return true;
        } else {
            String srctype = getQueryParam(url, "newsType");
            if ("4".equals(srctype)) {
                String newsId = getNewsId(url);
                String fromId = getQueryParam(url, "fromId");
                if (!TextUtils.isEmpty(newsId)) {
                    FeedItemModel newsModel = new FeedItemModel();
                    FeedContent mainItemInfo = new FeedContent();
                    newsModel.addItem(mainItemInfo);
                    newsModel.setSourceLabel(fromId);
                    newsModel.setNewsId(newsId);
                    newsModel.getItemAt(0).setUrl(url);
                    ApkUtils.openPhotoPage(mWkWebView.getContext(), newsModel, "", "pgc");
                    DcReport.reportNewsClick("pgc", "", newsModel);
                    return true;
                }
            }
        }
        // Supported links that are not newsType 4 with a news id are left for the WebView to load.
        return false;
    }

    /**
     * True only when the intent URI parses, resolves to an activity and starts; from an Activity,
     * startActivityIfNeeded also gives false when that activity itself would be the target.
     * Exceptions while starting give false.
     */
    private static boolean launchIntentUrl(final Context context, String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException ex) {
            Logger.debug("Bad URI " + url + ": " + ex.getMessage());
            return false;
        }
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        try {
            if (context instanceof Activity) {
                return ((Activity) context).startActivityIfNeeded(intent, -1);
            } else {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    public static void dialNumber(Context context, String num) {
        // num is appended as it is after "tel:"; the dialer opens with it and NEW_TASK lets a
        // context that is not an activity start it.
        Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
        intentCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ToastUtils.startActivitySafely(context, intentCall);
    }

    public static boolean launchApp(Context context, String packageName) {
        boolean isSuccess = false;
        try {
            // A package without a launch intent, or any failure to start it, is logged and gives
            // false.
            final Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            isSuccess = true;
        } catch (Exception e) {
            Logger.error(e);
        }

        return isSuccess;
    }
    public static void openFeedUrl(final Context context, FeedItemModel newsModel, String url, String tabId) {
        if (!TextUtils.isEmpty(url)) {
            if (ApkUtils.isWkbUrl(url)) {
                Bundle extras = new Bundle();
                extras.putString("from", "feed");
                if (!TextUtils.isEmpty(tabId)) {
                    extras.putString("tabId", tabId);
                }
                if (newsModel != null) {
                    extras.putString("title", newsModel.getContent());
                    extras.putString("newsId", newsModel.getFeedId());
                    if (!TextUtils.isEmpty(newsModel.getToken())) {
                        extras.putString("token", newsModel.getToken());
                    }
                }
                openBrowser(context, url, extras);
            } else if (url.startsWith("wifikey://native")) {
                Uri uri = Uri.parse(url);
                String cls = uri.getQueryParameter("cls");
                if (!TextUtils.isEmpty(cls)) {
                    Intent intent = new Intent();
                    intent.setPackage(context.getPackageName());
                    intent.setComponent(new ComponentName(context.getPackageName(), cls));
                    Set<String> keys = uri.getQueryParameterNames();
                    // More than one name means there are parameters besides cls; each of them is
                    // copied as a string extra.
                    if (keys != null && keys.size() > 1) {
                        Iterator<String> it = keys.iterator();
                        while (it.hasNext()) {
                            String name = it.next();
                            if (!"cls".equals(name)) {
                                String value = uri.getQueryParameter(name);
                                intent.putExtra(name, value);
                            }
                        }
                    }
                    // A context that is not an Activity needs NEW_TASK to start an activity.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    ToastUtils.startActivitySafely(context, intent);
                }
            } else {
                Intent intent;
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // Intent URIs that nothing resolves, and malformed ones, are dropped without
                    // any message to the user.
                    if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                        return;
                    }
                } catch (URISyntaxException e) {
                    Logger.error(e);
                    return;
                }
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ToastUtils.startActivitySafely(context, intent);
            }
        }
    }

    /**
     * Opens url in the in-app browser with from = feed and no tab.
     */
    public static void openUrl(final Context context, String url) {
        openUrlInTab(context, url, "");
    }

    public static void openUrlInTab(final Context context, String url, String tabId) {
        Bundle extras = new Bundle();
        extras.putString("from", "feed");
        if (!TextUtils.isEmpty(tabId)) {
            extras.putString("tabId", tabId);
        }
        openBrowser(context, url, extras);
    }

    /**
     * Like openUrlInTab, but the caller supplies the from value.
     */
    public static void openUrlFromSource(final Context context, String url, String from, String tabId) {
        Bundle extras = new Bundle();
        extras.putString("from", from);
        if (!TextUtils.isEmpty(tabId)) {
            extras.putString("tabId", tabId);
        }
        openBrowser(context, url, extras);
    }

    public static void openNewsDetail(final Context context, FeedItemModel newsModel, String url, String tabId) {
        Bundle extras = new Bundle();
        extras.putString("from", "feed");
        if (newsModel != null) {
            if (newsModel.isRecommended()) {
                // Recommended items report relate_news as their source instead of feed.
                extras.putString("from", "relate_news");
            }
            // The click-position placeholder is filled in before the url is handed on.
            url = ApkUtils.fillClickPosition(url, newsModel);
            extras.putString("title", newsModel.getContent());
            extras.putString("newsId", newsModel.getFeedId());
            extras.putBoolean("is_favor_news", newsModel.isHot());
            if (!TextUtils.isEmpty(newsModel.getToken())) {
                extras.putString("token", newsModel.getToken());
            }
            if (!TextUtils.isEmpty(newsModel.getRecommendReason())) {
                extras.putString("recInfo", newsModel.getRecommendReason());
            }
            if (!TextUtils.isEmpty(newsModel.getBannerSub())) {
                extras.putString("keywords", newsModel.getBannerSub());
            }
            extras.putString("pageno", String.valueOf(newsModel.getPageNo()));
            // pos is one-based: a model at position 0 is sent as "1". The other fields are sent as
            // strings, so a null source label arrives as "null".
            extras.putString("pos", String.valueOf(newsModel.getPosition() + 1));
            extras.putString("datatype", String.valueOf(newsModel.getDataType()));
            extras.putString("category", String.valueOf(newsModel.getCategory()));
            extras.putString("fromId", String.valueOf(newsModel.getSourceLabel()));
            extras.putString("template", String.valueOf(newsModel.getFeedType()));
            extras.putString("showrank", String.valueOf(newsModel.getShowRank()));
            extras.putString("batch", String.valueOf(newsModel.getBatch()));
        }
        if (!TextUtils.isEmpty(tabId)) {
            extras.putString("tabId", tabId);
        }
        openBrowser(context, url, extras);
    }

    /**
     * Only urls that isWkbUrl accepts are opened; anything else is ignored with no feedback. The
     * intent uses the browser action, stays within this package and always gets NEW_TASK; bundle
     * must not be null since its entries are copied in.
     */
    public static void openBrowser(Context context, String url, Bundle bundle) {
        if (ApkUtils.isWkbUrl(url)) {
            Intent intent = new Intent("wifi.intent.action.BROWSER");
            intent.setData(Uri.parse(url));
            intent.putExtras(bundle);
            intent.setPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ToastUtils.startActivitySafely(context, intent);
        }
    }

    /**
     * True when the package manager knows the package; a failed lookup prints a trace and gives
     * false, as do a null context or an empty name.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            return packageInfo != null;
        }
    }

    /**
     * Parses HTML into styled text; if parsing throws, the raw source is wrapped as unstyled text
     * instead.
     */
    public static Spanned htmlToSpanned(String source) {
        Spanned spanned = null;
        try {
            spanned = Html.fromHtml(source);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            spanned = new SpannableString(source);
        }

        return spanned;
    }

    /**
     * Returns the stored redirect target when there is one; otherwise it follows the redirect
     * chain over the network, stores the result on the item and returns it. On failure the
     * original url is returned and nothing is stored, so the next call tries again. The network
     * calls block, so this must not run on the main thread, where Android throws
     * NetworkOnMainThreadException.
     */
    public static String resolveRedirectUrl(ChannelItem item) {
        if (!TextUtils.isEmpty(item.getRedirectUrl())) {
            return item.getRedirectUrl();
        }

        try {
            item.setRedirectUrl(followRedirects(item.getUrl()));
            Logger.info("getRedirectUrl " + item.getUrl() + " " + item.getRedirectUrl());

            return item.getRedirectUrl();
        } catch (Exception e) {
            Logger.error(e);
        }

        return item.getUrl();
    }


    /**
     * Sends one request per hop with automatic redirects turned off and 5-second connect and read
     * timeouts, and returns the URL of the first response that is not a redirect.
     */
    private static String followRedirects(String url) throws IOException {
        URL current = new URL(url);
        int redirectCount = 0;
        while (true) {
            // Allows up to 21 requests: the check passes for counts 0 through 20, and on the 22nd
            // pass it throws, reporting 22.
            if (redirectCount++ > 20) {
                throw new ProtocolException("Too many redirects: " + redirectCount);
            }

            String protocol = current.getProtocol();
            if (protocol == null || protocol.length() == 0) {
                throw new IOException("protocol is null");
            }

            HttpURLConnection httpUrlConnection = null;
            // Only http and https are opened; any other protocol, such as file, fails with an
            // IOException.
            if (protocol.equals("http")) {
                httpUrlConnection = (HttpURLConnection) current.openConnection();
            }
            else if (protocol.equals("https")) {
                httpUrlConnection = (HttpsURLConnection) current.openConnection();
            }

            if (httpUrlConnection == null) {
                throw new IOException("connection is null");
            }

            httpUrlConnection.setConnectTimeout(5000);
            httpUrlConnection.setReadTimeout(5000);
            httpUrlConnection.setInstanceFollowRedirects(false);

            int responseCode = httpUrlConnection.getResponseCode();
            // Statuses 300, 301, 302, 303, 307 and 308 count as redirects; any other status,
            // errors included, ends the chain at the current URL.
            if (((responseCode == HttpURLConnection.HTTP_MULT_CHOICE
                    || responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || responseCode == HttpURLConnection.HTTP_SEE_OTHER))
                    || responseCode == 307 /* HTTP_TEMP_REDIRECT */
                    || responseCode == 308 /* HTTP_PERM_REDIRECT */) {

                // Location is read before disconnecting; a missing header makes resolveLocation
                // throw.
                String location = httpUrlConnection.getHeaderField("Location");
                httpUrlConnection.disconnect();

                current = resolveLocation(current, location);
            }
            else {
                URL url1 = httpUrlConnection.getURL();
                return url1.toString();
            }
        }
    }

    private static URL resolveLocation(URL url, String location)
            throws IOException {
        if (location == null) {
            throw new ProtocolException("Null location redirect");
        }

        // Relative URI, e.g. "/foo/bar".
        URL target = new URL(url, location);

        String protocol = target.getProtocol();
        if (!"https".equals(protocol) && !"http".equals(protocol)) {
            throw new ProtocolException("Unsupported protocol redirect: " + protocol);
        }

        return target;
    }

    /**
     * Counts the lines the item's HTML content wraps to at the given width and text size, with no
     * extra line spacing. The model's share-count field is used as the cache: a positive value
     * there is returned without measuring, and a measured count is stored into it. A null model,
     * empty content or a width of 0 or less gives 0.
     */
    public static int computeLineCount(FeedItemModel newsModel, float textViewWidth, float textSize) {
        if (null == newsModel || TextUtils.isEmpty(newsModel.getContent()) || textViewWidth <= 0f) {
            return 0;
        }

        int linecount = newsModel.getShareCount();
        if (linecount > 0) {
            return linecount;
        }

        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);

        Spanned spanned = ApkUtils.htmlToSpanned(newsModel.getContent());

        // The width is truncated to whole pixels, so 300.7f measures as 300.
        StaticLayout layout = new StaticLayout(spanned, paint, (int) textViewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        linecount = layout.getLineCount();
        newsModel.setShareCount(linecount);

        return linecount;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID and keeps it in the static field; a null result is stored
     * as "", which counts as empty, so the setting is read again on the next call.
     */
    public static String getAndroidId(Context context) {
        if(TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                if (androidId == null) {
                    androidId = "";
                }
            } catch (Exception ignore) {
                Logger.error(ignore);
            }
        }
        return androidId;

    }

    /**
     * Follows the ContextWrapper chain through getBaseContext until it finds an Activity; a
     * context that is neither, such as the application context, gives null.
     */
    public static Activity getActivity(Context context)
    {
        if (context == null)
        {
            return null;
        }
        else if (context instanceof Activity)
        {
            return (Activity) context;
        }
        else if (context instanceof ContextWrapper)
        {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }


    public static void copyToClipboard(Context context, String text) {
        // Empty or null text leaves the clipboard untouched.
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }
    }

    public static void copyLink(final Context context, final String url) {
        // Copies url, shows the copied-link toast and reports a copy event that carries the url.
        copyToClipboard(context, url);
        ToastUtils.showToast(context, R.string.browser_tip_copylink);
        AnalyticsReporter.getInstance().onEvent("copy", url);
    }

    public static String appendRefParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        } else {
            if (!url.contains("ref=tt_a")) {
                if (!url.contains("?")) {
                    url = url + "?ref=tt_a";
                } else {
                    url = url + "&ref=tt_a";
                }
            }

            if (!url.contains("appId")) {
                url = url + "&appId=" + FeedRequestUtils.getConfigManager().appId;
            }

            return url;
        }
    }

    /**
     * Queues a share of the item's link to WeChat, shareType 1 for moments and otherwise the chat,
     * and returns true once the work is queued; it returns false with a toast when the WeChat app
     * is unavailable, and false for a null model. The outcome arrives later through the listener
     * registered here.
     */
    public static boolean shareToWeixin(final Context context, final int shareType, final FeedItemModel newsModel, final String localImg, final String from) {
        if (!WxShareUtil.isWxAppAvailable()) {
            ToastUtils.showToast(context, R.string.browser_weixin_tips);
            return false;
        }
        if (newsModel == null) {
            return false;
        }

        // Removes the listener of an earlier share first, so only one share-result handler is
        // registered at a time.
        AppInfo.getInstance().removeListener(wxShareHandler);
        // Listens for this single message id; the message's data bundle carries the SDK's response
        // intent under arg3.
        wxShareHandler = new MessageObserver(new int[]{
                158000301,
        }) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 158000301:
                        Intent intent = message.getData().getParcelable("arg3");
                        String channel = "";
                        // Channel name for reporting: moments for 1, weixin for 0, empty for other
                        // values.
                        if (shareType == 1) {
                            channel = "moments";
                        } else if (shareType == 0) {
                            channel = "weixin";
                        }
                        final String channelFinal = channel;
                        // Lets the WeChat SDK decode the response intent and call onResp with the
                        // result.
                        IWXAPI wxShareApi = WXAPIFactory.createWXAPI(context, ShareKeys.getWxAppId());
                        wxShareApi.handleIntent(intent, new IWXAPIEventHandler() {
                            @Override
                            public void onReq(BaseReq baseReq) {

                            }

                            @Override
                            public void onResp(BaseResp baseResp) {
                                // errCode 0 is the SDK's success code and -2 its user-cancel code;
                                // every other code is reported as a failure. The listener
                                // unregisters itself after any response.
                                if (baseResp.errCode == 0) {
                                    ToastUtils.showToast(context, R.string.browser_share_success);
                                    DcReport.reportShareSucc(channelFinal, newsModel, from);
                                } else if (baseResp.errCode == -2) {
                                    DcReport.reportShareCancel("close", newsModel, from);
                                } else {
                                    DcReport.reportShareFail(channelFinal, newsModel, from);
                                }
                                if (wxShareHandler != null) {
                                    AppInfo.getInstance().removeListener(wxShareHandler);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };

        // Registered before the background task starts, so a listener exists before any share
        // response can come back.
        AppInfo.getInstance().addListener(wxShareHandler);

        // Title and description are built off the calling thread: a plain title from the HTML
        // content, the subheader or a fixed default as description, and a share url built for the
        // channel.
        ThreadPools.executeRequest(new ThreadPools.NamedTask("Share") {
            @Override
            public void run() {
                String desc = newsModel.getSubHeader();
                String title = htmlToText(newsModel.getContent());
                String channel = "weixin";
                String channelKey = "wechat";

                if (shareType == 1) {
                    channel = "moments";
                    channelKey = "moment";
                }

                String url = newsModel.buildShareUrl(channel);

                if (TextUtils.isEmpty(desc)) {
                    desc = "示例资讯，百闻不如一荐";
                }
                // Online config under wechat or moment may hold templates: a title template
                // rewrites the title, and a content template builds the description.
                JSONObject object = OnlineConfigManager.getInstance().getJSONObject(channelKey);
                if (object != null) {
                    String titleTmp = object.optString("title");
                    String desTmp = object.optString("content");
                    // the description template is filled with the plain item title
                    final String plainTitle = title;
                    if (!TextUtils.isEmpty(titleTmp)) {
                        title = ShareDialog.replaceTitle(title, titleTmp);
                    }
                    if (!TextUtils.isEmpty(desTmp)) {
                        desc = ShareDialog.buildTemplate(plainTitle, url, desc, desTmp);
                    }
                }

                // For moments the suffix is appended once, only when the model's hasShareSuffix
                // flag is set and the title does not already contain it.
                if (shareType == 1 && newsModel.hasShareSuffix
                        && !title.contains("-示例资讯")) {
                    title += " -示例资讯";
                }

                // Without a local image, the app icon (the lite icon in the lite build) is sent as
                // the thumbnail and recycled as soon as shareWebpage returns; with one, its path
                // is passed instead. Both paths add the ref and appId parameters to the url.
                if (TextUtils.isEmpty(localImg)) {
                    int iconId = R.drawable.app_icon;
                    if (AppConfig.isLite()) {
                        iconId = R.drawable.app_icon_lite;
                    }
                    Bitmap appIcon = BitmapFactory.decodeResource(context.getResources(),
                            iconId);
                    WxShareUtil.shareWebpage(shareType, ApkUtils.appendRefParam(url),
                            title, desc, appIcon);
                    if (appIcon != null) {
                        appIcon.recycle();
                    }
                } else {
                    WxShareUtil.shareWebpageWithPath(shareType, ApkUtils.appendRefParam(url),
                            title, desc, localImg);
                }
            }
        });
        return true;
    }

    /**
     * Opens a messaging app with msg filled in and no recipient.
     */
    public static void sendSms(Context context, String msg) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(
                android.content.Intent.ACTION_VIEW, smsToUri);
        intent.putExtra("sms_body", msg);
        intent.setType("vnd.android-dir/mms-sms");
        ToastUtils.startActivitySafely(context, intent);
    }

    /**
     * Offers a chooser of email apps (message/rfc822) with subject and body filled in.
     */
    public static void sendEmail(Context context, String subject, String msg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        Intent chooser = Intent.createChooser(intent, "请选择邮件发送内容");
        ToastUtils.startActivitySafely(context, chooser);
    }

    /**
     * When the model's isHot flag is true, sends the add-favorite broadcast and its toast,
     * otherwise the remove pair; the flag is only read, not changed.
     */
    public static void toggleFavorite(Context context, FeedItemModel model) {
        if (model.isHot()) {
            FavoriteBroadcast.sendFavoriteBroadcast(model);
            ToastUtils.showToast(context, context.getResources().getString(R.string.feed_video_add_fav));
        } else {
            FavoriteBroadcast.sendUnfavoriteBroadcast(model, false);
            ToastUtils.showToast(context, context.getResources().getString(R.string.feed_video_remove_fav));
        }
    }

    /**
     * Leading number of a "first~last" string: "3~10" gives 3. No tilde, a tilde at index 0, or
     * null gives 1, and an unparsable prefix falls back to 1 through parseIntOrDefault.
     */
    public static int parseFirstNumber(String pageInfo) {
        int count = 1;
        try {
            if (!TextUtils.isEmpty(pageInfo) && pageInfo.indexOf('~') > 0) {
                count = StringUtils.parseIntOrDefault(pageInfo.substring(0, pageInfo.indexOf('~')), 1);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return count;
    }

    public static void openLizardItem(Context context, FeedItemModel newsModel, String url) {
        // Opens the item in the photo pager with source lizard, then posts a detail event with
        // action 3 and reports the click.
        openPhotoPage(context, newsModel, url, "lizard");
        Logger.info("item start browser");
        FeedActionEvent actionEvent = new FeedActionEvent();
        actionEvent.url = url;
        actionEvent.item = newsModel;
        actionEvent.action = 3;
        FeedEventReporter.getInstance().postDetailEvent(actionEvent);
        DcReport.reportNewsClick("lizard", url, newsModel);
    }

    public static void openPhotoPage(Context context, FeedItemModel newsModel, String id, String from) {
        // Packs the model's display and reporting fields into extras for FeedPhotosActivity;
        // newsModel must not be null.
        Intent intent2 = new Intent();
        intent2.setClass(context, FeedPhotosActivity.class);
        // An empty id is sent as cid "1".
        intent2.putExtra("cid", TextUtils.isEmpty(id) ? "1" : id);
        intent2.putExtra("source", from);

        // img_url is set to the first image only when the image list is not empty.
        if (!CommonUtils.isEmpty(newsModel.getImageList())) {
            intent2.putExtra("img_url", newsModel.getImageList().get(0));
        }

        intent2.putExtra("fromId", newsModel.getSourceLabel());
        intent2.putExtra("mdaType", newsModel.getMediaType());
        intent2.putExtra("batch", newsModel.getBatch());
        intent2.putExtra("token", newsModel.getToken());
        intent2.putExtra("pageno", newsModel.getPageNo());
        intent2.putExtra("pos", newsModel.getPosition());
        intent2.putExtra("datatype", newsModel.getDataType());
        intent2.putExtra("url", newsModel.getCoverImage());
        intent2.putExtra("template", newsModel.getFeedType());
        intent2.putExtra("showrank", newsModel.getShowRank());
        intent2.putExtra("id", newsModel.getNewsId());
        intent2.putExtra("recInfo", newsModel.getRecommendReason());
        intent2.putExtra("title", newsModel.getContent());
        intent2.putExtra("imgCnt", newsModel.getImageCount());
        intent2.putExtra("category", newsModel.getCategory());
        intent2.putExtra("is_favor_news", newsModel.isHot());
        intent2.setPackage(context.getPackageName());
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ToastUtils.startActivitySafely(context, intent2);
    }

    public static void openDetail(Context context, FeedItemModel newsModel, String id) {
        openDetail(context, newsModel, id, "");
    }

    /**
     * Opens a feed item in its own page by its data type: a gallery (4, or a native gallery card)
     * in the photo pager, a video (2) in the video detail, anything else in the browser's news
     * detail. WeChatItemView hands the page to open as id and its channel as from.
     */
    public static void openDetail(Context context, FeedItemModel newsModel, String id, String from) {
        // A non-zero getType wins over getDataType. E.g. type 0 with data type 2 opens the video
        // detail unless isVideoVerified is true. For other types, an http(s) id is opened as the
        // url with from as the tab, while any other id is passed as the tab with the model's own
        // url.
        int type = newsModel.getType() != 0 ? newsModel.getType() : newsModel.getDataType();
        if (type == 4 || newsModel.isVideoVerified()) {
            openPhotoPage(context, newsModel, id, from);
        } else if (type == 2) {
            openVideoDetailWithFrom(context, newsModel, id, false, from);
        } else if (URLUtil.isNetworkUrl(id)) {
            openNewsDetail(context, newsModel, id, from);
        } else {
            openNewsDetail(context, newsModel, newsModel.getUrl(), id);
        }
    }

    /**
     * The data type carried by an id in the form of a detail URL (its newsType), 0 if none.
     */
    public static int getTypeById(String id) {
        String type = getQueryParam(id, "newsType");
        // "2" gives 2; a missing value, "-1" or "2a" are not all digits and give 0.
        return TextUtils.isEmpty(type) || !TextUtils.isDigitsOnly(type) ? 0 : Integer.parseInt(type);
    }

    public static void openVideoDetail(Context context, FeedItemModel newsModel, String id, boolean fromPush) {
        // Opens the video detail with an empty from value, so a click that is not from a push is
        // reported.
        openVideoDetailWithFrom(context, newsModel, id, fromPush, "");
    }

    public static void openVideoDetailWithFrom(Context context, FeedItemModel newsModel, String id, boolean fromPush, String from) {
        // Stores the model for getCurrentItem before the page starts.
        ApkUtils.currentItem = newsModel;
        if (null != PlayerRegistry.getSmallVideoPlayer()) {
            int state = ((JCVideoPlayer) PlayerRegistry.getSmallVideoPlayer()).currentState;
            // When the small player reports state 2 or 5, the model is marked as not visible.
            if (state == 2 || state == 5) {
                newsModel.setVisible(false);
            }
        }
        Intent intent = new Intent();
        intent.setClass(context, WkVideoDetailActiviy.class);

        // An empty id is sent as channel "1".
        if (TextUtils.isEmpty(id)) {
            intent.putExtra("channelId", "1");
        } else {
            intent.putExtra("channelId", id);
        }

        intent.putExtra("url", newsModel.getCoverImage());
        intent.putExtra("isPush", fromPush);
        intent.putExtra("from", from);
        intent.putExtra("is_favor_news", newsModel.isHot());
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ToastUtils.startActivitySafely(context, intent);

        List<AdEvent> eventlist = newsModel.getActionsFor(3);
        if (eventlist != null && eventlist.size() > 0) {
            for (AdEvent adEvent : eventlist) {
                String url = adEvent.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (adEvent.isAppendPage() && !url.contains("wkpNo")) {
                        if (url.contains("?")) {
                            url = (url + "&wkpNo=" + newsModel.getPageNo()) + "&wkpIndex=" + newsModel.getPosition();
                        } else {
                            url = (url + "?wkpNo=" + newsModel.getPageNo()) + "&wkpIndex=" + newsModel.getPosition();
                        }
                    }
                    String where = "below";
                    if (fromPush) {
                        where = "push";
                    }
                    if (url.contains("?")) {
                        url = url + "&where=" + where;
                    } else {
                        url = url + "?where=" + where;
                    }
                    FeedEventReporter.getInstance().onEvent(url);
                }
            }
        }

        // The click is reported only for opens that are not from a push and have no from value.
        if (!fromPush && TextUtils.isEmpty(from)) {
            DcReport.reportClickVideo("Click", id, newsModel, null);
        }
    }

    public static void openVideoComments(Context context, FeedItemModel newsModel, String id, boolean isComment, boolean isReportStart) {
        // Opens the video detail, scrolled to comments when isComment is set, and always reports
        // the click with click_src comment or blank. It takes the same small-player and
        // tracking-url steps as openVideoDetailWithFrom, except that where is always below.
        ApkUtils.currentItem = newsModel;
        if (null != PlayerRegistry.getSmallVideoPlayer()) {
            int state = ((JCVideoPlayer) PlayerRegistry.getSmallVideoPlayer()).currentState;
            if (state == 2 || state == 5) {
                newsModel.setVisible(false);
            }
        }
        Intent intent = new Intent();
        intent.setClass(context, WkVideoDetailActiviy.class);
        if (TextUtils.isEmpty(id)) {
            id = "1";
        }
        intent.putExtra("channelId", id);
        intent.putExtra("cmt", isComment);
        intent.putExtra("isReportStart", isReportStart);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ToastUtils.startActivitySafely(context, intent);

        List<AdEvent> eventList = newsModel.getActionsFor(3);
        if (eventList != null && eventList.size() > 0) {
            for (AdEvent adEvent : eventList) {
                String url = adEvent.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (adEvent.isAppendPage() && !url.contains("wkpNo")) {
                        if (url.contains("?")) {
                            url = (url + "&wkpNo=" + newsModel.getPageNo()) + "&wkpIndex=" + newsModel.getPosition();
                        } else {
                            url = (url + "?wkpNo=" + newsModel.getPageNo()) + "&wkpIndex=" + newsModel.getPosition();
                        }
                    }

                    if (url.contains("?")) {
                        url = url + "&where=below";
                    } else {
                        url = url + "?where=below";
                    }
                    FeedEventReporter.getInstance().onEvent(url);
                }
            }
        }
        String clickSrc = "blank";
        if (isComment) {
            clickSrc = "comment";
        }

        if (TextUtils.isEmpty(id)) {
            id = "1";
        }

        // A JSON failure only prints a trace; the click is still reported, without the extra
        // field.
        JSONObject js = new JSONObject();
        try {
            js.put("click_src", clickSrc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DcReport.reportClickVideo("Click", id, newsModel, js);
    }

    public static FeedItemModel getCurrentItem() {
        return ApkUtils.currentItem;
    }

    public static void setViewVisibility(final View v, final int vis) {
        // Sets visibility only when it differs; a null view is ignored.
        if (null != v && v.getVisibility() != vis) {
            v.setVisibility(vis);
        }
    }

    public static List<String> getDislikeNewsIds() {
        // Loads the ids once from the wkfeed/dislikenews multi-process preference as a JSON array;
        // later calls return the same mutable list. A bad stored value is logged and leaves the
        // list empty or partly filled.
        if (null == dislikeNewsIds) {
            dislikeNewsIds = new ArrayList<String>();
            String content = PrefsHelper.getStringMultiProcess(AppInfo.getAppContext(), "wkfeed", "dislikenews", "");
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONArray ids = new JSONArray(content);
                    int len = ids.length();
                    if (len > 0) {
                        for (int i = 0; i < len; ++i) {
                            dislikeNewsIds.add(ids.optString(i));
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }

        return dislikeNewsIds;
    }

    public static boolean isDislikedNews(String newsId) {
        // A null or empty id is never reported as disliked.
        if (TextUtils.isEmpty(newsId)) {
            return false;
        } else {
            return getDislikeNewsIds().contains(newsId);
        }
    }

    public static void addDislikedNews(FeedItemModel newsModel) {
        // Adds to the list in memory only, with no duplicate check; saveDislikeNews must run for
        // the id to be persisted.
        if (null != newsModel && newsModel.getNewsId() != null && !TextUtils.isEmpty(newsModel
                .getNewsId())) {
            getDislikeNewsIds().add(newsModel.getNewsId());
        }
    }

    public static void saveDislikeNews() {
        // Writes the whole list as one JSON array; a list that was never loaded, or is empty,
        // writes nothing, so a stored value is never cleared here.
        if (null != dislikeNewsIds && dislikeNewsIds.size() > 0) {
            try {
                JSONArray ids = new JSONArray();
                for (String id : dislikeNewsIds) {
                    ids.put(id);
                }
                PrefsHelper.putStringMultiProcess(AppInfo.getAppContext(), "wkfeed", "dislikenews", ids.toString());
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * pkgName is parsed as a URI for a view intent. The intent starts only when the package named
     * in the code is installed with at least the version code given; if it is missing, the lookup
     * throws, the trace is printed and false is returned.
     */
    public static boolean openInAppStore(Context context, String pkgName) {
        boolean ret = false;
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.android.qqdownloader", 0);
                if (packageInfo != null && packageInfo.versionCode >= 7042130) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(pkgName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    ret = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    public static void shareLink(Context context, String title, String content) {
        // Offers a chooser of apps that accept plain text, with the title as subject and the
        // content as text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        Intent chooser = Intent.createChooser(intent, "转发链接");
        ToastUtils.startActivitySafely(context, chooser);
    }

    public static String htmlToText(String source) {
        // Plain text of the HTML, or "" for null or empty input.
        return TextUtils.isEmpty(source) ? "" : (String) htmlToSpanned(source).toString();
    }

    public static String getNewsId(String url) {
        // These getters each read one query parameter through getQueryParam, so each gives null
        // for an empty or unparsable url or a missing parameter.
        return getQueryParam(url, "newsId");
    }

    /**
     * The key a news page's model keeps as its cover url: the news id itself, as FeedLoader keys
     * the related news of an item by its id.
     */
    public static String getCoverUrl(String newsId) {
        return newsId;
    }

    /** The same key for a news a message opens. */
    public static String getNewsUrl(String newsId) {
        return getCoverUrl(newsId);
    }

    public static String getFromId(String url) {
        return getQueryParam(url, "fromId");
    }

    public static String getDocId(String url) {
        return getQueryParam(url, "docId");
    }

    public static String getSource(String url) {
        return getQueryParam(url, "source");
    }

    public static String getFrom(String url) {
        return getQueryParam(url, "from");
    }

    /**
     * True in the process that runs the downloads (the one named "<package>:download").
     */
    public static boolean isDownloadProcess() {
        String processName = AppRuntime.getCurrentProcessName(AppInfo.getAppContext());
        return processName != null && processName.endsWith(":download");
    }

    /**
     * The download process's answer to DownloadManagerClient.isAppInstalled: true when the
     * package is installed.
     */
    public static boolean isAppInstalled(String key) {
        return com.elbebex.webview.download.DownloadServiceProxy.getInstance().isInstalled(key);
    }

    /**
     * The download process's answer to DownloadManagerClient.isAppInstalling: true while the
     * package is being downloaded.
     */
    public static boolean isAppInstalling(String key) {
        return com.elbebex.webview.download.DownloadServiceProxy.getInstance().isDownloading(key);
    }

    /**
     * "3~10" gives 3 and "3~" gives 3; no tilde gives 0, and a part that is not a number, as in
     * "~5" or "a~1", is logged and gives 0. Unlike parseFirstNumber, the fallback here is 0.
     */
    public static int parseIntBeforeTilde(String src) {
        int ret = 0;

        if (!TextUtils.isEmpty(src)) {
            if (src.contains("~")) {
                try {
                    ret = Integer.valueOf(src.split("~")[0]);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }

        return ret;
    }

    /**
     * Gives null for an empty url; an opaque url such as "mailto:a" makes getQueryParameter throw,
     * which is logged and also gives null.
     */
    public static String getQueryParam(String url, String param) {
        try {
            return !TextUtils.isEmpty(url) ? Uri.parse(url).getQueryParameter(param) : null;
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * A nickname loses a fixed leading prefix and is returned. Without a nickname the fixed
     * default name is used, followed by the last six characters of uid when uid is longer than
     * six: "1234567890" appends "567890".
     */
    public static String getUserName(String nickname, String uid) {
        if (!TextUtils.isEmpty(nickname)) {
            if (nickname.startsWith("钥匙")) {
                nickname = nickname.substring("钥匙".length());
            }
            return nickname;
        }

        String defaultName = "用户";
        if (uid != null) {
            int len = uid.length();
            if (len > 6) {
                String ts = uid.substring(len - 6);
                defaultName += ts;
            }
        }

        return defaultName;
    }

    public static void showNoNetToast() {
        long current = System.currentTimeMillis();
        // Shows the toast at most once per 2000 ms; calls inside that window are dropped without
        // moving the window.
        if (current - lastNoNetToastTime >= 2000) {
            ToastUtils.showToast(AppInfo.getAppContext(), AppInfo.getAppContext().getString(R.string.feed_no_net_remind));
            lastNoNetToastTime = current;
        }
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Operator code from the TelephonyManager, or "" when it is null, empty or any error occurs.
     */
    public static String getNetworkOperator2(Context context) {
        String result = "";
        try {
            result = getTelephonyManager(context).getNetworkOperator();
            if (TextUtils.isEmpty(result)) {
                result = "";
            }
        } catch (Exception e) {
            result = "";
        }

        return result;
    }

    /**
     * "g" for mobile, "w" for Wi-Fi, and "" for other types, no active network or an error.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = null;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = connMgr.getActiveNetworkInfo();
        } catch (Throwable igore) {
            Logger.error(igore);
            info = null;
        }
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "g";
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "w";
            } else {
                return "";
            }
        } else {
            return "";
        }

    }

    /**
     * "cn" for Chinese or an empty language and "en" for everything else, so French gives "en".
     */
    public static String getLanguageCode() {
        String languageCode;
        String aLanguage = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(aLanguage)) {
            languageCode = "cn";
        } else {
            languageCode = aLanguage.equalsIgnoreCase("zh") ? "cn" : "en";
        }

        return languageCode;
    }

    public static boolean isMainProcess() {
        // True when the current process name equals the package name; processes with a suffix such
        // as ":download" give false.
        String processName = AppRuntime.getCurrentProcessName(AppInfo.getAppContext());
        return AppInfo.getAppContext().getPackageName().equals(processName);
    }

    public static boolean isSupportedDevice() {
        // One device model is always excluded; every other model defers to DeviceInfo.
        if ("SD4930UR".equals(Build.MODEL)) {
            return false;
        } else {
            return DeviceInfo.isSupported();
        }
    }

    /**
     * Deletes files, then subdirectories depth-first, then the directory itself; anything that is
     * not an existing directory, such as a plain file, is left alone. Results of delete are not
     * checked, and an error such as a null listing is logged.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            try {
                File[] files = file.listFiles();

                for (int i = 0; i < files.length; ++i) {
                    File file1 = files[i];
                    if (file1.isFile()) {
                        file1.delete();
                    } else if (file1.isDirectory()) {
                        deleteRecursively(file1);
                    }
                }

                file.delete();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    public static void preloadPage(FeedItemModel newsModel) {
        // Caches the cover image only for models marked offline that have a cover; the task runs
        // on ThreadPools pool 1.
        if (null == newsModel || TextUtils.isEmpty(newsModel.getCoverImage()) || !newsModel.isOffline()) {
            return;
        }

        new ResourceCacheTask(newsModel.getCoverImage(), true).executeOnExecutor(ThreadPools.getPool(1));
    }

    public static boolean shouldPreload(final String url) {
        return ResourceCacheTask.isImageCached(url);
    }

    public static boolean isPrefetched(final String url) {
        return ResourceCacheTask.isCached(url);
    }

    public static boolean isTextValid(String content) {
        // True for non-empty text that has a character in U+4E00..U+9FA5, consists only of ASCII
        // letters, or holds a character isInvalidXmlChar flags: "abc" passes and "abc1" fails.
        return !TextUtils.isEmpty(content) && (containsChinese(content) || content.matches("^[A-Za-z]+$") || containsInvalidChar(content));
    }

    public static boolean containsChinese(String content) {
        boolean ret = false;
        // Checks one character at a time against the range U+4E00..U+9FA5 and stops at the first
        // match; empty text gives false.
        for (int i = 0; i < content.length(); i++) {
            String str = String.valueOf(content.charAt(i));
            String regEx = "[\u4e00-\u9fa5]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(str);
            if (matcher.find()) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    private static boolean containsInvalidChar(String content) {
        boolean ret = false;
        int len = content.length();
        // Stops at the first flagged character; empty text gives false.
        for (int i = 0; i < len; i++) {
            if (isInvalidXmlChar(content.charAt(i))) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public static boolean isInvalidXmlChar(char c) {
        // True for the control characters other than tab, newline and carriage return (e.g. U+0001
        // or U+000B), for surrogate code units U+D800..U+DFFF, and for U+FFFE and U+FFFF. NUL and
        // ordinary characters such as 'A' give false.
        return (c != 0x0) && (c != 0x9) && (c != 0xA) && (c != 0xD) &&
                ((c < 0x20) || (c > 0xD7FF)) &&
                ((c < 0xE000) || (c > 0xFFFD)) &&
                ((c < 0x10000) || (c > 0x10FFFF));
    }

    /**
     * Returns null for a null view, and on any failure, such as a bitmap too large to allocate,
     * after printing the trace.
     */
    public static Bitmap captureView(final View view) {
        Bitmap bitmap = null;
        try {
            if (null != view) {
                if (view instanceof WebView) {
                    WebView webView = (WebView) view;
                    // A WebView is captured over its whole content height times the current scale,
                    // not just the visible part: 1000 at scale 2.0 gives 2000 pixels, in RGB_565
                    // with no alpha.
                    int height = (int) (webView.getScale() * webView.getContentHeight());
                    bitmap = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.RGB_565);
                    Canvas webViewCanvas = new Canvas(bitmap);
                    webView.draw(webViewCanvas);

                } else {

                    boolean drawingCacheEnabled = view.isDrawingCacheEnabled();
                    view.setDrawingCacheEnabled(true);
                    view.buildDrawingCache();
                    // The drawing cache is copied before the previous cache setting is restored,
                    // so the result does not depend on the cache staying alive.
                    bitmap = Bitmap.createBitmap(view.getDrawingCache());
                    view.setDrawingCacheEnabled(drawingCacheEnabled);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /**
     * The installed apps that are not part of the system, as comma-joined package names.
     */
    public static String getInstalledPackages(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo info : list) {
                // System apps are skipped; a package without applicationInfo is still listed.
                if (info.applicationInfo != null
                        && (info.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(info.packageName);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return sb.toString();
    }

    /**
     * This app's package name and version code, e.g. "com.example.news:1029".
     */
    public static String getApkInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.packageName + ":" + info.versionCode;
        } catch (Exception e) {
            Logger.error(e);
            // If the lookup fails, only the package name is returned, without ":" or a version.
            return context.getPackageName();
        }
    }

    /**
     * Whether the screen has a cutout at the top (the system declares a built-in cutout path).
     */
    public static boolean hasNotch() {
        android.content.res.Resources res = android.content.res.Resources.getSystem();
        // The cutout path is looked up by name in the system resources; an id of 0 means the
        // resource does not exist.
        int id = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
        return id > 0 && !TextUtils.isEmpty(res.getString(id));
    }

    /**
     * Called when the feed screen goes away: keeps the disliked ids, forgets the opened item and
     * stops listening for share results.
     */
    public static void cleanup() {
        // Saves first, so ids added since the last save are written before anything else is
        // cleared.
        saveDislikeNews();
        currentItem = null;
        if (wxShareHandler != null) {
            AppInfo.getInstance().removeListener(wxShareHandler);
            wxShareHandler = null;
        }
    }

    /**
     * Links a web channel opens in the in-app browser: http(s) and wkb ones.
     */
    public static boolean shouldOpenExternally(String url) {
        return android.webkit.URLUtil.isHttpUrl(url) || android.webkit.URLUtil.isHttpsUrl(url)
                || isWkbUrl(url);
    }

    /**
     * The exposure scene of the app: 0 while it is in the foreground, 3 otherwise.
     */
    public static int getScene(Context context) {
        android.app.ActivityManager.RunningAppProcessInfo info =
                new android.app.ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills info for this process; only the foreground importance maps to 0.
        android.app.ActivityManager.getMyMemoryState(info);
        return info.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ? 0 : 3;
    }
}
