/*
 * Starts the base message service, unchanged, with an intent carrying no extras, logging rather
 * than throwing when starting fails.
 */
package com.zennora.news.service;

import android.content.Context;
import android.content.Intent;

import com.belvodor.log.Logger;

public class ToolsMsgService extends com.belvodor.service.MsgService {
	public static void startToolsService(Context context) {
		final Intent service = new Intent(context, ToolsMsgService.class);
		try {
			context.startService(service);
		} catch (Throwable e) {
			Logger.error("" + e);
		}
	}
}
