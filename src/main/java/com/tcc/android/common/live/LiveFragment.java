/*
 * Shows one live match in a single RecyclerView, with two tabs: the chronicle and the line-ups.
 * refresh starts a LoadLiveTask in the background, which loads LiveData for the "idlive" argument.
 * On success it stores the result in liveData, derives mobileUrl from the first multilive entry,
 * loads the banner and calls showContent. showContent builds a new adapter for the current
 * tabIndex and installs it. The options menu changes tabIndex and calls showContent again, so the
 * list is rebuilt without reloading.
 */
package com.tcc.android.common.live;

import android.content.Context;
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

import com.tcc.android.common.TCCActionBarActivity;
import com.tcc.android.common.TCCApplication;
import com.tcc.android.common.TCCAsyncTaskLoader;
import com.tcc.android.common.TCCDividerItemDecoration;
import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.Util;
import com.tcc.android.common.banner.TCCBanner;
import com.tcc.android.common.banner.data.BannerDefault;
import com.tcc.android.common.data.SeparatorSubhead;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.Live;
import com.tcc.android.common.live.data.LiveCronaca;
import com.tcc.android.common.live.data.LiveEvento;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.live.data.LiveModuloCoppia;
import com.tcc.android.common.tccdb.TCCDBHelper;
import com.tcc.android.common.tccdb.data.Giocatore;
import com.tcc.android.common.tccdb.data.Partita;
import com.tcc.android.tmw.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import comparators.LiveEventComparator;

public class LiveFragment extends TCCFragment<LiveData>
{
   public RecyclerView recyclerView;

   public LiveAdapter liveAdapter;
   public LineUpsAdapter lineUpsAdapter;

   /**
    * Selects the tab: 1 is the chronicle list in liveAdapter, 2 is the line-ups list in
    * lineUpsAdapter. Other values show neither.
    */
   public int tabIndex = 1;
   /**
    * Result of the last successful load. It is also passed back to the loader on the next load.
    */
   public LiveData liveData;

   /**
    * Passed to the banner calls. It stays empty until a load finds a multilive entry.
    */
   public String mobileUrl = "";

   public class LoadLiveTask extends TCCFragmentAsyncTask<LiveData>
   {
      public final boolean reload;

      public LoadLiveTask(Fragment f, boolean reload)
      {
         super(f);
         this.reload = reload;
      }

      @Override
      public void onPreExecute()
      {
         super.onPreExecute();
         // Only a reload clears the list and shows a loading row. A plain refresh keeps the
         // current rows on screen until the result arrives.
         if (reload)
         {
            liveAdapter.removeAllItem();
            TCCFragment<LiveData> f = getFragment();
            if (f != null)
               f.setRefreshing(false);
            liveAdapter.addLoading(getResources().getString(R.string.i18n_loading));
            liveAdapter.notifyDataSetChanged();
         }
      }

      @Override
      public void onPostExecute(LiveData result)
      {
         super.onPostExecute(result);
         // A failed load or a detached activity both end up here with only the loading row's text
         // changed, so the earlier liveData is kept.
         if(checkActivity() && result != null)
         {
            liveAdapter.removeLoading();
            liveData = result;
            if(liveData.getLive().getPartita().getMultilive().size() > 0)
            {
               mobileUrl = ((LiveInfo) liveData.getLive().getPartita().getMultilive().get(0)).getUrl();
               if(mobileUrl != null)
                  mobileUrl = mobileUrl.replace("www.", "m.");
            }
            Util.sendFBScreenName(getActivity(), "ReadLive", liveData.getLive().getPartita().getPagina());
            Util.sendFBContentEvent(getActivity(), "live", "", liveData.getLive().getPartita().getPagina());
            loadBanner();
            showContent();
         }
         else
            liveAdapter.setLoadingText(getResources().getString(R.string.error_connection));
      }

