/*
 * Serves two lists with one row layout: the tournament list, where idt is "", and the rounds of
 * tournament idt. Row state comes from the default SharedPreferences, which hold the chosen
 * tournament and the set of synced round ids. It also comes from the in-memory syncing set, which
 * disables a round's calendar icon while its SyncTask runs. A sync pages through PartiteParser
 * until a page comes back empty, inserts one event per match into the first visible calendar, and
 * on success adds the round id to the preference set. The permission request needs context to be
 * an Activity.
 */
package com.tcc.android.common.tccdb;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tcc.android.common.TCCRecyclerViewAdapter;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.tccdb.data.Girone;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.data.Torneo;
import com.tcc.android.common.tccdb.parser.PartiteParser;
import com.tcc.android.tmw.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Rows of TorneiFragment. A tournament row opens the tournament's groups and its icon makes it the chosen
 * tournament (tccPreferenceTornei). A round row opens the round's matches and its icon copies them into the
 * device's calendar (asking first for the calendar permissions when they are not granted); each sync step is told to
 * TorneiFragment by the "SyncBroadCast" broadcast.
 */
public class TorneiAdapter extends TCCRecyclerViewAdapter {
    /**
     * Shared by tournament and round rows, which use the same layout and holder; onBindViewHolder
     * tells them apart by class.
     */
    public static final int TYPE_ROW = 5;
    /**
     * Broadcast "action" values: the sync started, ended, failed. The "type" of a failure tells the step that
     * failed: {@link #SYNC_MATCHES} loading the matches, {@link #SYNC_CALENDAR} writing the calendar.
     */
    public static final int SYNC_STARTED = 1, SYNC_DONE = 2, SYNC_FAILED = 3;
    /**
     * Values of the broadcast's "type" extra on failure; the start and success broadcasts carry 0.
     */
    public static final int SYNC_MATCHES = 1, SYNC_CALENDAR = 2;
    /**
     * Preference holding the ids of the rounds copied into the calendar.
     */
    public static final String PREFERENCE_CALENDAR = "tccPreferenceCalendarGironi";
    /**
     * Length of a match in the calendar.
     */
    public static final long MATCH_MILLIS = 2 * 60 * 60 * 1000;

    /**
     * Not final because setContext replaces it. open, preferences, the permission check and
     * SyncTask all read the current value.
     */
    private Context context;
    /**
     * Sent as "idt" to every page opened from a row, and to PartiteParser during a sync.
     */
    private final String idt;
    /**
     * Ids of the rounds being synced now.
     */
    private final Set<String> syncing = new HashSet<>();

    public TorneiAdapter(Context context) {
        // Starts with no items, in tournament-list mode.
        this(context, new ArrayList<TCCData>(), "");
    }

