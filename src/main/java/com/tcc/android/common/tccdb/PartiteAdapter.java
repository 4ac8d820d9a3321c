/*
 * Gives each Partita its own row type and passes every other item, such as day headings and the
 * loading row, to TCCRecyclerViewAdapter. Binding runs the base class first. It then fills hour,
 * title and result from the match. When the match has at least one live entry, it also sets a
 * click listener that starts LiveActivity with that first entry's id and the match title.
 */
package com.tcc.android.common.tccdb;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.LiveActivity;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.tmw.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Rows of PartiteFragment: the matches (kick-off time, teams, result) under their day headings, and the loading
 * row, which also tells an empty result. A match with a live page opens it in LiveActivity.
 */
public class PartiteAdapter extends TCCRecyclerViewAdapter {
    /**
     * A fixed value rather than one derived from the base types; it must differ from every type
     * the base class returns, or onCreateViewHolder would build the wrong holder for those items.
     */
    public static final int TYPE_PARTITA = 5;

    public PartiteAdapter() {
        super();
    }

    public PartiteAdapter(List<TCCData> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof Partita ? TYPE_PARTITA : super.getItemViewType(position);
    }

    @Override
    public TCCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PARTITA) {
            return new PartitaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tccdb_partita_row, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TCCViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (getItem(position) instanceof Partita) {
            Partita partita = (Partita) getItem(position);
            PartitaViewHolder row = (PartitaViewHolder) holder;
            // The kick-off is shown in 24-hour form, e.g. a match at 20:45 shows "20:45". The
            // match date must be set here, since format needs a date.
            row.hour.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(partita.getDate()));
            row.title.setText(partita.getTitle());
            row.result.setText(partita.getRisultato());
            // A match with a live page opens it, as the live rows of the home list do.
            if (!partita.getMultilive().isEmpty()) {
                // Only the first live entry is opened. The cast holds for lists filled through
                // addLive, which adds LiveInfo objects only.
                final LiveInfo live = (LiveInfo) partita.getMultilive().get(0);
                // Read into a final local so the listener keeps this match's title.
                final String title = partita.getTitle();
                row.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), LiveActivity.class);
                        intent.putExtra("idlive", live.getId());
                        intent.putExtra("title", title);
                        view.getContext().startActivity(intent);
                    }
                });
            }
        }
    }

    public static class PartitaViewHolder extends TCCViewHolder {
        public final TextView hour;
        public final TextView title;
        public final TextView result;

        public PartitaViewHolder(View v) {
            super(v);
            hour = v.findViewById(R.id.hour);
            title = v.findViewById(R.id.title);
            // The result is shown in the view with id desc.
            result = v.findViewById(R.id.desc);
        }
    }
}
