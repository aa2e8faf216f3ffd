package com.elbebex.webview.support.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.elbebex.webview.core.WebViewModule;

/**
 * A page's file input: opens the system picker for the accepted type. The chosen file reaches the
 * page through the callback kept here when the picker's result comes back; a context that cannot
 * pick, a cancelled pick and a callback left unanswered by a newer one get no file. The browser
 * hands the result on directly, the home screen (MainActivityICS) as a broadcast.
 */
public class JsStorageHandler extends WebViewModule {
    public static final int REQUEST_FILE_CHOOSER = 1001;
    private final Context context;
    private ValueCallback<Uri> pendingCallback;
    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onActivityResult(intent.getIntExtra("requestCode", 0), intent.getIntExtra("resultCode", 0),
                    (Intent) intent.getParcelableExtra("data"));
        }
    };

    public JsStorageHandler(Context context) {
        this.context = context;
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        if (!(context instanceof Activity)) {
            uploadFile.onReceiveValue(null);
            return;
        }
        if (pendingCallback != null) {
            pendingCallback.onReceiveValue(null);
        } else {
            context.registerReceiver(resultReceiver, new IntentFilter("wifi.intent.action.UPLOAD_ACTIVITY_RESULT"));
        }
        pendingCallback = uploadFile;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        ((Activity) context).startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && pendingCallback != null) {
            pendingCallback.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
            pendingCallback = null;
            context.unregisterReceiver(resultReceiver);
        }
    }

    @Override
    public void destroy() {
        if (pendingCallback != null) {
            pendingCallback.onReceiveValue(null);
            pendingCallback = null;
            context.unregisterReceiver(resultReceiver);
        }
    }
}
