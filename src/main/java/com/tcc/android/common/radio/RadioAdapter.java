/*
 * Gives Programma items the view type TYPE_PROGRAMMA and hands the creation and binding of those
 * rows to RadioItem's static helpers. Every such holder gets the listener passed at construction,
 * and other items go to the base adapter.
 */
package com.tcc.android.common.radio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;

import listeners.OnRadioClickListener;

/**
 * The radio schedule: one RadioItem row per programme, besides the loading row.
 */
public class RadioAdapter extends TCCRecyclerViewAdapter {
    /**
     * Must differ from the base adapter's own view types, or its rows would be built as programme
     * rows.
     */
    public static final int TYPE_PROGRAMMA = 5;

    private final OnRadioClickListener listener;

    public RadioAdapter(OnRadioClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof Programma) {
            return TYPE_PROGRAMMA;
        }
        return super.getItemViewType(position);
    }

    @Override
    public TCCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROGRAMMA) {
            return RadioItem.getViewHolder(LayoutInflater.from(parent.getContext()), parent, listener);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TCCViewHolder holder, int position) {
        if (getItem(position) instanceof Programma) {
            // The cast holds because a Programma position has type TYPE_PROGRAMMA, and
            // RadioItem.getViewHolder builds the holders for that type as RadioItemViewHolder.
            RadioItem.onBindViewHolder((RadioItem.RadioItemViewHolder) holder, (Programma) getItem(position));
        }
        super.onBindViewHolder(holder, position);
    }
}
