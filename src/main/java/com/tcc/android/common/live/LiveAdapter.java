/*
 * Picks each row's kind from the runtime class of its item, inflates the matching layout and fills
 * the holder's text views. Match headers use their own layout. Commentary and events share one row
 * layout and differ only in the background an event row gets when it is created. Items of any
 * other class, such as the banner and the loading row, go to TCCRecyclerViewAdapter for type,
 * creation and binding, and the base binding also runs after every row bound here.
 */
package com.tcc.android.common.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.LiveCronaca;
import com.tcc.android.common.live.data.LiveEvento;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.tmw.R;

import java.util.List;

/**
 * The timeline of a live match: the match header, commentary entries and events (told apart by
 * their background), the inline banner and the loading row.
 */
public class LiveAdapter extends TCCRecyclerViewAdapter
{
    /**
     * These values must differ from every view type the base adapter returns. A clash would send a
     * base row into the switch cases below.
     */
    public static final int TYPE_PARTITA = 10;
    public static final int TYPE_CRONACA = 11;
    public static final int TYPE_EVENTO = 12;

    public LiveAdapter()
    {
        super();
    }

    public LiveAdapter(List<TCCData> items)
    {
        super(items);
    }

    @Override
    public int getItemViewType(int position)
    {
        // The checks stop at the first class that matches; an item of none of the three keeps the
        // base type.
        TCCData item = getItem(position);
        if (item instanceof Partita)
            return TYPE_PARTITA;
        if (item instanceof LiveCronaca)
            return TYPE_CRONACA;
        if (item instanceof LiveEvento)
            return TYPE_EVENTO;
        return super.getItemViewType(position);
    }

    @Override
    public TCCViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType)
        {
            case TYPE_PARTITA:
                return new LiveViewHolder(inflater.inflate(R.layout.live_partita_row, parent, false));
            case TYPE_CRONACA:
                return new LiveViewHolder(inflater.inflate(R.layout.live_row, parent, false));
            case TYPE_EVENTO:
                View row = inflater.inflate(R.layout.live_row, parent, false);
                // The background is set only at creation. RecyclerView reuses a holder only for
                // the same view type, so event rows keep it and commentary rows never receive it.
                row.setBackgroundResource(R.color.live_evento);
                return new LiveViewHolder(row);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(TCCViewHolder holder, int position)
    {
        TCCData item = getItem(position);
        if (item instanceof Partita)
        {
            ((LiveViewHolder) holder).title.setText(((Partita) item).getTitle());
        }
        else if (item instanceof LiveCronaca)
        {
            // The minute gets a trailing apostrophe: 45 shows as 45'.
            LiveCronaca cronaca = (LiveCronaca) item;
            ((LiveViewHolder) holder).hour.setText(cronaca.getMinuto() + "'");
            ((LiveViewHolder) holder).desc.setText(cronaca.getTesto());
        }
        else if (item instanceof LiveEvento)
        {
            // With kind Gol, player Rossi and team A the text reads "Gol - Rossi (A)"; a null part
            // prints as null through string concatenation.
            LiveEvento evento = (LiveEvento) item;
            ((LiveViewHolder) holder).hour.setText(evento.getMinuto() + "'");
            ((LiveViewHolder) holder).desc.setText(evento.getTipo() + " - " + evento.getGiocatore() + " (" + evento.getSquadra() + ")");
        }
        // Runs for every position, after the typed binding above.
        super.onBindViewHolder(holder, position);
    }

    /**
     * A row of this adapter or of LineUpsAdapter; the views its layout lacks are null.
     */
    public static class LiveViewHolder extends TCCViewHolder
    {
        public final TextView title;
        public final TextView hour;
        public final TextView desc;
        public final TextView left;
        public final TextView right;

        public LiveViewHolder(View v)
        {
            super(v);
            title = v.findViewById(R.id.title);
            hour = v.findViewById(R.id.hour);
            desc = v.findViewById(R.id.desc);
            left = v.findViewById(R.id.left);
            right = v.findViewById(R.id.right);
        }
    }
}
