/*
 * Holds a parsed ad response as nested beans: a result with a list of ad entries, each holding
 * items, images, tags, dislike options and tracking URL lists. The outer getters read only the
 * first ad entry and, where they need one, its first item. Each getter wraps its whole lookup
 * chain in a try block, so a null result, a missing level or an empty list gives a fallback value
 * instead of an exception. The tracking-URL getters walk either the entry-level lists in dc or the
 * item-level lists reached through getItmeBean, copying non-empty URLs in order. The nested
 * classes are plain fields with getters and setters and carry no logic.
 */
package com.elbebex.feed.video.ad;

import android.text.TextUtils;

import com.elbebex.feed.core.Keepable;

import java.util.ArrayList;
import java.util.List;

public class WkVideoAdModel implements Keepable {
    /**
     * Status code stored with the response; no getter in this class inspects it.
     */
    private int retCd;

    /**
     * Root of every lookup chain below; while it is null the guarded getters return their
     * fallbacks and getItmeBean throws.
     */
    private ResultBean result;

    /**
     * Public flag with no accessor; nothing in this class sets or reads it.
     */
    public boolean mVideoAdShow;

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


    //获取图片url出现问题返回null
    public String getImageUrl(){
        String url = null;
        try {
            // Uses image 0 of item 0 of entry 0; an empty imgs list throws
            // IndexOutOfBoundsException, which the empty catch swallows, so the result is null.
            url = result.getAdInfo().get(0).getItem().get(0).getImgs().get(0).getUrl();
        } catch (Throwable e) {
        }
        return url;
    }

