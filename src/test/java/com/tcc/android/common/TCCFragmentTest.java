/*
 * Runs PagesFragment inside a TCCActionBarActivity, against a backend that is started before each
 * test and stopped after it. await idles the main Looper until a condition holds. shows checks the
 * adapter's row count and the text of its last row, whether that row is a Loading row or a
 * SeparatorDefault. The tests follow the first page, the next page on scrolling, the swipe reload,
 * cancellation of a running task and the error row after a failed load.
 */
package com.tcc.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tcc.android.common.data.Loading;
import com.tcc.android.common.data.SeparatorDefault;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.tmw.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** A paged list screen's cycle, against the backend stand-in's test feed. */
@RunWith(RobolectricTestRunner.class)
public class TCCFragmentTest {
    private Backend backend;
    private PagesFragment fragment;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        TCCActionBarActivity activity = Robolectric.buildActivity(TCCActionBarActivity.class).setup().get();
        fragment = new PagesFragment();
        // commitNow attaches the fragment synchronously, so its first forced load has started by
        // the time setUp returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Idles the main Looper every 20 ms until the condition holds and fails after five seconds; it
     * then idles once more so that work posted last also runs.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String row(int position) {
        return ((TextView) fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    /** Whether the list holds count rows, the last one saying last. */
    private boolean shows(int count, String last) {
        if (fragment.adapter.getItemCount() != count) {
            return false;
        }
        TCCData item = fragment.adapter.getItem(count - 1);
        // Any row that is not a Loading row is cast to SeparatorDefault, which is the only data
        // row type this fragment adds.
        return last.equals(item instanceof Loading ? ((Loading) item).getText() : ((SeparatorDefault) item).getLeft());
    }

    @Test
    public void loadsPagesAndRefreshes() throws Exception {
        String loading = fragment.getString(R.string.i18n_loading);
        // Right after attach the list holds only the loading row.
        assertTrue(shows(1, loading));
        await(() -> shows(20, "Row 19"));
        assertEquals("Row 0", row(0));

        // Scrolling to the end loads the next page once, behind a loading row.
        fragment.recyclerView.scrollBy(0, 100000);
        // The scroll has started the load for page 20; assertSame below shows that the extra
        // onNext started no new task.
        TCCFragmentAsyncTask<?> next = fragment.getAsyncTaskWeakRef();
        assertTrue(shows(21, loading));
        fragment.onNext();
        assertSame(next, fragment.getAsyncTaskWeakRef());
        // The feed has 30 rows, so the second page adds 10 of them: 20 + 10 = 30.
        await(() -> shows(30, "Row 29"));

        // The swipe gesture reloads the first page under the spinner, keeping the rows meanwhile.
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipe_refresh);
        // mListener is read by reflection so the test can call the refresh listener the fragment
        // registered, as the gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // All 30 rows stay until the reload returns; page 0 then replaces them with 20.
        assertEquals(30, fragment.adapter.getItemCount());
        await(() -> shows(20, "Row 19"));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void oneTaskAtATimeAndFailedLoadShowsError() throws Exception {
        TCCFragmentAsyncTask<?> first = fragment.getAsyncTaskWeakRef();
        // forceRefresh cancels the task started at attach before it starts its own.
        fragment.forceRefresh();
        assertTrue(first.isCancelled());
        await(() -> shows(20, "Row 19"));

        // A failed load with no loading row on screen (the swipe's reload) adds the error row.
        System.setProperty(Backend.SETTING, "http://127.0.0.1:1");
        // A non-forced reload adds no loading row, so the error row is appended after the 20 rows,
        // making 21, and the first row is untouched.
        fragment.refresh(false);
        String error = fragment.getString(R.string.error_connection);
        await(() -> shows(21, error));
        assertEquals("Row 0", row(0));
    }
}
