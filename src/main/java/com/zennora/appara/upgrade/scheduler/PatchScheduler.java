package com.zennora.appara.upgrade.scheduler;

import android.content.Context;

import com.belvodor.core.TaskCallback;
import com.zennora.appara.upgrade.model.PatchItem;
import com.zennora.appara.upgrade.service.ApparaPatchService;

import java.util.ArrayList;

public class PatchScheduler {
    private Context context;
    // 1小时
    private long intervalMs = 1 * 3600000L;

    public PatchScheduler(Context context) {
        this.context = context;
    }

    private TaskCallback listener = new TaskCallback() {
        @Override
        public void onResult(int code, String text, Object tasks) {
            if (code == 1) {
                // 有可用的补丁包，开启patch应用
                ArrayList<PatchItem> items = (ArrayList<PatchItem>) tasks;
                if (items != null && items.size() > 0) {
                    ApparaPatchService.startPatch(context, items);
                }
            }
        }
    };


}