      @Override
      public LiveData doInBackground(String... params)
      {
         LiveData result = null;
         try
         {
            String urlCode = getResources().getString(R.string.url_code);
            // The current liveData goes to the loader first. When the loaded data reports itself
            // modified, the load is repeated from an empty LiveData.
            LiveData loaded = new LiveDataLoader(this, liveData, urlCode, getArguments().getString("idlive")).load();
            if(loaded.isModified())
            {
               // rifaccio
               loaded = new LiveDataLoader(this, new LiveData(), urlCode, getArguments().getString("idlive")).load();
            }
            if(loaded != null)
            {
               loaded.setLastCheck(new Date());
               result = loaded;
            }
         }
         catch(Throwable t)
         {
         }
         return result;
      }
   }

   @Override public void refresh(boolean reload)
   {
      // Cancels the previous task before starting a new one, so that an earlier, slower load
      // cannot overwrite the result of a newer one.
      if (getAsyncTaskWeakRef() != null)
         getAsyncTaskWeakRef().cancel(true);
      TCCFragmentAsyncTask<LiveData> task = new LoadLiveTask(this, reload);
      setAsyncTaskWeakRef(task);
      task.execute();
   }

   @Override
   public void onAttach(Context context)
   {
      super.onAttach(context);
      // Re-points a loader that survives reattachment at the new activity, which must be a
      // TCCActionBarActivity or the cast fails.
      TCCAsyncTaskLoader loader = (TCCAsyncTaskLoader) getLoaderManager().getLoader(0);
      if (loader != null)
         loader.changeActivity((TCCActionBarActivity)context);
   }

   public final void loadBanner()
   {
      FragmentActivity activity = getActivity( );
      if(activity != null && activity instanceof LiveActivity)
      {
         ((LiveActivity) activity).loadBanner320x50("live", mobileUrl);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      final View view = inflater.inflate(R.layout.default_list_fragment, container, false);
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

      recyclerView = view.findViewById(R.id.recycler_view);
      recyclerView.setLayoutManager(layoutManager);
      if (getActivity( ) != null)
	      recyclerView.addItemDecoration(new TCCDividerItemDecoration(getActivity( )));

      return view;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);
      enableRefresh(true);
      // A null adapter means a first creation, which triggers a load. Otherwise the instance is
      // being reused, and the adapter for the saved tab is put back without reloading.
      if (liveAdapter == null)
      {
         liveAdapter = new LiveAdapter();
         recyclerView.setAdapter( liveAdapter );
         forceRefresh();
      }
      else
      {
         if (tabIndex == 1)
         {
            loadBanner();
            recyclerView.setAdapter(liveAdapter);
         }
         else if(tabIndex == 2)
         {
            loadBanner();
            recyclerView.setAdapter(lineUpsAdapter);
         }
      }
   }

