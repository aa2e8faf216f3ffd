/*
 * Holds the result part of the photo detail reply: author, detail info, the image list and the
 * recommendation list, all filled by Gson. adFadeModel is set afterwards by PhotoDetailLoader from
 * the ad entry it removed from the JSON. Once filterResult has passed a result, imgList holds at
 * least one entry and a recomInfo of one or two entries has been replaced by null.
 */
package com.elbebex.feed.detail.photo.model;

import com.elbebex.feed.core.Keepable;
import com.elbebex.feed.core.model.FeedItemModel;

import java.util.List;

public class ResultBean implements Keepable {
    /**
     * May be null after filtering even when the reply contained one or two recommendations.
     */
    private List<NewsBean> recomInfo;
    private DetailInfoBean detailInfo;
    private AuthorBean author;
    private List<ImgListBean> imgList;

    /**
     * Set by PhotoDetailLoader.fetchDetail after Gson parsing; null when the reply had no usable
     * ad entry.
     */
    private FeedItemModel adFadeModel;

    public DetailInfoBean getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(DetailInfoBean detailInfo) {
        this.detailInfo = detailInfo;
    }

    public List<NewsBean> getRecomInfo() {
        return recomInfo;
    }

    public void setRecomInfo(List<NewsBean> list) {
        this.recomInfo = list;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public FeedItemModel getAdFadeModel() {
        return adFadeModel;
    }

    public void setAdFadeModel(FeedItemModel adFadeModel) {
        this.adFadeModel = adFadeModel;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("author=").append(author);
        builder.append(",detail=").append(detailInfo);
        builder.append(",imgList=").append(imgList);
        builder.append(", recommend=").append(recomInfo);
        return builder.toString();
    }
}
