/*
 * Shows a paged list of articles, optionally headed by live matches and a separator, and reacts to
 * clicks, search, menu items and preference changes. Every load goes through refresh, which
 * cancels any earlier task and starts an ArticoliAsyncTask. Its background step fetches lives and
 * articles and fills the id, section and url lists under the fragment's lock. Its post step either
 * replaces the adapter (first page) or appends to it, then may insert an inline banner. Scrolling
 * further calls onNext, which asks for the offset after currentOffset, and the "search" and "url"
 * arguments change both what is fetched and whether the menu appears.
 */
package com.tcc.android.common.articles;

import android.app.Activity;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.TCCApplication;
import com.tcc.android.common.TCCDividerItemDecoration;
import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.TCCFragmentScroll;
import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.Util;
import com.tcc.android.common.articles.data.Article;
import com.tcc.android.common.banner.TCCBanner;
import com.tcc.android.common.banner.TCCBannerRequest;
import com.tcc.android.common.banner.data.BannerDefault;
import com.tcc.android.common.data.SeparatorDefault;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.ListLiveParser;
import com.tcc.android.common.live.LiveActivity;
import com.tcc.android.common.live.data.Live;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.subscriptions.SubscriptionsActivity;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.tmw.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class ListArticlesFragment extends TCCFragmentScroll<ArrayList<TCCData>> implements TCCViewHolder.TCCViewHolderOnItemClick, SharedPreferences.OnSharedPreferenceChangeListener, SearchView.OnQueryTextListener {
    /**
     * Set only when the articles menu is inflated; onQueryTextSubmit uses it to hide the keyboard.
     */
    public SearchView searchView;
    public String channel = "";
    public String category = "";
    public String screenTitle = "";
    public boolean showLiveFilter = true;
    public SharedPreferences preferences;
    /**
     * currentOffset is the offset of the last page that loaded successfully; liveCount is the
     * number of live items the last first-page load put at the top, read by the menu, the adapter
     * and the banner placement.
     */
    public int currentOffset = 0, liveCount = 0;
    /**
     * multiliveHome mirrors the user preference and multilive a build resource; both must be true
     * for live items to load.
     */
    public boolean multiliveHome = false, multilive = false;
    /**
     * Both lists are parsed from comma-separated preferences with empty entries dropped.
     */
    public List<String> tournaments;
    public List<String> tournamentFilters;
    public RecyclerView recyclerView;
    public ListArticlesAdapter adapter;
    /**
     * The inline banner placed in the list, or null when none was preloaded.
     */
    public BannerDefault inlineBanner;
    public int bannerPosition = -1;
    /**
     * Parallel lists holding one entry per loaded article, in list order; the loading task
     * replaces and fills them and onClick copies them, each under the fragment's lock.
     */
    public List<String> idList = new ArrayList<>();
    public List<String> sectionList = new ArrayList<>();
    public List<String> urlList = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setup the whole list behaviour
        enableRefresh(true);

        multilive = getResources().getBoolean(R.bool.multilive);
        // A channel left blank by setParams falls back to the build's default channel.
        if (channel.trim().length() == 0){
            channel = getResources().getString(R.string.channel);
        }
        // An adapter that survived a view rebuild is only reattached, without reloading; only a
        // fresh one is followed by forceRefresh.
        if (adapter == null) {
            /* Preferenze lista*/
            boolean titleColor = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("tccPreferenceGeneralTitleColor", true);
            // This placeholder adapter gets no click listener; a first-page result in
            // onPostExecute replaces it with one that has it.
            adapter = new ListArticlesAdapter();
            adapter.setTitleColor(titleColor);
            recyclerView.setAdapter(adapter);
            forceRefresh();
        } else {
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onClick(View view, int position) {
        // Articles open the reader and lives open the live screen; when the host is a
        // ListArticlesActivity with an interstitial, the intent is handed to the interstitial
        // instead of being started here.
        TCCData tccData = adapter.getItem(position);
        if (tccData instanceof Article) {
            Article article = (Article) tccData;
            Intent intent = new Intent(getActivity(), ReadArticleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The reader gets the clicked article's position and URL along with the whole list's
            // ids, sections and paths.
            intent.putExtra("position", article.getPosition());
            intent.putExtra("canale", channel);
            intent.putExtra("adv", article.getUrl());
            // The intent takes copies, made under the lock that the loading task holds while it
            // fills the lists, so a page that loads meanwhile doesn't change them.
            synchronized (this) {
                intent.putStringArrayListExtra("ids", new ArrayList<>(idList));
                intent.putStringArrayListExtra("sec", new ArrayList<>(sectionList));
                intent.putStringArrayListExtra("url", new ArrayList<>(urlList));
            }
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof ListArticlesActivity) {
                TCCBannerRequest interstitial = ((ListArticlesActivity) activity).getInterstitial();
                if (interstitial != null) {
                    interstitial.showInterstitial(intent);
                } else
                    startActivity(intent);
            } else
                startActivity(intent);
        }
        if (tccData instanceof Live) {
            Partita partita = ((Live) tccData).getPartita();
            Intent intent = new Intent(getActivity(), LiveActivity.class);
            // Only the first multilive entry's id is passed, and the cast expects that entry to be
            // a LiveInfo.
            intent.putExtra("idlive", ((LiveInfo) partita.getMultilive().get(0)).getId());
            intent.putExtra("title", partita.getTitle());
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof ListArticlesActivity) {
                TCCBannerRequest interstitial = ((ListArticlesActivity) activity).getInterstitial();
                if (interstitial != null) {
                    interstitial.showInterstitial(intent);
                } else
                    startActivity(intent);
            } else
                startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so preference changes reach the list for
        // the fragment's whole life.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.registerOnSharedPreferenceChangeListener(this);
        multiliveHome = preferences.getBoolean("tccPreferenceMultiliveHome", true);
        String tornei = preferences.getString("tccPreferenceTornei", "");
        String gironi = preferences.getString("tccPreferenceGironi", "");
        // Splitting and then dropping "" turns an empty preference into an empty list and "a,,b"
        // into [a, b]; without the removal an empty preference would give one empty entry.
        tournaments = new ArrayList<>(Arrays.asList(tornei.split(",")));
        tournamentFilters = new ArrayList<>(Arrays.asList(gironi.split(",")));
        tournaments.removeAll(Collections.singleton(""));
        tournamentFilters.removeAll(Collections.singleton(""));
        screenTitle = getResources().getString(R.string.i18n_latest_news);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The articles menu is inflated only for the plain list; a search or url argument adds
        // none of these items.
        if ((getArguments().getString("search") == null ? "" : getArguments().getString("search")).equals("")) {
            if ((getArguments().getString("url") == null ? "" : getArguments().getString("url")).equals("")) {
                inflater.inflate(R.menu.articles, menu);
                boolean layoutPreference = getResources().getBoolean(R.bool.multilive);
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // This local reads the preference fresh for the notification check, while the live
                // toggle below shows the field kept in step by onSharedPreferenceChanged.
                boolean multiliveHome = pref.getBoolean("tccPreferenceMultiliveHome", true);
                MenuItem item = menu.findItem(R.id.menu_home_live);
                if (item != null) {
                    item.setVisible(multilive && showLiveFilter);
                    item.setChecked(this.multiliveHome);
                }
                searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
                if (searchView != null) {
                    searchView.setOnQueryTextListener(this);
                }
                MenuItem mi = menu.findItem(R.id.menu_notif);
                // R.integer.notif is tested as bits: bit 1 always allows the notification item,
                // bit 2 allows it only when live items were loaded; a value of 2, for example,
                // shows it only when liveCount > 0 and the live flags are on.
                final boolean notifPreference = (getResources().getInteger(R.integer.notif) & 1) == 1;
                final boolean notifLiveHome = (getResources().getInteger(R.integer.notif) & 2) == 2;
                // liveCount comes from the last load, and onPostExecute invalidates the menu so
                // this check runs again after each load.
                if (Util.isGooglePlayServicesAvailable(getContext()) && mi != null && ((multilive && multiliveHome && liveCount > 0 && notifLiveHome && layoutPreference) || notifPreference)) {
                    mi.setVisible(true);
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.default_list_fragment, container, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TCCDividerItemDecoration(getActivity()));
        recyclerView.addOnScrollListener(new TCCRecyclerOnScrollListener(layoutManager));
        return view;
    }

    @Override
    public void onDestroy() {
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onNext() {
        // Offsets step by 20: after pages 0 and 20 have loaded, currentOffset is 20 and the next
        // request is 40; a task already pending or running blocks another request.
        if (!isAsyncTaskPendingOrRunning()) {
            refresh(currentOffset + 20, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_notif) {
            Intent intent = new Intent(getActivity(), SubscriptionsActivity.class);
            // "attuale" is 2 when live items are showing and 1 otherwise.
            intent.putExtra("attuale", liveCount > 0 ? 2 : 1);
            startActivity(intent);
        }
        if (item.getItemId() == R.id.menu_home_live) {
            final SharedPreferences.Editor editor = preferences.edit();
            // Saving the opposite of the checked state fires onSharedPreferenceChanged, which
            // rebuilds the menu and reloads the list; nothing is reloaded here.
            editor.putBoolean("tccPreferenceMultiliveHome", !item.isChecked());
            editor.apply();
            final Activity activity = getActivity();
            if (activity != null) {
                Snackbar.make(activity.findViewById(R.id.pager), activity.getResources().getString(R.string.i18n_live_filter), Snackbar.LENGTH_LONG).show();
            }
        }
        if (item.getItemId() == R.id.menu_help) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_help) + "#home"));
            startActivity(browserIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Hides the keyboard and opens the search in its own activity; returning false leaves
        // SearchView's default handling in place.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        Intent intent = new Intent(getActivity(), SearchArticleActivity.class);
        intent.putExtra("search", query);
        startActivity(intent);
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A title-colour change updates the current adapter and then reloads the list.
        if (key.equals("tccPreferenceGeneralTitleColor")) {
            boolean titleColor = preferences.getBoolean("tccPreferenceGeneralTitleColor", true);
            if (adapter != null) {
                adapter.setTitleColor(titleColor);
            }
            forceRefresh();
        }
        // Any live or tournament preference change rebuilds the menu, re-reads the cached filter
        // fields and reloads the list.
        if (key.equals("tccPreferenceMultiliveHome") || key.equals("tccPreferenceTornei") || key.equals("tccPreferenceGironi")) {
            getActivity().invalidateOptionsMenu();
            multiliveHome = preferences.getBoolean("tccPreferenceMultiliveHome", true);
            String tornei = preferences.getString("tccPreferenceTornei", "");
            String gironi = preferences.getString("tccPreferenceGironi", "");
            tournaments = new ArrayList<>(Arrays.asList(tornei.split(",")));
            tournamentFilters = new ArrayList<>(Arrays.asList(gironi.split(",")));
            tournaments.removeAll(Collections.singleton(""));
            tournamentFilters.removeAll(Collections.singleton(""));
            forceRefresh();
        }
    }

    @Override
    public void refresh(int offset, boolean forced) {
        // Any earlier task is cancelled before the new one is stored and started, so only one load
        // is tracked at a time.
        if (getAsyncTaskWeakRef() != null) {
            getAsyncTaskWeakRef().cancel(true);
        }
        ArticoliAsyncTask task = new ArticoliAsyncTask(ListArticlesFragment.this, offset, forced);
        setAsyncTaskWeakRef(task);
        task.execute();
    }

    /**
     * Useful to set parameters from an Activity
     *
     * @param channel    Value to assign to channel variable
     * @param screenName Value to assign to screenTitle variable
     */
    public void setParams(String category, String channel, String screenName, boolean showLiveFilter) {
        // category is passed to the articles parser and showLiveFilter gates both the live items
        // and the live menu toggle; new values take effect on the next load or menu rebuild.
        this.category = category;
        this.channel = channel;
        this.showLiveFilter = showLiveFilter;
        this.screenTitle = screenName;
    }

    /**
     * Articoli
     */
    public class ArticoliAsyncTask extends TCCFragmentAsyncTask<ArrayList<TCCData>> {

        /**
         * page is the article offset to fetch (0, 20, 40 …); refresh marks a forced reload that
         * first empties the list.
         */
        public final int page;
        public final boolean refresh;

        public ArticoliAsyncTask(Fragment fragment, int page, boolean refresh) {
            super(fragment);
            this.page = page;
            this.refresh = refresh;
        }

        @Override
        public ArrayList<TCCData> doInBackground(String... params) {
            try {
                // An "idteam" argument wins, otherwise the build's team id is used; "tornei" is
                // taken from the arguments or left empty.
                String idteam = getArguments().getString("idteam") == null ? "" : getArguments().getString("idteam");
                if (idteam.length() > 0) {
                    idteam = getArguments().getString("idteam") == null ? "" : getArguments().getString("idteam");
                } else {
                    idteam =  getResources().getString(R.string.idteam);
                }
                String tornei = getArguments().getString("tornei") == null ? "" : getArguments().getString("tornei");
                if (tornei.length() > 0) {
                    tornei = getArguments().getString("tornei") == null ? "" : getArguments().getString("tornei");
                } else {
                    tornei = "";
                }

                ArrayList<TCCData> data = new ArrayList<>();
                String searchQuery = "";
                // The search text is URL-encoded with spaces as %20 rather than +, so "inter
                // milan" becomes "&q=inter%20milan".
                if (getSearchArgument(ListArticlesFragment.this).trim().length() > 0)
                    searchQuery = "&q=" + URLEncoder.encode(getSearchArgument(ListArticlesFragment.this).trim(), "UTF-8").replace("+", "%20");

                // Live items are fetched only for the first page of a non-search list, with the
                // filter shown and both live flags on, and either no url argument or a team or
                // tournament narrowing the request.
                if (showLiveFilter && multiliveHome && multilive && page == 0 && searchQuery.equals("") && (getUrlArgument(ListArticlesFragment.this).length() == 0 || idteam.length() > 0 || tornei.length() > 0)) {
                    try {
                        // The tournament filter is a copy, so the parser never gets the field
                        // itself, and it is emptied when a url argument is present.
                        ArrayList<String> filter = new ArrayList<>(tournaments);
                        if (getUrlArgument(ListArticlesFragment.this).length() > 0) {
                            filter.clear();
                        }
                        // A failing live fetch is swallowed, so the articles still load, without
                        // live items.
                        data.addAll(new ListLiveParser(null, getUrlCode(), idteam, tornei, filter, 1, 0, 40).parse());
                    } catch (Exception exception) {
                    }
                }
                if (page == 0) {
                    // On the first page data holds only live items at this point, so its size is
                    // the live count; later pages keep the count from page 0.
                    liveCount = data.size();
                }
                List<Article> articles = new ArticlesParser(this, getUrlCode(), channel, category, searchQuery, page).parse();

                if (page == 0) {
                    // The first page starts the three lists afresh; later pages append to them.
                    synchronized (ListArticlesFragment.this) {
                        idList = new ArrayList<>();
                        sectionList = new ArrayList<>();
                        urlList = new ArrayList<>();
                    }
                }
                // The separator sits between the lives and the articles, so with 3 lives the first
                // article is at index 4.
                if (liveCount > 0 && page == 0)
                    data.add(new SeparatorDefault(getResources().getString(R.string.i18n_latest_news)));

                for (TCCData item : articles) {
                    if (item instanceof Article) {
                        Article article = (Article) item;
                        synchronized (ListArticlesFragment.this) {
                            idList.add(article.getId());
                            sectionList.add(article.getSection());
                            urlList.add("/" + article.getUrl().split("/", 4)[3]);
                        }

                        data.add(article);
                    }
                }
                return data;
            } catch (Exception e) {
                // Any failure is reported with its message and null is returned, which
                // onPostExecute shows as a connection error.
                if (getActivity() != null)
                    ((TCCApplication) getActivity().getApplication()).sendGAError(e.getMessage(), false);
                return null;
            }
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A forced reload empties the list first; a forced reload or a later page shows a
            // loading row, while an unforced first page keeps the current rows until the result
            // replaces them.
            if (refresh) {
                adapter.removeAllItem();
            }
            if (refresh || page > 0) {
                TCCFragment<ArrayList<TCCData>> fragment = getFragment();
                if (fragment != null) {
                    fragment.setRefreshing(false);
                }
                adapter.addLoading(getResources().getString(R.string.i18n_loading));
            }

            Activity activity = getActivity();
            if (page == 0 && activity != null && activity instanceof TCCActionBarActivity) {
                String url = "http://m." + getResources().getString(R.string.domain) + (channel.trim().length() == 0 ? "" : "/" + channel + "/");
                ((TCCActionBarActivity) activity).loadBanner320x50("home", url);
                ((TCCActionBarActivity) activity).loadInterstitial("home", url);
            }
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onPostExecute(ArrayList<TCCData> result) {
            super.onPostExecute(result);
            // When the activity check fails or the result is null, the loading row stays and shows
            // the connection error text.
            if (checkActivity() && result != null) {
                adapter.removeLoading();
                // Screen tracking runs only for the first page: the path is the url argument or
                // "/", prefixed with "/" and the channel, so channel "news" with no url gives
                // "/news/"; a search replaces the path with "/search/ (query)" and switches the
                // screen name and title.
                if (this.page == 0) {
                    String urlPage;
                    String title;
                    if (getUrlArgument(ListArticlesFragment.this).length() > 0) {
                        urlPage = getUrlArgument(ListArticlesFragment.this);
                    } else {
                        urlPage = "/";
                    }
                    if (!channel.equals("")) {
                        urlPage = "/" + channel + urlPage;
                    }
                    title = screenTitle;
                    if (getSearchArgument(ListArticlesFragment.this).trim().length() > 0) {
                        urlPage = "/search/ (" + getSearchArgument(ListArticlesFragment.this).trim() + ")";
                    }
                    String fbScreen = "ListArticles";
                    if (getSearchArgument(ListArticlesFragment.this).trim().length() > 0) {
                        title = (getResources().getString(R.string.i18n_fb_it_search) + ": " + getSearchArgument(ListArticlesFragment.this).trim());
                        Util.sendFBSearchEvent(getActivity(), getSearchArgument(ListArticlesFragment.this).trim());
                        fbScreen = "SearchArticles";
                    }
                    Util.sendGAScreenName(getActivity().getApplication(), urlPage);
                    Util.sendFBScreenName(getActivity().getApplication(), fbScreen, title);
                }

                // The first page always replaces the adapter, which scrolls back to the top and
                // drops any earlier inline banner; later pages append. Only adapters built here
                // get the click listener and the live count.
                if (adapter == null || this.page == 0) {
                    /* Preferenze lista*/
                    boolean titleColor = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("tccPreferenceGeneralTitleColor", true);
                    adapter = new ListArticlesAdapter(result);
                    adapter.setOnClickListner(ListArticlesFragment.this);
                    adapter.setNumMatchs(liveCount);
                    adapter.setTitleColor(titleColor);
                    recyclerView.setAdapter(adapter);
                    recyclerView.scrollToPosition(0);
                    recyclerView.invalidate();
                } else {
                    adapter.addItems(result);
                }

                Activity activity = getActivity();
                if (activity != null) {
                    TCCBanner tccBanner = ((TCCApplication) activity.getApplication()).getBanner(activity);
                    // An inline banner is tried only when the top banner is empty, and on later
                    // pages only while none is placed yet.
                    if (((TCCActionBarActivity) activity).isEmpty320x50() && (this.page == 0 || inlineBanner == null)) {
                        String url = "http://m." + getResources().getString(R.string.domain) + (channel.trim().length() == 0 ? "" : "/" + channel + "/");
                        inlineBanner = new BannerDefault(tccBanner, "list_inline", "home", url, true, adapter);
                        if (inlineBanner.isBannerPreloaded()) {
                            // The banner's own position plus the page offset is used unless lives
                            // exist, in which case it goes at liveCount, just before the separator
                            // (3 lives put it at index 3); Math.min keeps it within the list, so a
                            // short list gets it at its end.
                            bannerPosition = inlineBanner.getPosition(adapter.getItemCount()) + page;
                            if (liveCount > 0)
                                bannerPosition = liveCount;
                            adapter.addItem(inlineBanner, Math.min(bannerPosition, adapter.getItemCount()));
                            inlineBanner.setIsReady(true);
                        } else {
                            // A banner that is not preloaded is discarded, so a later page can try
                            // again.
                            inlineBanner = null;
                        }
                    }
                    // Rebuilds the menu so the notification item is checked against the new
                    // liveCount.
                    activity.invalidateOptionsMenu();
                }
                // currentOffset moves only on success, so a failed page is asked for again: a
                // failed 40 leaves 20, and the next scroll requests 40 once more.
                currentOffset = page;
            } else {
                adapter.setLoadingText(getResources().getString(R.string.error_connection));
            }
        }

    }

    /**
     * Reads the "search" argument with null turned into ""; it expects the fragment to have an
     * arguments bundle.
     */
    public static String getSearchArgument(ListArticlesFragment fragment) {
        return fragment.getArguments().getString("search") == null ? "" : fragment.getArguments().getString("search");
    }


    /**
     * Reads the "url" argument the same way, with null turned into "".
     */
    public static String getUrlArgument(ListArticlesFragment fragment) {
        return fragment.getArguments().getString("url") == null ? "" : fragment.getArguments().getString("url");
    }

}
