/*
 * Opens a tag detail screen: it reads the "feedTag" intent extra, gives it to the
 * WkFeedTagDetailPage in its layout, and forwards the activity's pause, resume and destroy events
 * to that page.
 */
package com.elbebex.feed.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import belvodor.app.BaseActivity;

import com.elbebex.feed.R;
import com.elbebex.feed.core.model.ChannelItem;

public class WkFeedTagsDetailActivity extends BaseActivity {
	private static final String TAG = WkFeedTagsDetailActivity.class.getName();
	private WkFeedTagDetailPage tagPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tag_detail);
		ImageView mBackImg = (ImageView) findViewById(R.id.btn_back);
		tagPage = (WkFeedTagDetailPage) findViewById(R.id.tagPage);
		mBackImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The tag becomes the name of a ChannelItem with a fixed id. setFromTag must come before
		// setTabModel, which builds the loader. A missing or empty tag leaves the page without a
		// model, so it loads nothing.
		if (getIntent() != null) {
			String key = getIntent().getStringExtra("feedTag");
			if (!TextUtils.isEmpty(key)) {
				ChannelItem tab = new ChannelItem();
				tab.setName(key);
				tab.setId("1111");
				tagPage.setFromTag(key);
				tagPage.setTabModel(tab);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
        if (tagPage != null) {
            tagPage.onPause();
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (tagPage != null) {
            tagPage.onResume();
        }
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tagPage != null) {
            // This releases the page's loader.
            tagPage.onDestroy();
        }
    }
    
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing uses the fade animations. The back button goes
        // through here too.
        overridePendingTransition(R.anim.feed_search_fade_in_anim, R.anim.feed_search_fade_out_anim);
    }
	
}
