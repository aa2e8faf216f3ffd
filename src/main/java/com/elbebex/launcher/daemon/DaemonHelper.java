package com.elbebex.launcher.daemon;

import com.belvodor.app.AppInfo;
import com.zennora.news.service.MsgService;
import com.zennora.news.service.ToolsMsgService;

/**
 * Keeps the app's background services running after a launch from the home screen: the service
 * of the tools process, then the message service of the main process.
 */
public class DaemonHelper {

    public static void prepare() {
        ToolsMsgService.startToolsService(AppInfo.getAppContext());
    }

    public static void start() {
        MsgService.startMsgService(AppInfo.getAppContext(), "daemon");
    }
}
