/*
 * Turns a query string into an array of result strings.
 */
package com.elbebex.search.engine.fetch;

public interface Fetcher {
    public String[] fetch(String query);
}
