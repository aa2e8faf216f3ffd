// A stand-in for the app's servers (feed, app, comment, message, file, log and search hosts), for local runs and tests.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's POST form requests on 127.0.0.1 from a data file (format: see {@link FeedData}).
 * The request code is form field "pid" (several codes may be comma-joined), the request JSON is form
 * field "ed". One code answers with its section; several answer with an object keyed by each code.
 * A GET whose query carries "pid" is answered the same way; other GETs serve images, article pages,
 * the follow page (/htdoc/media/list) and the data directory's files.
 */
public class StandInServer {

    /** Answers one request code with a JSON section. */
    public interface Handler {
        JsonObject handle(Request r) throws Exception;
    }

    /** Answers one protobuf request code: the request message's bytes in, the answer message's bytes out. */
    public interface ProtoHandler {
        byte[] handle(byte[] message) throws Exception;
    }

    /** The path of the core channel (host "apphost"): protobuf messages in InitHelper's envelope. */
    public static final String PROTO_PATH = "/core/pb";

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Handler> pathHandlers = new HashMap<>();
    private final Map<String, ProtoHandler> protoHandlers = new HashMap<>();
    private final BrowserHandlers browser = new BrowserHandlers();
    /** The account server's requests (sign-in, feedback, upgrade) and the feedback it kept. */
    public final SettingsHandlers settings = new SettingsHandlers();
    /** The plug-in patch requests and the patch results the app reported. */
    public final UpgradeHandlers upgrade = new UpgradeHandlers();
    private final CommentHandlers comments = new CommentHandlers();
    private final FocusHandlers focus = new FocusHandlers();
    /** The log host's batches, the local-push payload and the sex/tag uploads. */
    public final ReportHandlers reports = new ReportHandlers();
    /** The saved channel orders, tag pages, interest choices and pop-ups. */
    public final FeedExtraHandlers feedExtras = new FeedExtraHandlers();
    private FeedData data;
    private HttpServer server;
    private ExecutorService executor;

    public StandInServer() {
        FeedHandlers feed = new FeedHandlers();
        handlers.put("cds001002", r -> feedExtras.channels(r, feed.myChannels(r), feed.otherChannels(r), true));
        handlers.put("cds008003", r -> feedExtras.channels(r, feed.myChannels(r), feed.otherChannels(r), false));
        handlers.put("cds008002", feedExtras::saveChannels);
        handlers.put("cds001006", feedExtras::tagNews);
        handlers.put("cds005002", feedExtras::feedback);
        handlers.put("cds004001", feedExtras::popWindow);
        handlers.put("cds004002", feedExtras::popAd);
        VideoHandlers video = new VideoHandlers();
        handlers.put("cds001001", r -> "50000".equals(r.str("channelId", "")) ? video.smallVideos(r) : "7777".equals(r.str("channelId", "")) ? reports.pushItems(r, "localPush") : feed.newsPage(r));
        handlers.put("cds009001", video::videoDetail);
        handlers.put("cds009002", video::videoAd);
        handlers.put("cds001004", feed::headItem);
        handlers.put("cds003001", feed::tagTemplates);
        handlers.put("cds005001", feed::dislike);
        handlers.put("cds010001", new PhotoHandlers()::detail);
        handlers.put("cds001005", browser::relateNews);
        handlers.put("news001007", browser::addFavorite);
        handlers.put("news001009", browser::removeFavorites);
        handlers.put("news001010", browser::favoriteList);
        handlers.put("flw001001", focus::follow);
        handlers.put("flw001006", focus::mediaInfo);
        handlers.put("msg001001", comments.messages::list);
        handlers.put("msg001002", comments.messages::unread);
        handlers.put("cds007002", browser::report);
        handlers.put("cds012001", browser::reasonGroups);
        handlers.put("cmt001001", comments::count);
        handlers.put("cmt001002", comments::list);
        handlers.put("cmt001003", comments::submit);
        handlers.put("cmt001004", comments::delete);
        handlers.put("cmt001005", comments::like);
        handlers.put("cmt001006", comments::report);
        handlers.put("cmt001008", comments::reasons);
        handlers.put("cmt002001", comments::replyCount);
        handlers.put("cmt002002", comments::replyList);
        handlers.put("cmt002003", comments::replySubmit);
        handlers.put("cmt002004", comments::replyDelete);
        handlers.put("cmt002005", comments::like);
        handlers.put("cmt002007", comments::replyList);
        handlers.put("news001011", settings::login);
        handlers.put("news001005", settings::feedback);
        handlers.put("news001003", settings::upgrade);
        handlers.put("03200101", upgrade::patches);
        protoHandlers.put("03200102", upgrade::patchReport);
        ConfigHandlers configs = new ConfigHandlers();
        protoHandlers.put("00100111", m -> configs.onlineConfig(data, m));
        protoHandlers.put("00100112", m -> configs.dynamicConfig(data, m));
        handlers.put("cds013001", reports::upload);
        handlers.put("news001016", reports::upload);
        pathHandlers.put("/trace/data.do", reports::events);
        pathHandlers.put("/push/detect.do", r -> reports.pushItems(r, "detectPush"));
        SearchHandlers search = new SearchHandlers();
        handlers.put("cds011002", search::results);
        pathHandlers.put("/search/hotwords.do", search::hotWords);
        pathHandlers.put("/search/sug.do", search::suggest);
    }

