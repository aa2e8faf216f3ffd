/*
 * Holds one parsed detail response: its header, recommendations grouped by key, and an optional
 * bottom ad.
 */
package com.elbebex.feed.detail.info;

import android.util.SparseArray;

import com.elbebex.feed.core.model.FeedItemModel;

import java.util.List;

public class DetailResult {

    public DetailHeader info;
    public SparseArray<List<FeedItemModel>> recommends;
    public FeedItemModel bottomAd;
}
