/*
 * Search engine kinds that a fetcher can be requested for.
 */
package com.elbebex.search.engine;

public enum EngineType {
    Baidu, Sogou, So, BaiduVideo, SoVideo, SoNews
}
