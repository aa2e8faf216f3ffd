package com.elbebex.feed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A table constant and its R twin name the same resource. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceTablesTest {

    @Test
    public void tableNumbersAreTheResourcesOfTheirNames() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.feed_dislike_input_hint),
                context.getString(FeedResources.StringRes.feed_dislike_input_hint));

        FrameLayout parent = new FrameLayout(context);
        LayoutInflater.from(context).inflate(FeedResources.LayoutIds.feed_load_more_layout, parent);
        TextView loadMore = parent.findViewById(R.id.feed_load_more);
        assertEquals(context.getString(FeedResources.StringRes.feed_list_load_more), loadMore.getText().toString());
    }
}
