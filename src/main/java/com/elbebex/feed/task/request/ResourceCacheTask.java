/*
 * Pre-caches a web page and, through the shared ResourceDownloader, the stylesheets and scripts it
 * links, and keeps a static record of what is on disk that other code can check with isCached or
 * isImageCached. The page and the downloader both write into FeedRequestUtils.tempDir, naming each
 * file by getCoreString of its URL. clearCache wipes that directory together with all three name
 * sets. The static sets live as long as the process, so a page already recorded is skipped until
 * clearCache runs.
 */
package com.elbebex.feed.task.request;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.webview.WkWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Downloads a page into the cache directory and queues its CSS and script
 * resources for download; image sources are only remembered.
 */
public class ResourceCacheTask extends AsyncTask<Void, Void, Void> {
	private String url;
	/**
	 * Shared by all instances and filled once, by the first constructor call, from a throwaway
	 * WkWebView's settings; page requests then carry that User-Agent.
	 */
	private static String userAgent;

	/**
	 * Core names of image sources seen while parsing pages; images are never downloaded here, only
	 * recorded.
	 */
	private static Set<String> imageNames = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * Core names of pages this class has written to disk; the synchronized sets let tasks on the
	 * thread pool add names while other threads query them.
	 */
	private static Set<String> cachedNames = Collections.synchronizedSet(new HashSet<String>());

	public ResourceCacheTask(String url, boolean asHotspot) {
		super();
		this.url = url;
		if (TextUtils.isEmpty(userAgent)) {
			WkWebView dummy = new WkWebView(AppInfo.getAppContext());
			if (dummy != null) {
				if (dummy.getSettings() != null) {
					userAgent = dummy.getSettings().getUserAgentString();
				}
				dummy.destroy();
			}
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return downloadResource(params);
	}

	protected Void downloadResource(Void... params) {
		if (!TextUtils.isEmpty(url)) {
			FeedHttpClient client;
			try {
				String coreName = FeedRequestUtils.getCoreString(url);
				// A page already recorded is neither fetched nor parsed again.
				if (!cachedNames.contains(coreName)) {
					client = new FeedHttpClient(url);
					client.setFollowRedirects(true);
					if (!TextUtils.isEmpty(userAgent)) {
						client.setHeader("User-Agent", userAgent);
					}
					byte[] bytes = client.request();

					if (bytes != null && bytes.length > 0) {
						File cacheDir = new File(FeedRequestUtils.tempDir);
						if (!cacheDir.exists()) {
							cacheDir.mkdirs();
						}
						File outputFile = new File(cacheDir, coreName);
						boolean bAppend = false;
						// Opening without append replaces any earlier file of the same name.
						FileOutputStream fos = new FileOutputStream(outputFile, bAppend);
						try {
							fos.write(bytes);
							fos.flush();
						} finally {
							fos.close();
						}
						// The name is recorded only after the file is fully written, and links are
						// parsed only for pages that returned bytes.
						cachedNames.add(coreName);
						parseResourceLinks(bytes);
					}
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}
		return null;
	}

	private void parseResourceLinks(byte[] bytes) {
		try {
			String baseUrl = Uri.parse(url).getScheme();
			String html = new String(bytes);
			String cssLinkStart = "<link([^>]*text/css([^>]*>))";
			String cssHrefStart = "href=\"";
			String cssHrefEnd = "\"";
			String scriptSrcStart = "<script([^>]*src=([^>])*>)";
			String imageSrcStart = "<img([^>]*src=([^>])*>)";
			String srcAttrStart = "src=\"";
			String scriptSrcEnd = "\"";
			String imageSrcEnd = "\"";

			Pattern cssPattern = Pattern.compile(cssLinkStart);
			Matcher matcher = cssPattern.matcher(html);
			// Each match is a whole link tag that mentions text/css. Only a double-quoted href is
			// read, up to the next double quote, so single-quoted or unquoted hrefs are skipped.
			while (matcher.find()) {
				String csslinkStr = matcher.group();
				String cssHref = "";
				int start = csslinkStr.indexOf(cssHrefStart);
				if (start >= 0) {
					csslinkStr = csslinkStr.substring(start + cssHrefStart.length());
					int end = csslinkStr.indexOf(cssHrefEnd.charAt(0));
					if (end >= 0) {
						cssHref = csslinkStr.substring(0, end);
						if (cssHref.startsWith("//")) {
							cssHref = baseUrl + ":" + cssHref;
						}
						// The http prefix also admits https; relative paths such as css/a.css are
						// not enqueued.
						if (!TextUtils.isEmpty(cssHref) && cssHref.startsWith("http")) {
							ResourceDownloader.getInstance().enqueueDownload(cssHref);
						}
						Logger.debug("cssHref = " + cssHref);
					}
				}
			}

			// Script tags go through the same steps, using the first src=" in the tag.
			Pattern scriptPattern = Pattern.compile(scriptSrcStart);
			matcher = scriptPattern.matcher(html);
			while (matcher.find()) {
				String csslinkStr = matcher.group();
				String scriptSrc = "";
				int start = csslinkStr.indexOf(srcAttrStart);
				if (start >= 0) {
					csslinkStr = csslinkStr.substring(start + srcAttrStart.length());
					int end = csslinkStr.indexOf(scriptSrcEnd.charAt(0));
					if (end >= 0) {
						scriptSrc = csslinkStr.substring(0, end);
						if (scriptSrc.startsWith("//")) {
							scriptSrc = baseUrl + ":" + scriptSrc;
						}
						if (!TextUtils.isEmpty(scriptSrc) && scriptSrc.startsWith("http")) {
							ResourceDownloader.getInstance().enqueueDownload(scriptSrc);
						}
						Logger.debug("scriptSrc = " + scriptSrc);
					}
				}
			}

			Pattern imagePattern = Pattern.compile(imageSrcStart);
			matcher = imagePattern.matcher(html);
			while (matcher.find()) {
				String csslinkStr = matcher.group();
				String imageSrc = "";
				int start = csslinkStr.indexOf(srcAttrStart);
				if (start >= 0) {
					csslinkStr = csslinkStr.substring(start + srcAttrStart.length());
					int end = csslinkStr.indexOf(imageSrcEnd.charAt(0));
					if (end >= 0) {
						imageSrc = csslinkStr.substring(0, end);
						if (imageSrc.startsWith("//")) {
							imageSrc = baseUrl + ":" + imageSrc;
						}
						// Image URLs are stored as core names, the form isImageCached compares
						// against.
						if (!TextUtils.isEmpty(imageSrc) && imageSrc.startsWith("http")) {
							imageNames.add(FeedRequestUtils.getCoreString(imageSrc));
						}
						Logger.debug("imageSrc = " + imageSrc);
					}
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * The argument is compared directly with stored core names, so it must already be in
	 * getCoreString form. The downloader's set covers stylesheets and scripts.
	 */
	public static boolean isCached(String url) {
		return cachedNames.contains(url) || ResourceDownloader.getInstance().isDownloaded(url);
	}

	public static boolean isImageCached(String url) {
		return imageNames.contains(url);
	}

	/**
	 * Deleting the directory and clearing the sets together keeps the records from claiming files
	 * that no longer exist.
	 */
	public static void clearCache() {
		try {
			File cacheDir = new File(FeedRequestUtils.tempDir);
			if (cacheDir.exists()) {
				ApkUtils.deleteRecursively(cacheDir);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
		if (imageNames != null) {
			imageNames.clear();
		}
		if (cachedNames != null) {
			cachedNames.clear();
		}
		ResourceDownloader.getInstance().clearDownloaded();
	}

}
