package com.tcc.android.common.tccdb;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for the match and tournament data.
 */
public class TCCDBHelper {

    /**
     * @return The day of date, e.g. "sabato 12 dicembre 2026", in the context's language.
     */
    public static String DayFormat(Date date, Context context) {
        Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        return new SimpleDateFormat("EEEE d MMMM yyyy", locale).format(date);
    }
}
