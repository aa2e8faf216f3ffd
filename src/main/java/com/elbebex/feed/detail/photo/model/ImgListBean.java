/*
 * Describes one image in the photo detail: a caption, the ImageBean and a DcBean of tracking
 * lists. ResultBean keeps these in imgList, and PhotoDetailLoader rejects a result whose list is
 * empty. The bean passes through a Parcel in the order desc, image, dc, which the Parcel
 * constructor mirrors.
 */
package com.elbebex.feed.detail.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbebex.feed.core.Keepable;

public class ImgListBean implements Parcelable, Keepable {
    private String desc;
    private ImageBean image;
    private DcBean dc;

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DcBean getDc() {
        return dc;
    }

    public void setDc(DcBean dc) {
        this.dc = dc;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(desc);
        if (image == null) {
            builder.append(" null image");
        } else {
            builder.append(" image=").append(image);
        }
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        // Nested beans go through writeParcelable, which accepts null; the constructor reads them
        // back with their own class loaders in this same order.
        dest.writeParcelable(image, flags);
        dest.writeParcelable(dc, flags);
    }

    public static final Parcelable.Creator<ImgListBean> CREATOR
            = new Parcelable.Creator<ImgListBean>() {
        @Override
        public ImgListBean createFromParcel(Parcel in) {
            return new ImgListBean(in);
        }

        @Override
        public ImgListBean[] newArray(int size) {
            return size >= 0 ? new ImgListBean[size] : null;
        }
    };

    public ImgListBean() {
    }

    public ImgListBean(Parcel in) {
        desc = in.readString();
        image = in.readParcelable(ImageBean.class.getClassLoader());
        dc = in.readParcelable(DcBean.class.getClassLoader());
    }
}
