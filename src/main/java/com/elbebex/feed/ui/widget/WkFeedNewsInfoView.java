/*
 * Lays out a row of feed item tags: one tag pinned to the right edge and a run of tags filling the
 * space to its left. setDataToView takes a SparseArray keyed by side. It shows the first entry
 * under key 1 on the right and every entry under key 0 on the left, and hides either container
 * when its list is null or empty. Child WkFeedTagView instances are kept and rebound on later
 * calls, so a recycled view creates new tags only when a list grows past the number of children it
 * already holds.
 */
package com.elbebex.feed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.layout.DimenCache;
import com.elbebex.feed.core.model.FeedImageInfo;

import java.util.List;

public class WkFeedNewsInfoView extends RelativeLayout {
  private Context context;
  private LinearLayout rightTagLayout;
  private LinearLayout tagLayout;
  /**
   * Passed to every WkFeedTagView this view creates. Only the two-argument constructor sets it;
   * the other constructors keep true.
   */
  private boolean compactTags = true;

  public WkFeedNewsInfoView(Context context) {
    super(context);
    this.context = context;
    initViews();
  }

  public WkFeedNewsInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  public WkFeedNewsInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initViews();
  }

    public WkFeedNewsInfoView(Context context, boolean compactTags) {
        super(context);
        this.context = context;
        this.compactTags = compactTags;
        initViews();
    }

    private void initViews() {
    rightTagLayout = new LinearLayout(context);
    // The id lets the left container's LEFT_OF rule refer to this container, so the left tags take
    // whatever width remains after the right tag.
    rightTagLayout.setId(FeedResources.ViewIds.feed_item_right_tag);
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    lp.addRule(CENTER_VERTICAL);
    lp.addRule(ALIGN_PARENT_RIGHT);
    addView(rightTagLayout, lp);

    tagLayout = new LinearLayout(context);
    lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    lp.addRule(CENTER_VERTICAL);
    lp.addRule(RelativeLayout.LEFT_OF, rightTagLayout.getId());
    addView(tagLayout, lp);
  }

  /**
   * Each call rebinds the existing children rather than clearing them. A null or empty array hides
   * both containers but keeps their children for reuse.
   */
  public void setDataToView(SparseArray<List<FeedImageInfo>> tagList) {
    if (null != tagList && tagList.size() > 0) {
      WkFeedTagView rightTagView;
      // key 1 holds the right-side tag, key 0 the left-side tags
      List<FeedImageInfo> rightTags = tagList.get(1);
      if (null != rightTags && rightTags.size() > 0) {
        rightTagLayout.setVisibility(VISIBLE);
        FeedImageInfo tag = rightTags.get(0);
        // Only the first right-side tag is shown. Its single child view is created on first use
        // and rebound on every later call.
        if (rightTagLayout.getChildCount() > 0) {
          rightTagView = (WkFeedTagView) rightTagLayout.getChildAt(0);
          rightTagView.setDataToView(tag);
        } else {
          rightTagView = new WkFeedTagView(context, compactTags);
          rightTagView.setDataToView(tag);
          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
          lp.gravity = Gravity.CENTER_VERTICAL;
          rightTagLayout.addView(rightTagView, lp);
        }
      } else {
        rightTagLayout.setVisibility(GONE);
      }

      List<FeedImageInfo> tags = tagList.get(0);
      if (null != tags && tags.size() > 0) {
        tagLayout.setVisibility(VISIBLE);

        int tagSize = tags.size();
        FeedImageInfo tag;
        WkFeedTagView tagView;
        int totalTagCount = tagLayout.getChildCount();
        // Example: with 2 children already present and 4 tags, the first loop rebinds 2 and the
        // second loop adds 2. With 5 children and 3 tags, 3 are rebound and the last loop hides 2.
        int visibleTagCount = Math.min(tagSize, totalTagCount);
        //set the tags until the visible count
        for (int i = 0; i < visibleTagCount; i++) {
          tag = tags.get(i);
          // The cast holds because tagLayout is private and its only children are the
          // WkFeedTagView instances added below.
          tagView = (WkFeedTagView) tagLayout.getChildAt(i);
          tagView.setVisibility(VISIBLE);
          tagView.setDataToView(tag);
        }

        // when the tagSize is larger than the current visible count, set the remained tags
        for (int i = visibleTagCount; i < tagSize; i++) {
          tag = tags.get(i);
          tagView = new WkFeedTagView(context, compactTags);
          tagView.setDataToView(tag);
          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
          // The right margin spaces neighbouring tags apart.
          lp.rightMargin = DimenCache.getDimensionInt(context, FeedResources.Dimen.feed_padding_info_tag_left_right);
          lp.gravity = Gravity.CENTER_VERTICAL;
          tagLayout.addView(tagView, lp);
        }

        // hide the remained views
        for (int i = visibleTagCount; i < totalTagCount; i++) {
          View child = tagLayout.getChildAt(i);
          child.setVisibility(GONE);
        }
      } else {
        tagLayout.setVisibility(GONE);
      }
    } else {
      // Visibility is checked first so that a container already hidden is not set again.
      if (rightTagLayout.getVisibility() != GONE) {
        rightTagLayout.setVisibility(GONE);
      }
      if (tagLayout.getVisibility() != GONE) {
        tagLayout.setVisibility(GONE);
      }
    }
  }
}
