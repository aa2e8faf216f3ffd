/*
 * Backs a grid RecyclerView for editing channel tabs, with the user's channels above a section of
 * the remaining channels. With m = myChannels.size(), adapter position 0 is the my-channels header
 * and positions 1..m are myChannels[position-1]. Position m+1 is the other header, and from m+2 on
 * the positions are otherChannels[position-m-2]. In edit mode a tap moves a channel to the other
 * list through moveToOther or moveToMine: these update both lists, report to DcReport and notify a
 * move, while a floating copy of the cell animates toward its new spot. A long press, or a held
 * move in edit mode, starts an ItemTouchHelper drag, and the resulting onItemMove calls reorder
 * myChannels. dataChanged, selectedPosition, sNormalMode and getMyChannels expose the outcome.
 */
package com.elbebex.feed.ui.channel;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvodor.app.AppInfo;
import com.elbebex.feed.FeedResources;
import com.elbebex.feed.core.channel.DcReport;
import com.elbebex.feed.core.model.ChannelGroup;
import com.elbebex.feed.core.model.ChannelItem;
import com.elbebex.feed.ui.WkFeedTabLabel;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemMoveListener {
    /**
     * Receives taps made outside edit mode, with the myChannels index; it must be set before such
     * a tap or the click throws.
     */
    private OnItemClickListener listener;
    /**
     * Static, so it is shared by every adapter instance. It becomes false on entering edit mode or
     * adding a channel, and true on leaving edit mode through the edit button.
     */
    public static boolean sNormalMode;
    private List<ChannelItem> myChannels = new ArrayList<ChannelItem>();
    private List<ChannelItem> otherChannels = new ArrayList<ChannelItem>();
    private LayoutInflater inflater;
    private ItemTouchHelper touchHelper;
    private boolean editMode;
    /**
     * Pixel offset used to nudge the end points of move animations.
     */
    private final int spacing; // 间距
    /**
     * Placeholder kept in otherChannels (id "-100", empty name); it binds as a hidden cell, and
     * when it is the only entry the other section counts as empty.
     */
    private ChannelItem emptyChannel = new ChannelItem();
    /**
     * Time of the last ACTION_DOWN on a my-channel cell in edit mode; it is reset to 0 on up or
     * cancel.
     */
    private long lastTouchTime;
    /**
     * Set to true by every move between lists and by every reorder; this class never resets it.
     */
    public boolean dataChanged;
    /**
     * Index into myChannels, kept pointing at the same channel through reorders and set to the
     * last index when a channel is added.
     */
    public int selectedPosition;

    public ChannelAdapter(Context context, ItemTouchHelper helper, ChannelGroup group) {
        inflater = LayoutInflater.from(context);
        touchHelper = helper;
        // loadChannels clears otherChannels, so it has to run before the placeholder is appended
        // below.
        loadChannels(group);
        spacing = context.getResources().getDimensionPixelOffset(FeedResources.Dimen.feed_dp_2);
        emptyChannel = new ChannelItem();
        emptyChannel.setId("-100");
        emptyChannel.setName("");
        // The contains check keeps a single placeholder. It goes in last, and moveToOther inserts
        // at index 0, so the placeholder stays at the end of the list.
        if (!otherChannels.contains(emptyChannel)) {
            otherChannels.add(emptyChannel);
        }
    }

    private void loadChannels(ChannelGroup group) {
        // myChannels copies the group's channels in order. otherChannels gets the group's extra
        // channels minus those already in myChannels (by ChannelItem.equals), so after loading no
        // channel is in both lists.
        myChannels.clear();
        myChannels.addAll(group.getChannels());
        otherChannels.clear();
        List<ChannelItem> list = group.getMoreChannels();
        for (ChannelItem item:list) {
            if (!myChannels.contains(item)) {
                otherChannels.add(item);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // For example, with 3 of my channels, position 0 is type 0, positions 1-3 are type 1,
        // position 4 is type 2 and positions from 5 on are type 3.
        if (position == 0) {
            return 0;
        }
        else if (position == myChannels.size() + 1) {
            return 2;
        } else if ( position > 0 && position < myChannels.size() + 1) {
            return 1;
        }else{
            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case 0:
                view = inflater.inflate(FeedResources.LayoutIds.feed_channel_my_header, parent,false);
                final MyChannelHeaderHolder myHeaderHolder = new MyChannelHeaderHolder(view);
                holder = myHeaderHolder;
                myHeaderHolder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit button toggles edit mode and reports the entry, or on exit
                        // reports the joined ids of my channels.
                        if (editMode == false){
                            //进入编辑模式
                            DcReport.reportEditChannel();
                            enterEditMode();
                            sNormalMode = false;
                        } else {
                            //退出编辑模式
                            exitEditMode();
                            sNormalMode = true;
                            DcReport.reportCompleteEditChannel(ChannelGroup.joinChannelIds(myChannels));
                        }
                    }
                });
                break;

            case 2:
                view = inflater.inflate(FeedResources.LayoutIds.feed_channel_other_header, parent, false);
                holder = new OtherChannelHeaderHolder(view);
                break;
            case 1:
                view = inflater.inflate(FeedResources.LayoutIds.feed_channel_category_item, parent, false);
                final ChannelItemHolder itemHolder = new ChannelItemHolder(view);
                holder = itemHolder;
                itemHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 获取点击的item的位置
                        int position = itemHolder.getAdapterPosition();
                        if (editMode){
                            // 编辑模式,将item从一个列表移动到另一个列表
                            RecyclerView parentView = (RecyclerView) parent;
                            // Position m+2 is the first other-channel cell. findViewByPosition
                            // gives null when that cell is not laid out, and indexOfChild then
                            // returns -1, so only the data moves, without animation.
                            View firstOtherChannelView = parentView.getLayoutManager().findViewByPosition(myChannels.size() + 2);
                            View itemView = parentView.getLayoutManager().findViewByPosition(position);
                            int endX, endY;
                            if (parentView.indexOfChild(firstOtherChannelView) >= 0){
                                RecyclerView.LayoutManager layoutManager = parentView.getLayoutManager();
                                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                                // For example, with spanCount 4 and 5 channels, (5-1) % 4 == 0, so
                                // the target comes from the view at position m+1, the other
                                // header, instead of the first other cell.
                                if ((myChannels.size() - 1) % spanCount == 0) {
                                    final View lastItemView = parentView.getLayoutManager().findViewByPosition((myChannels.size() + 2) - 1);
                                    endX = lastItemView.getLeft() + spacing;
                                    endY = lastItemView.getBottom();
                                } else {
                                    endX = firstOtherChannelView.getLeft() + spacing;
                                    endY = firstOtherChannelView.getBottom();
                                }
                                moveToOther(itemHolder); //更新数据
                                int rawPosition = position;
                                // The start point is read after moveToOther has already changed
                                // the data.
                                final View itemOtherView = parentView.getLayoutManager().findViewByPosition(rawPosition);
                                // The animated copy uses the other-channel layout and the tapped
                                // cell's size. It is added to the RecyclerView's parent so it can
                                // travel over the list.
                                final View animView = inflater.inflate(FeedResources.LayoutIds.feed_channel_category_item_other, null, false);
                                TextView textView = (TextView)animView.findViewById(FeedResources.ViewIds.text_item);
                                textView.setText(((TextView) v).getText());
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                        itemView.getWidth(), itemView.getHeight());
                                ((ViewGroup)parentView.getParent()).addView(animView, lp);
                                final float toX = endX, toY = endY, fromX = itemOtherView.getLeft(), fromY = itemOtherView.getBottom();
                                animateMove(parentView, animView, toX, toY, fromX, fromY);
                            } else {
                                moveToOther(itemHolder); //更新数据
                            }
                        } else {
                            // Outside edit mode, position - 1 turns the adapter position into the
                            // myChannels index that is passed to the listener.
                            listener.onItemClick(v, position - 1);
                        }
                    }
                });
                itemHolder.textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (editMode == false) {// 判断是否编辑模式，若不是，则设置为编辑模式，然后开始拖拽，若是编辑模式，则开始拖拽
                            RecyclerView parentView = (RecyclerView) parent;
                            enterEditMode();
                            View firstView = parentView.getChildAt(0);
                            //判断编辑按钮是否在首行，若在首行，则修改"编辑"状态为"完成"状态
                            if(firstView == parentView.getLayoutManager().findViewByPosition(0)){
                                TextView tv_btn_edit = (TextView) firstView.findViewById(FeedResources.ViewIds.tv_btn_edit);
                                tv_btn_edit.setText(FeedResources.StringRes.feed_channel_finish);

                            }
                        }
                        // The drag starts whether edit mode was already on or was just entered.
                        touchHelper.startDrag(itemHolder);
                        return true;
                    }
                });
                itemHolder.textView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (editMode) {
                            switch (MotionEventCompat.getActionMasked(event)) { // Action
                                case MotionEvent.ACTION_DOWN: {
                                    lastTouchTime = System.currentTimeMillis();
                                }
                                break;
                                case MotionEvent.ACTION_MOVE: {
                                    // A move that arrives more than 100 ms after the down starts a
                                    // drag: moving at down+150 ms drags, while moving at down+50
                                    // ms does not.
                                    if (System.currentTimeMillis() - lastTouchTime > 100) {
                                        touchHelper.startDrag(itemHolder);
                                    }
                                }
                                break;
                                // Up and cancel fall through to default's break after clearing the
                                // timestamp.
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                {
                                    lastTouchTime = 0;
                                }
                                default:
                                    break;
                            }
                        }
                        // Returning false leaves the event to the click and long-click handling as
                        // well.
                        return false;
                    }
                });
                break;
            case 3:
                view = inflater.inflate(FeedResources.LayoutIds.feed_channel_category_item_other, parent, false);
                final OtherChannelItemHolder otherChannelItemHolder = new OtherChannelItemHolder(view);
                holder = otherChannelItemHolder;
                otherChannelItemHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecyclerView parentView = (RecyclerView) parent;
                        RecyclerView.LayoutManager layoutManager = parentView.getLayoutManager();
                        int position = otherChannelItemHolder.getAdapterPosition();
                        View itemView = layoutManager.findViewByPosition(position);
                        // Position m (m - 1 + 1) holds the last of my channels, the cell the added
                        // channel will follow.
                        int finalPosition = myChannels.size() - 1 + 1;
                        final View lastItemView = layoutManager.findViewByPosition(finalPosition);
                        int endX, endY;
                        // When that cell is not on screen, only the data moves.
                        if (parentView.indexOfChild(lastItemView) >= 0) {
                            RecyclerView.LayoutManager layoutManager2 = parentView.getLayoutManager();
                            endX = lastItemView.getLeft();
                            endY = lastItemView.getTop();
                            // finalPosition becomes m+1, the slot the added channel takes. When m
                            // % spanCount == 0 the target comes from the view now at m+1 (the
                            // other header), raised by four spacings. For example, spanCount 4 and
                            // m = 8 give 8 % 4 == 0.
                            finalPosition = myChannels.size() -1 + 2;
                            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                            if ((finalPosition - 1) % spanCount == 0) {
                                final View lastItemView1 = layoutManager.findViewByPosition(finalPosition);
                                endX = lastItemView1.getLeft() + spacing;
                                endY = lastItemView1.getTop() - spacing * 4;

                            } else {
                                 // Otherwise the target is one cell width to the right of my last
                                 // channel, plus two spacings.
                                 endX = lastItemView.getLeft() + lastItemView.getWidth() ;
                                endX = endX + spacing *2;
                                // The labeled block lets break item_pos skip the rest of the
                                // vertical adjustment, which applies only when the last adapter
                                // item is visible.
                                item_pos: {
                                 int pos = ((GridLayoutManager) layoutManager2).findLastVisibleItemPosition();
                                   if(pos == getItemCount() - 1){
                                       // (count - 1) - m - 2 is the index of the last entry in
                                       // otherChannels. For example, 4 other channels plus the
                                       // placeholder give 4, and 4 % 4 == 0 with spanCount 4.
                                       int pos2 = (getItemCount() - 1)- myChannels.size() -2 ;  //index from 0

                                       if(pos2 %spanCount == 0){
                                          int pos3 =  ((GridLayoutManager) layoutManager2).findFirstVisibleItemPosition();
                                          // When position 0 is visible, endY only gains the
                                          // distance the first child is scrolled out of view;
                                          // otherwise it gains one cell height.
                                          if(pos3 == 0){
                                              if( ((GridLayoutManager) layoutManager2).findFirstCompletelyVisibleItemPosition() != 0){
                                                  View firstView = parentView.getChildAt(0);
                                                  int pos4 = (firstView.getTop());
                                                  // y is how far the first child sits above the
                                                  // padding edge: a top of -30 with padding 10 gives y
                                                  // = 20.
                                                  int y = -pos4 - parentView.getPaddingTop();
                                                  endY = endY + y;
                                              }
                                              break item_pos;
                                          }
                                           endY = endY + lastItemView.getHeight();
                                       }
                                   }else{
                                       System.out.println("current--No");
                                   }
                                }
                            }
                            moveToMine(otherChannelItemHolder);// 更新数据
                            // The view is looked up again after the data change, and no copy is
                            // animated when the lookup returns null.
                            itemView = parentView.getLayoutManager().findViewByPosition(position);
                            if (itemView != null) {
                                View animView = inflater.inflate(FeedResources.LayoutIds.feed_channel_category_item,
                                        null, false);
                                TextView textView = (TextView) animView
                                        .findViewById(FeedResources.ViewIds.text_item);
                                textView.setText(((TextView) v).getText());
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(itemView.getWidth(), itemView.getHeight());
                                ((ViewGroup) parentView.getParent()).addView(animView, lp);
                                // The end point is pushed down by one cell height, while the start
                                // uses the tapped cell's left edge and bottom.
                                float toX = endX, toY = endY + itemView.getHeight(),
                                        fromX = itemView.getLeft(), fromY = itemView.getBottom();
                                animateMove(parentView, animView, toX, toY, fromX, fromY);
                            }
                        } else {
                            moveToMine(otherChannelItemHolder);// 更新数据
                        }
                    }
                });
                break;

        }

        return holder;
    }

    private void updateMyHeader(MyChannelHeaderHolder holder) {
        if(editMode){
            holder.editButton.setText(FeedResources.StringRes.feed_channel_finish);
            holder.tipView.setText(FeedResources.StringRes.feed_channel_tip_edit2);
        }else{
            holder.editButton.setText(FeedResources.StringRes.feed_channel_edit);
            holder.tipView.setText(FeedResources.StringRes.feed_channel_tip_edit);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch maps the position back to its list with the same offsets that
        // getItemViewType uses.
        if (holder instanceof ChannelItemHolder) {
            ChannelItemHolder channelHolder = (ChannelItemHolder) holder;
            ChannelItem item = myChannels.get(position - 1);
            if (item != null) {
                String text = "";
                if (item.getName() != null) {
                    text = item.getName();
                }
                channelHolder.textView.setText(text);
                // Color, enabled state and icon are reset on every bind because holders are
                // recycled between channels.
                channelHolder.textView.setTextColor(AppInfo.getAppContext().getResources().getColor(FeedResources.ColorAndDrawableIds.feed_ssxinheihui1));
                channelHolder.textView.setEnabled(true);
                // The fixed channel is matched by its exact name. Disabling its text view stops
                // its click, long-click and touch listeners, so it can be neither moved nor
                // dragged.
                if(text.equals("推荐")){
                    //默认推荐频道不可编辑
                    channelHolder.textView.setEnabled(false);
                    channelHolder.textView.setTextColor(AppInfo.getAppContext().getResources().getColor(FeedResources.ColorAndDrawableIds.feed_ssxinheihui3));
                }

                if (editMode) {
                    if(!text.equals("推荐")){
                        channelHolder.removeIcon.setVisibility(View.VISIBLE);
                    } else {
                        channelHolder.removeIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    channelHolder.removeIcon.setVisibility(View.INVISIBLE);
                }
                // The current tab's channel is highlighted only outside edit mode.
                if (WkFeedTabLabel.currentTabModel != null
                        && item.equals(WkFeedTabLabel.currentTabModel)) {
                    if (!editMode) {
                        channelHolder.textView.setTextColor(AppInfo.getAppContext().getResources().getColor(FeedResources.ColorAndDrawableIds.feed_channel_edit_color));
                    } else {
                        channelHolder.textView.setTextColor(AppInfo.getAppContext().getResources().getColor(FeedResources.ColorAndDrawableIds.feed_ssxinheihui1));
                    }
                }
            }
        } else if (holder instanceof OtherChannelItemHolder){
            // The placeholder, and any channel with an empty name, binds with its root view gone.
            ChannelItem item = otherChannels.get((position - myChannels.size() - 2));
            String text =item.getName();
            
            if(!TextUtils.isEmpty(text)){
                ((OtherChannelItemHolder) holder).textView.setText(text);
                ((OtherChannelItemHolder) holder).rootView.setVisibility(View.VISIBLE);
            }else{
                ((OtherChannelItemHolder) holder).rootView.setVisibility(View.GONE);
            }
        } else if (holder instanceof MyChannelHeaderHolder){
            updateMyHeader((MyChannelHeaderHolder)holder);
        } else if (holder instanceof OtherChannelHeaderHolder){
            OtherChannelHeaderHolder headerHolder = (OtherChannelHeaderHolder)holder;
            // INVISIBLE hides the other header while it keeps its space, whenever only the
            // placeholder is left.
            if(isOtherEmpty()){
                headerHolder.headerView.setVisibility(View.INVISIBLE);
            }else{
                headerHolder.headerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The 2 counts the two headers. The placeholder counts as an other item, so an empty other
        // section still gives m + 3.
        return myChannels.size() + otherChannels.size() + 2;
    }

    /**
     * Translates the copy from (fromX, fromY) to (toX, toY) over 360 ms. At the end the copy is
     * removed from the parent, and everything rebinds if the other section is left empty, so the
     * other header hides.
     */
    private void animateMove(RecyclerView recyclerView, View animView, float toX, float toY, float fromX, float fromY) {
        final ViewGroup parentView = (ViewGroup) recyclerView.getParent();

        TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE, fromX, Animation.ABSOLUTE, toX,
                Animation.ABSOLUTE, fromY, Animation.ABSOLUTE, toY);
        anim.setDuration(360);
        anim.setFillAfter(true);
        anim.setFillEnabled(true);
        animView.setVisibility(View.INVISIBLE);
        final View cloneView = animView;
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parentView.removeView(cloneView);
                if (cloneView.getVisibility() == View.INVISIBLE) {
                    cloneView.setVisibility(View.VISIBLE);
                }
                if (isOtherEmpty()) {
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        cloneView.startAnimation(anim);
    }

    /**
     * 将我的频道item移动到其他频道栏第一行
     */
    private void moveToOther(ChannelItemHolder holder) {
        int position = holder.getAdapterPosition();
        int fromIndex = position - 1;
        // A stale position such as NO_POSITION (-1), or one outside 1..m, leaves everything
        // unchanged.
        if(fromIndex < 0 || fromIndex > myChannels.size() - 1){
            return;
        }
        // If only the placeholder was there, a full rebind lets the other header become visible
        // again.
        if(isOtherEmpty()){
            notifyDataSetChanged();
        }
        ChannelItem channel = ((ChannelItem) myChannels.get(fromIndex));
        myChannels.remove(fromIndex);
        // The removed channel goes to the front of otherChannels, ahead of the placeholder.
        otherChannels.add(0, channel);

        // Because m has already shrunk, m + 2 equals the old m + 1, the first other-channel slot.
        // For example, with 5 channels and a tap at 3, the item moves from 3 to 6.
        int toIndex = myChannels.size() + 2;

        DcReport.reportDelChannel(channel.getId());
        dataChanged = true;
        notifyItemMoved(position, toIndex);
    }


    /**
     * 将其他频道item移动到我的频道
     */
    private void moveToMine(OtherChannelItemHolder holder) {
        int fromIndex = addToMine(holder);
        if(fromIndex != -1){
            // toIndex is the new m, the last my-channel slot. For example, with 4 channels and a
            // tap on position 7, m becomes 5 and the move is 7 to 5.
            int toIndex = myChannels.size() -1 + 1;
            notifyItemMoved(fromIndex, toIndex);
            dataChanged = true;
        }
    }

    /**
     * 其他频道是否为空
     */
    public boolean isOtherEmpty() {
        // The result depends on ChannelItem.equals recognising the placeholder.
        return otherChannels.size() == 1 && otherChannels.get(0).equals(emptyChannel);
    }

    /**
     * 将其他频道item添加到我的频道末尾
     *
     * @return 原位置，无效时为-1
     */
    private int addToMine(OtherChannelItemHolder holder) {
        int fromIndex = holder.getAdapterPosition();
        // Converts the adapter position into an otherChannels index. Out-of-range values,
        // including a stale -1 position, return -1 and change nothing.
        int position = fromIndex - myChannels.size() - 2;
        if(position > otherChannels.size() - 1 || position < 0){
            fromIndex = -1;
        }else {
            ChannelItem channel = ((ChannelItem) otherChannels.get(position));
            otherChannels.remove(position);
            myChannels.add(channel);
            DcReport.reportAddChannel(channel.getId());
            sNormalMode = false;
            // The added channel is now the last one, so it becomes the selected one.
            selectedPosition = myChannels.size() - 1;
        }
        return fromIndex;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Positions are adapter positions, so target 1 is myChannels index 0 and that slot cannot
        // be a drop target. fromPosition must lie in 1..m, or the get call throws.
        if(toPosition != 1){ // 不允许移动到第一个位置
            ChannelItem channel = myChannels.get(fromPosition - 1);
            myChannels.remove(fromPosition - 1);
            myChannels.add(toPosition - 1, channel);
            notifyItemMoved(fromPosition, toPosition);
            dataChanged = true;
            // Keeps selectedPosition on the same channel. With [a,b,c,d] and c selected (index 2),
            // moving b from index 1 to index 3 gives [a,c,d,b], and selectedPosition becomes 1.
            if((fromPosition - 1) == selectedPosition){
                selectedPosition = toPosition - 1;
            } else if ((fromPosition - 1) < selectedPosition && (toPosition - 1) >= selectedPosition) {
                selectedPosition--;
            } else if ((fromPosition - 1) > selectedPosition && (toPosition - 1) <= selectedPosition) {
                selectedPosition++;
            }
        }
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        editMode = true;
        // A full rebind updates the header text, the remove icons and the highlight colors at
        // once.
        notifyDataSetChanged();
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    /**
     * item点击事件监听
     *
     */
    interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        listener = clickListener;
    }

    public List<ChannelItem> getMyChannels() {
        // Returns the adapter's own list and not a copy, so changes made by callers skip the
        // adapter's notifications.
        return myChannels;
    }

    // item类型
    class ChannelItemHolder extends RecyclerView.ViewHolder implements DragStateListener {

        private TextView textView;
        private ImageView removeIcon;

        public ChannelItemHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(FeedResources.ViewIds.text_item);
            removeIcon = (ImageView) itemView.findViewById(FeedResources.ViewIds.icon_remove);
        }

        @Override
        public void onDragStart() {
        }

        @Override
        public void onDragEnd() {
        }
    }

    class OtherChannelItemHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private View rootView;

        public OtherChannelItemHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(FeedResources.ViewIds.text_item);
            // rootView is the part hidden for the placeholder cell.
            rootView = itemView.findViewById(FeedResources.ViewIds.channel_root_view);
        }

    }

    class MyChannelHeaderHolder extends RecyclerView.ViewHolder {

        private TextView editButton;
        private TextView tipView;

        public MyChannelHeaderHolder(View itemView) {
            super(itemView);
            editButton = (TextView)itemView.findViewById(FeedResources.ViewIds.tv_btn_edit);
            tipView = (TextView)itemView.findViewById(FeedResources.ViewIds.tv_tip);
        }


    }

    class OtherChannelHeaderHolder extends RecyclerView.ViewHolder {

        private View headerView;

        public OtherChannelHeaderHolder(View View) {
            super(View);
            // The whole item view is kept as the header, so a visibility change hides the entire
            // header row.
            headerView = View;
        }

    }
}
