/*
 * Each method builds a fresh event map whose funId and action are the same string, adds an "extra"
 * JSON string where there are details, and sends the map through ReportRouter.onEvent with true as
 * the second argument. PreSexHelper calls these for the estimate, its inputs and its failure
 * cases.
 */
package com.elbebex.presex;

import com.elbebex.feed.core.report.ReportRouter;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.report.FeedReporter;

import java.util.HashMap;

/**
 * 性别预测相关埋点上报
 * 
 */
public class PreSexStats {

	/**
	 * 上报性别预测结果 extra：{’gender‘：0未知，1男，2女}
	 */
    public static void reportGender(int gender){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "presex");
        params.put("action", "presex");
        
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("gender", String.valueOf(gender));
        // extra is serialized to a JSON string so that the event map stays string-to-string.
        params.put("extra", StringUtils.toJson(extra));
        ReportRouter.getInstance().onEvent(params, true);
    }
	 
	/**
	 * 上报性别预测结果、应用数及耗时
	 */
    public static void reportPreSexInfo(int sex,int total,long time){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "presexInfo");
        params.put("action", "presexInfo");

        HashMap<String, String> extra = new HashMap<String, String>();
        // time is the elapsed milliseconds the caller measured, and count is the number of
        // packages scored, which is 0 when the package list was empty.
        extra.put("gender", String.valueOf(sex));
        extra.put("count", String.valueOf(total));
        extra.put("cost", String.valueOf(time));
        params.put("extra", StringUtils.toJson(extra));
        ReportRouter.getInstance().onEvent(params, true);
    }

	/**
	 * 数据库打开失败上报
	 */
    public static void reportDbError(){
        // Events without details carry no extra key.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "dberror");
        params.put("action", "dberror");
        ReportRouter.getInstance().onEvent(params, true);
    }

	/**
	 * 应用列表为空上报
	 */
	public static void reportAppEmpty() {
		HashMap<String, String> params = new HashMap<String, String>();
        params.put("funId", "appempty");
        params.put("action", "appempty");
        ReportRouter.getInstance().onEvent(params, true);
	}
	
	/**
	 * 上报请求曝光相关内容
	 * @param time 写入extra的detect
	 * @param count 写入extra的cbs
	 */
    public static void reportExposure(String trigger,int time,int count){
        HashMap<String, String> params = new HashMap<String, String>();
        // funId and action are built from the same prefix and trigger, so the two values are
        // identical.
        params.put("funId", 
                FeedReporter.buildFunId("reqExp", trigger));
        params.put("action", 
                FeedReporter.buildFunId("reqExp", trigger));
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("detect", String.valueOf(time));
        extra.put("cbs", String.valueOf(count));
        params.put("extra", StringUtils.toJson(extra));
        ReportRouter.getInstance().onEvent(params, true);
    }
}