    //获取视频时长
    public int getDura(){
        int dura = 0;
        try {
            // Reads the duration from the ad entry, not from an item, so 0 means both a missing
            // chain and a real zero; unlike the string getters, failures are printed.
            dura = result.getAdInfo().get(0).getDura();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return dura;
    }

    public String getTitle(){
        String title = null;
        try {
            // Null when any level is missing or when the title itself is null, and errors are
            // swallowed without logging.
            title = result.getAdInfo().get(0).getItem().get(0).getTitle();
        } catch (Throwable e) {
        }
        return title;
    }

    //获取视频详情url
    public String getDetailUrl(){
        String detailUrl = null;
        try {
            // The item's own url field, distinct from the image URLs used by getImageUrl and from
            // the tracking lists.
            detailUrl = result.getAdInfo().get(0).getItem().get(0).getUrl();
        } catch (Throwable e) {
        }
        return detailUrl;
    }

    /**
     * Collects the entry-level inview URLs, skipping null beans and null or empty URLs while
     * keeping order and duplicates; for example, URLs "a", "" and "a" yield ["a", "a"]. A dc whose
     * inview list is null or empty gives an empty list, but a null result, a missing entry or a
     * null dc throws inside the try and gives null, so callers must check for null before
     * iterating.
     */
    public List<String> getDcInviewUrl(){
        List<String> lis = new ArrayList<>();
        try {
            List<ResultBean.AdInfoBean.DcBean.InviewBean> inview = result.getAdInfo().get(0).getDc().getInview();
            if (inview!=null && inview.size()>0){
                for (int i=0;i<inview.size();i++){
                    ResultBean.AdInfoBean.DcBean.InviewBean inviewBean = inview.get(i);
                    if (inviewBean!=null){
                        String url = inviewBean.getUrl();
                        if (!TextUtils.isEmpty(url)){
                            lis.add(url);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Null marks a broken lookup chain, as opposed to the empty list returned when only
            // the inview list is absent.
            lis = null;
        }
        return lis;
    }

    /**
     * Same walk as getDcInviewUrl over the entry-level show list, with the same split between an
     * empty list for a missing show list and null for a broken chain.
     */
    public List<String> getDcShowUrl(){
        List<String> lis = new ArrayList<>();
        try {
            List<ResultBean.AdInfoBean.DcBean.ShowBean> show =  result.getAdInfo().get(0).getDc().getShow();
            if (show!=null && show.size()>0){
                for (int i = 0; i < show.size(); i++) {
                    ResultBean.AdInfoBean.DcBean.ShowBean showBean = show.get(i);
                    if (showBean!=null){
                        String url = showBean.getUrl();
                        if (!TextUtils.isEmpty(url)){
                            lis.add(url);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Null here means result, the first entry or its dc could not be reached.
            lis = null;
        }
        return lis;
    }

    /**
     * Same walk over the entry-level click list; callers must null-check the result before
     * iterating.
     */
    public List<String> getDcClickUrl(){
        List<String> lis = new ArrayList<>();
        try {

            List<ResultBean.AdInfoBean.DcBean.ClickBean> click = result.getAdInfo().get(0).getDc().getClick();
            if (click!=null && click.size()>0){
                for (int i = 0; i < click.size(); i++) {
                    ResultBean.AdInfoBean.DcBean.ClickBean clickBean = click.get(i);
                    if (clickBean!=null){
                        String url = clickBean.getUrl();
                        if (!TextUtils.isEmpty(url)){
                            lis.add(url);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            // Null marks a broken chain; an absent click list alone still returns the empty list.
            lis = null;
        }
        return lis;
    }

    /**
     * Item-level counterpart of getDcInviewUrl, reaching the list through getItmeBean, whose
     * NullPointerException or IndexOutOfBoundsException is caught here and becomes null. The
     * elements are not null-checked one by one, so a null element in the list also ends in the
     * catch and the whole result becomes null rather than a shorter list.
     */
    public List<String> getSubDcInviewUrl(){
        List<String> lis = new ArrayList<>();
        try {
            List<ResultBean.AdInfoBean.ItemBean.SubDcBean.InviewBeanX> inview = getItmeBean().getSubDc().getInview();
            if (inview!=null && inview.size()>0){
                for (int i=0;i<inview.size();i++){
                    ResultBean.AdInfoBean.ItemBean.SubDcBean.InviewBeanX inviewBeanX = inview.get(i);
                    String url = inviewBeanX.getUrl();
                    if (!TextUtils.isEmpty(url)){
                        lis.add(url);
                    }
                }
            }
        } catch (Throwable e) {
            // Discards any URLs already collected, so the caller never receives a partial list.
            lis = null;
        }
        return lis;
    }

    /**
     * Same walk over the item-level show list; a null list gives an empty list, while a broken
     * chain or a null element gives null.
     */
    public List<String> getSubDcShowUrl(){
        List<String> lis = new ArrayList<>();
        try {
            List<ResultBean.AdInfoBean.ItemBean.SubDcBean.ShowBeanX> show = getItmeBean().getSubDc().getShow();
            if (show!=null && show.size()>0){
                for (int i = 0; i < show.size(); i++) {
                    ResultBean.AdInfoBean.ItemBean.SubDcBean.ShowBeanX showBeanX = show.get(i);
                    String url = showBeanX.getUrl();
                    if (!TextUtils.isEmpty(url)){
                        lis.add(url);
                    }
                }
            }
        } catch (Throwable e) {
            // Null covers both a missing first item or subDc and a null element in the show list.
            lis = null;
        }
        return lis;
    }

    /**
     * Same walk over the item-level click list, with the same empty-versus-null outcomes as
     * getSubDcShowUrl.
     */
    public List<String> getSubDcClickUrl(){
        List<String> lis = new ArrayList<>();
        try {
            List<ResultBean.AdInfoBean.ItemBean.SubDcBean.ClickBeanX> click = getItmeBean().getSubDc().getClick();
            if (click!=null && click.size()>0){
                for (int i = 0; i < click.size(); i++) {
                    ResultBean.AdInfoBean.ItemBean.SubDcBean.ClickBeanX clickBeanX = click.get(i);
                    String url = clickBeanX.getUrl();
                    if (!TextUtils.isEmpty(url)){
                        lis.add(url);
                    }
                }
            }
        } catch (Throwable e) {
            // Null covers both a broken chain and a null element in the click list.
            lis = null;
        }
        return lis;
    }

    /**
     * 获取当前广告信息item字段中的第一个item
     */
    public ResultBean.AdInfoBean.ItemBean getItmeBean() {
        // Has no try block, so a null result, a null list or an empty list throws to the caller;
        // the getSubDc methods catch this themselves.
        return result.getAdInfo().get(0).getItem().get(0);

    }


    /**
     * Catches Exception rather than Throwable; gives an empty string when the chain breaks, but
     * null when the entry exists and its id is null.
     */
    public String getId(){
        String id = "";
        try {
            id = result.getAdInfo().get(0).getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public String getCategory(){
        String category = "";
        try {
            // Appending an empty string turns the int into decimal text, so an entry whose
            // category is unset gives "0" while a broken chain gives an empty string.
            category = result.getAdInfo().get(0).getCategory()+"";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return category;
    }

    public String getDataType(){
        String category = "";
        try {
            // Converts the entry's int type the same way getCategory converts category, giving "0"
            // for an unset type and an empty string for a broken chain.
            category = result.getAdInfo().get(0).getType()+"";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return category;
    }

    /**
     * Top level of the parsed data; the outer getters read only index 0 of adInfo.
     */
    public static class ResultBean implements Keepable {
        /**
         * May be null or empty; every outer getter then falls back and getItmeBean throws.
         */
        private List<AdInfoBean> adInfo;

        public List<AdInfoBean> getAdInfo() {
            return adInfo;
        }

        public void setAdInfo(List<AdInfoBean> adInfo) {
            this.adInfo = adInfo;
        }

        /**
         * One ad entry holding int codes that this class passes through without interpreting them,
         * the duration read by getDura, tracking lists in dc, items and dislike options.
         */
        public static class AdInfoBean implements Keepable {

            private String id;
            private int type;
            /**
             * Returned unchanged by getDura.
             */
            private int dura;
            private int template;
            /**
             * Entry-level tracking lists read by the getDc methods; while null, those methods
             * return null.
             */
            private DcBean dc;
            private int category;
            private int isNative;
            private int validPeriod;
            private int mdaType;
            /**
             * Has a setter but no getter, so it can be assigned but not read back through this
             * class.
             */
            private boolean repeat;
            /**
             * Only index 0 is used by the outer getters; any further items are kept but ignored by
             * them.
             */
            private List<ItemBean> item;
            /**
             * Not read by any outer getter.
             */
            private List<DislikeBean> dislike;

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

            public DcBean getDc() {
                return dc;
            }

            public void setDc(DcBean dc) {
                this.dc = dc;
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

            public int getMdaType() {
                return mdaType;
            }

            public void setMdaType(int mdaType) {
                this.mdaType = mdaType;
            }

            public int getValidPeriod() {
                return validPeriod;
            }

            public void setValidPeriod(int validPeriod) {
                this.validPeriod = validPeriod;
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

            public int getDura() {
                return dura;
            }

            public void setDura(int dura) {
                this.dura = dura;
            }


            public List<ItemBean> getItem() {
                return item;
            }

            public void setItem(List<ItemBean> item) {
                this.item = item;
            }

            public List<DislikeBean> getDislike() {
                return dislike;
            }

            public void setDislike(List<DislikeBean> dislike) {
                this.dislike = dislike;
            }


            /**
             * An id and display text pair with no logic.
             */
            public static class DislikeBean implements Keepable{

                private String id;
                private String text;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * One item of an entry; the outer getters read its title, url, first image and subDc
             * lists.
             */
            public static class ItemBean implements Keepable{

                private String itemId;
                private String title;
                private int feedType;
                private int action;
                private int subTemp;
                private String url;
                /**
                 * Item-level tracking lists read by the getSubDc methods, held apart from the
                 * entry's dc.
                 */
                private SubDcBean subDc;
                /**
                 * Not read by any outer getter.
                 */
                private String uiTrackUrl;
                /**
                 * getImageUrl reads only the first element.
                 */
                private List<ImgsBean> imgs;
                private List<TagsBean> tags;

                public String getItemId() {
                    return itemId;
                }

                public void setItemId(String itemId) {
                    this.itemId = itemId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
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

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public SubDcBean getSubDc() {
                    return subDc;
                }

                public void setSubDc(SubDcBean subDc) {
                    this.subDc = subDc;
                }

                public String getUiTrackUrl() {
                    return uiTrackUrl;
                }

                public void setUiTrackUrl(String uiTrackUrl) {
                    this.uiTrackUrl = uiTrackUrl;
                }

                public List<ImgsBean> getImgs() {
                    return imgs;
                }

                public void setImgs(List<ImgsBean> imgs) {
                    this.imgs = imgs;
                }

                public List<TagsBean> getTags() {
                    return tags;
                }

                public void setTags(List<TagsBean> tags) {
                    this.tags = tags;
                }

                /**
                 * A text, an int id and a url per tag; no outer getter reads tags.
                 */
                public static class TagsBean implements Keepable{

                    private String text;
                    private int id;
                    private String url;

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                /**
                 * An image url with int h and w; getImageUrl reads only the url.
                 */
                public static class ImgsBean implements Keepable{

                    private String url;
                    private int h;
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

                /**
                 * Same three-list shape as DcBean but with its own element classes, so entry-level
                 * and item-level lists have different types.
                 */
                public static class SubDcBean implements Keepable{
                    private List<InviewBeanX> inview;
                    private List<ShowBeanX> show;
                    private List<ClickBeanX> click;

                    public List<InviewBeanX> getInview() {
                        return inview;
                    }

                    public void setInview(List<InviewBeanX> inview) {
                        this.inview = inview;
                    }

                    public List<ShowBeanX> getShow() {
                        return show;
                    }

                    public void setShow(List<ShowBeanX> show) {
                        this.show = show;
                    }

                    public List<ClickBeanX> getClick() {
                        return click;
                    }

                    public void setClick(List<ClickBeanX> click) {
                        this.click = click;
                    }

                    /**
                     * The pos flag has only a setter, so url is the only readable field, as in
                     * ShowBeanX and ClickBeanX.
                     */
                    public static class InviewBeanX implements Keepable{
                        private String url;
                        private boolean pos;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public void setPos(boolean pos) {
                            this.pos = pos;
                        }
                    }

                    /**
                     * url plus a setter-only pos flag; getSubDcShowUrl reads just url.
                     */
                    public static class ShowBeanX implements Keepable{
                        private String url;
                        private boolean pos;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public void setPos(boolean pos) {
                            this.pos = pos;
                        }
                    }

                    /**
                     * url plus a setter-only pos flag; getSubDcClickUrl reads just url.
                     */
                    public static class ClickBeanX implements Keepable{
                        private String url;
                        private boolean pos;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public void setPos(boolean pos) {
                            this.pos = pos;
                        }
                    }
                }
            }

            /**
             * Each list may be null; the getDc methods then return an empty list rather than null.
             */
            public static class DcBean implements Keepable{
                private List<InviewBean> inview;
                private List<ClickBean> click;
                private List<ShowBean> show;

                public List<InviewBean> getInview() {
                    return inview;
                }

                public void setInview(List<InviewBean> inview) {
                    this.inview = inview;
                }

                public List<ClickBean> getClick() {
                    return click;
                }

                public void setClick(List<ClickBean> click) {
                    this.click = click;
                }

                public List<ShowBean> getShow() {
                    return show;
                }

                public void setShow(List<ShowBean> show) {
                    this.show = show;
                }

                /**
                 * url plus a pos flag that has a setter only; getDcInviewUrl reads just url and
                 * skips null elements.
                 */
                public static class InviewBean implements Keepable{

                    private String url;
                    private boolean pos;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setPos(boolean pos) {
                        this.pos = pos;
                    }
                }

                /**
                 * url plus a setter-only pos flag; getDcClickUrl reads just url.
                 */
                public static class ClickBean implements Keepable{

                    private String url;
                    private boolean pos;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setPos(boolean pos) {
                        this.pos = pos;
                    }
                }

                /**
                 * url plus a setter-only pos flag; getDcShowUrl reads just url.
                 */
                public static class ShowBean implements Keepable{

                    private String url;
                    private boolean pos;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setPos(boolean pos) {
                        this.pos = pos;
                    }
                }
            }
        }
    }
}
