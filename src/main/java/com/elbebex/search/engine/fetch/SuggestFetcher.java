/*
 * Builds the suggestion request for one engine and turns its JSON reply into an array of words,
 * kept in reply order.
 */
package com.elbebex.search.engine.fetch;

import android.net.Uri;

import com.elbebex.core.HostConfig;
import com.elbebex.search.engine.EngineType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Suggestions of one engine from the suggestion server (host setting "sughost"):
 * GET /search/sug.do?engine=NAME&wd=QUERY, reply {"retCd":0,"result":["suggestion", ...]}.
 */
public class SuggestFetcher extends AbstractJsonFetcher {
    private EngineType engine;

    public SuggestFetcher(EngineType engine) {
        this.engine = engine;
    }

    @Override
    protected String buildUrl() {
        // The host comes from the host config, with the fixed default used when "sughost" is not
        // set.
        String host = HostConfig.getInstance().getString("sughost", "https://sug-api.example");
        // The engine's enum name goes in lower case and the query is percent-encoded, so "a b" is
        // sent as wd=a%20b.
        return host + "/search/sug.do?engine=" + engine.name().toLowerCase() + "&wd="
                + Uri.encode(query);
    }

    @Override
    protected String[] parseResponse(byte[] response) throws JSONException {
        JSONObject json = new JSONObject(new String(response, Charset.forName("UTF-8")));
        JSONArray result = json.optJSONArray("result");
        // A reply without a "result" array gives no suggestions rather than an error; a reply that
        // is not JSON still throws.
        if (result == null) {
            return new String[0];
        }
        String[] words = new String[result.length()];
        for (int i = 0; i < words.length; i++) {
            words[i] = result.getString(i);
        }
        return words;
    }
}
