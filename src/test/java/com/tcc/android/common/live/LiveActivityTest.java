/*
 * Opens LiveActivity through Robolectric with an intent naming a match, waits on the main looper
 * until its LiveFragment's list starts with the Partita header, then lays the window out and
 * compares the visible row texts, joined by "|", with expected strings. A Backend is started
 * before each test and stopped after it, and the fragment's loads are answered by it. The tests
 * cover the timeline order and action bar texts, switching to line-ups and back through the menu,
 * and refreshing, which keeps held entries or reloads everything when one no longer matches. They
 * also cover a match with no live entry and an id whose load fails.
 */
package com.tcc.android.common.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.tcc.android.common.banner.data.BannerDefault;
import com.tcc.android.common.data.Loading;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.tmw.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The live match page, LiveActivity with its LiveFragment, against the backend stand-in's match 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    /**
     * Expected timeline text as shown() returns it: the header's teams, then each entry as its
     * minute followed by its text, latest minute first. Minute 71 appears three times because each
     * of its entries carries its own minute row.
     */
    private static final String TIMELINE = "Aquile - Lupi|71'|Gol - Conti (Aquile)|71'|I Lupi protestano per un fuorigioco."
            + "|71'|Conti in diagonale, di nuovo avanti le Aquile.|55'|Gol - Neri (Lupi)|55'|Neri pareggia con un tiro dal limite."
            + "|45'|Fine del primo tempo.|40'|Ammonizione - Galli (Lupi)|12'|Gol - Ferri (Aquile)"
            + "|12'|Ferri di testa su cross da destra: vantaggio Aquile.|0'|Squadre in campo, si parte.";

    private Backend backend;
    /**
     * Set by open(); the fragment is looked up in R.id.live_content, so every test calls open
     * before reading either field.
     */
    private LiveActivity activity;
    private LiveFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Started before each test so the activity's requests get answers; tearDown stops it.
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The "title" extra is what the action bar keeps when no match header arrives, as the
     * failed-load test checks.
     */
    private void open(String idlive) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("idlive", idlive).putExtra("title", "Live");
        // setup() drives the activity through create, start and resume, so the fragment exists and
        // has started loading on return.
        activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        fragment = (LiveFragment) activity.getSupportFragmentManager().findFragmentById(R.id.live_content);
    }

    /**
     * Polls at most 100 times, each time draining the main looper so posted results reach the
     * list, then sleeping 50 ms so background work can progress, about 5 s in all. The final
     * assert turns a timeout into a test failure.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * True once the first item is a Partita, that is, once the match header has replaced the
     * loading row.
     */
    private boolean loaded() {
        RecyclerView.Adapter<?> adapter = fragment.recyclerView.getAdapter();
        return adapter.getItemCount() > 0 && ((LiveAdapter) adapter).getItem(0) instanceof Partita;
    }

    /** The texts of the list's rows, as shown. */
    private String shown() {
        // Measures and lays out the whole window at exactly 720 by 5000 px. The RecyclerView only
        // creates and binds child views for rows that fit, so this tall layout makes the whole
        // list attach before its texts are read.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 5000);
        List<String> texts = new ArrayList<>();
        texts(fragment.recyclerView, texts);
        return String.join("|", texts);
    }

    /**
     * Depth-first, parents before children, so texts come in screen order within each row.
     * Visibility is checked on each TextView alone, not on its parents.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof NativeAdView) return; // the inline row's native ad, when its network wins the draw
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0)
            texts.add(((TextView) view).getText().toString());
        // The instanceof test in the loop condition stops the walk at views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts(((ViewGroup) view).getChildAt(i), texts);
    }

    @Test
    public void timelineShowsHeaderThenCommentaryAndEventsLatestFirst() throws Exception {
        open("1001");
        await(this::loaded);
        assertEquals(TIMELINE, shown());
        // The header's teams replace the "Live" title from the intent, and the subtitle names the
        // timeline page.
        assertEquals("Aquile - Lupi", activity.getSupportActionBar().getTitle());
        assertEquals("Cronaca", activity.getSupportActionBar().getSubtitle());
        // The inline banner, preloaded for the live page, sits under the header with its ad in the row.
        BannerDefault banner = (BannerDefault) ((LiveAdapter) fragment.recyclerView.getAdapter()).getItem(1);
        assertNotNull(banner.getView());
        // getChildAt(1) is the second attached row, which is adapter position 1 only because
        // shown() above laid the list out from its top.
        assertSame(banner.getView(), ((ViewGroup) fragment.recyclerView.getChildAt(1)).getChildAt(0));
    }

    @Test
    public void menuSwitchesToLineUpsAndBack() throws Exception {
        open("1001");
        await(this::loaded);
        // menu_live2 switches to line-ups: header, section title, the two formations, then players
        // paired home and away row by row.
        shadowOf(activity).clickMenuItem(R.id.menu_live2);
        assertEquals("Aquile - Lupi|FORMAZIONI|4-3-3|3-5-2|1 Marini|1 Rizzo|2 Sala|5 Galli|4 Villa|8 Neri"
                + "|9 Ferri|11 Testa|10 Conti", shown());
        assertEquals("Formazioni", activity.getSupportActionBar().getSubtitle());
        // Idling runs the menu refresh posted by the switch before menu_live1's visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_live1).isVisible());
        shadowOf(activity).clickMenuItem(R.id.menu_live1);
        assertEquals(TIMELINE, shown());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_live2).isVisible());
    }

    @Test
    public void refreshKeepsOneTimelineAndReloadsAModifiedMatch() throws Exception {
        open("1001");
        await(this::loaded);
        LiveData first = fragment.liveData;
        fragment.refresh(false);
        // Waits on the reference, so refresh must install a new LiveData object even when nothing
        // new arrives.
        await(() -> fragment.liveData != first);
        // Only the later entries are asked for: the entries held stay, none comes twice.
        assertSame(first.getLive().getCronaca().get(0), fragment.liveData.getLive().getCronaca().get(0));
        assertEquals(TIMELINE, shown());
        // An entry the backend no longer has: the data is marked modified and loaded again from scratch.
        LiveData second = fragment.liveData;
        // Changes the id of entry 5, which is one of the entries held.
        second.getLive().getCronaca().get(5).setId("99");
        fragment.refresh(false);
        await(() -> fragment.liveData != second);
        // A different first entry shows the whole timeline was rebuilt, yet the shown text stays
        // the same.
        assertNotSame(second.getLive().getCronaca().get(0), fragment.liveData.getLive().getCronaca().get(0));
        assertEquals(TIMELINE, shown());
    }

    @Test
    public void matchWithNoLiveEntryShowsItsCommentary() throws Exception {
        open("1002");
        await(this::loaded);
        // Header and a single commentary entry at minute 0.
        assertEquals("Falchi - Orsi|0'|Si parte.", shown());
    }

    @Test
    public void failedLoadShowsConnectionError() throws Exception {
        // Id 9999 makes the load fail, so the list ends on a Loading row showing only the
        // connection error text.
        open("9999");
        String error = activity.getString(R.string.error_connection);
        await(() -> ((LiveAdapter) fragment.recyclerView.getAdapter()).getItem(0) instanceof Loading
                && shown().equals(error));
        // No header arrived, so the title from the intent stays.
        assertEquals("Live", activity.getSupportActionBar().getTitle());
    }
}
