/*
 * Mutable holder for one plugin's url, version, MD5 and package name, filled from config JSON by
 * PluginDownloadActivity and read by BrandAppDownloader.
 */
package com.elbebex.launcher.brand;

public class PluginInfo {
	private String url;
	private String versionName;
	/**
	 * Part of the target file name, so each version code gets its own file.
	 */
	private int versionCode;
	private String md5;
	private String packageName;

	public String getUrl() {
		return url;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getMd5() {
		return md5;
	}

	public void setUrl(final String url) {
		this.url = url;
	}

	public void setVersionName(final String versionName) {
		this.versionName = versionName;
	}

	public void setVersionCode(final int versionCode) {
		this.versionCode = versionCode;
	}

	public void setMd5(final String md5) {
		this.md5 = md5;
	}

	public void setPackageName(final String packageName) {
		this.packageName = packageName;
	}

}
