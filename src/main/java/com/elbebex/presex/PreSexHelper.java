/*
 * Estimates a sex value by summing scores that a bundled SQLite model gives to the device
 * brand-model and to each installed non-system or updated-system package, then reports the
 * estimate through TCAgent and PreSexStats. The model file is copied from assets on first use and
 * opened read-only. The class also keeps sex, dgroup, dtype and per-sex click counters in the
 * "feed_model2" preferences, and sends sex or tag values through SexReportTask on the app
 * executor. getSex returns only what setSex stored, or 0.
 */
package com.elbebex.presex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.belvodor.log.Logger;
import com.belvodor.core.Stopwatch;
import com.belvodor.util.PrefsHelper;
import com.elbebex.core.CoreApplication;
import com.elbebex.feed.core.util.CommonUtils;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PreSexHelper {

	/**
	 * 获取所有非系统应用及已更新的系统应用的包名
	 * */
	private static String[] getNonSystemPackages(Context context) {
		// Returns null, not an empty array, when no packages come back. A package is skipped only
		// when it has FLAG_SYSTEM without FLAG_UPDATED_SYSTEM_APP, so an updated system app is
		// kept.
		String list[] = null;
		List<PackageInfo> modelList = context.getPackageManager()
				.getInstalledPackages(0);
		if (modelList != null && modelList.size() != 0) {
			int size = modelList.size();
			ArrayList<String> nsPackages = new ArrayList<String>();
			for (int i = 0; i < size; i++) {
				PackageInfo pkg = modelList.get(i);
				boolean isSysApp = (pkg.applicationInfo.flags
						& ApplicationInfo.FLAG_SYSTEM) != 0;
				boolean isSysUpd = (pkg.applicationInfo.flags
						& ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
				if (isSysApp && !isSysUpd) {
					continue;
				}
				nsPackages.add(pkg.packageName);
			}
			list = nsPackages.toArray(new String[nsPackages.size()]);
		}
		return list;
	}

	public static void setSex(Context context, int sex) {
		PrefsHelper.putIntPref(context, "feed_model2", "sex",
				sex);
	}

	public static int getSex(Context context) {
		return readSex(context);
	}

	/**
	 * 计算性别并上报性别
	 */
	public static int computePreSex(Context context) {
		// Computes a fresh estimate on each call and does not store it; a caller that wants it
		// kept must pass it to setSex.
		int sex = calculatePreSex(context);
		// use talkingdata to report presex
		TCAgent.onEvent(context, "PRESEX", sex + "");

		// report presex
		PreSexStats.reportGender(sex);
		return sex;
	}

	/**
	 * 获取dgroup,默认值为-1
	 */
	public static int getDgroup(Context context) {
		return PrefsHelper.getIntPref(context, "feed_model2", 
				"dgroup", -1);
	}

	public static void setDgroup(Context context,int dgroup) {
		 PrefsHelper.putIntPref(context, "feed_model2", 
				"dgroup", dgroup);
	}
	 
	/**
	 * 获取dtype,默认值为1
	 */
	public static int getDtype(Context context) {
		return  PrefsHelper.getIntPref(context, "feed_model2", 
				"dtype", 1);
	}
	public static void setDtype(Context context,int dtype) {
		 PrefsHelper.putIntPref(context, "feed_model2", 
				"dtype", dtype);
	}

	private static int readSex(Context context) {
		return PrefsHelper.getIntPref(context, "feed_model2", "sex",
				0);
	}

	/**
	 * @return sex 0:unknown 1:male 2:female
	 *        
	 */
	private static int calculatePreSex(Context context) {
		int sex = 0;
		long start = System.currentTimeMillis();
		// 获取所有非系统应用及已更新的系统应用的包名
		String pkgs[] = getNonSystemPackages(context);
		// With no packages the estimate stays 0 and a zero app count is reported.
		if (pkgs == null || pkgs.length == 0) {
			// use talkingdata to report errors
			TCAgent.onEvent(context, "APPEMPTY"); 
			PreSexStats.reportAppEmpty();
			PreSexStats
					.reportPreSexInfo(0, 0, System.currentTimeMillis() - start);
			return sex;
		}
		SQLiteDatabase db = openModelDatabase(context);
		// A database that cannot be opened also gives 0, this time reported with the real package
		// count.
		if (db == null) {
			// use talkingdata to report errors
			TCAgent.onEvent(context, "DBERROR"); 
			PreSexStats.reportDbError();
			PreSexStats.reportPreSexInfo(0, pkgs.length,
					System.currentTimeMillis() - start);

			return sex;
		}
		Stopwatch timer = new Stopwatch("getPreSex");
		timer.start();
		// Scores are added to this base. For example, base 0.9875003 plus a device row of 0.1 and
		// two package rows of 0.08 gives 1.2475003, which is above 1.2083, so the result is 1.
		float totalscore = 0.9875003F;
		Logger.info("start:" + totalscore);
		// Spaces become dashes and the text is lowercased to form the model key, so brand "Foo
		// Bar" and model "X 1" give "foo-bar-x-1".
		String mobile = (Build.BRAND + "-" + Build.MODEL).replace(' ', '-')
				.toLowerCase();
		Logger.info("mobile:" + mobile);
		Cursor cs = null;
		try {
			cs = db.rawQuery(
					"select score from MOBILE where model=?",
					new String[] { mobile });
			// Only the first matching device row is added. A missing row leaves the score
			// unchanged, and a failed query or an unparsable score is logged and skipped.
			if (cs.moveToNext()) {
				String result = cs.getString(0);
				Logger.debug("mobile weight:" + result);
				totalscore += Float.parseFloat(result);
			}
			cs.close();
		} catch (Exception e) {
			Logger.error(e);
		}

		int pkgslen = pkgs.length;
		Logger.info("appcount:" + pkgslen);

		StringBuilder sb = new StringBuilder(
				"select score from SEX where pkg in (");
		String pkg;
		// Each name is lowercased and quoted with sqlEscapeString before it is joined into the IN
		// list. The earlier empty check guarantees at least one entry, so the closing parenthesis
		// is always appended.
		for (int i = 0; i < pkgslen; i++) {
			pkg = pkgs[i];
			pkg = pkg.toLowerCase();
			Logger.debug("pkg:" + pkg);
			sb.append(DatabaseUtils.sqlEscapeString(pkg));
			if (i == pkgslen - 1) {
				sb.append(")");
			} else {
				sb.append(",");
			}
		}
		try {
			cs = db.rawQuery(sb.toString(), null);
			if (cs != null) {
				// Every returned row adds its score; a row that fails to parse ends the loop, and
				// the scores added before it are kept.
				while (cs.moveToNext()) {
					String result = cs.getString(0);
					Logger.debug("app weight:" + result);
					totalscore += Float.parseFloat(result);
				}
				cs.close();
			}
		} catch (Exception e) {
			Logger.error(e);
		}
		Logger.info("totalscore:" + totalscore);
		timer.stop();
		db.close();
		// Above 1.2083 gives 1, below 0.364 gives 2, and anything between, the two bounds
		// included, gives 0.
		if (totalscore > 1.2083F) {
			sex = 1;
		} else if (totalscore < 0.364F) {
			sex = 2;
		} else {
			sex = 0;
		}
		PreSexStats.reportPreSexInfo(sex, pkgslen,
				System.currentTimeMillis() - start);
		return sex;
	}

	/**
	 * 如本地不存在model.db则从assets复制,再以只读方式打开
	 */
	private static SQLiteDatabase openModelDatabase(Context context) {
		SQLiteDatabase db = null;
		File dbFile = context.getDatabasePath("model.db");
		// If the copy fails, the partial file is deleted and the open below fails, so null is
		// returned and the next call tries the copy again.
		if (!dbFile.exists()) {
			copyAssetToFile(context, "model.db", dbFile.getAbsolutePath());
		}

		try {
			db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (Exception e) {
		}
		return db;
	}

	private static boolean copyAssetToFile(Context context, String assetName,
			String modelFile) {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = context.getAssets().open(assetName);
			fos = new FileOutputStream(modelFile);
			byte[] buf = new byte[1024];
			int len = 0;
			// Copies in 1024-byte chunks until read reports no more bytes.
			while ((len = is.read(buf)) > 0) {
				fos.write(buf, 0, len);
			}
			fos.flush();
			fos.close();
			fos = null;
			is.close();
			is = null;
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			CommonUtils.closeQuietly(fos);
			CommonUtils.closeQuietly(is);
		}
		// Reached only after an IOException, so a partly written file is removed rather than
		// opened later.
		new File(modelFile).delete();
		return false;
	}

	 /**
	  * 上报tag
	  */
	    public static void uploadTag(String tag) {
	        // -1 as the sex makes SexReportTask send only the tag.
	        CoreApplication.getExecutor().execute(new SexReportTask(-1, tag));
	    }
	    /**
	     * 上报sex
	     */
	    public static void uploadSex(int sex) {
	        // A null tag makes SexReportTask send only the sex.
	        CoreApplication.getExecutor().execute(new SexReportTask(sex, null));
	    }

	    public static int incrementClick(Context context ,int sex) {
	        // Any value other than 1 or 2 writes nothing and returns 0.
	        if(sex == 1){
	            return incrementMaleClick(context);
	        }
	        else if(sex == 2){
	            return incrementFemaleClick(context);
	        }
	        return 0;
	    }

	    public static int incrementMaleClick(Context context) {
	        // Reads the count, adds one and writes it back; the return value is the new count.
	        int maleClick = PrefsHelper.getIntPref(context,
	                "feed_model2", "male_click", 0);
	        maleClick++;
	        PrefsHelper.putIntPref(context, "feed_model2",
	                "male_click", maleClick);
	        return maleClick;
	    }

	    public static int incrementFemaleClick(Context context) {
	        int femaleClick = PrefsHelper.getIntPref(context,
	                "feed_model2", "female_click", 0);
	        femaleClick++;
	        PrefsHelper.putIntPref(context, "feed_model2",
	                "female_click", femaleClick);
	        return femaleClick;
	    }

	    public static int getMaleClick(Context context) {
	        return PrefsHelper.getIntPref(context,
	                "feed_model2", "male_click", 0);
	    }

	    public static int getFemaleClick(Context context) {
	        return PrefsHelper.getIntPref(context,
	                "feed_model2", "female_click", 0);
	    }
	   
}
