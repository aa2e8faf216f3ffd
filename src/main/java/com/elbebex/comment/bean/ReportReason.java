/*
 * One report reason with its id and text, plus a mutable selected flag kept alongside them.
 */
package com.elbebex.comment.bean;

public class ReportReason {
    public int id;
    public String content;

    public boolean selected;
}
