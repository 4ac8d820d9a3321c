/*
 * Builds and fills the view for a plain separator row. getViewHolder inflates the
 * common_separator_default layout without attaching it to the parent. The holder looks up its text
 * view once, when it is created. onBindViewHolder then only copies the item's left text into that
 * view.
 */
package com.tcc.android.common.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tcc.android.common.TCCViewHolder;
import com.tcc.android.tmw.R;

public class SeparatorDefaultItem
{
   public static TCCViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent)
   {
      return new SeparatorDefaultItemViewHolder(inflater.inflate(R.layout.common_separator_default, parent, false));
   }

   public static void onBindViewHolder(SeparatorDefaultItemViewHolder holder, SeparatorDefault item)
   {
      holder.leftText.setText(item.getLeft());
   }

   public final static class SeparatorDefaultItemViewHolder extends TCCViewHolder
   {
      public final TextView leftText;

      public SeparatorDefaultItemViewHolder(View v)
      {
         super(v);
         // Looked up once here, so binding a recycled holder never has to search the view tree
         // again.
         leftText = v.findViewById( R.id.left );
      }
   }
}
