/*
 * Holds seventeen lists of DcBeanItem tracking entries, one list per event kind, and moves them
 * between components as a Parcelable. The Parcel constructor fills every list, while the empty
 * constructor leaves them all null, and the getters return the stored lists unchanged.
 * reportClicks and reportInviews walk the click and inview lists and start one ContentFetchTask
 * per HTTP URL. FeedNewsBean calls both methods for its own dc and for each item's subDc.
 * writeToParcel and the Parcel constructor must name the fields in the same order, because Parcel
 * data carries no field names.
 */
package com.elbebex.feed.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;
import com.elbebex.feed.core.channel.ThreadPools;
import com.elbebex.feed.core.task.ContentFetchTask;
import com.elbebex.feed.core.util.CommonUtils;
import com.elbebex.feed.core.util.StringUtils;

import java.util.List;

public class DcBean implements Parcelable, Keepable {
    private List<DcBeanItem> click;
    private List<DcBeanItem> inview;
    private List<DcBeanItem> show;
    private List<DcBeanItem> downloaded;
    private List<DcBeanItem> installed;
    private List<DcBeanItem> downloading;
    private List<DcBeanItem> videoS;
    private List<DcBeanItem> videoB;
    private List<DcBeanItem> videoE;
    private List<DcBeanItem> dial;
    private List<DcBeanItem> deep;
    private List<DcBeanItem> attachClick;
    private List<DcBeanItem> downloadS;
    private List<DcBeanItem> downloadP;
    private List<DcBeanItem> installlS;
    private List<DcBeanItem> installPS;
    private List<DcBeanItem> tmastDownload;

    public DcBean() {
    }

    /**
     * Reads the lists back in exactly the order writeToParcel wrote them. Each readArrayList uses
     * DcBeanItem's class loader so the item objects can be recreated. Adding, removing or
     * reordering a field needs the same change in writeToParcel, or every later list is read from
     * the wrong slot.
     */
    public DcBean(Parcel in) {
        click = in.readArrayList(DcBeanItem.class.getClassLoader());
        inview = in.readArrayList(DcBeanItem.class.getClassLoader());
        show = in.readArrayList(DcBeanItem.class.getClassLoader());
        downloaded = in.readArrayList(DcBeanItem.class.getClassLoader());
        installed = in.readArrayList(DcBeanItem.class.getClassLoader());
        downloading = in.readArrayList(DcBeanItem.class.getClassLoader());
        videoS = in.readArrayList(DcBeanItem.class.getClassLoader());
        videoB = in.readArrayList(DcBeanItem.class.getClassLoader());
        videoE = in.readArrayList(DcBeanItem.class.getClassLoader());
        dial = in.readArrayList(DcBeanItem.class.getClassLoader());
        deep = in.readArrayList(DcBeanItem.class.getClassLoader());
        attachClick = in.readArrayList(DcBeanItem.class.getClassLoader());
        downloadS = in.readArrayList(DcBeanItem.class.getClassLoader());
        downloadP = in.readArrayList(DcBeanItem.class.getClassLoader());
        installlS = in.readArrayList(DcBeanItem.class.getClassLoader());
        installPS = in.readArrayList(DcBeanItem.class.getClassLoader());
        tmastDownload = in.readArrayList(DcBeanItem.class.getClassLoader());
    }

    @Override
    public String toString() {
        // Only click, inview and show are summarised, each as its size or as a null marker. For
        // example, lists of 2, 0 and 5 entries give "[, click=2inview=0, show=5]".
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        if (click == null) {
            sb.append(", null click");
        } else {
            sb.append(", click=").append(click.size());
        }
        if (inview == null) {
            sb.append("null inview");
        } else {
            sb.append("inview=").append(inview.size());
        }
        if (show == null) {
            sb.append(", null show");
        } else {
            sb.append(", show=").append(show.size());
        }
        sb.append("]");
        return sb.toString();
    }

    public List<DcBeanItem> getClick() {
        return click;
    }

    public List<DcBeanItem> getInview() {
        return inview;
    }

    public List<DcBeanItem> getShow() {
        return show;
    }

    public List<DcBeanItem> getDownloaded() {
        return downloaded;
    }

    public List<DcBeanItem> getInstalled() {
        return installed;
    }

    public List<DcBeanItem> getDownloading() {
        return downloading;
    }

    public List<DcBeanItem> getVideoS() {
        return videoS;
    }

    public List<DcBeanItem> getVideoB() {
        return videoB;
    }

    public List<DcBeanItem> getVideoE() {
        return videoE;
    }

    public List<DcBeanItem> getDial() {
        return dial;
    }

    public List<DcBeanItem> getDeep() {
        return deep;
    }

    public List<DcBeanItem> getAttachClick() {
        return attachClick;
    }

    public List<DcBeanItem> getDownloadS() {
        return downloadS;
    }

    public List<DcBeanItem> getDownloadP() {
        return downloadP;
    }

    public List<DcBeanItem> getInstalllS() {
        return installlS;
    }

    public List<DcBeanItem> getInstallPS() {
        return installPS;
    }

    public List<DcBeanItem> getTmastDownload() {
        return tmastDownload;
    }

    /**
     * Starts one fetch per click entry whose URL passes StringUtils.isHttpUrl, and skips null
     * entries and other URLs. Each task runs on the pool from ThreadPools.getPool(5), so this
     * returns without waiting for any response. Nothing records what was sent, so calling it twice
     * fires every URL twice.
     */
    public void reportClicks() {
        if (!CommonUtils.isEmpty(click)) {
            for (DcBeanItem item : click) {
                if (item != null) {
                    if (StringUtils.isHttpUrl(item.getUrl()))
                        new ContentFetchTask(item.getUrl())
                                .executeOnExecutor(ThreadPools.getPool(5), new String[0]);
                }
            }
        }
    }

    /**
     * Works like reportClicks, but over the inview list.
     */
    public void reportInviews() {
        if (!CommonUtils.isEmpty(inview)) {
            for (DcBeanItem item : inview) {
                if (item != null) {
                    if (StringUtils.isHttpUrl(item.getUrl()))
                        new ContentFetchTask(item.getUrl())
                                .executeOnExecutor(ThreadPools.getPool(5), new String[0]);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order of the Parcel constructor; keep both in step when
        // fields change.
        dest.writeList(click);
        dest.writeList(inview);
        dest.writeList(show);
        dest.writeList(downloaded);
        dest.writeList(installed);
        dest.writeList(downloading);
        dest.writeList(videoS);
        dest.writeList(videoB);
        dest.writeList(videoE);
        dest.writeList(dial);
        dest.writeList(deep);
        dest.writeList(attachClick);
        dest.writeList(downloadS);
        dest.writeList(downloadP);
        dest.writeList(installlS);
        dest.writeList(installPS);
        dest.writeList(tmastDownload);
    }

    /**
     * Android looks up this field by name to rebuild a DcBean from a Parcel. createFromParcel goes
     * through parseParcel to the Parcel constructor. newArray goes through newArrayOf, which
     * returns null for a negative size instead of throwing.
     */
    public static final Creator<DcBean> CREATOR = new Creator<DcBean>() {
        public DcBean parseParcel(Parcel in) {
            return new DcBean(in);
        }

        public DcBean []newArrayOf(int size) {
            if (size >= 0) {
                return new DcBean[size];
            }
            return null;
        }

        @Override
        public DcBean[] newArray(int size) {
            return newArrayOf(size);
        }

        @Override
        public DcBean createFromParcel(Parcel source) {
            return parseParcel(source);
        }
    };
}
