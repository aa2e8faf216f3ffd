package com.belvodor.widget;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

/**
 * One tab of HostActivity: the tag that names it, the fragment class it shows (loaded through the
 * given context's class loader, so a plugin's context can supply its own classes), the fragment's
 * arguments, and the title, icon and order shown in the tab bar. state holds the fragment's saved
 * state while the tab is rebuilt.
 */
public class TabInfo {

    private final Context context;
    private final String tag;
    private String className;
    private final Bundle args;
    private CharSequence title;
    private Drawable icon;
    private int order;
    private Fragment.SavedState state;

    public TabInfo(Context context, String tag, String className, Bundle args) {
        this.context = context;
        this.tag = tag;
        this.className = className;
        this.args = args;
    }

    public Context getContext() {
        return context;
    }

    public String getTag() {
        return tag;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Bundle getArgs() {
        return args;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Fragment.SavedState getState() {
        return state;
    }

    public void setState(Fragment.SavedState state) {
        this.state = state;
    }
}
