/*
 * Hosts RadioFragment in a bare TCCActionBarActivity, waits until its loading row goes away, and
 * checks the schedule rows, the on-air mark against the current clock, the podcast icon and the
 * playlist file written to the cache directory. A second test points Backend.SETTING at a local
 * HttpServer that answers with a malformed start time and expects the load to end on the
 * connection error. A Backend is started and stopped around each test.
 */
package com.tcc.android.common.radio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.data.Loading;
import com.tcc.android.tmw.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RadioFragmentTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The radio page in an activity, loaded. */
    private RadioFragment load() throws Exception {
        // Built without an intent; the fragment is added with commitNow so its view and adapter
        // exist before the loop reads them.
        TCCActionBarActivity activity = Robolectric.buildActivity(TCCActionBarActivity.class).setup().get();
        RadioFragment fragment = new RadioFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        String loading = activity.getString(R.string.i18n_loading);
        // Up to 400 rounds of 50 ms, about 20 s, while row 0 is a Loading row with the loading
        // text. It ends when data replaces it or when a Loading row shows another text such as the
        // error. It returns either way, and the tests assert afterwards.
        for (int i = 0; i < 400 && fragment.adapter.getItem(0) instanceof Loading
                && loading.equals(((Loading) fragment.adapter.getItem(0)).getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment;
    }

    @Test
    public void schedule() throws Exception {
        // Current time as HH:mm, the first five characters of LocalTime.toString(), e.g.
        // "09:30:12.345" gives "09:30".
        String now = LocalTime.now().toString().substring(0, 5);
        RadioFragment fragment = load();
        RadioAdapter adapter = fragment.adapter;
        // One view holder is bound to each position in turn, so its state always reflects the last
        // bind.
        RadioItem.RadioItemViewHolder row = (RadioItem.RadioItemViewHolder)
                adapter.createViewHolder(fragment.recyclerView, RadioAdapter.TYPE_PROGRAMMA);

        // The one on air is marked, its row told apart.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Programma p = (Programma) adapter.getItem(i);
            titles.add(p.getTitle());
            // On air when start <= now < end, compared as strings, which follows time order for
            // same-width zero-padded values: start "09:00", end "12:00" is on air at "11:59" and
            // not at "12:00".
            boolean onAir = p.getHourStart().compareTo(now) <= 0 && now.compareTo(p.getHourEnd()) < 0;
            adapter.bindViewHolder(row, i);
            assertEquals(onAir, p.isOnline());
            assertEquals(onAir, row.row.isSelected());
        }
        assertEquals(List.of("Notte di calcio", "Buongiorno calcio", "Mercato aperto", "Notiziario",
                "Pomeriggio in campo", "Fuorigioco"), titles);
        // After the loop the holder shows the last programme, which has a podcast; position 3 has
        // none.
        assertEquals(View.VISIBLE, row.podcast.getVisibility());
        adapter.bindViewHolder(row, 3);
        assertEquals(View.GONE, row.podcast.getVisibility());

        // The fragment writes the stream addresses, one per line, to Track.PLAYLIST_CACHE in the
        // cache directory.
        assertEquals("https://stream.example.org/radio/sport.mp3\nhttps://stream.example.org/radio/sport.aac",
                Files.readString(new File(fragment.getContext().getCacheDir(), Track.PLAYLIST_CACHE).toPath()));
    }

    @Test
    public void malformedTimeFailsTheLoad() throws Exception {
        // Port 0 lets the system pick a free port, read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // Length 0 sends the body chunked, of unknown length.
            x.sendResponseHeaders(200, 0);
            // "9:3x:00" cannot be parsed as a time, and that one bad field fails the whole load.
            x.getResponseBody().write("<tmw><palinsesto><programma><ora_inizio>9:3x:00</ora_inizio></programma></palinsesto></tmw>".getBytes());
            x.close();
        });
        server.start();
        // Sends the fragment's requests to this server instead of the Backend.
        System.setProperty(Backend.SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            RadioFragment fragment = load();
            // A single row is left, the Loading row with the connection error.
            assertEquals(1, fragment.adapter.getItemCount());
            assertEquals(fragment.getString(R.string.error_connection), ((Loading) fragment.adapter.getItem(0)).getText());
        } finally {
            server.stop(0);
        }
    }
}
