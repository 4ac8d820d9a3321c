package com.tcc.android.common.radio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.tmw.R;

import listeners.OnRadioClickListener;

public final class RadioItem$RadioItemViewHolder extends TCCViewHolder {
    public final RelativeLayout row;
    public final TextView title;
    public final TextView description;
    public final TextView hour;
    public final ImageView thumb;
    public final ImageView podcast;

    /**
     * Looks up every row view once, so rebinding a recycled row does not repeat the findViewById
     * calls.
     */
    public RadioItem$RadioItemViewHolder(View v, OnRadioClickListener listener) {
        super(v);

        // A field is null when the inflated layout has no view with that id.
        this.row = v.findViewById(R.id.row);
        this.title = v.findViewById(R.id.title);
        this.description = v.findViewById(R.id.description);
        this.hour = v.findViewById(R.id.hour);
        this.thumb = v.findViewById(R.id.thumb);
        this.podcast = v.findViewById(R.id.podcast);

    }
}
