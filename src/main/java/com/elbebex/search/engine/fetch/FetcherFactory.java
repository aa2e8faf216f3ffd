package com.elbebex.search.engine.fetch;

import com.elbebex.search.engine.EngineType;

/**
 * Gives the suggestion fetcher of a search engine.
 */
public class FetcherFactory {
    private static final FetcherFactory INSTANCE = new FetcherFactory();

    public static FetcherFactory getInstance() {
        return INSTANCE;
    }

    public Fetcher create(EngineType type) {
        return new SuggestFetcher(type);
    }
}
