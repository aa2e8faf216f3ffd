/*
 * Action row for a big video ad. It has a progress area on the left, which is one third of the
 * screen wide, and an action label on the right that asks the owning ad view to show its popup
 * when tapped. For download ads, setDataView reads the stored download record, puts its download
 * id into the model, checks the download library's state for that id, and fixes the record where
 * the two disagree. It then shows either an icon or a percentage based on the status.
 * onDownloadStateChanged and updateProgress update the label or the percentage and write the state
 * back through a DownloadStatusEvent on ThreadPools. For ads of type 201, setDataView shows an eye
 * icon and a non-download label instead.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;
import com.elbebex.core.download.DownloadManager;
import com.elbebex.feed.R;
import com.elbebex.feed.core.channel.AdManager;
import com.elbebex.feed.core.channel.DownloadRecord;
import com.elbebex.feed.core.channel.DownloadTracker;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.FeedLog;
import com.elbebex.feed.event.DownloadStatusEvent;
import com.elbebex.feed.ui.item.FeedNewsItemView;

/**
 * Download row for a big video ad: a fixed-width progress area on the left and an action label on
 * the right. The download state is read from the model's download status (1 not started, 2 downloading,
 * 3 paused, 4 finished, 5 installed, going by the labels below). The download id is carried in the
 * model's publish time.
 */
public class VideoAdActionView extends LinearLayout {
    private TextView action_text = null;
    private TextView progressText = null;
    private Context context = null;
    /**
     * Icon right-aligned in the progress area. It sits in the same spot as the percentage row, and
     * the code shows at most one of them at a time.
     */
    private ImageView ewmIcon = null;
    private LinearLayout progressTextView = null;
    /**
     * The owning ad view. It is used for the popup, for onHide, and for initViews when a download
     * is gone.
     */
    private com.elbebex.feed.ui.item.VideoBigAdView itemListener = null;

    public VideoAdActionView(Context paramContext, com.elbebex.feed.ui.item.VideoBigAdView paramBaseVideoView) {
        super(paramContext);
        this.itemListener = paramBaseVideoView;
        this.context = paramContext;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        action_text = new TextView(paramContext);
        action_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(paramContext, R.dimen.feed_title_text_video_size));
        action_text.setTextColor(getResources().getColor(R.color.feed_attach_btn_text));
        // 设置下载进度布局
        RelativeLayout rly = new RelativeLayout(paramContext);
        // One third of the screen width; for example, 1080 px gives 360 px.
        int w = (int) ((paramContext.getResources().getDisplayMetrics().widthPixels * 3) / 9.0f);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
        progressParams.rightMargin = DimenCache.getDimensionInt(paramContext, R.dimen.feed_video_big_ad_process_right_margin);
        addView(rly, progressParams);
        addView(action_text);
        buildProgressViews(rly);

