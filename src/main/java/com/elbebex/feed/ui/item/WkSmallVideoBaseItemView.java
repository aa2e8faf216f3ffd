/*
 * Base row view for small-video items. It keeps the context, the bound ResultBean and its list
 * position. bindData only stores these, and click handling is left empty for subclasses to
 * override.
 */
package com.elbebex.feed.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.elbebex.feed.video.small.SmallVideoModel;

/**
 * 小视频item
 */

public class WkSmallVideoBaseItemView extends RelativeLayout implements View.OnClickListener {

    public SmallVideoModel.ResultBean videoData;
    /**
     * Public and assigned from outside. It is not read in this class.
     */
    public LayoutParams itemLayoutParams;
    protected int position;
    protected Context context;

    public WkSmallVideoBaseItemView(Context context) {
        super(context);
        initContext(context);
    }

    public WkSmallVideoBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public WkSmallVideoBaseItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    /**
     * Private, so a subclass method with the same name does not override it. The base constructor
     * always runs this version.
     */
    private void initContext(Context context) {
        this.context = context;
    }

    public void bindData(SmallVideoModel.ResultBean newsData, int position) {
        this.videoData = newsData;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

    }

}
