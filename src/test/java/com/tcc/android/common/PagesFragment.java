/*
 * A paged list fragment, written like the app's own list screens, that shows rows of the "pages"
 * feed 20 at a time. onActivityCreated installs the adapter and calls forceRefresh. onNext asks
 * for the page after the current offset. refresh cancels any running task, then starts a PagesTask
 * and stores it with setAsyncTaskWeakRef. The task reads the feed line by line in the background
 * and turns each item line into a SeparatorDefault. onPostExecute either adds those rows to the
 * adapter or puts the connection error text into the loading row.
 */
package com.tcc.android.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.data.SeparatorDefault;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.tmw.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** The smallest paged list screen, written like the app's: rows of the test feed "pages". */
public class PagesFragment extends TCCFragmentScroll<List<TCCData>> {
    RecyclerView recyclerView;
    TCCRecyclerViewAdapter adapter;
    /**
     * This is the offset of the last page that was added, and it is set only in onPostExecute, so
     * after a failed load onNext asks for the same next page again.
     */
    int offset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.default_list_fragment, container, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new TCCRecyclerOnScrollListener(layoutManager));
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableRefresh(true);
        adapter = new TCCRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        forceRefresh();
    }

    @Override
    public void onNext() {
        // While a task is pending or running, further calls do nothing, so only one next-page load
        // runs at a time.
        if (!isAsyncTaskPendingOrRunning()) {
            // After the first page the offset is 0, so this asks for o=20, and the feed answers
            // with rows 20 to 29.
            refresh(offset + 20, false);
        }
    }

    @Override
    public void refresh(int offset, boolean forced) {
        // Cancelling the earlier task first lets a new load, such as a forced reload, replace one
        // that is still running.
        if (getAsyncTaskWeakRef() != null) {
            getAsyncTaskWeakRef().cancel(true);
        }
        PagesTask task = new PagesTask(this, offset, forced);
        setAsyncTaskWeakRef(task);
        task.execute();
    }

    class PagesTask extends TCCFragmentAsyncTask<List<TCCData>> {
        final int page;
        final boolean forced;

        PagesTask(Fragment fragment, int page, boolean forced) {
            super(fragment);
            this.page = page;
            this.forced = forced;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A forced load clears the list at once; forced loads and later pages show a loading
            // row, while a plain reload of page 0 keeps the old rows and adds none.
            if (forced) {
                adapter.removeAllItem();
            }
            if (forced || page > 0) {
                getFragment().setRefreshing(false);
                adapter.addLoading(getResources().getString(R.string.i18n_loading));
            }
        }

        @Override
        protected List<TCCData> doInBackground(String... params) {
            try {
                // The page goes into the o parameter, and an empty anonymous subclass of
                // BaseParser supplies the input stream.
                BaseParser parser = new BaseParser("https://" + getUrlCode() + ".pages.v1.tccapis.com/?o=" + page) { };
                BufferedReader in = new BufferedReader(new InputStreamReader(parser.getInputStream()));
                List<TCCData> rows = new ArrayList<>();
                for (String line; (line = in.readLine()) != null; ) {
                    // Only lines that start with <item> become rows, with their tags stripped:
                    // "<item>Row 3</item>" becomes "Row 3"; the root tags are skipped.
                    if (line.startsWith("<item>")) {
                        rows.add(new SeparatorDefault(line.replaceAll("</?item>", "")));
                    }
                }
                return rows;
            } catch (Exception e) {
                // Any failure, a connection error included, returns null, and onPostExecute treats
                // null as a failed load.
                return null;
            }
        }

        @Override
        public void onPostExecute(List<TCCData> result) {
            super.onPostExecute(result);
            // Rows are added only when checkActivity passes and a result exists; in every other
            // case the loading text becomes the connection error.
            if (checkActivity() && result != null) {
                adapter.removeLoading();
                // For page 0 the old rows are removed only here, so a reload keeps them on screen
                // until the new data arrives.
                if (page == 0) {
                    adapter.removeAllItem();
                }
                adapter.addItems(result);
                // The page just added becomes the base for the next onNext.
                offset = page;
            } else {
                adapter.setLoadingText(getResources().getString(R.string.error_connection));
            }
        }
    }
}
