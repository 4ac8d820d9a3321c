/*
 * Builds a TCCRecyclerViewAdapter over five separator items and binds each position through the
 * adapter's own view type and view holder, as a list would, then reads the texts of the bound row.
 * It covers the default and headline separators, a subhead with and without a description, and a
 * subhead that has a date.
 */
package com.tcc.android.common;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tcc.android.common.data.SeparatorDefault;
import com.tcc.android.common.data.SeparatorHeadline;
import com.tcc.android.common.data.SeparatorSubhead;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.tmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

/** The three separator rows, built and bound by the list adapter. */
@RunWith(RobolectricTestRunner.class)
public class SeparatorRowsTest {

    /**
     * Creates a holder for that position's view type inside a throwaway FrameLayout and binds it,
     * so each row is checked on its own without a RecyclerView layout pass.
     */
    private View bind(TCCRecyclerViewAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TCCViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void separatorRowsShowTheirTexts() {
        SeparatorSubhead described = new SeparatorSubhead("Girone A");
        described.setDescription("Fase 2");
        // Its texts are set on purpose, because the bound row must show neither of them once the
        // date is set.
        SeparatorSubhead dated = new SeparatorSubhead("ignored");
        dated.setDescription("ignored");
        // GregorianCalendar counts months from zero, so month 11 is the twelfth month named in the
        // expected text.
        dated.setDate(new GregorianCalendar(2026, 11, 17).getTime());
        TCCRecyclerViewAdapter adapter = new TCCRecyclerViewAdapter(new ArrayList<TCCData>(Arrays.asList(
                new SeparatorDefault("Ultime notizie"), new SeparatorHeadline("Stagione 2026"),
                described, new SeparatorSubhead("Formazioni"), dated)));

        assertEquals("Ultime notizie", text(bind(adapter, 0), R.id.left));
        View headline = bind(adapter, 1);
        assertEquals("Stagione 2026", text(headline, R.id.left));

        View row = bind(adapter, 2);
        assertEquals("Girone A", text(row, R.id.left));
        assertEquals("Fase 2", text(row, R.id.desc));
        // The description view is visible when a description is set; the subhead without one hides
        // it with GONE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.desc).getVisibility());
        assertEquals(View.GONE, bind(adapter, 3).findViewById(R.id.desc).getVisibility());
        // A date wins over the texts: the row shows the day.
        row = bind(adapter, 4);
        assertEquals("Thursday 17 December 2026", text(row, R.id.left));
        // With a date, the description view is left empty.
        assertEquals("", text(row, R.id.desc));
    }
}
