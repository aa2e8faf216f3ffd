/*
 * Carries only the reply's word list; WkSearchActivity checks it for null before use.
 */
package com.elbebex.search.hot.bean;

import java.util.List;

/**
 * Reply of /search/hotwords.do: {"retCd":0,"retMsg":"","result":["word", ...]}.
 */
public class HotWords {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
