/*
 * Keeps a shared list of playback entries, newest first, so a video's seek position can be saved
 * and looked up by URL. saveSeekPosition adds an entry when its URL is new. When the URL is
 * already stored and the new position is zero or more, it moves the new entry to the front
 * instead. addHistory drops the oldest entry once a third is added, and getSeekPosition answers -1
 * when no URL matches.
 */
package com.elbebex.feed.video;

import android.text.TextUtils;

import java.util.LinkedList;

public class PlaybackHistory {

    private static PlaybackHistory instance;

    public LinkedList<HistoryEntry> history = new LinkedList<>();

    private PlaybackHistory() {

    }

    public static synchronized PlaybackHistory getInstance() {
        if (instance == null) {
            instance = new PlaybackHistory();
        }
        return instance;
    }

    /**
     * Add a history entry
     */
    public void addHistory(HistoryEntry entry) {
        history.addFirst(entry);
        // Only store 2 history items
        if (getHistorySize() > 2) {
            removeOldest();
        }
    }

    /**
     * Remove the oldest history entry
     */
    public Object removeOldest() {
        return !history.isEmpty() ? history.removeLast() : null;
    }

    public int getHistorySize() {
        return history.size();
    }

    private HistoryEntry findEntry(HistoryEntry entry) {
        HistoryEntry rs = null;
        for (int i = 0; i < history.size(); i++) {
            HistoryEntry tmp = history.get(i);
            // Entries match only on equal non-empty URLs, so an entry whose url is null or empty
            // is never found and each save of it adds a new entry.
            if (!TextUtils.isEmpty(tmp.url) && !TextUtils.isEmpty(entry.url) && tmp.url.equals(entry.url)) {
                rs = tmp;
                break;
            }
        }
        return rs;
    }

    public void saveSeekPosition(HistoryEntry entry) {
        if (entry != null) {
            HistoryEntry tmp = findEntry(entry);
            if (tmp == null) {
                // Not found, save a new entry
                addHistory(entry);
            } else if (entry.seekToInAdvance >= 0) {
                // Replace the existing entry with the new one
                history.remove(tmp);
                // Re-adding puts the entry at the front; a negative seekToInAdvance leaves the
                // stored entry as it was.
                addHistory(entry);
            }
        }
    }

    public int getSeekPosition(HistoryEntry entry) {
        HistoryEntry tmp = findEntry(entry);
        return tmp != null ? tmp.seekToInAdvance : -1;
    }

    static class HistoryEntry {

        public String title;
        public String url;
        public int seekToInAdvance;

        @Override
        public String toString() {
            return "title:" + title + " seekToInAdvance:" + seekToInAdvance;
        }
    }
}
