/*
 * Registers an FCM token in setUp and seeds the Backend's subscriptions for it through
 * TCCFirebaseUtil. It then launches SubscriptionsActivity on a chosen page and checks that the
 * article, live and radio pages list their items with the current choices marked by row selection
 * and icon visibility. Dialog tests tap a row, toggle choices, press OK, wait for the row's
 * loading flag to clear and read the result back from the Backend. One test breaks the connection
 * before OK. The last checks LiveSubscription's parsing of type strings into bit flags and its
 * dialog conversions directly.
 */
package com.tcc.android.common.subscriptions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tcc.android.common.TCCFirebaseUtil;
import com.tcc.android.common.articles.ArticleSubscriptionsFragment;
import com.tcc.android.common.live.LiveSubscriptionsFragment;
import com.tcc.android.common.live.data.LiveSubscription;
import com.tcc.android.common.radio.RadioSubscriptionsFragment;
import com.tcc.android.tmw.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsActivityTest {
    private Backend backend;
    private Context context;
    /**
     * Subscriber key for set() and subscribed(); it is read only after registration has stored it.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        context = RuntimeEnvironment.getApplication();
        TCCFirebaseUtil.checkFCMRegistration(context);
        token = TCCFirebaseUtil.getStoredToken(context);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pagesListItemsWithCurrentChoices() {
        set("subscribe", "article-top-mercato,live-score-inter,radio-start-punto");
        // Extra 1 opens pager item 0; the dialog test shows 2 opening item 1.
        SubscriptionsActivity activity = launch(1);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());

        SubscriptionsFragment article = page(activity, ArticleSubscriptionsFragment.class);
        assertEquals(Arrays.asList("TMW", "Calciomercato"), names(article));
        assertFalse(row(article, 0).itemView.isSelected());
        // A row is selected when any of its types is subscribed; the article type lights icon5.
        assertTrue(row(article, 1).itemView.isSelected());
        assertEquals(View.VISIBLE, row(article, 1).icon5.getVisibility());

        SubscriptionsFragment live = page(activity, LiveSubscriptionsFragment.class);
        assertEquals(Arrays.asList("Juventus", "Inter", "Nazionale"), names(live));
        SubscriptionItem.SubscriptionItemViewHolder inter = row(live, 1);
        assertEquals("SERIE A", inter.desc.getText().toString());
        // Live rows use icon1 to icon3 for start, score and end, keep unsubscribed ones INVISIBLE
        // so positions stay, and hide icon4 and icon5 entirely.
        assertEquals(Arrays.asList(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE, View.GONE), icons(inter));

        // Moves to the radio page first, so its fragment is created before page() looks for it.
        pager.setCurrentItem(2);
        SubscriptionsFragment radio = page(activity, RadioSubscriptionsFragment.class);
        assertEquals(Arrays.asList("Maracanà", "Il punto"), names(radio));
        assertTrue(row(radio, 1).itemView.isSelected());
        // The radio start type lights icon4.
        assertEquals(View.VISIBLE, row(radio, 1).icon4.getVisibility());
    }

    @Test
    public void dialogSubscribesAndUnsubscribes() throws Exception {
        set("unsubscribe", "live-start-juventus,live-score-juventus,live-end-juventus");
        set("subscribe", "live-start-juventus");
        // Seeding unsubscribes all three juventus types first, so only start is set whatever the
        // Backend held before.
        SubscriptionsActivity activity = launch(2);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        SubscriptionsFragment live = page(activity, LiveSubscriptionsFragment.class);

        AlertDialog dialog = open(live, 0);
        assertTrue(dialog.getListView().isItemChecked(0));
        assertFalse(dialog.getListView().isItemChecked(2));
        // Each click toggles a choice: start off, end on.
        shadowOf(dialog).clickOnItem(0);
        shadowOf(dialog).clickOnItem(2);
        ok(live, dialog);
        assertEquals(Arrays.asList("live-end-juventus"), subscribed("juventus"));
        assertEquals(Arrays.asList(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE, View.GONE), icons(row(live, 0)));

        // The second round clears end as well, leaving nothing: the row loses its selection and
        // its icon strip is hidden.
        dialog = open(live, 0);
        shadowOf(dialog).clickOnItem(2);
        ok(live, dialog);
        assertTrue(subscribed("juventus").isEmpty());
        assertFalse(row(live, 0).itemView.isSelected());
        assertEquals(View.GONE, row(live, 0).icons.getVisibility());
    }

    @Test
    public void failedRequestKeepsTheChoice() throws Exception {
        set("subscribe", "radio-start-maracana");
        SubscriptionsActivity activity = launch(3);
        SubscriptionsFragment radio = page(activity, RadioSubscriptionsFragment.class);

        AlertDialog dialog = open(radio, 0);
        shadowOf(dialog).clickOnItem(0);
        // Nothing answers on port 1, so the update request cannot connect.
        System.setProperty(Backend.SETTING, "http://127.0.0.1:1");
        ok(radio, dialog);
        // The failure is logged under the FirebaseAnalytics tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("Error on subscription")));
        // The item keeps its earlier types, and the row its marks.
        assertEquals("radio-start-maracana", ((Subscription) radio.adapter.getItem(0)).getTypesSelected());
        assertTrue(row(radio, 0).itemView.isSelected());
        assertEquals(View.VISIBLE, row(radio, 0).icon4.getVisibility());
    }

    @Test
    public void subscriptionRules() {
        LiveSubscription s = new LiveSubscription();
        // The trailing comma here and the spaces in the selection below are tolerated by the
        // parsing.
        s.setTypesAvailable("live-start-x,live-score-x,live-end-x,");
        s.setTypesSelected(" live-score-x,live-end-x ");
        // Bits are start 1, score 2, end 4, so score plus end gives 6; isEnabled(3) fails because
        // it includes the clear start bit.
        assertEquals(6, s.enabledFlags);
        assertTrue(s.isEnabled(6));
        assertFalse(s.isEnabled(3));
        assertArrayEquals(new boolean[]{false, true, true}, s.getBooleanForDialog());
        assertEquals(Arrays.asList(1, 2), s.getArrayListForDialog());
        // Dialog indices are the fixed slots start 0, score 1 and end 2. The first string holds
        // the chosen types and the second the offered types not chosen, so an empty choice puts
        // all three in the second.
        assertArrayEquals(new String[]{"live-start-x,live-end-x", "live-score-x"}, s.createTypesToSubscribe(new ArrayList<>(Arrays.asList(0, 2))));
        assertArrayEquals(new String[]{"", "live-start-x,live-score-x,live-end-x"}, s.createTypesToSubscribe(new ArrayList<Integer>()));
        // A choice the item doesn't offer subscribes nothing.
        s.setTypesAvailable("live-start-y,live-end-y");
        // Index 1 is the score slot, which this item does not offer.
        assertArrayEquals(new String[]{"", "live-start-y,live-end-y"}, s.createTypesToSubscribe(new ArrayList<>(Arrays.asList(1))));

        // Two entries of one type set its bit once.
        s.setTypesSelected("live-start-x,live-start-y");
        // Bits go by type, not by team, so the two start entries give 1.
        assertEquals(1, s.enabledFlags);

        s.setTypesSelected("");
        assertEquals(0, s.enabledFlags);
        assertTrue(s.getArrayListForDialog().isEmpty());
        // The dialog array always has the three slots, all false here.
        assertArrayEquals(new boolean[3], s.getBooleanForDialog());
        assertTrue(s.copy() instanceof LiveSubscription);
    }

    private void set(String action, String types) {
        // Fails the test unless the Backend call reports success.
        assertTrue(TCCFirebaseUtil.sendSubscriptionToBackend(context, "tmw", action, token, types));
    }

    private ArrayList<String> subscribed(String team) throws Exception {
        // Lists every type the token holds, then keeps those ending in the team name.
        ArrayList<String> types = TCCFirebaseUtil.listSubscriptionFromBackend(context, "tmw", token);
        types.removeIf(t -> !t.endsWith(team));
        return types;
    }

    private SubscriptionsActivity launch(int attuale) {
        Intent intent = new Intent(context, SubscriptionsActivity.class).putExtra("attuale", attuale);
        return Robolectric.buildActivity(SubscriptionsActivity.class, intent).setup().get();
    }

    /** The page's fragment, once its list has loaded. */
    private SubscriptionsFragment page(SubscriptionsActivity activity, Class<? extends SubscriptionsFragment> type) {
        // One-element array so the lambda can hand the found fragment out.
        SubscriptionsFragment[] page = new SubscriptionsFragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) page[0] = (SubscriptionsFragment) f;
            }
            // Loaded means row 0 is a Subscription rather than a loading row and its view holder
            // is already bound, since row() reads holders.
            return page[0] != null && page[0].adapter.getItemCount() > 0 && page[0].adapter.getItem(0) instanceof Subscription
                    && page[0].recyclerView.findViewHolderForAdapterPosition(0) != null;
        });
        return page[0];
    }

    private AlertDialog open(SubscriptionsFragment page, int position) {
        // The tap shows the dialog through a post, which the idle runs.
        row(page, position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses OK and waits for the update that it starts (it shows the row's spinner) to end. */
    private void ok(SubscriptionsFragment page, AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until no item still has its loading flag, the flag that drives the row's spinner.
        waitFor(() -> page.loadedItems.stream().noneMatch(i -> ((Subscription) i).isLoading()));
    }

    private static SubscriptionItem.SubscriptionItemViewHolder row(SubscriptionsFragment page, int position) {
        // Returns null for rows not laid out, so callers only use positions on screen.
        return (SubscriptionItem.SubscriptionItemViewHolder) page.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static ArrayList<String> names(SubscriptionsFragment page) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < page.adapter.getItemCount(); i++) {
            names.add(row(page, i).name.getText().toString());
        }
        return names;
    }

    private static ArrayList<Integer> icons(SubscriptionItem.SubscriptionItemViewHolder row) {
        return new ArrayList<>(Arrays.asList(row.icon1.getVisibility(), row.icon2.getVisibility(), row.icon3.getVisibility(),
                row.icon4.getVisibility(), row.icon5.getVisibility()));
    }

    /**
     * Fails with "timed out" after 5 s. Each round advances the looper clock 20 ms so delayed
     * posts run, then sleeps 10 ms so network threads progress.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more step runs anything that the finished work posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