        action_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only asks for the popup; it does not start or pause a download here.
                itemListener.ensurePopupWindow();
            }
        });
    }

    private void buildProgressViews(RelativeLayout parentView) {
        parentView.setGravity(Gravity.CENTER_VERTICAL);
        progressTextView = new LinearLayout(getContext());
        progressTextView.setOrientation(LinearLayout.HORIZONTAL);
        // 设置下载进度标题
        TextView progressTitle = new TextView(getContext());
        progressTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(context, R.dimen.feed_title_text_video_size));
        progressTitle.setTextColor(getResources().getColor(R.color.feed_video_big_ad_process_title_color));
        progressTitle.setText(getResources().getString(R.string.feed_video_big_ad_process_title) + " ");
        // 设置下载进度
        progressText = new TextView(context);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.getDimension(context, R.dimen.feed_title_text_video_size));
        progressText.setTextColor(getResources().getColor(R.color.feed_video_big_ad_process_title_color));
        progressText.setText("0%");
        // 下载进度布局
        progressTextView.addView(progressTitle);
        progressTextView.addView(progressText);

        RelativeLayout.LayoutParams processParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The percentage row and the icon are both right-aligned in the same layout, so they
        // overlap. Visibility decides which one is seen.
        processParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        parentView.addView(progressTextView, processParams);

        // 设置图标
        ewmIcon = new ImageView(context);

        RelativeLayout.LayoutParams ewmParams =
                new RelativeLayout.LayoutParams(DimenCache.getDimensionInt(context, R.dimen.feed_video_big_ad_btn_width),
                        DimenCache.getDimensionInt(context, R.dimen.feed_video_big_ad_btn_height));
        ewmParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        parentView.addView(ewmIcon, ewmParams);

        // The percentage starts hidden. The icon has no image until setDataView sets one.
        progressTextView.setVisibility(View.GONE);
    }

    public void setDataView(FeedItemModel model) {
        if (model == null) {
            return;
        }
        int type = model.getAdType();
        if (type == 202) {
            action_text.setText(getResources().getString(R.string.feed_attach_download));
            // 查询数据库判断是否已下载
            if (!TextUtils.isEmpty(model.getTitle())) {
                // The record is looked up by title and package only when there is a title. Without
                // a record, the model keeps its own status.
                DownloadRecord record = AdManager.getInstance(AppInfo.getAppContext()).queryRecord(model.getTitle(), model.getPackageName());
                if (record != null) {
                    // The stored download id is kept in the model's publish time, because
                    // syncDownloadState queries the download library by that value.
                    if (record.getDownloadId() > 0) {
                        model.setPublishTime(record.getDownloadId());
                    }
                    // 同步下载状态
                    record = syncDownloadState(model, record, this.itemListener);
                    if (null != record) {
                        int all = record.getTotalBytes();
                        int ed = record.getDownloadedBytes();
                        int index = record.getStatus();
                        // A record status of 0 leaves the model's status unchanged.
                        if (index != 0) {
                            model.setDownloadStatus(index);
                        }
                        itemListener.onHide();
                        // The zero check keeps updateProgress from dividing by a zero total.
                        // updateProgress hides the icon, and the status check below may show it
                        // again.
                        if (all != 0) {
                            updateProgress(ed, all, model);
                        }
                    }
                }
            }

            // Status 1 shows the download icon and no percentage. Status 4 or 5 shows neither. Any
            // other status shows only the percentage.
            int downStatus = model.getDownloadStatus();
            if(downStatus == 1){
                // 显示"下载"
                if(ewmIcon.getVisibility() == View.GONE){
                    ewmIcon.setVisibility(View.VISIBLE);
                }

                if(progressTextView.getVisibility() == View.VISIBLE){
                    progressTextView.setVisibility(View.GONE);
                }
                ewmIcon.setImageResource(R.drawable.feed_attach_download);
            }else{
                if(ewmIcon.getVisibility()==View.VISIBLE){
                    ewmIcon.setVisibility(View.GONE);
                }
                if(downStatus == 4
                        || downStatus == 5){
                    if(progressTextView.getVisibility() == View.VISIBLE){
                        progressTextView.setVisibility(View.GONE);
                    }
                }else{
                    if(progressTextView.getVisibility() == View.GONE){
                        progressTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (type == 201) {
            // A type-201 ad shows the eye icon and hides the percentage, and its record is not
            // looked up.
            if(ewmIcon.getVisibility()==View.GONE){
                ewmIcon.setVisibility(View.VISIBLE);
            }
            if(progressTextView.getVisibility() == View.VISIBLE){
                progressTextView.setVisibility(View.GONE);
            }
            ewmIcon.setImageResource(R.drawable.feed_big_video_ad_c_eye);
            action_text.setText(getResources().getString(R.string.feed_video_big_ad_not_down_title));
        }
    }

    /**
     * 同步下载管理器中下载状态至数据库
     */
    private DownloadRecord syncDownloadState(FeedItemModel mCurrentModel, DownloadRecord mDownloadRecord, FeedNewsItemView mFeedNewsItemView) {
        // Without a positive download id, the record is returned unchanged.
        long pubTime = mCurrentModel.getPublishTime();
        if (pubTime > 0) {
            DownloadManager.DownloadQuery query = new DownloadManager.DownloadQuery().setFilterById(pubTime);
            Cursor cursor = null;
            try {
                int downStatus = mCurrentModel.getDownloadStatus();

                cursor = new DownloadManager(getContext()).query(query);

                // If the download library has no such task and the model is past status 1, the
                // item view is reset and null is returned. At status 1, the record comes back
                // unchanged.
                if (cursor == null || !cursor.moveToFirst()) {
                    // 从下载库找不到该下载任务，可能该任务被删除
                    if (downStatus != 1) {
                        Logger.debug("eeee checkAppIsDowned  STATUS_PENDDING error");
                        mFeedNewsItemView.initViews();
                        mDownloadRecord = null;
                    }
                    return mDownloadRecord;
                }

                int status = cursor.getInt(cursor.getColumnIndex("status"));

                Logger.debug("eeee checkAppIsDowned downMgStatus " + status + " downStatus " + downStatus
                        + " title " + mCurrentModel.getContent()
                        + " ed " + mDownloadRecord.getDownloadedBytes() + " all " + mDownloadRecord.getTotalBytes());

                // Status 8 is the finished case, as the log message shows. The record is corrected
                // only if its byte counts differ or the model is not at status 4. The local URI is
                // copied into the model, the downloaded bytes are set to the total, the status is
                // set to 4, and the record is saved.
                if (status == 8) {
                    if (mDownloadRecord.getDownloadedBytes() != mDownloadRecord.getTotalBytes()
                            || downStatus != 4) {
                        Logger.debug("eeee checkAppIsDowned  STATUS_DOWNLOADED error");
                        int index = cursor.getColumnIndex("local_uri");
                        if (index != -1) {
                            String fname = cursor.getString(index);
                            if (!TextUtils.isEmpty(fname)) {
                                mCurrentModel.setDownloadPath(Uri.parse(fname));
                            }
                        }

                        mDownloadRecord.setDownloadedBytes(mDownloadRecord.getTotalBytes());
                        mDownloadRecord.setStatus(4);
                        if (mCurrentModel.getDownloadPath() != null) {
                            mDownloadRecord.setLocalUri(mCurrentModel.getDownloadPath().getPath());
                        }
                        syncDownloadStateRecord(mDownloadRecord);
                    }
                } else if (status == 2) {
                    // Running case. The record's status becomes 2 and its bytes are refreshed from
                    // the cursor every time, but it is saved only when the model showed a
                    // different status.
                    DownloadTracker.getInstance().setDownloaded(pubTime, false);
                    mDownloadRecord.setStatus(2);

                    if (downStatus != 2) {
                        Logger.debug("eeee checkAppIsDowned  STATUS_DOWNLOADING error");
                        mDownloadRecord.setDownloadedBytes(cursor.getInt(cursor
                                .getColumnIndex("bytes_so_far")));
                        syncDownloadStateRecord(mDownloadRecord);
                    } else {
                        mDownloadRecord.setDownloadedBytes(cursor.getInt(cursor
                                .getColumnIndex("bytes_so_far")));
                    }
                } else if (status == 4) {
                    // Paused case. The record's status becomes 3, with the same
                    // refresh-then-maybe-save rule as the running case.
                    DownloadTracker.getInstance().setDownloaded(pubTime, true);
                    mDownloadRecord.setStatus(3);
                    if (downStatus != 3) {
                        Logger.debug("eeee checkAppIsDowned  STATUS_PAUSED error");
                        mDownloadRecord.setDownloadedBytes(cursor.getInt(cursor
                                .getColumnIndex("bytes_so_far")));
                        syncDownloadStateRecord(mDownloadRecord);
                    } else {
                        mDownloadRecord.setDownloadedBytes(cursor.getInt(cursor
                                .getColumnIndex("bytes_so_far")));
                    }
                }
            } finally {
                // The cursor is closed on every path, including the early return for a missing
                // task.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return mDownloadRecord;
    }

    private void syncDownloadStateRecord(DownloadRecord record) {
        // A record is written only when its URL is non-empty. The write runs as a
        // DownloadStatusEvent on ThreadPools, not on the calling thread.
        if (record != null && !TextUtils.isEmpty(record.getUrl())) {
            ThreadPools.executeLocal(
                    new DownloadStatusEvent(record));
        }
    }

    public void onDownloadStateChanged(FeedItemModel model) {
        if (model != null) {
            long pubTime = model.getPublishTime();
            int status = model.getDownloadStatus();
            Logger.debug("qqqqq onDownLoadStateChange " + status);
            // Status 6, and any other value not listed, leaves the label unchanged.
            switch (status) {
                case 4:
                    progressTextView.setVisibility(View.GONE);
                    // 下载完成，请点击安装状态
                    action_text.setText(getResources().getString(R.string.feed_attach_download_install));
                    // When the download is finished, DownloadTracker checks the download by its
                    // id.
                    DownloadTracker.getInstance().checkAppDownloaded(model.getPublishTime());
                    break;
                case 5:
                    // 已经安装
                    action_text.setText(getResources().getString(R.string.feed_attach_download_installed));
                    break;
                case 3:
                    // 已暂停
                    DownloadTracker.getInstance().setDownloaded(pubTime, true);
                    action_text.setText(getResources().getString(R.string.feed_attach_download_resume));
                    break;
                case 1:
                    // 尚未开始
                    action_text.setText(getResources().getString(R.string.feed_attach_download));
                    break;

                case 2:
                    // 下载中
                    DownloadTracker.getInstance().setDownloaded(pubTime, false);
                    action_text.setText(getResources().getString(R.string.feed_attach_download_pause));
                    break;
            }
            // Statuses 1 and 6 are not saved. Any other status is written as a new record that
            // carries the title and the status, plus the local path when the download is finished
            // and a path is known.
            if (model.getDownloadStatus() != 1
                    && model.getDownloadStatus() != 6) {
                DownloadRecord record = new DownloadRecord(model.getTitle(), 0, 0, model.getDownloadStatus(), 0L, null);
                if (model.getDownloadStatus() == 4 && model.getDownloadPath() != null) {
                    record.setLocalUri(model.getDownloadPath().toString());
                }
                FeedLog.info("ddd write Ex onDownloadStatusChanged statuse " + model.getDownloadStatus());
                if (!TextUtils.isEmpty(record.getUrl())) {
                    ThreadPools.executeLocal(new DownloadStatusEvent(record));
                }
            }
        }
    }

    public void updateProgress(int ed, int all, FeedItemModel model) {
        if (model == null) {
            return;
        }
        if(ewmIcon.getVisibility() == View.VISIBLE){
            ewmIcon.setVisibility(View.GONE);
        }
        // The percentage is truncated. For example, ed 1500 and all 4000 give 37.5, which becomes
        // 37. In this class, setDataView only calls this method with a non-zero total.
        int p = (int) (((float) ed / all) * 100);
        // The percentage row is brought back only below 100. This method does not hide it at 100;
        // status changes do that.
        if (progressTextView.getVisibility() == View.GONE && p < 100) {
            progressTextView.setVisibility(View.VISIBLE);
        }
        if (progressText != null) {
            progressText.setText(p + "%");
        }
        // Every progress update saves the byte counts together with the download id kept in the
        // publish time.
        syncDownloadStateRecord(new DownloadRecord(model.getTitle(), all, ed, 0, model.getPublishTime(), null));
    }
}
