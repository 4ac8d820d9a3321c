/*
 * Builds and binds the rows every list shares and holds the item list that subclasses also read.
 * addItem, addItems, removeLoading and setLoadingText change the list and then send the matching
 * RecyclerView notification for the same positions, which keeps the view's positions in step with
 * the list. removeAllItem destroys banners before clearing. A banner row is a bare centered
 * LinearLayout; the ad view is put into it at bind time, and onBindViewHolder ends by wiring the
 * tap listener for every row kind.
 */
package com.tcc.android.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.banner.data.BannerDefault;
import com.tcc.android.common.data.Loading;
import com.tcc.android.common.data.LoadingItem;
import com.tcc.android.common.data.SeparatorDefault;
import com.tcc.android.common.data.SeparatorDefaultItem;
import com.tcc.android.common.data.SeparatorHeadline;
import com.tcc.android.common.data.SeparatorHeadlineItem;
import com.tcc.android.common.data.SeparatorSubhead;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.items.SeparatorSubheadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of the lists: it holds the items, the loading row and the tap listener, and builds
 * the rows shared by every list (loading row, separators and the inline banner). Subclasses add
 * their own view types (use numbers above {@link #TYPE_BANNER}) and call super for the others; their
 * onBindViewHolder must call super, which wires the tap listener.
 */
public class TCCRecyclerViewAdapter extends RecyclerView.Adapter<TCCViewHolder> {
    /**
     * getItemViewType returns TYPE_LOADING for any item it does not recognise, so a subclass with
     * its own item classes must override it and use numbers above 4.
     */
    public static final int TYPE_LOADING = 0;
    public static final int TYPE_SEPARATOR_DEFAULT = 1;
    public static final int TYPE_SEPARATOR_HEADLINE = 2;
    public static final int TYPE_SEPARATOR_SUBHEAD = 3;
    public static final int TYPE_BANNER = 4;

    /**
     * Changes made to this list outside the methods below need their own notify call, or
     * RecyclerView's positions drift from the data.
     */
    protected final List<TCCData> items;
    /**
     * Null until setOnClickListner is called; taps are then ignored.
     */
    private TCCViewHolder.TCCViewHolderOnItemClick listener;

    public TCCRecyclerViewAdapter() {
        this(new ArrayList<TCCData>());
    }

    /**
     * @param items The list backing the adapter; it is used, not copied.
     */
    public TCCRecyclerViewAdapter(List<TCCData> items) {
        this.items = items;
    }

    public TCCData getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(TCCData item, int index) {
        items.add(index, item);
        notifyItemInserted(index);
    }

    public void addItems(List<? extends TCCData> newItems) {
        // The start is taken before addAll so the range covers only the new items: with 5 items
        // and 3 new ones, positions 5 to 7 are notified.
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /**
     * Empties the list, cancelling the requests of its banners.
     */
    public void removeAllItem() {
        for (TCCData item : items) {
            if (item instanceof BannerDefault) {
                ((BannerDefault) item).destroy();
            }
        }
        items.clear();
        // Every position went away at once, so the whole set is reported as changed.
        notifyDataSetChanged();
    }

    /**
     * Adds the loading row, with its text, at the end of the list.
     */
    public void addLoading(String text) {
        // Inserting at items.size() appends, so the loading row follows the current items.
        addItem(new Loading(text), items.size());
    }

    /**
     * Changes the loading row's text, e.g. to an error; without a loading row, adds one.
     */
    public void setLoadingText(String text) {
        // Only the first Loading row found is updated; the return stops the scan there.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Loading) {
                ((Loading) items.get(i)).setText(text);
                notifyItemChanged(i);
                return;
            }
        }
        addLoading(text);
    }

    public void removeLoading() {
        // The scan runs backwards so removing index i does not shift rows not yet checked; every
        // Loading row is removed, each with its own notification.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof Loading) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public void setOnClickListner(TCCViewHolder.TCCViewHolderOnItemClick listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Loading items, and any class not tested here, fall through to TYPE_LOADING.
        TCCData item = items.get(position);
        if (item instanceof SeparatorDefault) {
            return TYPE_SEPARATOR_DEFAULT;
        }
        if (item instanceof SeparatorHeadline) {
            return TYPE_SEPARATOR_HEADLINE;
        }
        if (item instanceof SeparatorSubhead) {
            return TYPE_SEPARATOR_SUBHEAD;
        }
        if (item instanceof BannerDefault) {
            return TYPE_BANNER;
        }
        return TYPE_LOADING;
    }

    @Override
    public TCCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The default branch also catches unknown types, so they get a loading row.
        switch (viewType) {
            case TYPE_SEPARATOR_DEFAULT:
                return SeparatorDefaultItem.getViewHolder(inflater, parent);
            case TYPE_SEPARATOR_HEADLINE:
                return SeparatorHeadlineItem.getViewHolder(inflater, parent);
            case TYPE_SEPARATOR_SUBHEAD:
                return SeparatorSubheadItem.getViewHolder(inflater, parent);
            case TYPE_BANNER:
                // Built in code: full width, as high as its ad, centred; the anonymous subclass is
                // needed because TCCViewHolder is abstract.
                LinearLayout container = new LinearLayout(parent.getContext());
                container.setGravity(Gravity.CENTER_HORIZONTAL);
                container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new TCCViewHolder(container) {
                };
            default:
                return LoadingItem.getViewHolder(inflater, parent);
        }
    }

    @Override
    public void onBindViewHolder(final TCCViewHolder holder, int position) {
        // The casts below assume the holder came from onCreateViewHolder for the same item class,
        // which getItemViewType guarantees for these five cases.
        TCCData item = items.get(position);
        if (item instanceof SeparatorDefault) {
            SeparatorDefaultItem.onBindViewHolder((SeparatorDefaultItem.SeparatorDefaultItemViewHolder) holder, (SeparatorDefault) item);
        } else if (item instanceof SeparatorHeadline) {
            SeparatorHeadlineItem.onBindViewHolder((SeparatorHeadlineItem.SeparatorHeadlineViewHolder) holder, (SeparatorHeadline) item);
        } else if (item instanceof SeparatorSubhead) {
            SeparatorSubheadItem.onBindViewHolder((SeparatorSubheadItem.SeparatorSubheadViewHolder) holder, (SeparatorSubhead) item);
        } else if (item instanceof Loading) {
            LoadingItem.onBindViewHolder((LoadingItem.LoadingItemViewHolder) holder, (Loading) item);
        } else if (item instanceof BannerDefault) {
            BannerDefault banner = (BannerDefault) item;
            ViewGroup container = (ViewGroup) holder.itemView;
            // The container is recycled between banners, so the previous banner's view is removed
            // before this one's is added.
            container.removeAllViews();
            // The loaded ad, or its placeholder until it arrives; a view leaves its old row first.
            View view = banner.getView() != null ? banner.getView() : banner.getEmptyBanner();
            if (view != null) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
            }
            // Called on every bind, also when a loaded view is already shown.
            banner.makeRequest(container);
        }
        // Set for every row kind, so a subclass that calls super gets taps on its rows too.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at tap time, so it follows later inserts and removals;
                    // it is -1 (RecyclerView.NO_POSITION) while the row is being removed.
                    listener.onClick(view, holder.getAdapterPosition());
                }
            }
        });
    }
}
