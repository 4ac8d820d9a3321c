/*
 * Gives the shared subscriptions screen the data for live matches. It supplies three fixed option
 * labels, built once in the constructor, and the type key "live" that getType returns.
 */
package com.tcc.android.common.live;

import com.tcc.android.common.subscriptions.SubscriptionsFragment;

public class LiveSubscriptionsFragment extends SubscriptionsFragment
{

   public final CharSequence[] subscriptionItems;

   public LiveSubscriptionsFragment()
   {
      subscriptionItems = new CharSequence[]{"Inizio partita", "Cambio risultato", "Risultato finale"};
   }

   @Override
   public CharSequence[] getItems()
   {
      return subscriptionItems;
   }

   @Override
   public String getType()
   {
      return "live";
   }
}
