/*
 * onCreateView builds the list, and onActivityCreated attaches the adapter and starts the first
 * load. refresh runs a RadioAsyncTask, which parses the schedule in the background and replaces
 * the adapter's items when it finishes. The fragment keeps the running task through a weak
 * reference, so a new refresh can cancel it. A forced refresh first empties the list and shows a
 * loading row, and a failed load sets a connection error as the loading text.
 */
package com.tcc.android.common.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCDividerItemDecoration;
import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.tmw.R;

import java.util.List;

import listeners.OnRadioClickListener;

/**
 * The radio page of the home pager: the day's programmes, with the one on air marked. Loading it
 * also caches the stream playlist.
 */
public class RadioFragment extends TCCFragment<List<Programma>> implements OnRadioClickListener {

    /**
     * Set in onCreateView, which the framework calls before onActivityCreated reads it.
     */
    public RecyclerView recyclerView;
    public RadioAdapter adapter;

    public RadioFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableRefresh(true);

        // Only the first creation loads; a new view gets the adapter it already has.
        if (adapter == null) {
            adapter = new RadioAdapter(this);
            recyclerView.setAdapter(adapter);
            forceRefresh();
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.default_list_fragment, container,
                false);

        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (getActivity() != null)
            recyclerView.addItemDecoration(new TCCDividerItemDecoration(getActivity()));
        // With no item animator, replacing the whole list runs no change animations.
        recyclerView.setItemAnimator(null);

        return v;
    }

    @Override
    public void refresh(boolean forcedRefresh) {
        // Only one task should write into the adapter, so any earlier task is cancelled first.
        if (getAsyncTaskWeakRef() != null) {
            getAsyncTaskWeakRef().cancel(true);
        }

        RadioAsyncTask task = new RadioAsyncTask(this, forcedRefresh);

        // The task is stored before execute so that the next refresh finds and cancels it.
        setAsyncTaskWeakRef(task);
        task.execute();
    }

    public class RadioAsyncTask extends TCCFragmentAsyncTask<List<Programma>> {

        /**
         * When true, the list is emptied and the loading row shown before the load starts.
         */
        public final boolean forcedRefresh;

        public RadioAsyncTask(Fragment fragment, boolean forcedRefresh) {
            super(fragment);
            this.forcedRefresh = forcedRefresh;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The loading row replaces the swipe spinner as the progress sign.
            if (forcedRefresh) {
                adapter.removeAllItem();
                TCCFragment fragment = getFragment();
                if (fragment != null) {
                    fragment.setRefreshing(false);
                }
                adapter.addLoading(getResources().getString(R.string.i18n_loading));
            }
        }

        @Override
        public List<Programma> doInBackground(String... params) {
            try {
                // checkOnline: mark the programme on air and cache the playlist.
                RadioParser radioParser = new RadioParser(this, getUrlCode(),
                        getResources().getString(R.string.radio_subdomain),
                        getResources().getString(R.string.radio_genre), true);

                return radioParser.parse();

            } catch (Throwable t) {
                // Any Throwable, parse errors included, becomes null, and onPostExecute shows null
                // as a connection error.
                return null;
            }
        }

        @Override
        public void onPostExecute(List<Programma> result) {
            super.onPostExecute(result);
            if (checkActivity() && result != null) {
                // The list is emptied before the new schedule is added, so a second load does not
                // append to the first.
                adapter.removeAllItem();
                adapter.addItems(result);
            } else {
                adapter.setLoadingText(getResources().getString(R.string.error_connection));
            }
        }
    }
}
