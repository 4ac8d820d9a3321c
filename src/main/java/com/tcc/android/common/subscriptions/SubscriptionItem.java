/*
 * Builds and binds the rows of the subscriptions list. getViewHolder inflates a row and caches its
 * views in SubscriptionItemViewHolder, and onBindViewHolder fills them from one Subscription.
 * While the subscription is loading, the spinner replaces the icon group; otherwise a non-empty
 * typesSelected marks the row selected and shows only the icons of that subscription's kind, each
 * visible when its flag bit is enabled. Name, description and thumbnail are set on every bind.
 */
package com.tcc.android.common.subscriptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.articles.ArticleSubscription;
import com.tcc.android.common.live.data.LiveSubscription;
import com.tcc.android.common.radio.RadioSubscription;
import com.tcc.android.tmw.R;

public class SubscriptionItem {

    /**
     * attachToRoot is false because the RecyclerView adds the row to the parent itself.
     */
    public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.push_subscription_row, parent, false);
        return new SubscriptionItemViewHolder(v);
    }

    /**
     * @param holder         the holder
     * @param itemSubscribed the {@link SubscriptionsAdapter} items.
     */
    public static void onBindViewHolder(SubscriptionItemViewHolder holder, Subscription itemSubscribed) {
        Context context = holder.itemView.getContext();

        // Loading spinner.
        if (itemSubscribed.isLoading()) {
            // The row's selected state is left as it was while loading, since only the non-loading
            // branch sets it.
            holder.loadingBar.setVisibility(View.VISIBLE);
            holder.icons.setVisibility(View.GONE);
        } else {
            holder.loadingBar.setVisibility(View.GONE);

            // Is subscribed?
            if (!itemSubscribed.getTypesSelected().isEmpty()) {
                // typesSelected must be non-null here; an empty string means no type is
                // subscribed.
                holder.itemView.setSelected(true);

                // Live rows map flag bits 1, 2 and 4 to icon1 to icon3. INVISIBLE keeps a disabled
                // icon's space so the enabled ones stay in fixed positions, whereas GONE removes
                // the icons that other kinds use.
                if (itemSubscribed instanceof LiveSubscription) {
                    // Live: first three icons only.
                    if (itemSubscribed.isEnabled(1)) {
                        holder.icon1.setVisibility(View.VISIBLE);
                    } else {
                        holder.icon1.setVisibility(View.INVISIBLE);
                    }

                    if (itemSubscribed.isEnabled(2)) {
                        holder.icon2.setVisibility(View.VISIBLE);
                    } else {
                        holder.icon2.setVisibility(View.INVISIBLE);
                    }

                    if (itemSubscribed.isEnabled(4)) {
                        holder.icon3.setVisibility(View.VISIBLE);
                    } else {
                        holder.icon3.setVisibility(View.INVISIBLE);
                    }

                    holder.icon4.setVisibility(View.GONE);
                    holder.icon5.setVisibility(View.GONE);
                }

                // Radio uses icon4 for its single flag, bit 1.
                if (itemSubscribed instanceof RadioSubscription) {
                    // Radio only.
                    holder.icon1.setVisibility(View.GONE);
                    holder.icon2.setVisibility(View.GONE);
                    holder.icon3.setVisibility(View.GONE);

                    if (itemSubscribed.isEnabled(1)) {
                        holder.icon4.setVisibility(View.VISIBLE);
                    } else {
                        holder.icon4.setVisibility(View.INVISIBLE);
                    }

                    holder.icon5.setVisibility(View.GONE);
                }

                // Article rows use icon5 for bit 1.
                if (itemSubscribed instanceof ArticleSubscription) {
                    // Articles only.
                    holder.icon1.setVisibility(View.GONE);
                    holder.icon2.setVisibility(View.GONE);
                    holder.icon3.setVisibility(View.GONE);
                    holder.icon4.setVisibility(View.GONE);

                    if (itemSubscribed.isEnabled(1)) {
                        holder.icon5.setVisibility(View.VISIBLE);
                    } else {
                        holder.icon5.setVisibility(View.INVISIBLE);
                    }
                }

                holder.icons.setVisibility(View.VISIBLE);
            } else { // Not subscribed.
                // Unsubscribed rows hide the whole icon group, so icon states left from an earlier
                // bind do not show.
                holder.itemView.setSelected(false);

                holder.icons.setVisibility(View.GONE);
            }
        }

        // Title.
        if (holder.name != null && itemSubscribed.getName() != null) {
            // Each text falls back to "" when missing, so a recycled row does not keep the
            // previous item's text.
            holder.name.setText(itemSubscribed.getName());
        } else if (holder.name != null) {
            holder.name.setText("");
        }

        // Description.
        if (holder.desc != null && itemSubscribed.getDesc() != null) {
            // toUpperCase here uses the default locale.
            holder.desc.setText(itemSubscribed.getDesc().toUpperCase());
        } else if (holder.desc != null) {
            holder.desc.setText("");
        }

        // Image.
        if (!itemSubscribed.getThumb().isEmpty()) {
            // getThumb must be non-null; an empty value means no image.
            Picasso.with(context).load(itemSubscribed.getThumb()).into(holder.thumb);
        } else {
            // Cancelling the pending load stops an earlier item's image from arriving later into
            // this recycled ImageView, and the old image is then cleared.
            Picasso.with(context).cancelRequest(holder.thumb);
            holder.thumb.setImageDrawable(null);
        }
    }

    /**
     * Caches the row's views once so binding does not repeat findViewById. A field is null when
     * the inflated layout lacks that id; onBindViewHolder checks only name and desc for null.
     */
    public static final class SubscriptionItemViewHolder extends TCCViewHolder {
        // The preferences container.
        public LinearLayout icons;

        public ProgressBar loadingBar;
        public TextView name;
        public TextView desc;
        public ImageView thumb;

        // The preferences..
        public ImageView icon1;
        public ImageView icon2;
        public ImageView icon3;
        public ImageView icon4;
        public ImageView icon5;

        public SubscriptionItemViewHolder(View v) {
            super(v);

            this.icons = v.findViewById(R.id.icons);
            this.loadingBar = v.findViewById(R.id.loading);
            this.name = v.findViewById(R.id.name);
            this.desc = v.findViewById(R.id.desc);
            this.thumb = v.findViewById(R.id.thumb);
            this.icon1 = v.findViewById(R.id.icon1);
            this.icon2 = v.findViewById(R.id.icon2);
            this.icon3 = v.findViewById(R.id.icon3);
            this.icon4 = v.findViewById(R.id.icon4);
            this.icon5 = v.findViewById(R.id.icon5);
        }
    }
}
