/*
 * Base response fields: a result code retCd, which is -1 until set, and a message retMsg.
 */
package com.elbebex.feed.core.model;

import com.elbebex.feed.core.Keepable;

public class WkFeedBaseModel implements Keepable {
    public int retCd = -1;
    public String retMsg;
}
