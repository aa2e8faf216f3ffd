/*
 * Lists related articles as a vertical stack of text rows separated by dividers, and reports each
 * article's impression at most once per bean. setRelateData rebuilds the rows from the list and
 * numbers each bean's rank from 1. A row click goes to the listener given to
 * setOnItemClickListener, and the row carries its bean as its tag. reportShows sends a show event
 * for each bean in the current list, marks each bean so later calls skip it, and fires the bean's
 * inview URLs.
 */
package com.elbebex.comment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvodor.log.Logger;
import com.elbebex.comment.bean.RelateResultBean;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.channel.FeedEventReporter;
import com.elbebex.feed.core.config.abtest.AbTestManager;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.util.DimenUtils;
import com.elbebex.feed.core.util.StringUtils;

import java.util.HashMap;
import java.util.List;

public class RelateContentView extends LinearLayout {

    List<RelateResultBean> relateList;
    protected OnClickListener itemClickListener;
    private String newsId;

    public RelateContentView(Context context) {
        this(context, null);
    }

    public RelateContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelateContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(FeedResources.Drawable2.feed_relate_content_bg);
    }

    public void setRelateData(String newsId, List<RelateResultBean> list) {
        this.newsId = newsId;
        this.relateList = list;
        // Clears the rows from any previous call before adding the new ones.
        removeAllViewsInLayout();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Dividers are 0.7 dp tall with 15 dp margins on each side.
        LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(0.7f));
        llp.setMargins(DimenUtils.dpToPx(15.0f), DimenUtils.dpToPx(0.0f), DimenUtils.dpToPx(15.0f),
                DimenUtils.dpToPx(0.0f));
        for (int i = 0; i < list.size(); i++) {
            RelateResultBean bean = list.get(i);
            TextView item = (TextView) View.inflate(getContext(), FeedResources.LayoutIds.feed_relate_item, null);
            item.setLayoutParams(lp);
            Logger.debug("-content title:-" + bean.getTitle());
            item.setText(bean.getTitle());
            bean.rank = i + 1;
            item.setTag(bean);
            // The listener field is read at click time, so it can be set after the rows are built.
            item.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            });
            addView(item);
            // n rows get n - 1 dividers, with none after the last row.
            if (i < list.size() - 1) {
                // set line
                View line = new View(getContext());
                line.setLayoutParams(llp);
                line.setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_divider));
                addView(line);
            }
        }

        // An empty list still shows a single full-width divider 1 dp tall.
        if (list.size() == 0) {
            LinearLayout.LayoutParams llpLine = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(1.0f));
            View line = new View(getContext());
            line.setLayoutParams(llpLine);
            line.setBackgroundColor(getResources().getColor(FeedResources.ColorAndDrawableIds.feed_divider));
            addView(line);
        }
    }

    public void reportShows() {
        Logger.debug("relate show report");
        if (relateList != null) {
            for (RelateResultBean relateResultBean : relateList) {
                reportShow(relateResultBean);
            }
        }
    }

    public void setOnItemClickListener(OnClickListener l) {
        itemClickListener = l;
    }

    /**
     * The flag is stored on the bean itself, so later calls skip those bean objects even if
     * setRelateData is called again with them.
     */
    private void reportShow(RelateResultBean resultBean) {
        if (!resultBean.isShowReport) {
            resultBean.isShowReport = true;
        } else {
            return;
        }
        // A type of 0 from ApkUtils is replaced by a fixed fallback type.
        int dataType = ApkUtils.getTypeById(resultBean.getId());
        if (dataType == 0) {
            dataType = 26;
        }

        HashMap<String, String> fromHashMap = new HashMap<>();
        fromHashMap.put("datatype", String.valueOf(dataType));
        fromHashMap.put("recInfo", StringUtils.toStringSafe(resultBean.getRecinfo()));
        fromHashMap.put("token", StringUtils.toStringSafe(resultBean.getToken()));
        // extra is a JSON string built by hand from the news id and the A/B group of
        // ab_relate_news, which defaults to A.
        fromHashMap.put("extra", "{\"nid\": \"" + newsId + "\", \"tag\": \"" + AbTestManager.getGroup("ab_relate_news","A") + "\"}");
        FeedItemModel news = new FeedItemModel();
        // The show report gets a minimal model holding only the related id and category 1.
        news.setNewsId(resultBean.getId());
        news.setCategory(1);
        DcReport.reportNewsShowWithExtra("nemo", "", news, fromHashMap);

        RelateResultBean.DcBean itemDc = resultBean.getDc();
        if (itemDc != null) {
            List<RelateResultBean.DcBean.InviewBean> itemDcInview = itemDc.getInview();
            if (itemDcInview != null && itemDcInview.size() > 0) {
                // Each inview URL is passed to the event reporter unchanged.
                for (int i = 0; i < itemDcInview.size(); i++) {
                    String inviewUrl = itemDcInview.get(i).getUrlX();
                    FeedEventReporter.getInstance().onEvent(inviewUrl);
                }
            }
        }

    }
}
