/*
 * Builds and fills the view for a subheading separator row in the common_separator_sub layout. The
 * holder looks up a left text view and a description view once. Binding picks between two cases: a
 * dated item, or an item with optional left text and description.
 */
package com.tcc.android.common.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.common.data.SeparatorSubhead;
import com.tcc.android.common.tccdb.TCCDBHelper;
import com.tcc.android.tmw.R;

public class SeparatorSubheadItem
{
   public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent)
   {
      return new SeparatorSubheadViewHolder(inflater.inflate( R.layout.common_separator_sub, parent, false ));
   }

   public static void onBindViewHolder(SeparatorSubheadViewHolder holder, SeparatorSubhead item)
   {
      // With a date, the left text shows the date formatted by DayFormat, and the description view
      // is hidden.
      if ( item.getDate() != null )
      {
         holder.leftText.setText(TCCDBHelper.DayFormat(item.getDate(), holder.itemView.getContext() ));
         holder.descText.setVisibility(View.GONE);
      }
      else
      {
         // A null left text leaves whatever the view already shows, which on a recycled holder is
         // the text from an earlier bind.
         if (item.getLeft() != null)
         {
            holder.leftText.setText(item.getLeft());
         }
         if (item.getDescription() != null)
         {
            // Visibility is set back explicitly because a reused holder may have had its
            // description hidden by a previous dated or description-less item.
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(item.getDescription());
         }
         else
            holder.descText.setVisibility(View.GONE);
      }
   }

   public final static class SeparatorSubheadViewHolder extends TCCViewHolder
   {
      public final TextView leftText;
      public final TextView descText;

      public SeparatorSubheadViewHolder(View v)
      {
         super(v);
         leftText = v.findViewById( R.id.left );
         descText = v.findViewById( R.id.desc );
      }
   }
}