   public final void showContent()
   {
      // Nothing is drawn until a load has produced a Live.
      if(liveData == null || liveData.getLive() == null)
         return;

      TCCActionBarActivity activity = (TCCActionBarActivity) getActivity( );
      if(activity != null)
      {
         if(activity.getSupportActionBar() != null)
            activity.getSupportActionBar().setTitle(liveData.getLive().getPartita().getTitle());

         TCCBanner banner = ((TCCApplication)activity.getApplication()).getBanner(activity);
         // A match with no multilive entry is shown with an empty one: no events, no url.
         List<TCCData> multiliveList = liveData.getLive().getPartita().getMultilive();
         LiveInfo multilive = multiliveList.isEmpty() ? new LiveInfo() : (LiveInfo) multiliveList.get(0);

         if (tabIndex == 1)
         {
            if (activity.getSupportActionBar() != null)
               activity.getSupportActionBar().setSubtitle("Cronaca");

            String[] urlParts = multilive.getUrl() == null ? new String[0] : multilive.getUrl().split("/",4);
            String path = urlParts.length > 3 ? urlParts[3] : "";
            Util.sendGAScreenName(activity.getApplication(), "/"+path);

            List<TCCData> rows = new ArrayList<>();
            Live live = liveData.getLive();
            if (live != null)
            {
               List<TCCData> sortList = new ArrayList<>();
               List<LiveCronaca> cronaca = live.getCronaca();
               List<LiveEvento> eventi = multilive.getEventi();
               if (cronaca != null)
                  sortList.addAll(cronaca);
               if (eventi != null)
                  sortList.addAll(eventi);
               // Chronicle entries and multilive events are merged into one list and ordered by
               // LiveEventComparator. The match row is added afterwards, so it stays first
               // whatever the sort does.
               Collections.sort(sortList, new LiveEventComparator(this));
               rows.addAll(sortList);
               rows.add(0, live.getPartita());
            }
            liveAdapter = new LiveAdapter(rows);
            // The inline banner goes in at position 1, just below the match row, and only when one
            // is already preloaded. Otherwise the list has no banner row.
            BannerDefault bDef = new BannerDefault(banner, "list_inline", "live", mobileUrl, true, liveAdapter);
            if (bDef.isBannerPreloaded())
            {
               liveAdapter.addItem(bDef, 1);
               bDef.setIsReady(true);
            }
            recyclerView.setAdapter( liveAdapter );
            recyclerView.scrollToPosition(0);
         }

         if (tabIndex == 2)
         {

            if (activity.getSupportActionBar() != null)
               activity.getSupportActionBar().setSubtitle(this.getResources().getString(R.string.i18n_line_ups));

            String[] urlParts = multilive.getUrl() == null ? new String[0] : multilive.getUrl().split("/",4);
            String path = urlParts.length > 3 ? urlParts[3] : "";
            Util.sendGAScreenName(activity.getApplication(), "/"+path +" (line-up)");

            Live live = liveData.getLive();
            List<TCCData> rows = new ArrayList<>();
            if (live != null)
            {
               List<Giocatore> formazione1 = live.getFormazione1();
               List<Giocatore> formazione2 = live.getFormazione2();

               // The result of copy() is what both the formation rows and the match receive
               // through addLive.
               LiveInfo info = multilive.copy();

               String moduloSx = live.getPartita().getModulo1();
               String moduloDx = live.getPartita().getModulo2();

               rows.add(new LiveModuloCoppia(moduloSx, moduloDx));

               rows.addAll(TCCDBHelper.getFormazioneItems(formazione1, formazione2, info));

               //-- partita
               Partita partita = live.getPartita();
               partita.addLive(info);

               String lineUpsHeading = getResources().getString(R.string.i18n_line_ups).toUpperCase(Locale.getDefault());
               // Both inserts go at index 0, so the final order is: match, line-ups heading,
               // formation pair, then the formation items.
               rows.add(0,new SeparatorSubhead(lineUpsHeading));
               rows.add(0, partita);
            }

            lineUpsAdapter = new LineUpsAdapter(rows);
            BannerDefault bDef = new BannerDefault(banner, "list_inline", "live", mobileUrl, true, lineUpsAdapter);
            if (bDef.isBannerPreloaded())
            {
               lineUpsAdapter.addItem(bDef, 1);
               bDef.setIsReady(true);
            }
            recyclerView.setAdapter( lineUpsAdapter );
            recyclerView.scrollToPosition(0);
         }
      }
   }


   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
   {
      super.onCreateOptionsMenu(menu, inflater);
      inflater.inflate(R.menu.live, menu);
      final MenuItem item1 = menu.findItem(R.id.menu_live1);
      final MenuItem item2 = menu.findItem(R.id.menu_live2);

      // These defaults are always overwritten by the branch below: item2 shows on tab 1, and item1
      // shows on any other tab.
      item1.setVisible(false);
      item2.setVisible(true);

      if(tabIndex == 1)
      {
         item1.setVisible(false);
         item2.setVisible(true);
      }
      else
      {
         item1.setVisible(true);
         item2.setVisible(false);
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      // Switching tabs only rebuilds the list from the data already loaded in liveData. No new
      // load is started.
      if(item.getItemId() == R.id.menu_live2)
      {
         tabIndex = 2;
         showContent();
      }

      if(item.getItemId() == R.id.menu_live1)
      {
         tabIndex = 1;
         showContent();
      }
      // Invalidating the menu makes onCreateOptionsMenu run again, so the visible item swaps to
      // match the new tabIndex.
      if ( getActivity( ) != null )
	      getActivity( ).supportInvalidateOptionsMenu();
      return super.onOptionsItemSelected(item);
   }
}
