package com.tcc.android.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of every list row's view holder.
 */
public abstract class TCCViewHolder extends RecyclerView.ViewHolder {

    public TCCViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Receives the taps on a list's rows.
     */
    public interface TCCViewHolderOnItemClick {
        void onClick(View view, int position);
    }
}
