// A stand-in for the app's upgrade server: plug-in package patches, the patch files and the patch reports.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.protocol.server.api.upgrade.patch.report.PatchReportRequestProto.PatchReportRequest;
import com.protocol.server.api.upgrade.patch.report.PatchReportResponseProto.PatchReportResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.FeedData.b;
import static stubs.server.FeedData.i;
import static stubs.server.FeedData.s;

/**
 * Plug-in package updates. The data file may hold
 * <pre>
 *   "araPatches": [ {"package": "com.x", "base": 1, "target": 2,
 *                    "from": "ara/com.x-1.apk", "to": "ara/com.x-2.apk",  // the patch is made from these two
 *                    "patch": "ara/x.patch"} ]   // or a ready patch file (with "full": true, the whole new package)
 * </pre>
 * (the upgrade check news001003 is in {@link SettingsHandlers}).
 */
public class UpgradeHandlers {

    /** One patch result the app reported (pid 03200102): subType 2 = applied, 3 = loaded with its signature checked. */
    public static class Report {
        public final int subType;
        public final String packageName;
        public final int baseVersion;
        public final int targetVersion;
        public final int code;
        public final int result;

        Report(int subType, PatchReportRequest.PatchInfo info) {
            this.subType = subType;
            this.packageName = info.getPackageName();
            this.baseVersion = info.getBaseVersion();
            this.targetVersion = info.getTargetVersion();
            this.code = info.getCode();
            this.result = info.getResult();
        }
    }

    private final List<Report> reports = new ArrayList<>();

    /**
     * 03200101: for each package the app holds ("aras": [{"p": package, "v": version}]), the
     * data file's patches from that version, as the app's patch items {m, b, t, p, f (url), c}.
     */
    public JsonObject patches(Request r) throws IOException {
        JsonArray out = new JsonArray();
        JsonElement aras = r.body.get("aras");
        if (aras != null && aras.isJsonPrimitive()) {
            aras = JsonParser.parseString(aras.getAsString());
        }
        List<JsonObject> all = r.data.list("araPatches");
        for (int n = 0; n < all.size(); n++) {
            JsonObject p = all.get(n);
            if (!holds(aras, s(p, "package", ""), i(p, "base", 0))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("m", b(p, "full", false) ? 1 : 2);
            item.addProperty("b", i(p, "base", 0));
            item.addProperty("t", i(p, "target", 0));
            item.addProperty("p", s(p, "package", ""));
            item.addProperty("f", r.data.baseUrl + "/patch/" + n + ".patch");
            item.addProperty("c", n + 1);
            out.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("patches", out);
        return StandInServer.ok(result);
    }

    private static boolean holds(JsonElement aras, String pkg, int version) {
        if (aras == null || !aras.isJsonArray()) {
            return false;
        }
        for (JsonElement e : aras.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (pkg.equals(s(a, "p", "")) && version == i(a, "v", -1)) {
                return true;
            }
        }
        return false;
    }

    /** GET /patch/N.patch: the ready patch file of entry N, or one made from its "from" and "to". */
    public static FeedData.Resource patchFile(FeedData data, String path) throws IOException {
        Matcher m = Pattern.compile("/patch/(\\d+)\\.patch").matcher(path);
        List<JsonObject> all = data.list("araPatches");
        if (!m.matches() || Integer.parseInt(m.group(1)) >= all.size()) {
            return null;
        }
        JsonObject p = all.get(Integer.parseInt(m.group(1)));
        if (p.has("patch")) {
            return data.get("/" + s(p, "patch", ""));
        }
        FeedData.Resource from = data.get("/" + s(p, "from", ""));
        FeedData.Resource to = data.get("/" + s(p, "to", ""));
        if (from == null || to == null) {
            return null;
        }
        return new FeedData.Resource("application/octet-stream", PatchMaker.make(from.bytes, to.bytes));
    }

    /** 03200102 (a PatchReportRequest): keeps each reported result and answers result = true. */
    public byte[] patchReport(byte[] body) throws IOException {
        PatchReportRequest request = PatchReportRequest.parseFrom(body);
        synchronized (reports) {
            for (PatchReportRequest.PatchInfo info : request.getPatchInfoList()) {
                reports.add(new Report(request.getSubType(), info));
            }
        }
        return PatchReportResponse.newBuilder().setResult(true).build().toByteArray();
    }

    /** The patch results reported so far, oldest first. */
    public List<Report> getReports() {
        synchronized (reports) {
            return Collections.unmodifiableList(new ArrayList<>(reports));
        }
    }
}
