/*
 * Tests the home news list against a backend started once for the whole class, through the list,
 * search, article and tournament screens. waitFor idles the main Looper until a condition holds
 * and then asserts it. fragment finds the ListArticlesFragment among an activity's fragments. home
 * builds the home activity and waits until the adapter holds more than 20 items. The expected ids,
 * counts and texts come from the feed data that the backend serves.
 */
package com.tcc.android.common.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tcc.android.common.articles.data.Article;
import com.tcc.android.common.banner.data.BannerDefault;
import com.tcc.android.common.data.Loading;
import com.tcc.android.common.data.SeparatorDefault;
import com.tcc.android.common.live.data.Live;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.subscriptions.SubscriptionsActivity;
import com.tcc.android.common.tccdb.TorneiFragment;
import com.tcc.android.tmw.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The home news list (ListArticlesFragment hosted by its activities) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ListArticlesFragmentTest {
    /**
     * Static, so one backend serves every test in the class; only the failed-load test changes
     * Backend.SETTING, and it restores the old value.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Polls at most 100 times at 50 ms, about five seconds, then idles once more and asserts, so a
     * timeout fails on the condition itself.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The list can sit beside other fragments, such as the pager's pages, so it is found by its
     * type.
     */
    private static ListArticlesFragment fragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ListArticlesFragment) return (ListArticlesFragment) f;
        }
        throw new AssertionError("no ListArticlesFragment");
    }

    /** The home page once its first page has loaded. */
    private static ListArticlesFragment home() throws InterruptedException {
        ListArticlesFragment f = fragment(Robolectric.buildActivity(ListArticlesActivity.class).setup().get());
        waitFor(() -> f.adapter.getItemCount() > 20);
        return f;
    }

    /** The row at position, scrolled into view. */
    private static View row(ListArticlesFragment f, int position) throws InterruptedException {
        // Scrolling first makes the RecyclerView lay the row out, since
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        f.recyclerView.scrollToPosition(position);
        waitFor(() -> f.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return f.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The options menu as the fragment builds it. */
    private static Menu menu(ListArticlesFragment f) {
        // A PopupMenu supplies an empty Menu to inflate into, without needing an action bar.
        Menu menu = new PopupMenu(f.getActivity(), f.recyclerView).getMenu();
        f.onCreateOptionsMenu(menu, f.getActivity().getMenuInflater());
        return menu;
    }

    @Test
    public void firstPageHasLiveBlockBannerSeparatorAndArticles() throws Exception {
        ListArticlesFragment f = home();
        ListArticlesAdapter a = f.adapter;
        // The one live match of the data (the other match has no live page).
        assertEquals(1, f.liveCount);
        assertEquals("1001", ((LiveInfo) ((Live) a.getItem(0)).getPartita().getMultilive().get(0)).getId());
        // The inline banner goes right after the live block, before the separator.
        assertTrue(a.getItem(1) instanceof BannerDefault);
        assertEquals("Ultime notizie", ((SeparatorDefault) a.getItem(2)).getLeft());
        // The live block, the banner and the separator take positions 0 to 2, and 20 articles take
        // positions 3 to 22, giving 23 items.
        assertEquals(23, a.getItemCount());
        assertEquals("125", ((Article) a.getItem(3)).getId());
        assertEquals("106", ((Article) a.getItem(22)).getId());
        // The banner row shows the placeholder (or the ad) in its container.
        assertEquals(1, ((ViewGroup) row(f, 1)).getChildCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        ListArticlesFragment f = home();
        f.recyclerView.scrollBy(0, 100000);
        // The second page adds 5 items to the 23, giving 28, and brings idList to 25 ids.
        waitFor(() -> f.adapter.getItemCount() == 28);
        assertEquals("105", ((Article) f.adapter.getItem(23)).getId());
        assertEquals(20, f.currentOffset);
        assertEquals(25, f.idList.size());
    }

    @Test
    public void searchListsOnlyMatchingArticles() throws Exception {
        // The search term is passed in the "search" extra.
        Intent intent = new Intent().putExtra("search", "derby");
        ListArticlesFragment f = fragment(Robolectric.buildActivity(SearchArticleActivity.class, intent).setup().get());
        waitFor(() -> f.adapter.getItemCount() > 0 && f.adapter.getItem(0) instanceof Article);
        // The 7 articles that tell of a derby, with the inline banner among them.
        assertEquals(7, f.idList.size());
        assertEquals(0, f.liveCount);
        // A search shows no live block, so the first item is already an article.
        assertEquals("125", ((Article) f.adapter.getItem(0)).getId());
    }

    @Test
    public void failedLoadShowsTheConnectionError() throws Exception {
        String address = System.getProperty(Backend.SETTING);
        // Pointing Backend.SETTING at port 1 makes the load fail; the finally block restores the
        // old value so later tests reach the backend again.
        System.setProperty(Backend.SETTING, "http://127.0.0.1:1");
        try {
            ListArticlesFragment f = fragment(Robolectric.buildActivity(ListArticlesActivity.class).setup().get());
            String error = f.getString(R.string.error_connection);
            // After the failure the adapter holds exactly one Loading row, and its text is the
            // connection error.
            waitFor(() -> f.adapter.getItemCount() == 1 && error.equals(((Loading) f.adapter.getItem(0)).getText()));
        } finally {
            System.setProperty(Backend.SETTING, address);
        }
    }

    @Test
    public void tappingAnArticleOpensItsPage() throws Exception {
        ListArticlesFragment f = home();
        // Articles start at position 3, so row 4 is the second article: index 1 in the extras and
        // id 124.
        row(f, 4).performClick();
        Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(ReadArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("124", intent.getStringArrayListExtra("ids").get(1));
        assertEquals("mercato", intent.getStringArrayListExtra("sec").get(1));
        assertEquals("/mercato/124-un-centrocampista-nel-mirino-per-gennaio", intent.getStringArrayListExtra("url").get(1));
        // adv joins the base URL with the article's url path.
        assertEquals("http://m.tmw.example/mercato/124-un-centrocampista-nel-mirino-per-gennaio", intent.getStringExtra("adv"));
        // The page fetches that article by id.
        ReadArticleActivity page = Robolectric.buildActivity(ReadArticleActivity.class, intent).setup().get();
        TextView text = page.findViewById(R.id.text);
        waitFor(() -> text.getText().toString().startsWith("Il direttore sportivo"));
        assertEquals("Un centrocampista nel mirino per gennaio", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("2026-12-16 18:00", ((TextView) page.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void liveFilterItemStoresThePreferenceAndReloads() throws Exception {
        ListArticlesFragment f = home();
        ListArticlesAdapter before = f.adapter;
        MenuItem item = menu(f).findItem(R.id.menu_home_live);
        // The item starts visible and checked, which matches the true default of the preference
        // read below.
        assertTrue(item.isVisible() && item.isChecked());
        // onMenuItemSelected with the options panel feature routes the item the way a real tap
        // would.
        f.getActivity().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(f.getActivity()).getBoolean("tccPreferenceMultiliveHome", true));
        // A new adapter instance marks the reload.
        waitFor(() -> f.adapter != before && f.adapter.getItemCount() > 5);
        // The reload runs with the new setting: no live block.
        assertEquals(0, f.liveCount);
        assertFalse(f.adapter.getItem(0) instanceof Live);
    }

    @Test
    public void notificationsItemOpensSubscriptionsOnTheLivePage() throws Exception {
        ListArticlesFragment f = home();
        MenuItem item = menu(f).findItem(R.id.menu_notif);
        assertTrue(item.isVisible());
        f.getActivity().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(SubscriptionsActivity.class.getName(), intent.getComponent().getClassName());
        // For this item the extra attuale carries 2.
        assertEquals(2, intent.getIntExtra("attuale", 0));
    }

    @Test
    public void tournamentChosenOnItsPageReloadsTheNewsPage() throws Exception {
        ListArticlesFragment f = home();
        ViewPager pager = f.getActivity().findViewById(R.id.pager);
        pager.setCurrentItem(2, false);
        // The tournament fragment is found by its type among the activity's fragments, and its
        // list is read from its view.
        RecyclerView tornei = f.getActivity().getSupportFragmentManager().getFragments().stream()
                .filter(t -> t instanceof TorneiFragment).findFirst().get().getView().findViewById(R.id.recycler_view);
        waitFor(() -> tornei.getAdapter().getItemCount() > 20);
        // The news page is detached meanwhile; choosing Coppa Italia reloads it there.
        assertFalse(f.isAdded());
        // The click goes to icon1 inside the row, not to the row itself.
        tornei.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.icon1).performClick();
        // Waiting until no task is pending shows that the reload ran while the news page was
        // detached.
        waitFor(() -> !f.isAsyncTaskPendingOrRunning());
        pager.setCurrentItem(0, false);
        // No live block for that tournament, and the articles with no pull-down.
        waitFor(() -> f.recyclerView.getAdapter().getItemCount() > 20);
        assertEquals(0, f.liveCount);
        assertTrue(f.adapter.getItem(0) instanceof Article);
    }
}