    public String start(File dataFile) throws IOException {
        try (InputStream in = new FileInputStream(dataFile)) {
            return start(in, dataFile.getAbsoluteFile().getParentFile());
        }
    }

    public String start(InputStream dataStream) throws IOException {
        return start(dataStream, null);
    }

    /** Starts on the given port (0 = a free one) and returns the base URL, e.g. http://127.0.0.1:40123 */
    public synchronized String start(InputStream dataStream, File dataDir, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        data = new FeedData(dataStream, dataDir, "http://127.0.0.1:" + server.getAddress().getPort());
        server.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return data.baseUrl;
    }

    public String start(InputStream dataStream, File dataDir) throws IOException {
        return start(dataStream, dataDir, 0);
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String getBaseUrl() {
        return data.baseUrl;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public CommentHandlers getComments() {
        return comments;
    }

    public MessageHandlers getMessages() {
        return comments.messages;
    }

    public FocusHandlers getFocus() {
        return focus;
    }

    /**
     * The answer message to a protobuf request code (the core channel's envelope, once unwrapped,
     * hands its pid and message here); null for an unknown code.
     */
    public byte[] answerProto(String pid, byte[] message) throws Exception {
        ProtoHandler h = protoHandlers.get(pid);
        return h == null ? null : h.handle(message);
    }

    /**
     * The core channel's envelope (InitHelper.buildRequest/parseResponse): in, the pid (DataOutput
     * UTF), the message's length (4 bytes) and bytes; out, the pid, the result code ("0", or "-1"
     * for an unknown pid or a failure) and the answer message the same way.
     */
    private byte[] answerFrame(byte[] frame) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
        String pid = in.readUTF();
        byte[] message = new byte[in.readInt()];
        in.readFully(message);
        byte[] answer;
        try {
            answer = answerProto(pid, message);
        } catch (Exception e) {
            answer = null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(pid);
        out.writeUTF(answer == null ? "-1" : "0");
        out.writeInt(answer == null ? 0 : answer.length);
        out.write(answer == null ? new byte[0] : answer);
        out.flush();
        return bytes.toByteArray();
    }

    public FeedData getData() {
        return data;
    }

    public BrowserHandlers getBrowser() {
        return browser;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod()) && PROTO_PATH.equals(ex.getRequestURI().getPath())) {
                send(ex, 200, "application/octet-stream", answerFrame(readAll(ex.getRequestBody())));
            } else if ("POST".equals(ex.getRequestMethod()) || query.containsKey("pid")
                    || pathHandlers.containsKey(ex.getRequestURI().getPath())) {
                Map<String, String> form = query;
                form.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                send(ex, 200, "application/json; charset=utf-8",
                        dispatch(ex.getRequestURI().getPath(), form).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                String path = ex.getRequestURI().getPath();
                FeedData.Resource res = "/htdoc/media/list".equals(path) ? focus.listPage(data) : data.get(path);
                if (res == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, res.type, res.bytes);
                }
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized JsonElement dispatch(String path, Map<String, String> form) {
        String pid = form.get("pid");
        if (pid == null || pid.isEmpty()) {
            Handler h = pathHandlers.get(path);
            return h == null ? error("no pid") : call(h, new Request(path, "", form, data));
        }
        String[] codes = pid.split(",");
        if (codes.length == 1) {
            return answer(path, codes[0].trim(), form);
        }
        JsonObject all = new JsonObject();
        for (String code : codes) {
            all.add(code.trim(), answer(path, code.trim(), form));
        }
        all.addProperty("retCd", 0);
        return all;
    }

    private JsonObject answer(String path, String code, Map<String, String> form) {
        Handler h = handlers.get(code);
        if (h == null) {
            return error("unknown pid " + code);
        }
        return call(h, new Request(path, code, form, data));
    }

    private static JsonObject call(Handler h, Request r) {
        try {
            return h.handle(r);
        } catch (Exception e) {
            return error(String.valueOf(e));
        }
    }

    /** {"retCd":0,"retMsg":"","result":result} */
    public static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("retCd", 0);
        o.addProperty("retMsg", "");
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    /** The failure shape the app's parsers read: retCd other than "0". */
    public static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("retCd", "-1");
        o.addProperty("retMsg", msg);
        return o;
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> form = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return form;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** java stubs.server.StandInServer data.json [port] */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StandInServer <data.json> [port]");
            System.exit(2);
        }
        File file = new File(args[0]);
        StandInServer s = new StandInServer();
        try (InputStream in = Files.newInputStream(file.toPath())) {
            s.start(in, file.getAbsoluteFile().getParentFile(), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        }
        System.out.println(s.getBaseUrl());
    }
}
