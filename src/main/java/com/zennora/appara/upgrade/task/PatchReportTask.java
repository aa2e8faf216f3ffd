/*
 * Sends one batch of patch results to the server in the background as a protobuf report and logs
 * the server's boolean acknowledgement. The constructor's type becomes the report sub-type; the
 * service uses 2 for apply results and 3 for signature checks. Nothing is passed back to the
 * caller or retried.
 */
package com.zennora.appara.upgrade.task;

import android.os.AsyncTask;

import com.belvodor.app.AppInfo;
import com.belvodor.common.HttpHelper;
import com.belvodor.log.Logger;
import com.belvodor.util.DeviceInfo;
import com.google.protobuf.InvalidProtocolBufferException;
import com.elbebex.core.CoreApplication;
import com.elbebex.core.model.ServerResponse;
import com.protocol.server.api.upgrade.patch.report.PatchReportRequestProto.PatchReportRequest;
import com.protocol.server.api.upgrade.patch.report.PatchReportResponseProto.PatchReportResponse;
import com.zennora.appara.upgrade.model.PatchResult;

import java.util.List;

public class PatchReportTask extends AsyncTask<Void, Void, Void> {
    private int type;
    private List<PatchResult> patchItems;

    public PatchReportTask(int type, List<PatchResult> patchItems) {
        this.type = type;
        this.patchItems = patchItems;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return sendAck(params);
    }

    protected Void sendAck(Void... params) {
        // A null or empty batch sends no request.
        if (patchItems == null || patchItems.isEmpty()) {
            return null;
        }

        boolean res = false;
        byte[] rbBody = buildRequest();
        // The init helper wraps the encoded report under pid 03200102, and the reply is unwrapped
        // with the same pid and flags.
        byte[] bytes = CoreApplication.getInitHelper().buildRequest("03200102", rbBody, true, false, "a");
        bytes = HttpHelper.post(CoreApplication.getInitHelper().getServerUrl(), bytes);

        // A null or empty reply skips parsing and logging, leaving res false.
        if (bytes != null && bytes.length != 0) {
            ServerResponse response = CoreApplication.getInitHelper().parseResponse("03200102", bytes, true, false, "a");
            byte[] data = response.getPayload();
            PatchReportResponse ack;
            try {
                ack = PatchReportResponse.parseFrom(data);
                if (ack != null) {
                    res = ack.getResult();
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            Logger.debug("ack:res:" + res + ",type:" + type + ",patchItems:" + patchItems.toString());
        }
        return null;
    }

    protected void handleResult(Void obj) {
        super.onPostExecute(obj);

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        handleResult(aVoid);
    }

    private byte[] buildRequest() {
        PatchReportRequest.Builder builder = PatchReportRequest.newBuilder();
        String pkgName = AppInfo.getAppContext().getPackageName();
        builder.setVersionCode(DeviceInfo.getAppVersionCode(AppInfo.getAppContext()));
        builder.setPackageName(pkgName);
        // Type is fixed at 5 for every report; only the sub-type varies.
        builder.setType(5);
        builder.setSubType(type);

        // Each result becomes one PatchInfo entry with package, versions, code and result code, in
        // list order.
        for (PatchResult item : patchItems) {
            PatchReportRequest.PatchInfo.Builder info = PatchReportRequest.PatchInfo.newBuilder();
            // 包名
            info.setPackageName(item.packageName);
            // 版本号
            info.setBaseVersion(item.baseVersion);
            info.setCode(item.code);
            // 目标版本号
            info.setTargetVersion(item.targetVersion);
            // 应用补丁的结果码
            info.setResult(item.result);
            builder.addPatchInfo(info);
        }
        return builder.build().toByteArray();
    }
}
