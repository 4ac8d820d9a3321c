package com.tcc.android.common.radio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.tmw.R;

import listeners.OnRadioClickListener;

/**
 * Builds and binds the rows of the radio schedule. The holder is the top-level class
 * RadioItem$RadioItemViewHolder, so this class declares no nested holder of that name.
 */
public class RadioItem {

    public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent, OnRadioClickListener listener) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.radio_row, parent, false);
        return new RadioItem$RadioItemViewHolder(v, listener);
    }

    /**
     * The programme on air is shown selected; the podcast mark shows only when there is a podcast.
     */
    public static void onBindViewHolder(RadioItem$RadioItemViewHolder holder, Programma programma) {
        holder.row.setSelected(programma.isOnline());
        holder.title.setText(programma.getTitle());
        holder.description.setText(programma.getDescription());
        holder.hour.setText(holder.itemView.getContext().getString(R.string.radio_hours,
                programma.getHourStart(), programma.getHourEnd()));

        boolean podcast = programma.getPodcast() != null && !programma.getPodcast().isEmpty();
        holder.podcast.setVisibility(podcast ? View.VISIBLE : View.GONE);

        if (programma.getThumb() != null && !programma.getThumb().isEmpty()) {
            Picasso.with(holder.itemView.getContext()).load(programma.getThumb()).into(holder.thumb);
        } else {
            holder.thumb.setImageDrawable(null);
        }
    }
}
