/*
 * Shows the push-notification subscriptions as a list and lets the user change them through a
 * multi-choice dialog. One inner task class runs in two modes: "list" mode fetches the subscribed
 * types and parses the list, which onPostExecute stores as loadedItems and shows through a new
 * adapter; update mode sends the subscribe and unsubscribe requests built from the dialog for one
 * row while that row shows a spinner. Clicks are ignored while a task is pending or running.
 * Subclasses supply the dialog labels and the subscription type.
 */
package com.tcc.android.common.subscriptions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tcc.android.common.TCCApplication;
import com.tcc.android.common.TCCDividerItemDecoration;
import com.tcc.android.common.TCCFirebaseUtil;
import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.tmw.R;

import java.util.ArrayList;

public abstract class SubscriptionsFragment extends TCCFragment<ArrayList<TCCData>> implements TCCViewHolder.TCCViewHolderOnItemClick {

    public static final int defaultPosition = 0;
    public RecyclerView recyclerView;
    public SubscriptionsAdapter adapter;
    /**
     * The list last loaded in list mode; update tasks look their row up here by click position.
     */
    public ArrayList<TCCData> loadedItems;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        enableRefresh(true);

        // An adapter is created and a load started only when none exists; if this fragment
        // instance already holds one, it is reattached to the newly created RecyclerView without
        // reloading.
        if (adapter == null) {
            adapter = new SubscriptionsAdapter();
            recyclerView.setAdapter(adapter);
            forceRefresh();
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View view, final int position) {
        // Make it unclickable while doing the async task: no way to click another item.
        if (isAsyncTaskPendingOrRunning()) {
            return;
        }

        // Item clicked.
        TCCData item = adapter.getItem(position);

        // Rows holding other data open no dialog.
        if (!(item instanceof Subscription)) {
            return;
        }

        final Subscription subscription = (Subscription) item;
        // The checked indexes start from typesSelected and the dialog's check marks from
        // enabledFlags; both come from the same string when it was set through setTypesSelected.
        final ArrayList<Integer> selected = subscription.getArrayListForDialog();

        // Item multi select with OK and Cancel button.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getResources().getString(R.string.i18n_prefs_notif) + " " + subscription.getName());

        dialog.setMultiChoiceItems(getItems(), subscription.getBooleanForDialog(), new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int clicked, boolean selectedValue) {
                if (selectedValue) {
                    selected.add(clicked);
                } else if (selected.contains(clicked)) {
                    // Integer.valueOf makes remove delete the value rather than the element at
                    // that index: with selected [1, 0] and clicked 0, removing by index would drop
                    // the 1 instead.
                    selected.remove(Integer.valueOf(clicked));
                }
            }
        });

        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Built from the final checked list; with nothing checked the result is {"", every
                // available entry}.
                String[] items = subscription.createTypesToSubscribe(selected);

                // Checked again because a task may have started while the dialog was open.
                if (!isAsyncTaskPendingOrRunning()) {
                    ItemsAsyncTask task = new ItemsAsyncTask(SubscriptionsFragment.this, "", items, position);

                    // Stored so that refresh can cancel it.
                    setAsyncTaskWeakRef(task);

                    task.execute();
                }
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Do nothing.
            }
        });

        AlertDialog alert = dialog.create();
        alert.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.notifiche, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.default_list_fragment, container, false);

        // Recycler view.
        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (getActivity() != null) {
            recyclerView.addItemDecoration(new TCCDividerItemDecoration(getActivity()));
        }

        // Hide Scrollbar.
        recyclerView.setVerticalScrollBarEnabled(false);

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_help) {
            // Opens the help page at its notifications anchor in whichever app handles the link.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_help) + "#notifications"));
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refresh(boolean refreshing) {
        // Any earlier task, whether list or update, is cancelled before the new list load starts.
        if (getAsyncTaskWeakRef() != null) {
            getAsyncTaskWeakRef().cancel(true);
        }

        ItemsAsyncTask task = new ItemsAsyncTask(this, refreshing);

        setAsyncTaskWeakRef(task);

        task.execute();
    }

    /**
     * @return A CharSequence type array containing subscription's button.
     */
    public abstract CharSequence[] getItems();

    public abstract String getType();

    /**
     * Fetches the subscriptions list from the backend, or sends
     * the subscribe and unsubscribe requests for a single subscription.
     */
    public class ItemsAsyncTask extends TCCFragmentAsyncTask<ArrayList<TCCData>> {
        public final boolean refreshing;
        // "list" fetches the list; anything else updates a single subscription.
        public String mode = "";
        public String[] subscriptionTypes;
        public Subscription subscription;

        /**
         * Used to update a single subscription element.
         * It's called from the OK button of the onClick dialog.
         */
        public ItemsAsyncTask(Fragment fragment, String cmd, String[] toSubOrUnSub, int pos) {
            super(fragment);
            this.mode = cmd;
            this.subscriptionTypes = toSubOrUnSub;

            // Only one position can be updated.
            this.subscription = (Subscription) loadedItems.get(pos);

            this.refreshing = false;
        }

        /**
         * Used to download for pull the list.
         */
        public ItemsAsyncTask(Fragment fragment, boolean refreshing) {
            super(fragment);
            mode = "list";
            this.refreshing = refreshing;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Update mode shows the row's own spinner through its loading flag. List mode changes
            // the list only on a pull refresh: it empties the list, stops the pull indicator and
            // adds a loading text row.
            if (loadedItems != null && !mode.equals("list")) {
                // For the update a different loading bar is used.
                subscription.isLoading(true);
                adapter.notifyDataSetChanged();
            } else if (refreshing) {
                // Show loading text row.
                adapter.removeAllItem();

                TCCFragment fragment = getFragment();
                if (fragment != null) {
                    fragment.setRefreshing(false);
                }

                adapter.addLoading(getResources().getString(R.string.i18n_loading));
            }
        }

        @Override
        public ArrayList<TCCData> doInBackground(String... params) {
            try {
                FragmentActivity activity = null;
                // Returns null when the activity is gone or no push token is stored; list mode
                // then shows the connection error, and update mode leaves the row's selection
                // unchanged.
                if (checkActivity()) {
                    activity = getFragment().getActivity();
                }
                if (activity == null) {
                    return null;
                }

                TCCFirebaseUtil.checkFCMRegistration(activity);

                String urlCode = getResources().getString(R.string.url_code);
                String token = TCCFirebaseUtil.getStoredToken(activity);

                if (token.isEmpty()) {
                    return null;
                }

                if (mode.equals("list")) {
                    // Subscribed topics for a particular token.
                    ArrayList<String> subscribedTypes = TCCFirebaseUtil.listSubscriptionFromBackend(activity, urlCode, token);

                    return new SubscriptionsParser(this, getUrlCode(), subscribedTypes, getType()).parse();
                }

                // Send the subscribe and unsubscribe requests.
                boolean hasSubscribed = true;
                boolean hasUnSubscribed = true;

                // The unsubscribe request goes out only after a successful subscribe; an empty
                // half sends no request and counts as success.
                if (!subscriptionTypes[0].isEmpty()) {
                    hasSubscribed = TCCFirebaseUtil.sendSubscriptionToBackend(activity, urlCode, "subscribe", token, subscriptionTypes[0]);
                }

                if (!hasSubscribed) {
                    // Throwing skips the unsubscribe and setTypesSelected, so the row keeps its
                    // old selection; the message is reported from the catch.
                    throw new Exception("Error on subscription push notification");
                }

                if (!subscriptionTypes[1].isEmpty()) {
                    hasUnSubscribed = TCCFirebaseUtil.sendSubscriptionToBackend(activity, urlCode, "unsubscribe", token, subscriptionTypes[1]);
                }

                if (!hasUnSubscribed) {
                    throw new Exception("Error on subscription push notification");
                }

                // After both requests succeed, the subscribe list becomes the new selection and
                // the flags are rebuilt; when nothing was checked this is "", which shows the row
                // as unsubscribed.
                subscription.setTypesSelected(subscriptionTypes[0]);
                // An empty list rather than null marks success; update mode's onPostExecute only
                // clears the spinner either way.
                return new ArrayList<>();
            } catch (Exception e) {
                // Errors are reported through the application and end as a null result.
                if (getActivity() != null) {
                    ((TCCApplication) getActivity().getApplication()).sendGAError(e.getMessage(), false);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(ArrayList<TCCData> result) {
            super.onPostExecute(result);

            if (mode.equals("list")) {
                // List.
                if (!checkActivity() || result == null) {
                    // Without an activity or a result, the loading row shows the connection error
                    // text instead.
                    adapter.setLoadingText(getResources().getString(R.string.error_connection));
                } else {
                    adapter.removeLoading();

                    // Fill the onclick listener and adapter: put the array list in the adapter.
                    loadedItems = result;
                    // The new adapter is built from the same list just stored in loadedItems,
                    // which update tasks index by click position; the click listener is set before
                    // the adapter is attached.
                    adapter = new SubscriptionsAdapter(result);
                    adapter.setOnClickListner((SubscriptionsFragment) getFragment());
                    recyclerView.setAdapter(adapter);
                }
            } else {
                // Runs after both success and failure, so the spinner ends and the row is redrawn
                // with whatever typesSelected now holds.
                subscription.isLoading(false);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
