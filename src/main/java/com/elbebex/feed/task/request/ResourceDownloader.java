/*
 * Downloads stylesheet and script URLs one at a time on a single background thread that owns a
 * Looper, writing each file into FeedRequestUtils.tempDir under its getCoreString name. Callers
 * post URLs with enqueueDownload. The thread's Handler takes them in order, skips names already
 * recorded and records each name once its file is written.
 */
package com.elbebex.feed.task.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.elbebex.feed.core.FeedHttpClient;
import com.elbebex.feed.core.FeedRequestUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A thread that is used to load resource in background.
 */
public class ResourceDownloader extends Thread {
	private Handler handler;
	/**
	 * Added to only from handleMessage on this thread; read and cleared from other threads.
	 */
	private Set<String> downloadedNames = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * The holder class delays creating, and so starting, the thread until getInstance is first
	 * called.
	 */
	private static class InstanceHolder {
		private static ResourceDownloader instance = new ResourceDownloader();
	}

	public static ResourceDownloader getInstance() {
		return InstanceHolder.instance;
	}

	private ResourceDownloader() {
		super();
		start();
	}

	public synchronized void enqueueDownload(String url) {
		// handler is set only once run has started, so a URL enqueued before then is dropped
		// without notice.
		if (!TextUtils.isEmpty(url) && handler != null) {
			Message message = handler.obtainMessage();
			message.obj = url;
			message.sendToTarget();
		}
	}

	@Override
	public void run() {
		Looper.prepare();

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try {
					if (msg.obj != null && msg.obj instanceof String) {
						String url = String.valueOf(msg.obj);
						String coreName = FeedRequestUtils.getCoreString(url);
						// Messages are handled one at a time on this thread, so a repeated URL is
						// downloaded only once if the first download succeeded.
						if (downloadedNames.contains(coreName)) {
							return;
						} else {
							byte[] bytes = FeedHttpClient.downloadBytes(url);
							// An empty download writes nothing and leaves the name unrecorded, so
							// a later enqueue can fetch that URL again.
							if (bytes.length > 0) {
								File cacheDir = new File(FeedRequestUtils.tempDir);
								if (!cacheDir.exists()) {
									cacheDir.mkdirs();
								}
								File outputFile = new File(cacheDir, coreName);
								boolean bAppend = false;
								FileOutputStream fos = new FileOutputStream(outputFile, bAppend);
								try {
									fos.write(bytes);
									fos.flush();
								} finally {
									fos.close();
								}
								downloadedNames.add(coreName);
							}
						}
					}
				} catch (Exception e) {
					// it's exception, ignore
				}
			}
		};

		Looper.loop();
	}

	public boolean isDownloaded(String coreName) {
		return downloadedNames.contains(coreName);
	}

	public void clearDownloaded() {
		if (downloadedNames != null) {
			downloadedNames.clear();
		}
	}
}
