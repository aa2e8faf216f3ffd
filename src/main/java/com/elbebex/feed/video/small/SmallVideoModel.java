/*
 * Gson-mapped response of a small-video fetch: return code, hotwords and a list of ResultBean
 * entries, plus a customInfo JSONObject that SmallVideoParser attaches from the raw JSON. Each
 * ResultBean holds a list of ItemBean and an author. Its convenience getters read only the first
 * ItemBean and its first image, and fall back to "" or 0 when any step of that chain throws.
 * ResultBean also carries public flags (isLiked, isReportShow, pageNo, pos) that UI code writes.
 * CustomInfoBean maps one dotted key.
 */
package com.elbebex.feed.video.small;

import com.google.gson.annotations.SerializedName;
import com.elbebex.feed.core.Keepable;
import com.elbebex.feed.core.layout.ApkUtils;

import java.util.List;

import org.json.JSONObject;

public class SmallVideoModel implements Keepable {
    /**
     * Set by SmallVideoParser. SmallVideoActivity sends it back with the next page request.
     */
    public JSONObject getCustomInfo() {
        return mCustomInfo;
    }

    public void setCustomInfo(JSONObject customInfo) {
        mCustomInfo = customInfo;
    }

    private int retCd;
    private JSONObject mCustomInfo;

    public int getRetCd() {
        return retCd;
    }

    public void setRetCd(int retCd) {
        this.retCd = retCd;
    }

    private List<String> hotwords;
    private List<ResultBean> result;

    public List<String> getHotwords() {
        return hotwords;
    }

