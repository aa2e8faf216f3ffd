/*
 * Declares one callback that carries a player event: its type and URL, file and playback figures,
 * network state, a string map and any extra objects.
 */
package com.elbebex.feed.video;

import java.util.HashMap;

public interface PlayerEventCallback {

    void onEvent(int type,
                 String url,
                 int size,
                 String configJson,
                 long fileLength,
                 float playProg,
                 float totalTime,
                 int downStartPos,
                 boolean networkAvailable,
                 HashMap<String, String> eventParams,
                 Object... objs);

}
