/*
 * Static helpers that inflate the common_loading row and copy a Loading item's text into it. The
 * caller pairs getViewHolder with onBindViewHolder for the same row.
 */
package com.tcc.android.common.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.tmw.R;

/**
 * Builds and binds the row of a Loading item: its text only.
 */
public class LoadingItem {
    public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        return new LoadingItemViewHolder(inflater.inflate(R.layout.common_loading, parent, false));
    }

    public static void onBindViewHolder(LoadingItemViewHolder holder, Loading item) {
        holder.text.setText(item.getText());
    }

    public final static class LoadingItemViewHolder extends TCCViewHolder {
        public final TextView text;

        public LoadingItemViewHolder(View v) {
            super(v);
            // The view is looked up once here, so each bind only sets its text.
            text = v.findViewById(R.id.loading_text);
        }
    }
}
