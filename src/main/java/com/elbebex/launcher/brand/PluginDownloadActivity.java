/*
 * Opens plugins from links with the wifiapp or lsttapp scheme, where the host names a plugin
 * config in PluginConfigManager. The config becomes a PluginInfo. If its target file already
 * exists and passes the MD5 check, the plugin is started through AraManager and the activity
 * finishes. Otherwise BrandAppDownloader fetches it while the activity stays open, and
 * downloadCallback installs the APK on result 1 and finishes on any result. An intent with another
 * scheme or none leaves the activity open with nothing done.
 */
package com.elbebex.launcher.brand;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import belvodor.app.BaseActivity;

import com.belvodor.appara.AraManager;
import com.belvodor.log.Logger;
import com.belvodor.core.TaskCallback;
import com.elbebex.core.PluginConfigManager;
import com.elbebex.core.upgrade.ApkInstaller;
import com.elbebex.launcher.ResourceIds;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginDownloadActivity extends BaseActivity {
	private BrandAppDownloader downloader;

	/**
	 * Any result ends the activity; only code 1 with a String path triggers installation first.
	 */
	private TaskCallback downloadCallback = new TaskCallback() {
		@Override
		public void onResult(final int retCode, final String retMsg, final Object obj) {
			Logger.debug("EnableMobileNetwork retcode:%s,retmsg:%s,data:%s",
					retCode, retMsg, obj);
			if (retCode == 1 && obj instanceof String) {
				ApkInstaller.install((String) obj, false, PluginDownloadActivity.this);
			}
			finish();
		}
	};

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stretches the window to full width and centers it, giving the activity a dialog-like
		// frame.
		WindowManager.LayoutParams attr = getWindow().getAttributes();
		attr.width = WindowManager.LayoutParams.MATCH_PARENT;
		attr.gravity = Gravity.CENTER;
		getWindow().setAttributes(attr);
		downloader = new BrandAppDownloader(this, downloadCallback);
		handleIntent(getIntent());
	}

	private void handleIntent(final Intent intent) {

		String schem = intent.getScheme();
		Logger.debug("schem=" + schem);
		if (schem != null && (schem.equals("wifiapp") || schem.equals("lsttapp"))) {
			Uri data = getIntent().getData();
			if (data == null) {
				finish();
			} else {
				String action = data.getHost();
				data.getPath();
				Logger.debug("host=" + action);
				JSONObject config = PluginConfigManager.getInstance()
						.getPluginConfig(action);
				if (config == null) {
					finish();
				} else {
					if (config != null && downloader != null) {
						PluginInfo pi = null;
						try {
							pi = new PluginInfo();
							// optInt yields 0 when vcode is missing, while each getString throws
							// JSONException for a missing key. That exception ends in finish.
							pi.setVersionCode(config.optInt("vcode"));
							pi.setVersionName(config.getString("vname"));
							pi.setUrl(config.getString("url"));
							pi.setMd5(config.getString("md5"));
							pi.setPackageName(config.getString("pname"));
						} catch (JSONException e) {
							Logger.error(e);
							pi = null;
						}
						if (pi == null) {
							finish();
							return;
						}
						File targetFile = new File(downloader
								.getTargetFile(pi).getAbsolutePath());
						// verifyFile deletes a file that fails the check, so startDownload then
						// fetches a fresh copy. This branch returns without calling finish,
						// because the download callback ends the activity.
						if (!targetFile.exists()
								|| !downloader.verifyFile(pi,
										targetFile.getAbsolutePath())) {
							downloader.startDownload(pi);
							return;
						}
						try {
							AraManager.getInstance().startPlugin(this,
									targetFile, null);
						} catch (Exception e) {
							Logger.error(e);
						}
					}
					finish();
				}
			}
		}

	}

	@Override
	public LayoutInflater getLayoutInflater() {
		return (LayoutInflater) getBaseContext().getSystemService(
				LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void setContentView(final int layoutResId) {
		super.setContentView(getLayoutInflater().inflate(layoutResId, null));
	}

	@Override
	public void finish() {
		super.finish();
		// Every finish, including the one from the download callback, plays the framework dialog
		// enter and exit animations.
		overridePendingTransition(ResourceIds.AnimRes.framework_dialog_enter,
				ResourceIds.AnimRes.framework_dialog_exit);
	}
}
