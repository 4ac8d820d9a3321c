/*
 * Inflates the radio schedule row and fills it from a Programma. getViewHolder builds a
 * RadioItemViewHolder, which finds the row's views once, and onBindViewHolder then sets the
 * selection, texts, podcast mark and thumbnail on that holder each time a programme is shown.
 */
package com.tcc.android.common.radio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.tmw.R;

import listeners.OnRadioClickListener;

/**
 * Builds and binds the rows of the radio schedule, held by the nested RadioItemViewHolder.
 */
public class RadioItem {

    public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent, OnRadioClickListener listener) {
        // The row takes its layout params from parent but is not attached to it; the caller adds
        // it.
        View v = inflater.inflate(R.layout.radio_row, parent, false);
        return new RadioItemViewHolder(v, listener);
    }

    /**
     * The programme on air is shown selected; the podcast mark shows only when there is a podcast.
     */
    public static void onBindViewHolder(RadioItemViewHolder holder, Programma programma) {
        holder.row.setSelected(programma.isOnline());
        holder.title.setText(programma.getTitle());
        holder.description.setText(programma.getDescription());
        // radio_hours is a format string whose two arguments are the start and end hours.
        holder.hour.setText(holder.itemView.getContext().getString(R.string.radio_hours,
                programma.getHourStart(), programma.getHourEnd()));

        // A null and an empty podcast both hide the mark.
        boolean podcast = programma.getPodcast() != null && !programma.getPodcast().isEmpty();
        holder.podcast.setVisibility(podcast ? View.VISIBLE : View.GONE);

        if (programma.getThumb() != null && !programma.getThumb().isEmpty()) {
            Picasso.with(holder.itemView.getContext()).load(programma.getThumb()).into(holder.thumb);
        } else {
            // Clears the image, so a holder bound before keeps no thumbnail of an earlier
            // programme.
            holder.thumb.setImageDrawable(null);
        }
    }

    /**
     * Each view is looked up by id once, in the constructor, so binding does no lookups.
     */
    public static final class RadioItemViewHolder extends TCCViewHolder {
        public final RelativeLayout row;
        public final TextView title;
        public final TextView description;
        public final TextView hour;
        public final ImageView thumb;
        public final ImageView podcast;

        public RadioItemViewHolder(View v, OnRadioClickListener listener) {
            super(v);

            this.row = v.findViewById(R.id.row);
            this.title = v.findViewById(R.id.title);
            this.description = v.findViewById(R.id.description);
            this.hour = v.findViewById(R.id.hour);
            this.thumb = v.findViewById(R.id.thumb);
            this.podcast = v.findViewById(R.id.podcast);

        }
    }
}
