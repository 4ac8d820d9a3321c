/*
 * Shows a paged list of matches for one tournament in a RecyclerView, loading each page off the UI
 * thread through PartiteAsyncTask and PartiteParser. The tournament comes from the "idt" argument
 * or, when that is empty, from the "tccPreferenceTornei" preference, and a preference change
 * forces a reload. onNext asks for the page 20 items past the last one that loaded. The task shows
 * a loading row before its work and afterwards either replaces the adapter (first page) or appends
 * to it. The adapter field is kept across view recreation, so a rebuilt view reuses the loaded
 * rows.
 */
package com.tcc.android.common.tccdb;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCDividerItemDecoration;
import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.TCCFragmentScroll;
import com.tcc.android.common.Util;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.subscriptions.SubscriptionsActivity;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.common.tccdb.parser.PartiteParser;
import com.tcc.android.tmw.R;

import java.util.List;

public class PartiteFragment extends TCCFragmentScroll<List<TCCData>> implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    public RecyclerView recyclerView;
    public PartiteAdapter adapter;
    /**
     * First-page offset; tasks at this offset replace the list instead of appending to it.
     */
    public static final int startIndex = 0;
    public SharedPreferences preferences;
    public String torneiPreference;
    /**
     * Offset of the last page that loaded; onNext adds 20 to it, and it only changes in
     * onPostExecute on success, so a failed page is asked for again at the same offset.
     */
    public int offset = 0;

    public PartiteFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableRefresh(true);

        // The adapter is null only on first creation; when the view is rebuilt, the kept adapter
        // is attached to the new RecyclerView (set by onCreateView) without a new load.
        if (adapter == null) {
            adapter = new PartiteAdapter();
            recyclerView.setAdapter(adapter);
            forceRefresh();
        } else {
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Recupero codice torneo
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        // Registered here and unregistered in onDestroy, so the listener spans the fragment's
        // whole life, not just its view.
        preferences.registerOnSharedPreferenceChangeListener(this);
        torneiPreference = preferences.getString("tccPreferenceTornei", "");
        preferences.getString("tccPreferenceGironi", "");

        super.onCreate(savedInstanceState);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.tornei, menu);

        // PUSH NOTIFICATION
        MenuItem itemHide = menu.findItem(R.id.menu_notif);
        // The notifications item is changed only when notifications are configured (notif > 0) and
        // Play Services is present; then its visibility follows the multilive flag, otherwise it
        // keeps the menu's default.
        boolean notif = getResources().getInteger(R.integer.notif) > 0;
        boolean checkPlay = Util.isGooglePlayServicesAvailable(getContext());
        if (itemHide != null) {
            if (checkPlay && notif) {
                itemHide.setVisible(getResources().getBoolean(R.bool.multilive));

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The live notifications that the item above offers.
        if (item.getItemId() == R.id.menu_notif) {
            Intent intent = new Intent(getActivity(), SubscriptionsActivity.class);
            intent.putExtra("attuale", 2);
            startActivity(intent);
        }
        if (item.getItemId() == R.id.menu_help) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_help))));
        }
        // The super result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.default_list_fragment, container,
                false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(mLayoutManager);
        if (getActivity() != null)
            recyclerView.addItemDecoration(new TCCDividerItemDecoration(getActivity()));
        recyclerView.setItemAnimator(null);

        // Serve per l'impaginazione!
        recyclerView.addOnScrollListener(new TCCRecyclerOnScrollListener(mLayoutManager));
        recyclerView.setVerticalScrollBarEnabled(false);

        return v;
    }



    @Override
    public void refresh(int offset, boolean forcedRefresh) {
        // Requests cancellation of any earlier load before a new task is started for the given
        // offset.
        if (getAsyncTaskWeakRef() != null) {
            getAsyncTaskWeakRef().cancel(true);
        }

        TCCFragmentAsyncTask task = new PartiteAsyncTask(this, offset, forcedRefresh);

        setAsyncTaskWeakRef(task);
        task.execute(new String[0]);
    }

    @Override
    public void onDestroy() {
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onNext() {
        // A request made while a load is pending or running is dropped, so the same next page is
        // not asked for twice.
        if (isAsyncTaskPendingOrRunning()) {
            return;
        }
        refresh(offset + 20, false);
    }

    public class PartiteAsyncTask extends TCCFragmentAsyncTask<List<TCCData>> {

        public final int offset;
        public final boolean forcedRefresh;
        /**
         * Copy of the last row shown before this page loads, handed to the parser along with the
         * offset; stays null for the first page.
         */
        public Partita lastPartita = null;

        public PartiteAsyncTask(Fragment fragment, int offset, boolean forcedRefresh) {
            super(fragment);
            this.offset = offset;
            this.forcedRefresh = forcedRefresh;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // For later pages the trailing loading or error row is removed first so the last real
            // row can be read; there must be more than one item before that row is cast to
            // Partita.
            if (offset != startIndex) {
                adapter.removeLoading();
                if(adapter.getItemCount() > 1) {
                    Partita last = (Partita) adapter.getItem(adapter.getItemCount() - 1);
                    if(last != null) {
                        lastPartita = last.copy();
                    }
                }
            }
            if (forcedRefresh) {
                adapter.removeAllItem();
            }
            // A forced reload or a later page calls setRefreshing(false) and shows a loading row;
            // a plain first-page load does neither.
            if (forcedRefresh || offset > startIndex) {
                TCCFragment fragment = getFragment();
                if (fragment != null) {
                    fragment.setRefreshing(false);
                }
                adapter.addLoading(getResources().getString(R.string.i18n_loading));
            }
        }

        @Override
        public List<TCCData> doInBackground(String... params) {
            try {

                String naz = getResources().getString(R.string.tornei_naz);
                String idc = getResources().getString(R.string.tornei_idc);
                // Team ids come comma-separated and are joined with pipes for the parser, e.g.
                // "12,34" becomes "12|34".
                String idteam = getResources().getString(R.string.idteam).replace(",", "|");
                boolean multiLive = getResources().getBoolean(R.bool.multilive);

                // An empty "idt" argument falls back to the stored tournament preference.
                String idt = (!getArguments().getString("idt").equals(""))? getArguments().getString("idt") : PartiteFragment.this.torneiPreference;

                String p = getArguments().getString("p");
                PartiteParser partiteParser = new PartiteParser(this, getUrlCode(), naz, idc, idt, idteam, p, offset, lastPartita, multiLive);

                return partiteParser.parse();

            } catch (Throwable t) {
                return null;
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onPostExecute(List<TCCData> result) {
            super.onPostExecute(result);
            if (checkActivity() && result != null) {
                adapter.removeLoading();
                // Later pages append; the first page builds a fresh adapter holding only this
                // result and scrolls back to the top.
                if (adapter != null && offset != startIndex) {
                    adapter.addItems(result);
                } else {
                    adapter = new PartiteAdapter(result);
                    recyclerView.setAdapter(adapter);
                    recyclerView.scrollToPosition(0);
                }

                // Controllo se la nuova pagina è vuota
                if (offset == startIndex && result.size() == 0) {
                    adapter.addLoading(getResources().getString(R.string.i18n_empty_result));
                }

                PartiteFragment.this.offset = offset;
            } else {
                adapter.setLoadingText(getResources().getString(R.string.error_connection));
            }
        }
    }

    // Metodo che verifica se sono state modificate le preferenze (Torneo)
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs for any key in the default preferences, not just the tournament one, and always
        // forces a reload.
        torneiPreference = preferences.getString("tccPreferenceTornei", "");
        preferences.getString("tccPreferenceGironi", "");
        forceRefresh();
    }
}