    public void setHotwords(List<String> hotwords) {
        this.hotwords = hotwords;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One feed entry. Its id is the duplicate key when SmallVideoActivity merges pages into the
     * manager list.
     */
    public static class ResultBean implements Keepable {

        /**
         * Reads item[0]'s cleaned title. A null or empty item list throws inside the try, so the
         * result is "".
         */
        public String getTitle() {
            String title = "";
            try {
                title = item.get(0).getTitle();
            } catch (Exception e) {
            }
            return title;
        }

        /**
         * The first image of the first item. A missing link gives "", but an image whose url is
         * present and null returns null.
         */
        public String getImageUrl() {
            String imageUrl = "";
            try {
                imageUrl = item.get(0).getImgs().get(0).getUrl();
            } catch (Exception e) {
            }
            return imageUrl;
        }

        /**
         * Image height of the first image of the first item, or 0 when any link is missing.
         */
        public int getImageHeght() {
            int h = 0;
            try {
                h = item.get(0).getImgs().get(0).getH();
            } catch (Exception e) {
            }
            return h;
        }

        public int getImageWidth() {
            int w = 0;
            try {
                w = item.get(0).getImgs().get(0).getW();
            } catch (Exception e) {
            }
            return w;
        }

        /**
         * Like count of the first item, or 0 when there is no first item.
         */
        public int getLikeCount() {
            int likeCount = 0;
            try {
                likeCount = item.get(0).getLikeCnt();
            } catch (Exception e) {
            }
            return likeCount;
        }

        /**
         * Does nothing when item is null or empty, so the count cannot be stored.
         */
        public void setLikeCount(int likeCount) {
            try {
                item.get(0).setLikeCnt(likeCount);
            } catch (Exception e) {
            }
        }

        /**
         * play count is a string and is parsed here. "1234" gives 1234, while null or "1.2k"
         * throws NumberFormatException, which is caught and gives 0.
         */
        public int getPlayCount() {
            int playCnt = 0;
            try {
                String strPlayCnt = item.get(0).getVideo().getPlayCnt();
                playCnt = Integer.parseInt(strPlayCnt);
            } catch (Exception e) {
            }
            return playCnt;
        }

        /**
         * Returns "" if item or video is missing, but returns null when src itself is null.
         */
        public String getVideoUrl() {
            String videoUrl = "";
            try {
                videoUrl = item.get(0).getVideo().getSrc();
            } catch (Exception e) {
            }
            return videoUrl;
        }

        /**
         * Follows the same chain as getVideoUrl: "" for a missing link, null for a null vid.
         */
        public String getVideoId() {
            String videoId = "";
            try {
                videoId = item.get(0).getVideo().getVid();
            } catch (Exception e) {
            }
            return videoId;
        }

        /**
         * A null author throws inside the try, which gives "".
         */
        public String getUserName() {
            String userName = "";
            try {
                userName = getAuthor().getName();
            } catch (Exception e) {
            }
            return userName;
        }

        public String getUserImageUrl() {
            String userImageUrl = "";
            try {
                userImageUrl = getAuthor().getHead();
            } catch (Exception e) {
            }
            return userImageUrl;
        }
        /**
         * Public mutable state. SmallVideoListAdapter sets isReportShow after the first show
         * report, so later binds skip it.
         */
        public boolean isLiked;
        public boolean isReportShow;
        public int pageNo;
        /**
         * Overwritten with the adapter position each time the list adapter binds the item.
         */
        public int pos;
        private int mdaType;
        private AuthorBean author;
        private int isNative;
        private int category;
        private int type;
        private int template;
        /**
         * A null id never matches in the duplicate check, so entries without an id are always
         * kept.
         */
        private String id;
        private int contentType;
        private boolean repeat;
        /**
         * The convenience getters above consult only element 0.
         */
        private List<ItemBean> item;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTemplate() {
            return template;
        }

        public void setTemplate(int template) {
            this.template = template;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRepeat(boolean repeat) {
            this.repeat = repeat;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public int getMdaType() {
            return mdaType;
        }

        public void setMdaType(int mdaType) {
            this.mdaType = mdaType;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public int getIsNative() {
            return isNative;
        }

        public void setIsNative(int isNative) {
            this.isNative = isNative;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        /**
         * One content unit inside a ResultBean: title, video, images, times and like count.
         */
        public static class ItemBean implements Keepable {

            private String title;
            private VideoBean video;
            private String pubTime;
            private String feedTime;
            private int feedType;
            private int action;
            private int subTemp;
            private int likeCnt;
            private List<ImgsBean> imgs;

            /**
             * Text that ApkUtils.isTextValid rejects gives "". Valid text has each "\n" replaced
             * by a space, so "a\nb" becomes "a b"; "\r" is left as it is.
             */
            public String getTitle() {
                String title = this.title;
                if (ApkUtils.isTextValid(title)) {
                    title = title.replace("\n", " ");
                } else {
                    title = "";
                }
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public VideoBean getVideo() {
                return video;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            public String getPubTime() {
                return pubTime;
            }

            public void setPubTime(String pubTime) {
                this.pubTime = pubTime;
            }

            public String getFeedTime() {
                return feedTime;
            }

            public void setFeedTime(String feedTime) {
                this.feedTime = feedTime;
            }

            public int getFeedType() {
                return feedType;
            }

            public void setFeedType(int feedType) {
                this.feedType = feedType;
            }

            public int getAction() {
                return action;
            }

            public void setAction(int action) {
                this.action = action;
            }

            public int getSubTemp() {
                return subTemp;
            }

            public void setSubTemp(int subTemp) {
                this.subTemp = subTemp;
            }

            public int getLikeCnt() {
                return likeCnt;
            }

            public void setLikeCnt(int likeCnt) {
                this.likeCnt = likeCnt;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            public void setImgs(List<ImgsBean> imgs) {
                this.imgs = imgs;
            }

            /**
             * Video source and id. playCnt is kept as a string and parsed by
             * ResultBean.getPlayCount.
             */
            public static class VideoBean implements Keepable {

                private String src;
                private int dura;
                private String vid;
                private String playCnt;

                public String getVid() {
                    return vid;
                }

                public void setVid(String vid) {
                    this.vid = vid;
                }

                public int getDura() {
                    return dura;
                }

                public void setDura(int dura) {
                    this.dura = dura;
                }

                public String getSrc() {
                    return src;
                }

                public void setSrc(String src) {
                    this.src = src;
                }

                public String getPlayCnt() {
                    return playCnt;
                }

                public void setPlayCnt(String playCnt) {
                    this.playCnt = playCnt;
                }
            }

            /**
             * One image entry: url with integer height and width.
             */
            public static class ImgsBean implements Keepable {

                private int h;
                private String url;
                private int w;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getH() {
                    return h;
                }

                public void setH(int h) {
                    this.h = h;
                }

                public int getW() {
                    return w;
                }

                public void setW(int w) {
                    this.w = w;
                }
            }
        }

        /**
         * Author display name and head image, read by getUserName and getUserImageUrl.
         */
        public static class AuthorBean implements Keepable {
            private String name;
            private String head;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }
        }
    }

    public static class CustomInfoBean implements Keepable {

        /**
         * SerializedName binds the dotted JSON key, which cannot be a Java identifier.
         */
        @SerializedName("zhangyu.offset")
        private String _$ZhangyuOffset135;

        public String get_$ZhangyuOffset135() {
            return _$ZhangyuOffset135;
        }

        public void set_$ZhangyuOffset135(String _$ZhangyuOffset135) {
            this._$ZhangyuOffset135 = _$ZhangyuOffset135;
        }
    }
}