    /**
     * @param idt The tournament whose rounds the items are, or "" for the tournament list.
     */
    public TorneiAdapter(Context context, List<TCCData> items, String idt) {
        super(items);
        this.context = context;
        this.idt = idt;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * @return true when one of the rounds listed is in the calendar.
     */
    public boolean isCalendarIconVisible() {
        // Only the items loaded now are checked, so a synced round missing from this list does not
        // count. With nothing stored, the default empty set makes the result false.
        Set<String> synced = preferences().getStringSet(PREFERENCE_CALENDAR, new HashSet<String>());
        for (TCCData item : items) {
            if (item instanceof Girone && synced.contains(((Girone) item).getId())) {
                return true;
            }
        }
        return false;
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getItemViewType(int position) {
        TCCData item = getItem(position);
        return item instanceof Torneo || item instanceof Girone ? TYPE_ROW : super.getItemViewType(position);
    }

    @Override
    public TCCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ROW) {
            return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tccdb_row, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final TCCViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TCCData item = getItem(position);
        if (item instanceof Torneo) {
            final Torneo torneo = (Torneo) item;
            RowViewHolder row = (RowViewHolder) holder;
            row.title.setText(torneo.getNome());
            row.desc.setVisibility(View.GONE);
            row.icon.setImageResource(R.drawable.tccdb_choose);
            row.icon.setEnabled(true);
            // Selected only for the tournament whose id equals the stored choice.
            row.icon.setSelected(torneo.getId().equals(preferences().getString("tccPreferenceTornei", "")));
            row.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    preferences().edit().putString("tccPreferenceTornei", torneo.getId()).apply();
                    // Rebinds every row, so the previously chosen tournament's icon loses its
                    // selection.
                    notifyDataSetChanged();
                }
            });
            row.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null round id leaves "p" out, so TCCDBActivity opens the groups page
                    // rather than the matches.
                    open(torneo.getId(), null, torneo.getNome());
                }
            });
        } else if (item instanceof Girone) {
            final Girone girone = (Girone) item;
            RowViewHolder row = (RowViewHolder) holder;
            row.title.setText(girone.getNome());
            row.desc.setText(girone.getCodice());
            // The second line is hidden for rounds that have no code.
            row.desc.setVisibility(girone.getCodice().isEmpty() ? View.GONE : View.VISIBLE);
            row.icon.setImageResource(R.drawable.tccdb_calendar);
            // Disabled while this round's SyncTask runs, so the icon cannot start a second sync of
            // the same round once the row is rebound.
            row.icon.setEnabled(!syncing.contains(girone.getId()));
            row.icon.setSelected(preferences().getStringSet(PREFERENCE_CALENDAR, new HashSet<String>()).contains(girone.getId()));
            row.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] permissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
                    if (ContextCompat.checkSelfPermission(context, permissions[0]) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(context, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                        // Needs context to be an Activity. This tap only asks for the permissions,
                        // so a sync starts only on a later tap, once both are granted.
                        ActivityCompat.requestPermissions((Activity) context, permissions, 0);
                        return;
                    }
                    // The position is captured at the tap and sent back in each broadcast, so the
                    // receiver can find the row.
                    new SyncTask(girone, holder.getAdapterPosition()).execute();
                }
            });
            row.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The page title is the round's code, or its name when the code is empty.
                    open(idt, girone.getId(), girone.getCodice().isEmpty() ? girone.getNome() : girone.getCodice());
                }
            });
        }
    }

    /**
     * Opens a tournament's groups or, with a round id p, that round's matches.
     */
    private void open(String idt, String p, String title) {
        // TCCDBActivity hands these extras to its fragment as arguments.
        Intent intent = new Intent(context, TCCDBActivity.class);
        intent.putExtra("idt", idt);
        if (p != null) {
            intent.putExtra("p", p);
        }
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Copies a round's matches into the first visible calendar of the device, telling each step with the
     * "SyncBroadCast" broadcast.
     */
    public class SyncTask extends AsyncTask<Void, Void, Integer> {
        private final Girone girone;
        private final int position;
        private final String urlCode;
        private final ContentResolver resolver;

        public SyncTask(Girone girone, int position) {
            this.girone = girone;
            this.position = position;
            // Read here on the creating thread, so doInBackground needs neither the context nor
            // the adapter's Context field.
            urlCode = context.getString(R.string.url_code);
            resolver = context.getContentResolver();
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work. The id stays in syncing until
            // onPostExecute.
            syncing.add(girone.getId());
            broadcast(SYNC_STARTED, 0);
        }

        /**
         * @return 0 on success, else the step that failed.
         */
        @Override
        protected Integer doInBackground(Void... params) {
            List<Partita> partite = new ArrayList<>();
            try {
                int offset = 0;
                List<TCCData> page;
                do {
                    // Every request uses the adapter's idt and this round's id, with no team
                    // filter, no live pages and no previous match.
                    page = new PartiteParser(null, urlCode, "", "", idt, "", girone.getId(), offset, null, false).parse();
                    for (TCCData data : page) {
                        // Day headings in the page are dropped; only matches are kept.
                        if (data instanceof Partita) {
                            partite.add((Partita) data);
                        }
                    }
                    // The offset grows by 20 after each page. The loop ends after the first empty
                    // page, so there is always at least one request, and the last one returns
                    // nothing.
                    offset += 20;
                } while (!page.isEmpty());
            } catch (Exception e) {
                // A failure on any page discards the matches read so far, and nothing is written
                // to the calendar.
                return SYNC_MATCHES;
            }
            // Only visible calendars are queried, and the first row returned receives every event.
            try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.VISIBLE + " = ?",
                    new String[]{"1"}, null)) {
                // Having no visible calendar counts as a calendar failure.
                if (cursor == null || !cursor.moveToFirst()) {
                    return SYNC_CALENDAR;
                }
                for (Partita partita : partite) {
                    ContentValues values = new ContentValues();
                    values.put(CalendarContract.Events.CALENDAR_ID, cursor.getLong(0));
                    values.put(CalendarContract.Events.TITLE, partita.getTitle());
                    // Each event lasts MATCH_MILLIS, 7,200,000 ms, so a 20:45 kick-off ends at
                    // 22:45. The device's default time zone is recorded with it.
                    values.put(CalendarContract.Events.DTSTART, partita.getDate().getTime());
                    values.put(CalendarContract.Events.DTEND, partita.getDate().getTime() + MATCH_MILLIS);
                    values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                    if (resolver.insert(CalendarContract.Events.CONTENT_URI, values) == null) {
                        // A refused insert stops the loop. Events inserted before it stay in the
                        // calendar, and the round is not recorded as synced.
                        return SYNC_CALENDAR;
                    }
                }
            } catch (Exception e) {
                return SYNC_CALENDAR;
            }
            // 0 means success, which is why the failure codes start at 1.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer failed) {
            // Cleared whatever the outcome, so the icon is enabled again when the row is next
            // bound.
            syncing.remove(girone.getId());
            if (failed == 0) {
                // The stored set is copied before adding to it, because the set returned by
                // getStringSet must not be modified.
                Set<String> synced = new HashSet<>(preferences().getStringSet(PREFERENCE_CALENDAR, new HashSet<String>()));
                synced.add(girone.getId());
                preferences().edit().putStringSet(PREFERENCE_CALENDAR, synced).apply();
                broadcast(SYNC_DONE, 0);
            } else {
                // failed is SYNC_MATCHES or SYNC_CALENDAR, sent as the broadcast's type.
                broadcast(SYNC_FAILED, failed);
            }
        }

        private void broadcast(int action, int type) {
            // position identifies the row, action the step, and type the failed step or 0.
            Intent intent = new Intent("SyncBroadCast");
            intent.putExtra("position", position);
            intent.putExtra("action", action);
            intent.putExtra("type", type);
            context.sendBroadcast(intent);
        }
    }

    public static class RowViewHolder extends TCCViewHolder {
        public final TextView title;
        public final TextView desc;
        public final ImageView icon;

        public RowViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            desc = v.findViewById(R.id.desc);
            // The icon is the view with id icon1.
            icon = v.findViewById(R.id.icon1);
        }
    }
}
