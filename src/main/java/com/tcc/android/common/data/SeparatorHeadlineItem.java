/*
 * Builds and fills the view for a headline separator row, using the common_separator_light layout.
 * The layout is inflated without being attached to the parent. The holder looks up its text view
 * once, and onBindViewHolder copies the item's left text into it.
 */
package com.tcc.android.common.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.tmw.R;

public class SeparatorHeadlineItem
{
   public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent)
   {
      return new SeparatorHeadlineViewHolder(inflater.inflate(R.layout.common_separator_light, parent, false));
   }

   public static void onBindViewHolder(SeparatorHeadlineViewHolder holder, SeparatorHeadline item)
   {
      holder.leftText.setText(item.getLeft());
   }

   public final static class SeparatorHeadlineViewHolder extends TCCViewHolder
   {
      /**
       * Not final, unlike the matching field in the default separator holder, so code that holds
       * the holder could replace it.
       */
      public TextView leftText;
      public SeparatorHeadlineViewHolder(View v)
      {
         super(v);
         leftText = v.findViewById( R.id.left );
      }
   }
}
