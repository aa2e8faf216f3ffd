package com.elbebex.feed.core.model;

/**
 * The answer of one feed request: the body, the HTTP status code, extra details of the exchange,
 * and the error that ended it, if any.
 */
public class ResponseModel {

    public String body;

    public int code;

    public String extra;

    public Throwable error;
}
