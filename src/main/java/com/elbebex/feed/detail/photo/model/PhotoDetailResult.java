/*
 * Top-level reply object that Gson fills from the feed response: a return code, two messages and
 * the ResultBean. The other methods are null-guarded views over that ResultBean for the detail
 * screen, giving image captions, the image count, author name and head, share title and image, and
 * the show-tracking URLs of all images. Missing data gives "", 0, null or an empty list depending
 * on the method.
 */
package com.elbebex.feed.detail.photo.model;

import com.elbebex.feed.core.Keepable;
import com.elbebex.feed.core.model.DcBeanItem;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.core.util.CommonUtils;

import java.util.ArrayList;

public class PhotoDetailResult implements Keepable {
    private String retMsg;
    private int retCd;
    private String showMsg;
    private ResultBean result;

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public int getRetCd() {
        return retCd;
    }

    public void setRetCd(int retCd) {
        this.retCd = retCd;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    /**
     * Valid range is 0 to image count minus one; with 3 images, index 2 gives the third caption,
     * while index 3 or -1 gives "". A null entry at the index also gives "".
     */
    public String getImgDesc(int index) {
        if (result != null && index >= 0) {
            if (CommonUtils.isEmpty(result.getImgList())) {
                return "";
            }

            if (index >= result.getImgList().size()) {
                return "";
            } else {
                ImgListBean imgListBean = result.getImgList().get(index);
                if (imgListBean == null) {
                    return "";
                } else {
                    return StringUtils.toStringSafe(imgListBean.getDesc());
                }
            }
        }

        return "";
    }

    /**
     * Counts list slots, null entries included.
     */
    public int getPhotoSum() {
        if (result == null || CommonUtils.isEmpty(result.getImgList())) {
            return 0;
        }

        return result.getImgList().size();
    }

    /**
     * Returns the fixed tag text only when isOriginal() is true, otherwise "".
     */
    public String getTag() {
        return isOriginal() ? "原创" : "";
    }

    /**
     * Only the value 1 of detailInfo's original flag counts; any other number or a missing
     * detailInfo gives false.
     */
    public boolean isOriginal() {
        if (result == null || result.getDetailInfo() == null) {
            return false;
        } else {
            return result.getDetailInfo().getOriginal() == 1;
        }
    }

    /**
     * Returns the author's name, not the detail title, with "" when result or author is missing.
     */
    public String getTitle() {
        if (result == null || result.getAuthor() == null) {
            return "";
        }

        return StringUtils.toStringSafe(result.getAuthor().getName());
    }

    /**
     * Returns the detail title, or null rather than "" when result or detailInfo is missing.
     */
    public String getShareTitle() {
        if (result == null || result.getDetailInfo() == null) {
            return null;
        }

        return result.getDetailInfo().getTitle();
    }

    /**
     * Looks only at the first image: a null first entry or a first entry without an image gives
     * null even when later entries have images.
     */
    public String getShareImage() {
        if (result == null || CommonUtils.isEmpty(result.getImgList())
                || result.getImgList().get(0) == null
                || result.getImgList().get(0).getImage() == null) {
            return null;
        }

        return result.getImgList().get(0).getImage().getUrl();
    }

    public String getHeadIcon() {
        if (result == null || result.getAuthor() == null) {
            return "";
        }

        return StringUtils.toStringSafe(result.getAuthor().getHead());
    }

    /**
     * Collects the http show URLs of every image into a new list. It does not clear the source
     * lists, unlike DcBean.reportShows.
     */
    public ArrayList<String> getShowDCList(){
        // A new list each call, so callers may change it without affecting the beans.
        ArrayList<String> showDcList = new ArrayList<>();
        if (result == null || CommonUtils.isEmpty(result.getImgList())) {
            return showDcList;
        }
        for (ImgListBean imgListBean : result.getImgList()) {
            if (imgListBean == null) {
                continue;
            }
            DcBean dcBean = imgListBean.getDc();
            if (dcBean == null || CommonUtils.isEmpty(dcBean.getShow())) {
                continue;
            }
            for (DcBeanItem dc : dcBean.getShow()) {
                if (dc != null && StringUtils.isHttpUrl(dc.getUrl())) {
                    showDcList.add(dc.getUrl());
                }
            }
        }

        return showDcList;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(getRetCd()).append(",").append(getRetMsg());
        builder.append(",result=").append(result);
        return builder.toString();
    }
}
