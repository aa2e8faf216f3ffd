package com.elbebex.comment.bean;

import java.util.List;

/**
 * The related-news answer (cds001005): {retCd, result:[RelateResultBean]}, read with Gson.
 */
public class RelateResult {

    private int retCd;

    private List<RelateResultBean> result;

    public List<RelateResultBean> getResult() {
        return result;
    }
}
