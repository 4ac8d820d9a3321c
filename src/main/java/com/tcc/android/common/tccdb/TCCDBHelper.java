package com.tcc.android.common.tccdb;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.live.data.LiveGiocatoreCoppia;
import com.tcc.android.common.live.data.LiveInfo;
import com.tcc.android.common.tccdb.data.Giocatore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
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

    /**
     * @return The line-up rows: one per place, with the players at that place of the two line-ups
     * (null where one line-up is shorter).
     */
    public static List<TCCData> getFormazioneItems(List<Giocatore> formazione1, List<Giocatore> formazione2, LiveInfo info) {
        List<TCCData> items = new ArrayList<>();
        for (int i = 0; i < Math.max(formazione1.size(), formazione2.size()); i++) {
            items.add(new LiveGiocatoreCoppia(i < formazione1.size() ? formazione1.get(i) : null, i < formazione2.size() ? formazione2.get(i) : null));
        }
        return items;
    }
}
