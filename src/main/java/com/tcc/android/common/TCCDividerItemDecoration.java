package com.tcc.android.common;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The divider drawn between the rows of every vertical list.
 */
public class TCCDividerItemDecoration extends DividerItemDecoration {

    public TCCDividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
