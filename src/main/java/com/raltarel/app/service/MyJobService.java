package com.raltarel.app.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.belvodor.log.Logger;
import com.zennora.news.service.MsgService;

/**
 * A periodic job (every 15 minutes, kept across reboots where allowed) that starts the message
 * service again, so the pushes and the badge go on after the process was killed.
 */
public class MyJobService extends JobService {

    private static final int JOB_ID = 20002;

    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        for (JobInfo pending : scheduler.getAllPendingJobs()) {
            if (pending.getId() == JOB_ID) {
                return;
            }
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, MyJobService.class))
                .setPeriodic(15 * 60 * 1000)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                .build();
        try {
            scheduler.schedule(job);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        MsgService.startMsgService(getApplicationContext(), "job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
