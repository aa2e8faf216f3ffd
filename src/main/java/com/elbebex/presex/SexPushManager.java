/*
 * While the stored sex is still 0, shows detection notifications taken from a second JSON file,
 * using only items whose isProp1() is true and whose ids are not yet in a multi-process record. A
 * broadcast receiver handles taps on these notifications: a tap on such an item bumps a click
 * counter, stores the majority sex, and reports the click and the result. Once sex is non-zero,
 * scheduling and pushNow stop. Pushes are rate limited by the last push time kept in preferences.
 * start() sets up the observer, the receiver and the list, and destroy() undoes them; nothing here
 * is synchronized.
 */
package com.elbebex.presex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;

import com.belvodor.core.FileUtils;
import com.belvodor.log.Logger;
import com.belvodor.app.AppInfo;
import com.belvodor.msg.MessageObserver;
import com.belvodor.util.DelayedTaskHandler;
import com.belvodor.util.PrefsHelper;
import com.google.gson.Gson;
import com.elbebex.feed.core.FeedRequestUtils;
import com.elbebex.feed.core.model.FeedNewsBean;
import com.elbebex.feed.core.util.NotificationHelper;
import com.elbebex.feed.report.FeedReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SexPushManager {

	private static SexPushManager instance;
	private Context context;
	private MessageObserver handler;
	private BroadcastReceiver clickReceiver;
	private DelayedTaskHandler timer;
	/**
	 * 10000 ms is the ten-second wait before the first check after the start message. 180000 ms is
	 * both the gap between checks and the unit used to count missed pushes.
	 */
	private long delayMs;
	private final long intervalMs;
	private List<FeedNewsBean> feedList;
	/**
	 * Starts at 60000000 and grows by one for each shown item.
	 */
	private int pushCounter;

	public static SexPushManager getInstance() {
		if (instance == null) {
			synchronized (SexPushManager.class) {
				if (instance == null) {
					instance = new SexPushManager();
				}
			}
		}
		return instance;
	}

	public SexPushManager() {
		handler = new MessageObserver(new int[] {
		        158000012,
		        158000013 }) {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 158000012: {
	                cancelTimer();
					break;
				}
				case 158000013: {
				    schedulePush(delayMs);
					break;
				}
				default: {
					break;
				}
				}
				super.handleMessage(msg);
			}
		};
		
		delayMs = 10000;
		intervalMs = 180000;
        pushCounter = 60000000;
		context = AppInfo.getAppContext();
	}

	public void start() {
		AppInfo.getInstance().addListener(handler);
		// A repeated start() unregisters the previous receiver before building a new one.
		if (clickReceiver != null) {
			unregisterClickReceiver();
		}
		clickReceiver = new BroadcastReceiver() {
			public void onReceive(Context ctx, Intent intent) {

				if ("wifi.intent.action.sex.CLICKPUSH".equals(intent.getAction())) {
					FeedNewsBean bean = intent.getParcelableExtra("sexData");
					if (bean == null) {
						return;
					}
	                // Only isProp1 items change the counters, and the stored sex becomes whichever
	                // count is higher, or 0 on a tie. For example, male 3 and female 2 store 1,
	                // while 2 and 2 store 0.
	                if (bean.isProp1()) {
	                    PreSexHelper.incrementClick(context, bean.getSex());
	                    int male = PreSexHelper.getMaleClick(context);
	                    int female = PreSexHelper.getFemaleClick(context);
	                    int sex = 0;
	                    if (male > female) {
	                        sex = 1;
	                    } else if (female > male) {
	                        sex = 2;
	                    }
	                    PreSexHelper.setSex(AppInfo.getAppContext(), sex);
	                }

	                // The click is reported for every item, whatever its type.
	                FeedReporter.reportPushClick("pushDetect", bean);
	                
                    if(bean.isProp1()){
                    	// This reads back the value just stored, which is then reported and
                    	// uploaded.
                    	int sex = PreSexHelper.getSex(context);
                        FeedReporter.reportCbRes(null,
                                bean.getCbid(),sex,
                                PreSexHelper.getDgroup(context));
                        //上报比对sex值
                        PreSexHelper.uploadSex(sex);
                    }else if(bean.isProp3()){
                        PreSexHelper.uploadTag(bean.getTag());
                    }
				}
			}
		};
		registerReceiver();
		loadFeedList();
	}
	
	/**
	 * Replaces the list first, so a missing file or bad JSON leaves it empty; elements Gson cannot
	 * map are logged and skipped.
	 */
	private void loadFeedList(){
	    feedList = new ArrayList<FeedNewsBean>();
        byte[] bytes = FileUtils.readFile(FeedRequestUtils.getPushDetectPath());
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
                            newsBean =  new Gson().fromJson(jsonArrayPush.optString(i), FeedNewsBean.class);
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
	 * Does nothing once sex is known; otherwise cancels the chain and checks once without
	 * restarting it.
	 */
	public void pushNow() {
	    if(PreSexHelper.getSex(context)==0){
	        cancelTimer();
	        checkAndPush();
	    }
	}

	public void destroy() {
	    AppInfo.getInstance().removeListener(handler);
	    unregisterClickReceiver();
	    cancelTimer();
	}
	
    private void unregisterClickReceiver() {
        try {
            context.unregisterReceiver(clickReceiver);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

	/**
	 * The unregister call drops any earlier registration of this receiver, and when there is none
	 * the exception is logged and ignored. On API 33 and later the receiver is registered as not
	 * exported, so other apps cannot send to it.
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("wifi.intent.action.sex.CLICKPUSH");
		try {
            context.unregisterReceiver(clickReceiver);
        } catch (Exception e1) {
            Logger.error(e1);
        }
		try {
			if (Build.VERSION.SDK_INT >= 33) {
				context.registerReceiver(clickReceiver, filter,
						Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(clickReceiver, filter);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}
	
    private void cancelTimer() {
        if (timer != null) {
            timer.cancelAndQuit();
            timer = null;
        }
    }

	/**
	 * Stops as soon as sex is known; otherwise each run that shows something posts the next check
	 * intervalMs later.
	 */
	private void schedulePush(long later) {
	    int preSex = PreSexHelper.getSex(context);
	    if(preSex!=0){
	        return;
	    }
        if (timer == null) {
            timer = new DelayedTaskHandler();
        }
        timer.postDelayedTask(new Runnable() {

            @Override
            public void run() {
                if(SexPushManager.this.checkAndPush()){
                    SexPushManager.this.schedulePush(intervalMs);
                }
            }
        }, later);
    }

	/**
	 * Shows the pending sex detection pushes while the sex is still unknown
	 * */
	private boolean checkAndPush() {
	    int preSex = PreSexHelper.getSex(context);
	    int sdkPush = 0;
	    int maxPush = 0;
        long lastPush = PrefsHelper.getLongMultiProcess(context,
                "feed_model2", "sex_push_time", 0);
        // count is the number of whole intervals since the last recorded push. For example, 600000
        // ms since then gives 3, so up to three items are shown in this call.
        long interval = System.currentTimeMillis() - lastPush;
        int count = (int) (interval / intervalMs);
        if(feedList == null || feedList.size() == 0){
            loadFeedList();
        }
        if(feedList != null){
            sdkPush = feedList.size();
            maxPush = countPushable();
        }
        // The check is reported before the guard, so the report is sent even when nothing is
        // shown.
        FeedReporter.reportCheckPush(preSex, sdkPush, maxPush);
	    // No push when sex is known, when at most one interval has passed (exactly 180000 ms still
	    // blocks), or when nothing is left to show.
	    if(preSex!=0 || interval<=intervalMs 
	            || sdkPush==0 || maxPush==0){
	        return false;
	    }
        boolean show = false;
	    // With no recorded push, the elapsed time is the whole clock value, so count is forced to
	    // 1 and a single item is shown.
	    if(lastPush == 0){
	        count = 1;
	    }
        int index = 0;
        for (int i = 0; i < count; i++) {
            // Each call records the chosen id, so later iterations pick later items; once none
            // remain they return -1 and show nothing.
            index = nextUnpushedIndex();
            if (index>=0 && index < feedList.size()) {
                NotificationHelper.showNotification(this.context,
                        feedList.get(index),
                        pushCounter++,
                        "pushDetect");
                // report show push
                FeedReporter.reportPushShow("pushDetect",
                        feedList.get(index));
                show = true;
            }
        }
        // The time is stored after every check that passes the guard, even one that showed
        // nothing.
        PrefsHelper.putLongMultiProcess(context,
                "feed_model2", "sex_push_time",
                System.currentTimeMillis());
        return show;
    }
    
    /**
     * Finds the first isProp1 item not yet recorded and returns how many positions remain from it
     * to the end, counting later items whatever their type or state. For example, five items with
     * the first eligible one at index 2 give 3, and 0 means nothing is eligible.
     */
    private int countPushable() {
        int maxPush = 0;
        String pushedData = PrefsHelper.getStringMultiProcess(context,
                "feed_model2", "sex_pushed_data",
                "");
        String id;
        FeedNewsBean bean;
        for (int i = 0; i < feedList.size(); i++) {
            bean = feedList.get(i);
            id = bean.getId();
            if (bean.isProp1() && !(pushedData + "||").contains("||" + id + "||")) {
                maxPush = feedList.size() - i;
                break;
            }
        }
        return maxPush;
    }
	
    /**
     * Uses the same selection as countPushable, but appends "||" and the chosen id to the record
     * and returns that item's index, or -1 when none is eligible. The id is recorded before the
     * notification is shown.
     */
    private int nextUnpushedIndex() {
        int pushIndex = -1;
        String pushedData = PrefsHelper.getStringMultiProcess(context,
                "feed_model2", "sex_pushed_data",
                "");
        String id;
        FeedNewsBean bean;
        for (int i = 0; i < feedList.size(); i++) {
            bean = feedList.get(i);
            id = bean.getId();
            if (bean.isProp1() && !(pushedData + "||").contains("||" + id + "||")) {
                pushIndex = i;
                PrefsHelper.putStringMultiProcess(context,
                        "feed_model2", "sex_pushed_data",
                        pushedData + "||" + id);
                break;
            }
        } 
        return pushIndex;
    }
	
}
