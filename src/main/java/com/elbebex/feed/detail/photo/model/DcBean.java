/*
 * Holds three lists of DcBeanItem, inview, show and click, and sends each entry whose URL passes
 * StringUtils.isHttpUrl to FeedEventReporter. reportShows and reportInviews empty their list after
 * sending, so a second call sends nothing, while reportClicks keeps its list. The lists also
 * travel through a Parcel in the order inview, show, click, which the Parcel constructor reads
 * back in the same order.
 */
package com.elbebex.feed.detail.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;
import com.elbebex.feed.core.model.DcBeanItem;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.core.util.CommonUtils;

import java.util.List;

public class DcBean implements Parcelable, Keepable {
    private List<DcBeanItem> inview;
    private List<DcBeanItem> show;
    private List<DcBeanItem> click;

    public List<DcBeanItem> getInview() {
        return inview;
    }

    public void setInview(List<DcBeanItem> inview) {
        this.inview = inview;
    }

    public List<DcBeanItem> getClick() {
        return click;
    }

    public void setClick(List<DcBeanItem> click) {
        this.click = click;
    }

    public List<DcBeanItem> getShow() {
        return show;
    }

    public void setShow(List<DcBeanItem> show) {
        this.show = show;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        if (inview == null) {
            builder.append("null inview");
        } else {
            builder.append("inview=").append(inview.size());
        }
        if (click == null) {
            builder.append(", null click");
        } else {
            builder.append(", click=").append(click.size());
        }
        if (show == null) {
            builder.append(", null show");
        } else {
            builder.append(", show=").append(show.size());
        }
        builder.append(']');
        return builder.toString();
    }

    /**
     * Only entries with an http URL are sent, but clear() removes all entries, skipped ones
     * included. A null or empty list is left untouched.
     */
    public void reportShows() {
        if (!CommonUtils.isEmpty(show)) {
            for (DcBeanItem item : show) {
                if (item != null && StringUtils.isHttpUrl(item.getUrl())) {
                    FeedEventReporter.getInstance().onEvent(item.getUrl());
                }
            }
            // Clears the list object itself, so any other holder of the same list reference also
            // sees it emptied.
            show.clear();
        }
    }

    /**
     * Works like reportShows() but on inview, and it also clears the list after sending.
     */
    public void reportInviews() {
        if (!CommonUtils.isEmpty(inview)) {
            for (DcBeanItem item : inview) {
                if (item != null && StringUtils.isHttpUrl(item.getUrl())) {
                    FeedEventReporter.getInstance().onEvent(item.getUrl());
                }
            }
            inview.clear();
        }
    }

    /**
     * Unlike reportShows() and reportInviews(), this leaves the click list in place, so each call sends the same events
     * again.
     */
    public void reportClicks() {
        if (!CommonUtils.isEmpty(click)) {
            for (DcBeanItem item : click) {
                if (item != null && StringUtils.isHttpUrl(item.getUrl())) {
                    FeedEventReporter.getInstance().onEvent(item.getUrl());
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order for the Parcel; DcBean(Parcel) must read the same three lists in this order.
        dest.writeList(inview);
        dest.writeList(show);
        dest.writeList(click);
    }

    public static final Parcelable.Creator<DcBean> CREATOR
            = new Parcelable.Creator<DcBean>() {
        @Override
        public DcBean createFromParcel(Parcel in) {
            return new DcBean(in);
        }

        @Override
        public DcBean[] newArray(int size) {
            return size >= 0 ? new DcBean[size] : null;
        }
    };

    public DcBean() {
    }

    public DcBean(Parcel in) {
        // A list written as null reads back as null, so null fields stay null after a round trip.
        inview = in.readArrayList(DcBeanItem.class.getClassLoader());
        show = in.readArrayList(DcBeanItem.class.getClassLoader());
        click = in.readArrayList(DcBeanItem.class.getClassLoader());
    }
}
