package com.elbebex.feed.core;

/**
 * Marks a class read or written by Gson, whose field names must be kept as they are.
 */
public interface Keepable {
}
