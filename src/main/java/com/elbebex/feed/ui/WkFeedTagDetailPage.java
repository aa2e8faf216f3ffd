/*
 * Shows one feed list for a tag channel and switches between a loading spinner, an error page, an
 * empty page and the list as results arrive. setTabModel builds a NewsFeedChannel loader from the
 * tab model and fromTag, and loadFeed then starts a network load. The loader's callbacks are each
 * packed into a Message with a numeric code and queued to handler. The handle methods then run on
 * the looper of the thread that built the page and update the views. Whether loadingLayout is
 * visible tells handleNewsLoaded if the first result of the current load is still pending.
 * onDestroy detaches the callback and releases the loader.
 */
package com.elbebex.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvodor.log.Logger;
import com.elbebex.feed.R;
import com.elbebex.feed.core.channel.FeedCallback;
import com.elbebex.feed.core.layout.ApkUtils;
import com.elbebex.feed.core.model.ApNewsUpdate;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.core.model.FeedItemList;
import com.elbebex.feed.core.model.FeedItemModel;
import com.elbebex.feed.core.report.AnalyticsReporter;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.util.StringUtils;
import com.elbebex.feed.ui.widget.WKFeedNoticeView;
import com.elbebex.search.feed.NewsFeedChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class WkFeedTagDetailPage extends WkFeedPage {

	private WkFeedListView feedList;
	private RelativeLayout loadingLayout;
	private RelativeLayout errorLayout;
	private ViewGroup emptyLayout;
	private ImageView lightingEffect;
	private WKFeedNoticeView noticeView;
	private Animation logoAnimation;
	
	/**
	 * The loader reads this only when loadNewsList builds it, so set it before setTabModel.
	 */
	private String fromTag;
	
	/**
	 * Created with the constructing thread's looper. Codes 1, 2, 6, 8 and 9 come from the
	 * callbacks set in loadNewsList, and any other code is ignored.
	 */
	private Handler handler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		switch(msg.what) {
    		case 1:
    			handleLoadStart(msg.arg1);
    			break;
    		case 2:
    			handleNewsLoaded(msg.arg1, msg.arg2, (FeedItemList)msg.obj);
    			break;
    		case 6:
    			handleDownloadStatus((FeedItemModel)msg.obj);
    			break;
            case 8:
            	handleDislikeNews((FeedItemModel)msg.obj);
				break;
            case 9:
            	handleDeleteNews();
            	break;
    		}
    	};
    };

	public WkFeedTagDetailPage(Context context) {
		super(context);
		initView();
	}
	
	public WkFeedTagDetailPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public WkFeedTagDetailPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public WkFeedTagDetailPage(Context context, ChannelItem model) {
		super(context, model);
		initView();
	}

    /**
     * loadNewsList must run before loadFeed, because loadFeed calls the loader. With no tab model
     * both return at once, so a page built without a model stays idle until setTabModel is called.
     */
    private void initView() {
        inflate(getContext(), R.layout.feed_search_page, this);
        loadingLayout = (RelativeLayout) findViewById(R.id.feed_loading);
        logoAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.feed_logo_anim);
        lightingEffect = (ImageView) findViewById(R.id.lighting_effect);

        errorLayout = (RelativeLayout) findViewById(R.id.feed_error_layout);
        findViewById(R.id.error_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadFeed();
            }
        });
        
        emptyLayout = (ViewGroup) findViewById(R.id.feed_empty_layout);

		feedList = (WkFeedListView)findViewById(R.id.feed_list);
        noticeView = (WKFeedNoticeView) findViewById(R.id.notice_layout);
        noticeView.bindListView(feedList);

        loadNewsList();
        loadFeed();
    }
    
    public void setFromTag(String tag) {
        this.fromTag = tag;
    }
    
    /**
     * Each call builds a new loader for the new tab and restarts the spinner and the network load.
     */
    @Override
    public void setTabModel(ChannelItem tab) {
    	super.setTabModel(tab);
    	loadNewsList();
    	loadFeed();
    }

    @Override
    public void onResume() {
    	super.onResume();
        if (feedList != null) {
            feedList.onShow();
        }
    }

    @Override
    public void onPause() {
    	super.onPause();
        if (feedList != null) {
            feedList.onHide();
        }
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// The callback is cleared before release so the loader posts no more messages. Messages
    	// already in the handler queue are not removed.
    	if (loader != null) {
    		loader.setCallback((FeedCallback) null);
    		loader.release();
    	}
    }
    
    private void loadNewsList() {
    	if (tabModel == null) {
    		return;
    	}
    	// The third and fourth string arguments are passed unchanged: a fixed constant and the tag
    	// from setFromTag, which may be null.
    	loader = new NewsFeedChannel(tabModel.getId(), tabModel.getName(), tabModel.getType(), "cds001006", fromTag);
    	// Only five callbacks forward to the handler. onLoadMore, onChannelUpdated,
    	// onChannelLoaded and onTagsLoaded do nothing.
    	loader.setCallback(new FeedCallback() {
    		@Override
    		public void onLoadMore() {
    		}
    		@Override
    		public void onChannelUpdated(ApNewsUpdate ret) {
    		}
    		@Override
    		public void onChannelLoaded(ApNewsUpdate ret) {
    		}
    		@Override
    		public void onBlockLoaded(int type, int result, FeedItemList block) {
				// arg1 carries the load type and arg2 the result value, which handleNewsLoaded
				// reads as i and j.
				Message msg = new Message();
	            msg.what = 2;
	            msg.arg1 = type;
	            msg.arg2 = result;
	            msg.obj = block;
	            handler.sendMessage(msg);
    		}
            @Override
            public void onStatusChanged(int i) {
                Logger.debug("onNewsLoadStart " + i);
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = i;
                handler.sendMessage(msg);
            }
            @Override
            public void onNewsLoaded(FeedItemModel news) {
                Message msg = new Message();
                msg.what = 6;
                msg.obj = news;
                handler.sendMessage(msg);
            }
			@Override
			public void onTagsLoaded(List<String> tags) {
			}
            @Override
            public void onNewsUpdated(FeedItemModel news) {
                Message msg = new Message();
                msg.what = 8;
                msg.obj = news;
                handler.sendMessage(msg);
            }
            @Override
            public void onRefresh() {
                Message msg = new Message();
                msg.what = 9;
                handler.sendMessage(msg);
            }
        });
        feedList.setLoader(loader);
        feedList.notifyDataChanged();
    }
    
    /**
     * Status 2 shows the list's own loading indicator, and 0 or 1 scroll the list to the top. Any
     * other status is only logged.
     */
    private void handleLoadStart(int i) {
    	if (tabModel == null) {
    		return;
    	}
        Logger.debug("onNewsLoadStartInner aType:" + i + " " + tabModel.getName());
        if (i == 2) {
            feedList.startLoading();
        } else if (i == 1 || i == 0) {
            feedList.setSelection(0);
        }
    }

    /**
     * i is the load type and j the result. Types 0 and 4 replace the list data, type 2 appends to
     * it, and other types change no data. For example, type 0 with j=5 while the spinner shows
     * hides the error and empty pages, reports "dloadsuc_n", hides the spinner and shows five
     * items. With j=0 it shows the empty page, and with j=-1 it shows the error page and reports
     * "dloadfai".
     */
    private void handleNewsLoaded(int i, int j, FeedItemList block) {
    	if (tabModel == null) {
    		return;
    	}
        Logger.debug("onNewsLoadedInner " + i + " " + tabModel.getName());
        // Types 1 and 3 leave the list's loading indicator running. Every other type hides it and
        // passes it j.
        if (i != 1 && i != 3) {
            feedList.hideLoading(j);
        }
        // A null block gives an empty list, so the calls below are not passed null from here.
        List<FeedItemModel> newsList = new ArrayList<FeedItemModel>();
        if (block != null) {
        	newsList = block.getItems();
        }
        switch (i) {
        case 0:
        case 4:
            if (j > 0) {
                // The spinner is visible only until the first result after loadFeed or reloadFeed,
                // so the success event is sent once per load.
                if (loadingLayout.getVisibility() == View.VISIBLE) {
                    hideErrorPage();
                    hideEmptyLayout();
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("tabId", tabModel.getId());
                    AnalyticsReporter.getInstance().onEvent("dloadsuc_n", new JSONObject(params).toString());
                }
                if (loadingLayout.getVisibility() != View.GONE) {
                    loadingLayout.setVisibility(View.GONE);
                    lightingEffect.clearAnimation();
                }
                if (feedList.getVisibility() != View.VISIBLE) {
                    feedList.setVisibility(View.VISIBLE);
                }
                feedList.onNewsDataChanged(newsList);
            } else {
                // Once the spinner is gone, a non-positive result for types 0 and 4 changes
                // nothing, so a list already shown stays on screen.
                if (loadingLayout.getVisibility() == View.VISIBLE) {
                    if (j == 0)
                        showEmptyLayout();
                    else {
                    	showErrorPage();
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("tabId", tabModel.getId());
                        AnalyticsReporter.getInstance().onEvent("dloadfai", new JSONObject(params).toString());
                    }
                }
            }
            break;
        case 2:
        	// Appends more items; j is passed on unchanged.
        	feedList.onMoreNewsReceived(j, newsList);
            break;
        }
    }
    
    private void handleDownloadStatus(FeedItemModel news) {
    	if (tabModel == null) {
    		return;
    	}
        Logger.debug("onDownloadStatusChangedInner " + tabModel.getName());
        if (feedList != null) {
            feedList.updateDownloadStatus(news);
        }
    }

    private void handleDeleteNews() {
    	if (tabModel == null) {
    		return;
    	}
        Logger.debug("onDeleteNewsInner " + tabModel.getName());
    }

    /**
     * The dislike tip's second argument is true only when the first list row is visible, that is,
     * when the list is scrolled to the top.
     */
    private void handleDislikeNews(FeedItemModel news) {
    	if (tabModel == null) {
    		return;
    	}
        Logger.debug("onDislikeNewsInner " + tabModel.getName());
        if (feedList.getFirstVisiblePosition() == 0) {
            noticeView.showTopTip(getResources().getString(R.string.feed_tip_dislike), true, true);
        } else {
            noticeView.showTopTip(getResources().getString(R.string.feed_tip_dislike), false, true);
        }
    }
    
    /**
     * Hides the list, the spinner (stopping its animation) and the empty page before showing the
     * error layout. Its retry button calls reloadFeed.
     */
    private void showErrorPage() {
        if (tabModel != null) {
            Logger.debug("showErrorPage " + tabModel.getName());
        }
        if (feedList.getVisibility() != View.GONE) {
            feedList.setVisibility(View.GONE);
        }
        if (loadingLayout.getVisibility() != View.GONE) {
            loadingLayout.setVisibility(View.GONE);
            lightingEffect.clearAnimation();
        }
        hideEmptyLayout();
        if (errorLayout.getVisibility() != View.VISIBLE) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }
    
    private void hideErrorPage() {
        if (tabModel != null) {
            Logger.debug("hideErrorPage " + tabModel.getName());
        }
        if (errorLayout != null && errorLayout.getVisibility() != View.GONE) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The error layout is hidden as well, so only the empty page remains.
     */
    private void showEmptyLayout() {
        if (tabModel != null) {
            Logger.debug("showEmptyLayout " + tabModel.getName());
        }
        if (loadingLayout.getVisibility() != View.GONE) {
            loadingLayout.setVisibility(View.GONE);
            lightingEffect.clearAnimation();
        }
        ApkUtils.setViewVisibility(errorLayout, View.GONE);
        ApkUtils.setViewVisibility(emptyLayout, View.VISIBLE);
    }

    private void hideEmptyLayout() {
        if (tabModel != null) {
            Logger.debug("hideEmptyLayout " + tabModel.getName());
        }
        ApkUtils.setViewVisibility(emptyLayout, View.GONE);
    }

    /**
     * Runs from the error page's retry button. It works like loadFeed, but it also reports a retry
     * with the loader's channel id and tags the request "reload".
     */
    private void reloadFeed() {
        if (tabModel != null) {
            Logger.debug("reloadFeed " + tabModel.getName());
            ApkUtils.setViewVisibility(feedList, View.GONE);
            hideErrorPage();
            hideEmptyLayout();
            DcReport.reportRetry("list", StringUtils.toStringSafe(loader.getChannelId()));

            loadingLayout.setVisibility(View.VISIBLE);
            lightingEffect.startAnimation(logoAnimation);
            loader.loadNewsFromNet("reload");
        }
    }

    /**
     * Resets the page to the spinner alone, so the next type 0 or 4 result is treated as the first
     * one. The load is tagged "auto".
     */
    private void loadFeed() {
        if (tabModel != null) {
            Logger.debug("loadFeed " + tabModel.getName());
            ApkUtils.setViewVisibility(feedList, View.GONE);
            hideErrorPage();
            hideEmptyLayout();

            loadingLayout.setVisibility(View.VISIBLE);
            lightingEffect.startAnimation(logoAnimation);
            loader.loadNewsFromNet("auto");
        }
    }

}
