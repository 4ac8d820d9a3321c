/*
 * Opens TCCDBActivity with "idt" and optional "p" extras, waits until the fragment in R.id.pager
 * has a list that is no longer loading, and turns each adapter item into a short tag joined by
 * commas. The tags are P: title, T id, G: code, H: headline, L: loading text, D: two-digit day, S:
 * subhead. Tests cover matches paged by day, tournaments paged by season and chosen or opened,
 * groups by phase and the matches one opens, and removing the chosen tournament, which reloads
 * both lists. They also cover menu items and the calendar icon, with CalendarProvider registered
 * under the calendar authority. The tccPreferenceTornei preference holds the chosen tournament id
 * and drives what the lists load.
 */
package com.tcc.android.common.tccdb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.data.Loading;
import com.tcc.android.common.data.SeparatorHeadline;
import com.tcc.android.common.data.SeparatorSubhead;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.LiveActivity;
import com.tcc.android.common.tccdb.data.Girone;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.data.Torneo;
import com.tcc.android.tmw.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The match and tournament pages, hosted as the app hosts them (the fragment on the "pager" of an activity, with
 * the arguments of the home pages or of a tapped row), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TccdbTest {
    private Backend backend;
    private SharedPreferences preferences;
    /**
     * Set by open() and replaced when a test builds another activity; startActivity checks read
     * from it.
     */
    private TCCDBActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the page that TCCDBActivity shows for these extras; p null opens the tournaments. */
    private <F extends Fragment> F open(String idt, String p) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCCDBActivity.class).putExtra("idt", idt);
        if (p != null) intent.putExtra("p", p);
        activity = Robolectric.buildActivity(TCCDBActivity.class, intent).setup().get();
        // The cast is unchecked, so a fragment of the wrong type fails at the caller's assignment.
        F fragment = (F) activity.getSupportFragmentManager().findFragmentById(R.id.pager);
        waitLoaded(fragment);
        return fragment;
    }

    /**
     * Unlike the other suites' helpers, this one returns quietly after about 5 s, and the test's
     * own asserts report a timeout.
     */
    private static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    private static void waitLoaded(Fragment f) {
        waitFor(() -> {
            TCCRecyclerViewAdapter a = (TCCRecyclerViewAdapter) list(f).getAdapter();
            // endsWith because paging appends its loading row after the rows held; a Loading row
            // with another text, such as "Nessun risultato", counts as loaded.
            return a.getItemCount() > 0 && !rows(f).endsWith("L:Caricamento…");
        });
    }

    /** The list's rows, one short text each. */
    private static String rows(Fragment f) {
        TCCRecyclerViewAdapter a = (TCCRecyclerViewAdapter) list(f).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            TCCData d = a.getItem(i);
            // Checks run in this order, and anything left is cast to SeparatorSubhead: with a date
            // it becomes D: plus the day of month ("D:09" for the 9th), otherwise S: plus its left
            // text.
            rows.add(d instanceof Partita ? "P:" + ((Partita) d).getTitle()
                    : d instanceof Torneo ? "T" + ((Torneo) d).getId()
                    : d instanceof Girone ? "G:" + ((Girone) d).getCodice()
                    : d instanceof SeparatorHeadline ? "H:" + ((SeparatorHeadline) d).getLeft()
                    : d instanceof Loading ? "L:" + ((Loading) d).getText()
                    : ((SeparatorSubhead) d).getDate() != null
                    ? "D:" + new SimpleDateFormat("dd", Locale.US).format(((SeparatorSubhead) d).getDate())
                    : "S:" + ((SeparatorSubhead) d).getLeft());
        }
        return String.join(",", rows);
    }

    private static String days(String rows) {
        // Drops every P: entry with its comma, then a trailing comma: "D:09,P:A,D:10,P:B" gives
        // "D:09,D:10," and then "D:09,D:10".
        return rows.replaceAll("P:[^,]*,?", "").replaceAll(",$", "");
    }

    private View row(Fragment f, int position) {
        RecyclerView list = list(f);
        // Scrolling and idling make the row attach, so its view holder exists.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void matchesOfTheChosenTournamentPageByDayAndTellAnEmptyResult() {
        // commit() writes at once, so the fragment reads tournament 1 when it loads.
        preferences.edit().putString("tccPreferenceTornei", "1").commit();
        PartiteFragment partite = open("", "");
        assertEquals("D:09,D:10,D:16,D:17,D:23", days(rows(partite)));
        assertTrue(rows(partite).startsWith("D:09,P:Aquile - Lupi,P:Milan - Inter,"));
        // Row 0 is the day subhead and row 1 the first match, which opens its live page.
        row(partite, 1).performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("1001", live.getStringExtra("idlive"));

        partite.onNext();
        waitLoaded(partite);
        // The next page goes on with the day of the last match shown, then opens a new day.
        assertTrue(rows(partite).endsWith("D:23,P:Roma - Lazio,P:Milan - Inter,P:Juventus - Napoli,P:Torino - Genoa,P:Roma - Lazio,D:24,P:Milan - Napoli"));

        // Only the preference changes here; the open list reloads on its own and ends on a Loading
        // row with the empty-result text.
        preferences.edit().putString("tccPreferenceTornei", "3").commit();
        waitLoaded(partite);
        assertEquals("L:Nessun risultato", rows(partite));
    }

    @Test
    public void tournamentsListBySeasonPageOnAndChooseOrOpenOne() {
        TorneiFragment tornei = open("", null);
        String first = rows(tornei);
        // The first page holds 20 tournaments under two season subheads.
        assertTrue(first.startsWith("S:2026/2027,T1,T2,T3,"));
        assertTrue(first.endsWith(",T12,S:2025/2026,T13,T14,T15,T16,T17,T18,T19,T20"));

        tornei.onNext();
        waitLoaded(tornei);
        // The next page only appends T21 and T22, continuing the last season without a new
        // subhead.
        assertEquals(first + ",T21,T22", rows(tornei));

        // Row 2 is T2; its icon1 makes it the chosen tournament and shows as selected.
        row(tornei, 2).findViewById(R.id.icon1).performClick();
        assertEquals("2", preferences.getString("tccPreferenceTornei", ""));
        assertTrue(row(tornei, 2).findViewById(R.id.icon1).isSelected());
        row(tornei, 2).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TCCDBActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("idt"));
    }

    @Test
    public void tournamentGroupsWithPhasesAndCodesOpenTheirMatches() {
        TorneiFragment groups = open("2", null);
        // The last group has an empty code, so its tag is just "G:".
        assertEquals("H:Coppa Italia,S:Fase 1,G:GIRONE A - FASE 1 - COPPA ITALIA,G:GIRONE B - COPPA ITALIA,"
                + "S:Fase 2,G:GIRONE C - FASE 2 - COPPA ITALIA,S:Finale,G:FINALE - FINALE - COPPA ITALIA,"
                + "H:Supercoppa,G:", rows(groups));

        // Row 2 is the first group, after the headline and phase rows; its "p" extra carries the
        // group.
        row(groups, 2).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("21", opened.getStringExtra("p"));
        // Replaces the activity, so later startActivity checks read from this one.
        activity = Robolectric.buildActivity(TCCDBActivity.class, opened).setup().get();
        Fragment partite = activity.getSupportFragmentManager().findFragmentById(R.id.pager);
        assertTrue(partite instanceof PartiteFragment);
        waitLoaded(partite);
        assertEquals("D:03,P:Roma - Torino,D:04,P:Lazio - Genoa", rows(partite));
    }

    @Test
    public void removingTheChosenTournamentReloadsBothLists() {
        preferences.edit().putString("tccPreferenceTornei", "2").commit();
        TorneiFragment tornei = open("", null);
        PartiteFragment partite = new PartiteFragment();
        // Same arguments as the tournaments page, so both lists follow the chosen tournament.
        partite.setArguments(tornei.getArguments());
        activity.getSupportFragmentManager().beginTransaction().add(R.id.pager, partite).commitNow();
        waitLoaded(partite);
        assertEquals("D:03,P:Roma - Torino,D:04,P:Lazio - Genoa", rows(partite));

        Menu menu = new MenuBuilder(activity);
        // The menu is built on a MenuBuilder directly; menu_remove shows because a tournament is
        // chosen.
        tornei.onCreateOptionsMenu(menu, activity.getMenuInflater());
        assertTrue(menu.findItem(R.id.menu_remove).isVisible());
        tornei.onOptionsItemSelected(menu.findItem(R.id.menu_remove));
        assertEquals("", preferences.getString("tccPreferenceTornei", null));
        // Removing clears the preference and resets the list to its loading row before returning.
        assertEquals("L:Caricamento…", rows(tornei));
        waitLoaded(tornei);
        waitLoaded(partite);
        assertTrue(rows(tornei).startsWith("S:2026/2027,T1,"));
        // With no tournament chosen, the matches start as on the first test's first page.
        assertTrue(rows(partite).startsWith("D:09,P:Aquile - Lupi,"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.i18n_pre_next_update)));
    }

    /**
     * Collects every TextView whatever its visibility, unlike the live suite's helper.
     */
    private static List<String> texts(View v) {
        if (v instanceof TextView) return Collections.singletonList(((TextView) v).getText().toString());
        List<String> texts = new ArrayList<>();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void menuItems() {
        TorneiFragment groups = open("2", null);
        Menu menu = new MenuBuilder(activity);
        groups.onCreateOptionsMenu(menu, activity.getMenuInflater());
        // The calendar item stays hidden until PREFERENCE_CALENDAR holds an id.
        assertTrue(!menu.findItem(R.id.menu_calendar).isVisible());
        preferences.edit().putStringSet(TorneiAdapter.PREFERENCE_CALENDAR, Collections.singleton("23")).commit();
        // Cleared so that inflating again does not add a second copy of every item.
        menu.clear();
        groups.onCreateOptionsMenu(menu, activity.getMenuInflater());
        assertTrue(menu.findItem(R.id.menu_calendar).isVisible());

        IntentFilter calendar = new IntentFilter(Intent.ACTION_VIEW);
        calendar.addDataScheme("content");
        calendar.addDataAuthority(CalendarContract.AUTHORITY, null);
        ComponentName app = new ComponentName("calendar.app", "calendar.app.Main");
        // Registers an activity whose filter takes VIEW on content URIs of the calendar authority,
        // so the calendar intent resolves.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, calendar);
        groups.onOptionsItemSelected(new RoboMenuItem(R.id.menu_calendar));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The opened data is a time URI of the calendar provider.
        assertTrue(opened.getData().toString().startsWith("content://com.android.calendar/time/"));

        groups.onOptionsItemSelected(new RoboMenuItem(R.id.menu_help));
        assertEquals("https://www.tmw.example/app/help.html#calendar", shadowOf(activity).getNextStartedActivity().getDataString());
        // By this point tccPreferenceUpdateSync is set.
        assertTrue(preferences.getBoolean("tccPreferenceUpdateSync", false));

        // The notifications item of both lists opens the live subscriptions; the matches' help, the help page.
        groups.onOptionsItemSelected(new RoboMenuItem(R.id.menu_notif));
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("attuale", 0));
        PartiteFragment partite = open("2", "21");
        partite.onOptionsItemSelected(new RoboMenuItem(R.id.menu_notif));
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("attuale", 0));
        partite.onOptionsItemSelected(new RoboMenuItem(R.id.menu_help));
        assertEquals("https://www.tmw.example/app/help.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The device's calendar (Robolectric has none): one visible calendar, id 7; keeps the events written. */
    public static class CalendarProvider extends ContentProvider {
        /**
         * One string per insert: title, start date and time, end time, and calendar id.
         */
        final List<String> events = new ArrayList<>();
        final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        final SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the query and returns one row holding 7; MatrixCursor.addRow needs the
         * projection to have exactly one column.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor calendars = new MatrixCursor(projection);
            calendars.addRow(new Object[]{7});
            return calendars;
        }
        @Override public Uri insert(Uri uri, ContentValues v) {
            // SimpleDateFormat.format(Object) accepts the millisecond numbers stored under DTSTART
            // and DTEND.
            events.add(v.get(Events.TITLE) + " " + day.format(v.get(Events.DTSTART)) + "-" + time.format(v.get(Events.DTEND))
                    + " @" + v.get(Events.CALENDAR_ID));
            // The new row's id is the running count, starting at 1.
            return ContentUris.withAppendedId(uri, events.size());
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String selection, String[] args) { return 0; }
    }

    @Test
    public void calendarIconAsksForThePermissionsThenCopiesTheRoundOrTellsTheError() {
        String[] permissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        TorneiFragment groups = open("2", null);
        row(groups, 2).findViewById(R.id.icon1).performClick();
        // Without the permissions, the first tap only asks for both.
        assertArrayEquals(permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());

        // Granted, on a device without a calendar: the sync fails and says so.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        row(groups, 2).findViewById(R.id.icon1).performClick();
        // Toasts are shown through the main looper, so the wait idles until one appears.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.error_calendar), ShadowToast.getTextOfLatestToast());
        assertTrue(!row(groups, 2).findViewById(R.id.icon1).isSelected());

        // With a calendar: one event a match of the round; the round is recorded and its icon selected.
        CalendarProvider calendar = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        row(groups, 2).findViewById(R.id.icon1).performClick();
        waitFor(() -> row(groups, 2).findViewById(R.id.icon1).isSelected());
        // Two events, one per match of group 21, each written to calendar 7 and ending two hours
        // after it starts.
        assertEquals("[Roma - Torino 2027-02-03 21:00-23:00 @7, Lazio - Genoa 2027-02-04 21:00-23:00 @7]",
                calendar.events.toString());
        // The synced group's id is recorded in PREFERENCE_CALENDAR.
        assertEquals(Collections.singleton("21"), preferences.getStringSet(TorneiAdapter.PREFERENCE_CALENDAR, null));
    }
}
