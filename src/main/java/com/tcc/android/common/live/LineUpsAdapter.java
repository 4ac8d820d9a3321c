/*
 * Adds two row kinds to LiveAdapter, a module pair and a player pair, both drawn with the left and
 * right texts of live_coppia_row, one side per team. getItemViewType tags these rows,
 * onCreateViewHolder styles the holder once per type, and onBindViewHolder fills it. Every other
 * item and view type is handled by LiveAdapter.
 */
package com.tcc.android.common.live;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.LiveGiocatoreCoppia;
import com.tcc.android.common.live.data.LiveModuloCoppia;
import com.tcc.android.common.tccdb.data.Giocatore;
import com.tcc.android.tmw.R;

import java.util.List;

/**
 * The line-ups of a live match: the match header, the heading, the two modules and one row per
 * place with both teams' players, beside the rows of LiveAdapter.
 */
public class LineUpsAdapter extends LiveAdapter
{
    /**
     * View type ids for module rows and player rows; any other id is handled by LiveAdapter.
     */
    public static final int TYPE_MODULI = 20;
    public static final int TYPE_GIOCATORI = 21;

    public LineUpsAdapter(List<TCCData> items)
    {
        super(items);
    }

    @Override
    public int getItemViewType(int position)
    {
        TCCData item = getItem(position);
        if (item instanceof LiveModuloCoppia)
            return TYPE_MODULI;
        if (item instanceof LiveGiocatoreCoppia)
            return TYPE_GIOCATORI;
        return super.getItemViewType(position);
    }

    @Override
    public TCCViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Any type other than the two pair rows gets LiveAdapter's own holder.
        if (viewType != TYPE_MODULI && viewType != TYPE_GIOCATORI)
            return super.onCreateViewHolder(parent, viewType);
        LiveViewHolder holder = new LiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_coppia_row, parent, false));
        // Bold is set at creation rather than at bind because RecyclerView reuses a holder only
        // for the same view type. Module rows therefore stay bold, and player rows never pick up
        // the bold style.
        if (viewType == TYPE_MODULI)
        {
            holder.left.setTypeface(null, Typeface.BOLD);
            holder.right.setTypeface(null, Typeface.BOLD);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(TCCViewHolder holder, int position)
    {
        TCCData item = getItem(position);
        if (item instanceof LiveModuloCoppia)
        {
            ((LiveViewHolder) holder).left.setText(((LiveModuloCoppia) item).getModuloSx());
            ((LiveViewHolder) holder).right.setText(((LiveModuloCoppia) item).getModuloDx());
        }
        else if (item instanceof LiveGiocatoreCoppia)
        {
            ((LiveViewHolder) holder).left.setText(giocatore(((LiveGiocatoreCoppia) item).getGiocatoreSx()));
            ((LiveViewHolder) holder).right.setText(giocatore(((LiveGiocatoreCoppia) item).getGiocatoreDx()));
        }
        // LiveAdapter's binding still runs for the pair rows after their texts are set.
        super.onBindViewHolder(holder, position);
    }

    private static String giocatore(Giocatore giocatore)
    {
        // A missing player leaves that side blank; otherwise the row shows number then name, so
        // number 9 with name N gives "9 N".
        return giocatore == null ? "" : giocatore.getNumero() + " " + giocatore.getNome();
    }
}
