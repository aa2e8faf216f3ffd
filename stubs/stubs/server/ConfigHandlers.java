// A stand-in for the app's core config server: the online config (pid 00100111) and the dynamic config (pid 00100112).
package stubs.server;

import com.google.gson.JsonElement;
import com.proto.api.core.pb.cmd.dynamic.config.request.DynamicConfigRequest;
import com.proto.api.core.pb.cmd.dynamic.config.response.DynamicConfigResponse;
import com.proto.api.core.pb.cmd.onlineconfig.request.ConfigRequest;
import com.proto.api.core.pb.cmd.onlineconfig.response.ConfigResponse;

import java.io.IOException;
import java.util.Map;

import static stubs.server.FeedData.i;

/**
 * The data file may hold
 * <pre>
 *   "config": {"searchEnable": true, "feed_native": {...}},  // the online config (objects go as JSON text)
 *   "configVersion": 2,                                       // its version (default 1)
 *   "dynamicConfig": {"cdsReport": "true"}                    // the dynamic config of the group asked for ("bTab")
 * </pre>
 */
public class ConfigHandlers {

    /**
     * 00100111: the whole online config (needClear, each key with op 1) unless the app already holds
     * this version; without "config", version 0 (nothing to apply).
     */
    public byte[] onlineConfig(FeedData data, byte[] message) throws IOException {
        ConfigRequest request = ConfigRequest.parseFrom(message);
        ConfigResponse.Builder out = ConfigResponse.newBuilder();
        JsonElement config = data.root.get("config");
        if (config == null || !config.isJsonObject()) {
            return out.build().toByteArray();
        }
        int version = i(data.root, "configVersion", 1);
        out.setVersion(version);
        if (request.getVersion() != version) {
            out.setNeedClear(true);
            for (Map.Entry<String, JsonElement> e : config.getAsJsonObject().entrySet()) {
                out.addItems(ConfigResponse.ConfigItem.newBuilder().setKey(e.getKey())
                        .setValue(text(e.getValue())).setOp(1).setVersion(version));
            }
        }
        return out.build().toByteArray();
    }

    /** 00100112: the entries of "dynamicConfig" (the request names a group, "bTab"; the stand-in has one). */
    public byte[] dynamicConfig(FeedData data, byte[] message) throws IOException {
        DynamicConfigRequest.parseFrom(message);
        DynamicConfigResponse.Builder out = DynamicConfigResponse.newBuilder();
        JsonElement config = data.root.get("dynamicConfig");
        if (config != null && config.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : config.getAsJsonObject().entrySet()) {
                out.addItems(DynamicConfigResponse.ConfigItem.newBuilder().setKey(e.getKey()).setValue(text(e.getValue())));
            }
        }
        return out.build().toByteArray();
    }

    private static String text(JsonElement value) {
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
