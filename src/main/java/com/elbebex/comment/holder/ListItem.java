/*
 * Pairs a view type code with its payload; the one-argument constructor leaves data null.
 */
package com.elbebex.comment.holder;

public class ListItem {
    public int type;
    public Object data;

    public ListItem(int type) {
        this(type, null);
    }

    public ListItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
