/*
 * Keeps the messages, appended page by page, in one list, plus a single footer type. getItemCount
 * adds one row when footer is non-zero, and getItemViewType gives each message its type from
 * getMessageViewType and gives the footer type to the last position. onCreateViewHolder maps each
 * type to a layout and holder, with replies as the default. Binding passes footer rows a null
 * message and gives the footer listener only to the more and error rows.
 */
package com.elbebex.feed.message;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbebex.feed.FeedResources;
import com.elbebex.feed.message.holder.CommentLikeViewHolder;
import com.elbebex.feed.message.holder.CommentViewHolder;
import com.elbebex.feed.message.holder.EmptyMessageViewHolder;
import com.elbebex.feed.message.holder.LoadingViewHolder;
import com.elbebex.feed.message.holder.MessageViewHolder;
import com.elbebex.feed.message.holder.MoreViewHolder;
import com.elbebex.feed.message.holder.SpacerViewHolder;
import com.elbebex.feed.message.holder.SystemMessageViewHolder;
import com.elbebex.feed.message.model.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The message rows (replies, likes, system notices) followed by at most one state row: loading,
 * "load more", load error or, with no messages, the empty row.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {
    /**
     * Types 1 to 3 are the values getMessageViewType compares with MessageBean.getType. The
     * state-row types start at 10, so they never collide with the message types.
     */
    public static final int TYPE_REPLY = 1;
    public static final int TYPE_LIKE = 2;
    public static final int TYPE_SYSTEM = 3;
    public static final int TYPE_LOADING = 10;
    public static final int TYPE_MORE = 11;
    public static final int TYPE_ERROR = 12;
    public static final int TYPE_EMPTY = 13;

    /**
     * Only addMessages writes this list. It drops null entries, and the list is never cleared
     * here.
     */
    private final List<MessageBean> messages = new ArrayList<>();
    /** The state row's type, or 0 for none. */
    private int footer;
    private View.OnClickListener footerListener;

    public void setFooterListener(View.OnClickListener listener) {
        footerListener = listener;
    }

    public void addMessages(List<MessageBean> page) {
        if (page != null) {
            for (MessageBean m : page) {
                if (m != null) {
                    messages.add(m);
                }
            }
        }
        // notifyDataSetChanged rebinds every row, including the footer, whose position moves down
        // by the number of messages added.
        notifyDataSetChanged();
    }

    /**
     * One of TYPE_LOADING, TYPE_MORE, TYPE_ERROR or 0 (all loaded); all loaded without messages
     * shows the empty row.
     */
    public void setFooter(int type) {
        // For example, setFooter(0) with no messages stores TYPE_EMPTY (13), so getItemCount is 1.
        // With 5 messages it stores 0, and getItemCount is 5.
        footer = type == 0 && messages.isEmpty() ? TYPE_EMPTY : type;
        notifyDataSetChanged();
    }

    public int getFooter() {
        return footer;
    }

    /** Likes are type 2 and system notices type 3; every other type is a reply. */
    public static int getMessageViewType(MessageBean message) {
        if (message.getType() == TYPE_LIKE) {
            return TYPE_LIKE;
        } else if (message.getType() == TYPE_SYSTEM) {
            return TYPE_SYSTEM;
        }
        return TYPE_REPLY;
    }

    @Override
    public int getItemCount() {
        // For example, 20 messages with footer TYPE_MORE give 21 rows, and position 20 is the
        // footer.
        return messages.size() + (footer != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the messages can only be the footer row, since getItemCount adds at most
        // one row.
        if (position < messages.size()) {
            return getMessageViewType(messages.get(position));
        }
        return footer;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // TYPE_REPLY, and any type not listed, falls to the default reply holder.
        switch (viewType) {
            case TYPE_LIKE:
                return new CommentLikeViewHolder(inflater.inflate(FeedResources.LayoutIds.feed_item_message_like, parent, false));
            case TYPE_SYSTEM:
                return new SystemMessageViewHolder(inflater.inflate(FeedResources.LayoutIds.feed_item_message_notice, parent, false));
            case TYPE_LOADING:
                return new LoadingViewHolder(inflater.inflate(FeedResources.LayoutIds.feed_item_message_loading, parent, false));
            case TYPE_MORE:
                return new MoreViewHolder(inflater.inflate(FeedResources.LayoutIds.feed_item_message_load_more, parent, false));
            case TYPE_ERROR:
                // The error row uses SpacerViewHolder so that onBindViewHolder can make it fill
                // the list.
                return new SpacerViewHolder(inflater.inflate(FeedResources.LayoutIds.feed_item_message_load_error, parent, false));
            case TYPE_EMPTY:
                return new EmptyMessageViewHolder(inflater.inflate(FeedResources.LayoutIds.feed_item_message_empty, parent, false));
            default:
                return new CommentViewHolder(inflater.inflate(FeedResources.LayoutIds.feed_item_message_reply, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        if (position < messages.size()) {
            holder.bind(messages.get(position));
            // Only system notices get a click listener at bind time.
            if (holder instanceof SystemMessageViewHolder) {
                ((SystemMessageViewHolder) holder).bindClickListener();
            }
            return;
        }
        // Footer rows are bound with a null message, so each footer holder's bind must accept
        // null.
        holder.bind(null);
        if (holder instanceof SpacerViewHolder) {
            // The error row fills the list when there is nothing above it.
            ((SpacerViewHolder) holder).setFullHeight(messages.isEmpty());
        }
        // Loading and empty rows get no listener. The more and error rows both call the footer
        // listener, which is MessageActivity's loadPage.
        if (footer == TYPE_MORE || footer == TYPE_ERROR) {
            holder.setClickListener(footerListener);
        }
    }
}
