package com.elbebex.feed.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elbebex.core.HostConfig;
import com.elbebex.core.InitHelper;
import com.elbebex.TestHosts;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StandInServer;

/**
 * The feed's requests through FeedHttpClient against the stand-in server, which answers from
 * src/test/resources/net/feed.json (channel 200: t1..t5, newest first, 2 a page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedHttpClientTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        TestHosts.pointAt(server.start(new File("src/test/resources/net/feed.json")));
    }

    @After
    public void tearDown() {
        TestHosts.reset();
        server.stop();
    }

    @Test
    public void aChannelsPagesFollowOneAnotherFromTheDataFile() throws Exception {
        JSONObject page1 = post("cds001001", newsRequest("200", 1));
        JSONObject page2 = post("cds001001", newsRequest("200", 2));

        assertEquals("0", page1.getString("retCd"));
        assertEquals(Arrays.asList("t1", "t2"), ids(page1));
        assertEquals(Arrays.asList("t3", "t4"), ids(page2));
        assertEquals("新手机发布", page1.getJSONArray("result").getJSONObject(0)
                .getJSONArray("item").getJSONObject(0).getString("title"));
        assertEquals("卫星升空", page2.getJSONArray("result").getJSONObject(0)
                .getJSONArray("item").getJSONObject(0).getString("title"));
    }

    @Test
    public void anUnknownRequestCodeGetsAFailureAnswer() throws Exception {
        JSONObject answer = post("cds999999", newsRequest("200", 1));

        assertNotEquals("0", answer.optString("retCd"));
        assertTrue(answer.getString("retMsg").contains("cds999999"));
    }

    @Test
    public void theHostSettingDecidesWhichServerARequestReaches() throws Exception {
        StandInServer other = new StandInServer();
        String otherUrl = other.start(new File("stubs/data/sample.json"));
        try {
            JSONObject channels = post("cds001002", newsRequest("", 1));
            assertEquals("科技", channels.getJSONArray("result").getJSONObject(0).getString("channelTitle"));

            TestHosts.pointAt(otherUrl);
            channels = post("cds001002", newsRequest("", 1));
            assertEquals("推荐", channels.getJSONArray("result").getJSONObject(0).getString("channelTitle"));
        } finally {
            other.stop();
        }
    }

    @Test
    public void theHostSettingReplacesSchemeHostAndPortAndKeepsThePath() {
        TestHosts.pointAt("http://127.0.0.1:8123/");
        assertEquals("http://127.0.0.1:8123", HostConfig.getInstance().getString("feedcmthost", "https://comment-api.example"));
        assertEquals("http://127.0.0.1:8123/api/rd.do", HostConfig.getInstance().getString("feedrdhost", "http://rd-api.example/api/rd.do"));
        assertEquals("http://127.0.0.1:8123", HostConfig.getInstance().getString("feedhost"));

        TestHosts.reset();
        assertEquals("https://comment-api.example", HostConfig.getInstance().getString("feedcmthost", "https://comment-api.example"));
        assertEquals(null, HostConfig.getInstance().getString("feedhost"));
    }

    /** A body as the feed's loaders send it: the channel, the page and appInfo. */
    private static JSONObject newsRequest(String channelId, int pageNo) throws Exception {
        JSONObject appInfo = new JSONObject();
        appInfo.put("dhid", "dhid-test");
        JSONObject body = new JSONObject();
        body.put("appInfo", appInfo);
        body.put("channelId", channelId);
        body.put("pageNo", String.valueOf(pageNo));
        body.put("loadType", "1");
        return body;
    }

    private static JSONObject post(String pid, JSONObject body) throws Exception {
        String url = HostConfig.getInstance().getString("feedhost", "https://feed-api.example") + "/feeds.sec";
        FeedHttpClient client = new FeedHttpClient(url);
        client.setTimeout(15000, 15000);
        String answer = client.post(new InitHelper().signParams(pid, body));
        return new JSONObject(answer);
    }

    private static List<String> ids(JSONObject page) throws Exception {
        List<String> ids = new ArrayList<String>();
        JSONArray result = page.getJSONArray("result");
        for (int i = 0; i < result.length(); i++) {
            ids.add(result.getJSONObject(i).getString("id"));
        }
        return ids;
    }
}
