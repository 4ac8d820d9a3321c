package com.tcc.android.common.live.data;

import com.tcc.android.common.data.TCCData;
import com.tcc.android.common.tccdb.data.Partita;

/**
 * A live match: the match, whose multilive list holds its live coverage.
 */
public class Live extends TCCData {
    private Partita partita = new Partita();

    public Partita getPartita() {
        return partita;
    }

    public void setPartita(Partita partita) {
        this.partita = partita;
    }
}
