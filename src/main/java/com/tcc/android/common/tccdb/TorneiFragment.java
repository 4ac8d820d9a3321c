/*
 * Lists tournaments, or the groups and rounds of one tournament, in a RecyclerView, with
 * TorneiAsyncTask fetching through TorneiParser and turning the result into rows with separator
 * headings. With an empty "idt" argument it shows all tournaments in pages of 20, headed by
 * season, and lets the user clear the stored tournament; with "idt" set it shows that tournament's
 * groups and rounds, with no paging listener. lastHeading is shared between pages so a heading is
 * not repeated when a section carries over to the next page, and refresh clears it at offset 0. A
 * broadcast receiver, registered between onResume and onPause, redraws rows after a sync.
 */
package com.tcc.android.common.tccdb;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.tcc.android.common.TCCDividerItemDecoration;
import com.tcc.android.common.TCCFragment;
import com.tcc.android.common.TCCFragmentAsyncTask;
import com.tcc.android.common.TCCFragmentScroll;
import com.tcc.android.common.Util;
import com.tcc.android.common.data.SeparatorHeadline;
import com.tcc.android.common.data.SeparatorSubhead;
import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.subscriptions.SubscriptionsActivity;
import com.tcc.android.common.tccdb.data.Girone;
import com.tcc.android.common.tccdb.data.Gruppo;
import com.tcc.android.common.tccdb.data.Torneo;
import com.tcc.android.common.tccdb.parser.TorneiParser;
import com.tcc.android.tmw.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class TorneiFragment extends TCCFragmentScroll<List<Torneo>> {

	public RecyclerView recyclerView;
    public TorneiAdapter adapter;
    /**
     * Round code that marks a single round; such rounds get an empty code instead of a built
     * label.
     */
    public static final String CODICE_CHECK = "unico";
    /**
     * Last season (list mode) or group name (single-tournament mode) that got a separator row; the
     * empty string makes the next row get a heading.
     */
    public String lastHeading = "";
    /**
     * Offset of the last page that loaded; onNext asks for currentOffset + 20.
     */
    public int currentOffset = 0;
    
    public TorneiFragment() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		enableRefresh(true);

        // On first creation an adapter is built and a load forced; afterwards the kept adapter
        // gets the new activity as its context and is reattached to the rebuilt RecyclerView.
        if (adapter == null) {
            adapter = new TorneiAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            forceRefresh();
        } else {
            adapter.setContext(getActivity());
        	recyclerView.setAdapter(adapter);
        }

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.default_list_fragment, container,
				false);
	    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
	    recyclerView = v.findViewById(R.id.recycler_view);
	    recyclerView.addItemDecoration(new TCCDividerItemDecoration(getActivity()));
	    recyclerView.setItemAnimator(null);
	    recyclerView.setLayoutManager(mLayoutManager);
	    
	    // Serve per l'impaginazione!
	    if (getIdt().equals("")) {
	    	recyclerView.addOnScrollListener(new TCCRecyclerOnScrollListener(mLayoutManager));
	    }

	    setIsFocused(true);
        return v;
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.tornei, menu);

		MenuItem itemRemove = menu.findItem(R.id.menu_remove);
		if (itemRemove != null) {
			// Clearing the stored tournament is offered only in list mode, when idt is blank.
			if (getIdt().trim().length() == 0) {
				itemRemove.setVisible(true);
			}
		}

		// PUSH NOTIFICATION
		MenuItem itemHide = menu.findItem(R.id.menu_notif);
		boolean notif = getResources().getInteger(R.integer.notif) > 0;
		boolean checkPlay = Util.isGooglePlayServicesAvailable(getContext());
		if (itemHide != null) {
			if (checkPlay && notif ) {
				itemHide.setVisible(getResources().getBoolean(R.bool.multilive));
			}
		}

		MenuItem itemCalendar = menu.findItem(R.id.menu_calendar);
		if (itemCalendar != null) {
			if(adapter != null) {
				// The calendar item follows the adapter; with no adapter it keeps the menu's
				// default.
				itemCalendar.setVisible(adapter.isCalendarIconVisible());
			}
		}

		MenuItem itemHelp = menu.findItem(R.id.menu_help);
		// Icona help
		if (itemHelp != null) {
			final SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(getActivity());
			// Until the help page has been opened once, help is shown as an action when there is
			// room; afterwards it moves to the overflow menu.
			boolean updateSync = preferences.getBoolean("tccPreferenceUpdateSync", false);
			itemHelp.setShowAsAction(updateSync ? MenuItem.SHOW_AS_ACTION_NEVER : MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Tolgo il torneo impostato
		if (item.getItemId() == R.id.menu_remove) {
			final SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(getActivity());
			SharedPreferences.Editor preferencesEditor = preferences.edit();
			// Writing an empty "tccPreferenceTornei" also notifies listeners on the default
			// preferences, such as PartiteFragment, which then reloads its matches.
			preferencesEditor.putString("tccPreferenceTornei", "");
			preferencesEditor.apply();
			forceRefresh();

			Activity activity = getActivity();
			if (activity != null) {
				View vp = activity.findViewById(R.id.pager);
				Resources res = activity.getResources();
				Snackbar.make(vp, res.getString(R.string.i18n_pre_next_update),
						Snackbar.LENGTH_LONG)
						.show();

			}
		}
		if (item.getItemId() == R.id.menu_calendar) {
			// The start time is now in epoch millis, so the calendar opens at the current moment.
			final Calendar cal = new GregorianCalendar();
			cal.setTime(new Date());
			final long startMillis = cal.getTime().getTime();
			Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
			builder.appendPath("time");
			builder.appendPath(Long.toString(startMillis));
			final Intent intent= new Intent(Intent.ACTION_VIEW,builder.build());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(getActivity() != null) {
				boolean appInstalled = false;
				PackageManager mgr = getActivity().getPackageManager();
				List<ResolveInfo> list = mgr.queryIntentActivities(intent, 0);
				// The intent is started only when some activity can handle it; otherwise the tap
				// does nothing.
				if (list.size() > 0) {
					appInstalled = true;
				}
				if (appInstalled) {
					startActivity(intent);
				}
			}
		}
		// The live notifications that the menu offers.
		if (item.getItemId() == R.id.menu_notif) {
			Intent intent = new Intent(getActivity(), SubscriptionsActivity.class);
			intent.putExtra("attuale", 2);
			startActivity(intent);
		}
		if (item.getItemId() == R.id.menu_help) {
			final SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(getActivity());
			SharedPreferences.Editor preferencesEditor = preferences.edit();
			// Records that help was opened; onCreateOptionsMenu reads this flag to demote the help
			// icon.
			preferencesEditor.putBoolean("tccPreferenceUpdateSync", true);
			preferencesEditor.apply();
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_help) + "#calendar"));
			startActivity(browserIntent);
		}
		return super.onOptionsItemSelected(item);
	}

    /**
     * An empty string means list mode; any other value is the id of a tournament shown alone.
     */
    public final String getIdt() {
        return getArguments().getString("idt");        
    }

	@Override
	public void refresh(int offset, boolean forcedRefresh) {
        if (getAsyncTaskWeakRef() != null) {
        	getAsyncTaskWeakRef().cancel(true);
        }
		
		// A load from offset 0 starts a new list, so the heading memory is cleared and the first
		// row gets its separator.
		if (offset == 0) {
			lastHeading = "";
		}

        TCCFragmentAsyncTask task = new TorneiAsyncTask(this, offset, forcedRefresh);

        setAsyncTaskWeakRef(task);
        task.execute(new String[0]);
	}

    @Override
    public void onNext() {
        // A request made while a load is pending or running is dropped.
        if (isAsyncTaskPendingOrRunning()) {
            return;
        }
        refresh(currentOffset + 20, false);
    }

    public class TorneiAsyncTask extends TCCFragmentAsyncTask<List<Torneo>> {

        public final int offset;
        public final boolean forcedRefresh;

        public TorneiAsyncTask(Fragment fragment, int offset, boolean forcedRefresh) {
            super(fragment);
            this.offset = offset;
            this.forcedRefresh = forcedRefresh;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Forced reloads empty the list first; forced reloads and later pages then show a
            // loading row.
            if (forcedRefresh) {
                adapter.removeAllItem();
            }
            if (forcedRefresh || offset > 0) {
                TCCFragment fragment = getFragment();
                if (fragment != null) {
                    fragment.setRefreshing(false);
                }
                adapter.addLoading(getResources().getString(R.string.i18n_loading));
            }
        }

        @Override
        public List<Torneo> doInBackground(String... params) {
            try {

                String naz = getResources().getString(R.string.tornei_naz);
                String idc = getResources().getString(R.string.tornei_idc);
                String idteam = getResources().getString(R.string.idteam);
                
                TorneiParser tp;

                // Analizza i tornei solo se idt non è impostato
                if (getIdt().equals("")) {
                	// List mode fetches a page of all tournaments at the offset; otherwise one
                	// tournament is fetched by id, with no offset.
                	tp = new TorneiParser(this, getUrlCode(), naz, idc, idteam, offset);
                } else {
                	tp = new TorneiParser(this, getUrlCode(), getIdt());
                }

                return tp.parse();

            } catch (Throwable t) {
                return null;
            }
        }

        @Override
        public void onPostExecute(List<Torneo> tornei) {
            super.onPostExecute(tornei);
            if (checkActivity() && tornei != null) {
            	adapter.removeLoading();

            	// adatto l'elenco tornei per la visualizzazione con separatori
            	List<TCCData> tccdarr = new ArrayList<TCCData>();
            	for (Torneo t : tornei) {
            		// In list mode each tournament is one row, preceded by a season subhead
            		// whenever the season differs from the last one seen, including across pages.
            		if (getIdt().equals("")) {
	                    if (!lastHeading.equals(t.getStagione())) {
	                        lastHeading = t.getStagione();
	                        tccdarr.add(new SeparatorSubhead(t.getStagione()));
	                    }
                   		tccdarr.add(t);
                   		continue;
            		}

            		// In single-tournament mode the tournament itself gets no row; each group gets
            		// a headline when its name differs from lastHeading, followed by its rounds.
            		for (Gruppo gr : t.getGruppi()) {
                		// Controllo per i gruppi
                		if (!lastHeading.equals(gr.getNome())) {
                			lastHeading = gr.getNome();
                			tccdarr.add(new SeparatorHeadline(gr.getNome()));
                		}
                		
                		String lastFase = "";
                		for (Girone g : gr.getGironi()) {
                			String fase;
                			// A phase heading is added only when the phase changes within a group,
                			// because lastFase restarts empty for each group. When the phase is
                			// unchanged, fase is left empty.
                			if ( g.getFase() != null && !lastFase.equals(g.getFase())) {
                				lastFase = g.getFase();
                				// A phase that parses as an integer gets a prefix, e.g. "2"
                				// becomes "Fase 2", while a phase such as "Finale" is kept as it
                				// is.
                				try {
               						// Se è solo un numero
                					Integer.parseInt(lastFase);
               						fase = "Fase " + lastFase;
               					} catch (Exception ex) {
               						fase = lastFase;
               					}
                                tccdarr.add(new SeparatorSubhead(fase));
                			} else {
                				fase = "";
                			}
                			
	                		// Se il codice corrisponde a "unico" lo azzero
                			if (g.getCodice().equals(CODICE_CHECK)) {
                				g.setCodice("");
                			} else {
                				
                				// girone
                				g.setNome(g.getNome());
                				
                				// Potrebbe avere fase
                				if (fase.length() > 0) {
                					fase = " - ".concat(fase);
                				}
                				
	                			// Builds an uppercase label from round name, phase and group name,
	                			// e.g. round "A", phase "2", group "Ovest" give "A - FASE 2 -
	                			// OVEST"; a later round "B" in the same phase has an empty fase
	                			// and gives "B - OVEST".
	                			g.setCodice((g.getNome() + fase + " - " + lastHeading).toUpperCase(Locale.getDefault()));
                			}
                			
                			tccdarr.add(g);
	                	}
                	
                	}
            	}
            	
            	// Later pages append; offset 0 replaces the adapter with one built from these rows
            	// and the idt.
            	if (adapter != null && offset != 0) {
                    adapter.addItems(tccdarr);
                } else {
                	adapter = new TorneiAdapter(getActivity(), tccdarr, getIdt());
                	
                	recyclerView.setAdapter(adapter);
                }
                // currentOffset changes only on success, so a failed page is asked for again at
                // the same offset.
                currentOffset = offset;
            } else {
            	adapter.setLoadingText(getResources().getString(R.string.error_connection));
            }
        }
    }

    /**
     * Reports sync results for a row. A SYNC_FAILED action of type SYNC_CALENDAR shows the calendar
     * error. In every case the row is redrawn and the menu is rebuilt.
     */
    public BroadcastReceiver syncReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle extras = intent.getExtras();
			// Missing keys read as 0, the Bundle default.
			int position = extras.getInt("position");
			int action = extras.getInt("action");
			int type = extras.getInt("type");
			if (action == TorneiAdapter.SYNC_FAILED && type == TorneiAdapter.SYNC_CALENDAR) {
				Toast.makeText(context, 
						getContext().getResources().getString(R.string.error_calendar),
						Toast.LENGTH_SHORT).show();
			}
			adapter.notifyItemChanged(position);
			if (getActivity() != null) {
				getActivity().invalidateOptionsMenu();
			}
		}
    };

	@Override
	public void onPause() {
		super.onPause();
		if (getActivity() != null) {
			// Pairs with the registration in onResume, so the receiver is only live while the
			// fragment is resumed.
			getActivity().unregisterReceiver(syncReceiver);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() != null) {
			IntentFilter intentFilter = new IntentFilter("SyncBroadCast");
			// Listens only for the "SyncBroadCast" action.
			getActivity().registerReceiver(syncReceiver, intentFilter);
		}
		if (adapter != null) {
			// Every resume redraws all rows and rebuilds the menu, so the calendar icon matches
			// the adapter's current state.
			adapter.notifyDataSetChanged();
			if (getActivity() != null) {
				getActivity().invalidateOptionsMenu();
			}
		}
	}

}
