/*
 * Shows local feed notifications one at a time from a JSON array read from a file, keeping the ids
 * already shown in a multi-process preference so each id is shown once until that record is wiped.
 * After start() registers it, a shared instance reacts to three app message codes: stop the push
 * chain, start it after a delay, or wipe the record and reload the list. Timer changes, list
 * loading and showing all synchronize on the manager; destroy() removes the listener and stops the
 * chain.
 */
package com.elbebex.presex;

import android.content.Context;
import android.os.Message;

import com.belvodor.core.FileUtils;
import com.belvodor.log.Logger;
import com.belvodor.msg.MessageObserver;
import com.belvodor.util.DelayedTaskHandler;
import com.belvodor.util.PrefsHelper;
import com.google.gson.Gson;
import com.belvodor.app.AppInfo;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.model.FeedNewsBean;
import com.elbebex.feed.core.util.NotificationHelper;
import com.elbebex.feed.report.FeedReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LocalPushManager {

	private static LocalPushManager instance;
	private Context context;
	private MessageObserver handler;
	private DelayedTaskHandler timer;
	/**
	 * Delays in milliseconds: 120000 is the two minutes before the first push after the start
	 * message, and 1800000 is the thirty minutes between later pushes.
	 */
	private final long pushIntervalMs;
	private final long repeatIntervalMs;
	private List<FeedNewsBean> feedList;
	
    /**
     * Passed to showNotification with each shown item and then incremented, so pushes from this
     * instance get distinct values.
     */
    private int pushCounter; 

	/**
	 * Lazily creates the shared manager, checking again inside the class lock so two threads
	 * racing on first use build only one.
	 */
	public static LocalPushManager getInstance() {
		if (instance == null) {
			synchronized (LocalPushManager.class) {
				if (instance == null) {
					instance = new LocalPushManager();
				}
			}
		}
		return instance;
	}

	public LocalPushManager() {
        pushIntervalMs = 120000;
        repeatIntervalMs = 1800000;
        pushCounter = 70000000;
		handler = new MessageObserver(new int[] {
		        158000012, 
		        158000013,
		        158020106,
		        }) {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 158000012: {
					cancelTimer();
					break;
				}
				case 158000013: {
				    schedulePush(pushIntervalMs);
					break;
				}
				case 158020106:{
				    //clear the already pushed data
                    PrefsHelper.putStringMultiProcess(context,
                            "feed_model2", "local_pushed_data", "");
				    // Reloading after the wipe makes the next push start again from the first item
				    // in the file.
				    loadFeedList();
				    break;
				}
				default: {
					break;
				}
				}
				super.handleMessage(msg);
			}
		};
		context = AppInfo.getAppContext();
	}

	public void start() {
		AppInfo.getInstance().addListener(handler);
		loadFeedList();
	}
	
	/**
	 * Replaces the list first, so a missing file, unreadable JSON or an empty array leaves it
	 * empty rather than stale. Each element is parsed on its own, and one that Gson cannot map is
	 * logged and skipped while the rest keep their file order.
	 */
	private synchronized void loadFeedList(){
	    feedList = new ArrayList<FeedNewsBean>();
        byte[] bytes = FileUtils.readFile(FeedRequestUtils.getLocalPushPath());
        if(bytes != null){
            String jsonStrPush = new String(bytes);
            try {
                JSONArray jsonArrayPush = new JSONArray(jsonStrPush);
                int pushNum = jsonArrayPush.length();
                if(pushNum > 0){
                    for (int i = 0; i < pushNum; i++) {
                        FeedNewsBean newsBean = null;
                        try {
                            //json to object
                            newsBean = new Gson().fromJson(jsonArrayPush.optString(i), FeedNewsBean.class);
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        if(newsBean != null){
                            feedList.add(newsBean);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
	}

	/**
	 * Stops any pending chain and shows one item at once; it does not restart the chain.
	 */
	public void pushNow() {
		cancelTimer();
		showNextPush();
	}

	public void destroy() {
		AppInfo.getInstance().removeListener(handler);
		cancelTimer();
	}

	/**
	 * Clearing the field under the monitor makes the owner check in an already queued task fail;
	 * cancelAndQuit runs only after the monitor is released.
	 */
	private void cancelTimer(){
	    DelayedTaskHandler old;
	    synchronized (this) {
	        old = timer;
	        timer = null;
	    }
	    if(old != null){
	        old.cancelAndQuit();
	    }
	}
	
	/**
	 * Posts a task that shows the next item and, if one was shown, posts itself again. For
	 * example, the start message gives a first push after 120000 ms, then one every 1800000 ms
	 * until showNextPush returns false.
	 */
	private synchronized void schedulePush(long later){
        if(timer == null){
            timer = new DelayedTaskHandler();
        }
        final DelayedTaskHandler owner = timer;
        timer.postDelayedTask(new Runnable() {
            
            @Override
            public void run() {
                // timer no longer refers to this task's handler after cancelTimer, so a task that
                // is already queued does nothing.
                // The chain stops rescheduling once no unpushed item is left.
                synchronized (LocalPushManager.this) {
                    if(timer==owner && 
                            LocalPushManager.this.showNextPush()){
                        LocalPushManager.this.schedulePush(repeatIntervalMs);
                    }
                }
            }
        }, later);
	}
	
	/**
	 * Shows the next local push that has not been pushed yet
	 */
	private synchronized boolean showNextPush(){
	    boolean shown = false;
	    // An empty list is reloaded first, so items written to the file after start() can still be
	    // picked up.
	    if(feedList == null || feedList.size()==0){
	        loadFeedList();
	    }
	    if(feedList != null && feedList.size()!=0){
	        // nextUnpushedIndex has already recorded the chosen id, so -1 here means every loaded
	        // id has been shown.
	        int index = nextUnpushedIndex();
	        if(index>=0 && index<feedList.size()){
	            NotificationHelper.showNotification(this.context, feedList.get(index),
	                    pushCounter++,"localPush");
	            //report show push
	            FeedReporter.reportPushShow("localPush", feedList.get(index));
                //report inviews
	            feedList.get(index).reportAllInviews();
	            shown = true;
	        }
	    }
	    return shown;
	}
	
    /**
     * Walks the list in order and returns the first item whose id is absent from the record,
     * appending "||" and that id before returning, or -1 when every id is present. With record
     * "||a||b", the test string is "||a||b||": ids a and b match and are skipped, id c does not,
     * and the record becomes "||a||b||c". The id is recorded before the notification is shown.
     */
    private int nextUnpushedIndex() {
        int pushIndex = -1;
        String pushedData = PrefsHelper.getStringMultiProcess(context,
                "feed_model2", "local_pushed_data", "");
        String id;
        for (int i = 0; i < feedList.size(); i++) {
            id = feedList.get(i).getId();
            // The match is a whole-id test against the "||"-joined id record.
            if (!(pushedData + "||").contains("||" + id + "||")) {
                pushIndex = i;
                PrefsHelper.putStringMultiProcess(context,
                        "feed_model2", "local_pushed_data",
                        pushedData + "||" + id);
                break;
            }
        } 
        return pushIndex;
    }
	
}
