/*
 * Maps each item of the list to a row by its class: Article items get an article row, Live items a
 * live row, and any other item falls to the base adapter's types and holders. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on this mapping, because the bind step casts
 * the holder according to the item's class. The two setters hold state that is read at bind time:
 * the title colour and the live-match total printed on each live row.
 */
package com.tcc.android.common.articles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.articles.data.Article;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.Live;
import com.tcc.android.tmw.R;

import java.util.ArrayList;

/**
 * The rows of the news list: the live matches on top, the separator, the articles, the inline
 * banner and the loading row.
 */
public class ListArticlesAdapter extends TCCRecyclerViewAdapter {
    /**
     * View type ids for the two row kinds handled here; any other id is passed on to
     * TCCRecyclerViewAdapter.
     */
    public static final int TYPE_ARTICLE = 5;
    public static final int TYPE_LIVE = 6;

    /**
     * Read in onBindViewHolder: true picks articles_title_color, false picks articles_title_plain.
     */
    private boolean titleColor = true;
    /**
     * The total shown on each live row beside its own rank; it stays 0 until setNumMatchs is
     * called.
     */
    private int numMatchs = 0;

    public ListArticlesAdapter() {
        super();
    }

    public ListArticlesAdapter(ArrayList<TCCData> items) {
        super(items);
    }

    /**
     * @param titleColor true shows the article titles in colour, false in plain text colour.
     */
    public void setTitleColor(boolean titleColor) {
        this.titleColor = titleColor;
        // Rebinds every row so that rows already on screen take the new colour.
        notifyDataSetChanged();
    }

    /**
     * @param numMatchs The number of live matches on top of the list, counted on their rows.
     */
    public void setNumMatchs(int numMatchs) {
        // Unlike setTitleColor, this does not notify the adapter, so rows already bound keep the
        // old total until they are bound again.
        this.numMatchs = numMatchs;
    }

    @Override
    public int getItemViewType(int position) {
        // Article is tested before Live, and an item of neither class keeps the base adapter's
        // type.
        TCCData item = getItem(position);
        if (item instanceof Article) {
            return TYPE_ARTICLE;
        }
        if (item instanceof Live) {
            return TYPE_LIVE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public TCCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type decides the layout; for types other than the two above, both the layout
        // and the holder come from the base adapter.
        switch (viewType) {
            case TYPE_ARTICLE:
                return new ArticleViewHolder(inflater.inflate(R.layout.articles_row, parent, false));
            case TYPE_LIVE:
                return new LiveViewHolder(inflater.inflate(R.layout.articles_live_row, parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(TCCViewHolder holder, int position) {
        TCCData item = getItem(position);
        if (item instanceof Article) {
            Article article = (Article) item;
            ArticleViewHolder row = (ArticleViewHolder) holder;
            row.title.setText(article.getTitle());
            row.title.setTextColor(row.itemView.getResources().getColor(titleColor ? R.color.articles_title_color : R.color.articles_title_plain));
            row.date.setText(article.getDate());
            // Picasso refuses an empty path, so a missing image hides the thumb.
            if (article.getImage().isEmpty()) {
                row.thumb.setVisibility(View.GONE);
            } else {
                row.thumb.setVisibility(View.VISIBLE);
                Picasso.with(row.itemView.getContext()).load(article.getImage()).into(row.thumb);
            }
        } else if (item instanceof Live) {
            LiveViewHolder row = (LiveViewHolder) holder;
            row.title.setText(((Live) item).getPartita().getTitle());
            // The rank is the adapter position plus one, so it matches the live order only while
            // the live rows sit at the top of the list. For example, with numMatchs 3, the row at
            // position 0 fills articles_live_count with 1 and 3.
            row.live.setText(row.itemView.getResources().getString(R.string.articles_live_count, position + 1, numMatchs));
        }
        // The base adapter's binding runs for every item, after the row-specific fields are set.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Looks up the title, date and thumb views once for each inflated articles_row, so binding
     * does no view lookups.
     */
    public static final class ArticleViewHolder extends TCCViewHolder {
        public final TextView title;
        public final TextView date;
        public final ImageView thumb;

        public ArticleViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            date = v.findViewById(R.id.date);
            thumb = v.findViewById(R.id.thumb);
        }
    }

    /**
     * Holds the match title and the rank text of an articles_live_row.
     */
    public static final class LiveViewHolder extends TCCViewHolder {
        public final TextView title;
        public final TextView live;

        public LiveViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            live = v.findViewById(R.id.live);
        }
    }
}
