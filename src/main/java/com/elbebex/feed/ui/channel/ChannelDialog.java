/*
 * Shows a full-width dialog pinned to the bottom of the screen, holding a four-column grid of
 * channels that the user can reorder by dragging and pick by tapping. The constructor inflates the
 * layout, wires the collapse icon and builds the RecyclerView with a ChannelAdapter, an
 * ItemTouchHelper driven by ChannelTouchCallback, and a span lookup. Closing runs through dismiss.
 * It copies the adapter's edited channel list back into the shared ChannelGroup and dispatches it
 * through AppInfo, then posts a delayed message carrying the chosen position before the window
 * closes.
 */
package com.elbebex.feed.ui.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.belvodor.app.AppInfo;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.model.ChannelGroup;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.ui.widget.CommonDialog;

public class ChannelDialog extends CommonDialog implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ChannelGroup channelData;
    private ChannelAdapter adapter;
    /**
     * Holds -1 while nothing is picked. A tap or the adapter's own selection sets it, and dismiss
     * resets it to -1 after posting it.
     */
    private int selectedPosition = -1;
    /**
     * Time of the last accepted item tap, used for the 1000 ms tap filter.
     */
    private long lastClickTime;


    /**
     * The layout is inflated with zero padding. channelData is assigned before setupRecyclerView
     * because the adapter is built from it.
     */
    private ChannelDialog(Context context, int style, ChannelGroup channelGroup) {
        super(context, style);//FeedResources.Style.dialog_common

        setDialogContentWithPadding(getLayoutInflater().inflate(FeedResources.LayoutIds.feed_channel_dialog, null), 0);

        findViewById(FeedResources.ViewIds.feed_channel_icon_collapse).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(FeedResources.ViewIds.recy);

        this.channelData = channelGroup;

        setupRecyclerView();
    }


    public ChannelDialog(Context context, ChannelGroup channelGroup) {
        this(context, FeedResources.Style.dialog_common, channelGroup);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Done after super.onCreate so the window exists. The width is set to the display width so
        // the dialog spans edge to edge.
        getWindow().setGravity(Gravity.BOTTOM);

        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    private void setupRecyclerView() {


        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        ChannelTouchCallback callback = new ChannelTouchCallback();
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        //调用辅助类中的attachToRecyclerView方法
        helper.attachToRecyclerView(recyclerView);

        adapter = new ChannelAdapter(getContext(), helper, channelData);
        // View types 1 and 3 take one of the 4 spans, a quarter of a row. Any other type fills the
        // whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                return (viewType == 1 || viewType == 3) ? 1 : 4;
            }
        });

        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps that come less than 1000 ms after the last accepted one are ignored. For
                // example, with an accepted tap at 5000 ms, a tap at 5800 is dropped and one at
                // 6100 is accepted.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }

                lastClickTime = System.currentTimeMillis();


                selectedPosition = position;
                // The picked position is stored first, so that dismiss, run 200 ms later on the
                // RecyclerView, can report it.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);


            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == FeedResources.ViewIds.feed_channel_icon_collapse) {
            dismiss();
        }
    }


    @Override
    public void dismiss() {
        // Runs only when the adapter marked a change. The ChannelGroup's list is cleared and
        // refilled in place, so every holder of that same group sees the new order.
        if (adapter != null && adapter.dataChanged) {
            channelData.getChannels().clear();
            channelData.getChannels().addAll(adapter.getMyChannels());

            Message msg = new Message();
            msg.what = 158020010;
            if (channelData.getChannels().size() > 0) {
                // When the list is empty, arg1 keeps the Message default of 0.
                msg.arg1 = ((ChannelItem) channelData.getChannels().get(0)).getTabId();
            }
            msg.obj = channelData;
            AppInfo.getInstance().dispatch(msg);

            // A non-zero selection made inside the adapter overrides the position stored from a
            // tap.
            if (adapter.selectedPosition != 0) {
                selectedPosition = adapter.selectedPosition;
            }

            // Falls back to the last channel. For example, 5 channels gives 4. An empty list gives
            // -1, so no selection message is posted.
            if (selectedPosition == -1) {
                selectedPosition = adapter.getMyChannels().size() - 1;
            }

            // Clearing the flag keeps a second dismiss call from dispatching the list again.
            adapter.dataChanged = false;

        }


        // The position travels as a boxed obj and is posted 300 ms later. It is then reset so it
        // is posted once.
        if (selectedPosition != -1) {
            Message msg = new Message();
            msg.what = 158020011;
            if (channelData.getChannels().size() > 0) {
                msg.arg1 = ((ChannelItem) channelData.getChannels().get(0)).getTabId();
            }
            msg.obj = selectedPosition;
            AppInfo.getInstance().dispatchDelayed(msg, 300);
            selectedPosition = -1;
        }

        super.dismiss();
    }

    public static void openChannelDialog(Context context, ChannelGroup channelGroup) {
        new ChannelDialog(context, channelGroup).show();
    }

}
